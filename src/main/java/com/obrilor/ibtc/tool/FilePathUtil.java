package com.obrilor.ibtc.tool;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.obrilor.mybasecommon.base.BaseApplication;

/**
 * Turns what a picker hands back (a plain path, a file:// or a content:// uri) into a file path.
 */
public class FilePathUtil {

    private FilePathUtil() {
    }

    public static String resolvePath(String path) {
        if (path == null) {
            return null;
        }
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        if ("file".equals(scheme)) {
            return uri.getPath();
        }
        if ("content".equals(scheme)) {
            Context context = BaseApplication.getAppContext();
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return path;
    }
}
