/*
 * Stand-in for Boxing (com.bilibili:boxing), which is not served: getCacheDir(context) gives the
 * directory picked or cropped images go to ("boxing" under the app's cache directory), made if
 * missing; null when it can't be made.
 */
package com.bilibili.boxing.utils;

import android.content.Context;

import java.io.File;

public class BoxingFileHelper {

    public static String getCacheDir(Context context) {
        if (context == null) {
            return null;
        }
        File dir = new File(context.getApplicationContext().getCacheDir(), "boxing");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }
}
