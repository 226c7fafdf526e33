/*
 * Stand-in for Boxing (com.bilibili:boxing), which is not served: the type of the image loader
 * given to BoxingMediaLoader.init(...). The stand-in shows no picker grid, so it calls no member
 * of the loader; the interface only names the type.
 */
package com.bilibili.boxing.loader;

public interface IBoxingMediaLoader {
}
