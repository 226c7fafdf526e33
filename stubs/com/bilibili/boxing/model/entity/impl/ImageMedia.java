/*
 * Stand-in for Boxing (com.bilibili:boxing), which is not served: a picked image, as returned by
 * Boxing.getResult(intent) for each path in the result intent.
 */
package com.bilibili.boxing.model.entity.impl;

import com.bilibili.boxing.model.entity.BaseMedia;

public class ImageMedia extends BaseMedia {

    public ImageMedia(String path) {
        super(path);
    }
}
