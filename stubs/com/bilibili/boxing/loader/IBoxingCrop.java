/*
 * Stand-in for Boxing (com.bilibili:boxing), which is not served: the type of the crop engine
 * given to BoxingCrop.init(...). The stand-in runs no crop screen, so it calls no member of the
 * engine; the interface only names the type.
 */
package com.bilibili.boxing.loader;

public interface IBoxingCrop {
}
