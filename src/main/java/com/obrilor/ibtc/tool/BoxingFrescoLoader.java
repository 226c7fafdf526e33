package com.obrilor.ibtc.tool;

import android.content.Context;

import com.bilibili.boxing.loader.IBoxingMediaLoader;

/**
 * The image loader handed to BoxingMediaLoader before a picture is picked (BoxingMediaLoader
 * keeps it for the picker screen).
 */
public class BoxingFrescoLoader implements IBoxingMediaLoader {

    private final Context context;

    public BoxingFrescoLoader(Context context) {
        this.context = context.getApplicationContext();
    }
}
