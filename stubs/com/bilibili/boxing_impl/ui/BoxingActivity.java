/*
 * Stand-in for Boxing's picker screen (com.bilibili:boxing-impl), which is not served: no picker
 * UI runs here. Started with Boxing.of(config).withIntent(ctx, BoxingActivity.class), it returns
 * RESULT_CANCELED at once, unless its start intent already carries a selection under
 * Boxing.EXTRA_SELECTED_MEDIA (ArrayList<String> of file paths): then it returns RESULT_OK with
 * those paths (at most the config's count) under the same extra, and finishes.
 */
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;

import java.util.ArrayList;

public class BoxingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent start = getIntent();
        ArrayList<String> selection = start == null ? null
                : start.getStringArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA);
        if (selection == null || selection.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            BoxingConfig config = start.getParcelableExtra(Boxing.EXTRA_CONFIG);
            int max = config == null ? selection.size() : config.getMaxCount();
            ArrayList<String> result = new ArrayList<>(
                    selection.subList(0, Math.max(0, Math.min(max, selection.size()))));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA, result));
        }
        finish();
    }
}
