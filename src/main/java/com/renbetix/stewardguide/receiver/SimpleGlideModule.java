/*
 * Glide module that sets image loading options: it asks for ARGB_8888 decoding and points the disk
 * cache at a photoCache folder under external storage, capped at 40 MB. applyOptions fills the
 * shared file field through initCacheDir before it registers a cache factory whose build method
 * reads that field. registerComponents adds nothing.
 */
package com.renbetix.stewardguide.receiver;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

/**
 * 自定义glide图片框架参数
 *
 */
public class SimpleGlideModule implements GlideModule {

    /**
     * Cache directory, reassigned on each initCacheDir call and read later by the disk cache
     * factory.
     */
    File file;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 图片解码使用ARGB_8888格式
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);

        // 使用自定义目录作为磁盘缓存
        initCacheDir();
        // initCacheDir must run before this line, because build() reads file when Glide creates the
        // cache.
        builder.setDiskCache(new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                // The size limit is 1024 * 1024 * 40 = 41,943,040 bytes.
                return DiskLruCacheWrapper.get(file, 1024 * 1024 * 40);// 40M
            }
        });
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }

    /**
     * 创建图片缓存文件夹
     *
     */
    public void initCacheDir() {

        // 设置文件夹
        file = new File(Environment.getExternalStorageDirectory(),
                "photoCache");

        // 判断保存的路径文件夹是否存在，不存在则创建
        if (!file.exists()) {
            // mkdir creates only the last folder of the path, and its boolean result is not read
            // here.
            file.mkdir();
        }
    }
}
