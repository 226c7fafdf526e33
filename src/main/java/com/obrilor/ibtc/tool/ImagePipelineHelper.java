/*
 * Builds one Fresco ImagePipelineConfig for the process and keeps it in a static field, so only
 * the first caller's Context is used. getImagePipelineConfig creates a builder and lets
 * configureImagePipeline attach two caches: a bitmap memory cache sized to a third of the heap
 * limit, and a 300 MB disk cache. It then turns on downsampling, network resize and rotate, and
 * RGB_565 bitmaps. The disk cache sits under the directory from getDiskCacheDir, which builds and
 * creates an external-storage path by hand on Android versions before 2.2.
 */
package com.obrilor.ibtc.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import java.io.File;

public class ImagePipelineHelper {
    // 缓存的总大小，当前为300M
    public static final int DISK_CACHE_SIZE = 300 * 1024 * 1024;
    private static final String CACHE_DIR_NAME = "imagepipeline_cache";

    /**
     * Null until the first getImagePipelineConfig call; after that it is returned as is, even when
     * a different Context is passed.
     */
    private static ImagePipelineConfig imagePipelineConfig;

    //最大可用内存，单位是byte
    private static final int maxMemorySize=(int) Runtime.getRuntime().maxMemory();
    // 默认图片的缓存大小
    public static final int MEMORY_CACHE_SIZE = maxMemorySize / 3;


    public static ImagePipelineConfig getImagePipelineConfig(Context context) {

        if (imagePipelineConfig == null) {
            ImagePipelineConfig.Builder builder = ImagePipelineConfig
                    .newBuilder(context);

            configureImagePipeline(builder,context);
            // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888. This halves decoded
            // bitmap memory but drops the alpha channel.
            builder.setDownsampleEnabled(true)
                    .setResizeAndRotateEnabledForNetwork(true)
                    .setBitmapsConfig(Bitmap.Config.RGB_565);
            imagePipelineConfig= builder.build();
            return imagePipelineConfig;

        } else {
            return imagePipelineConfig;
        }

    }

    /**
     * The total cache size and the eviction-queue size both equal MEMORY_CACHE_SIZE, while the
     * image counts and the per-image size are unbounded. Example: with a 256 MB heap limit,
     * 268435456 / 3 gives 89478485 bytes, about 85 MB.
     */
    private static void configureImagePipeline(ImagePipelineConfig.Builder builder, Context context) {
        /**
         * 创建内存缓存配置
         */
        final MemoryCacheParams memoryCacheParams = new MemoryCacheParams(
                MEMORY_CACHE_SIZE,                   // 内存缓存中总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE,                      // 内存缓存中图片的最大数量。
                MEMORY_CACHE_SIZE,                   // 内存缓存中准备清除的总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE,                   // 内存缓存中准备清除的图片的最大数量。
                Integer.MAX_VALUE);                    // 内存缓存中单个图片的最大大小。

        /**
         * 创建文件缓存配置
         */
        final DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(getDiskCacheDir(context))
                .setBaseDirectoryName(CACHE_DIR_NAME)
                .setMaxCacheSize(DISK_CACHE_SIZE)
                .build();

        // 设置内存缓存和主文件缓存配置
        builder.setBitmapMemoryCacheParamsSupplier(
                new Supplier<MemoryCacheParams>() {
                    @Override
                    public MemoryCacheParams get()
                    {
                        // The supplier returns the same params object on every call, so the memory
                        // cache limits stay fixed for the life of the process.
                        return memoryCacheParams;
                    }
                })
                .setMainDiskCacheConfig(diskCacheConfig);
    }

    /**
     * 获取硬盘Cache路径
     */
    public static File getDiskCacheDir(Context context) {
        // On API 8 and above the app's external cache directory is used directly. Otherwise the
        // same path is assembled from the external storage root and the package name, and its
        // directories are created.
        if (isSdkAtLeastFroyo()) {
            return context.getExternalCacheDir();
        } else {
            final String cacheDir = "/Android/data/" + context.getPackageName()+ "/cache/";
            return ensureDirectory(Environment.getExternalStorageDirectory().getPath()
                    + cacheDir, "");
        }
    }
    /**
     * 当前手机版本号是否不低于Android 2.2
     * @return boolean
     */
    public static boolean isSdkAtLeastFroyo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            return true;
        }
        return false;
    }

    /**
     * 缓存文件目录不存在则创建
     */
    public static File ensureDirectory(String imagePath, String fileName) {
        // mkdirs also creates missing parent directories. The File is returned whether or not
        // creation succeeded.
        File file = new File(imagePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(imagePath, fileName);

    }

}
