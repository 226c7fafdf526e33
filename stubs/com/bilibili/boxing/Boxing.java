/*
 * Stand-in for Boxing (com.bilibili:boxing), which is not served: no picker runs here.
 * Boxing.of(config).withIntent(ctx, BoxingActivity.class).start(activity, requestCode) starts the
 * given activity for a result with the config under EXTRA_CONFIG; getResult(intent) turns the
 * file paths found in a result intent into media.
 *
 * EXTRA_SELECTED_MEDIA is the one extra that carries a selection: an ArrayList<String> of
 * absolute file paths (Intent.putStringArrayListExtra). A test (or any caller) puts the chosen
 * paths there, either in the result intent it hands back or in the intent that starts the
 * stand-in BoxingActivity, which then returns them with RESULT_OK.
 */
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.util.ArrayList;

public class Boxing {

    public static final String EXTRA_SELECTED_MEDIA = "com.bilibili.boxing.Boxing.selected_media";
    public static final String EXTRA_CONFIG = "com.bilibili.boxing.Boxing.config";

    private final BoxingConfig config;
    private Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    public Boxing withIntent(Context context, Class<?> cls) {
        intent = new Intent(context, cls);
        intent.putExtra(EXTRA_CONFIG, config);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static ArrayList<BaseMedia> getResult(Intent data) {
        if (data == null) {
            return null;
        }
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_SELECTED_MEDIA);
        if (paths == null) {
            return null;
        }
        ArrayList<BaseMedia> medias = new ArrayList<>();
        for (String path : paths) {
            if (!TextUtils.isEmpty(path)) {
                medias.add(new ImageMedia(path));
            }
        }
        return medias;
    }
}
