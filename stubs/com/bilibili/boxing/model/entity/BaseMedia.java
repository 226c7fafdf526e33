/*
 * Stand-in for Boxing (com.bilibili:boxing), which is not served: a picked media item, known by
 * its absolute file path.
 */
package com.bilibili.boxing.model.entity;

public abstract class BaseMedia {

    private final String path;

    protected BaseMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
