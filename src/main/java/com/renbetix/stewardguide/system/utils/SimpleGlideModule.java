package com.renbetix.stewardguide.system.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

/**
 * Glide reads these options once, when it initializes.
 */
public class SimpleGlideModule implements GlideModule {
File file;

@Override
public void applyOptions(Context context, GlideBuilder builder) {
	// Apply an ARGB_8888 bitmap format to every image load.
	builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
	// Set a DiskCache size limit so we know exactly how much space the cache will take up on the device.
	initCacheDir();
	// initCacheDir runs first so that build() sees the directory in file.
	builder.setDiskCache(new DiskCache.Factory() {
	@Override
	public DiskCache build() {
		// Limit is 20*2*1024*1024 = 41,943,040 bytes, that is 40 MiB.
		return DiskLruCacheWrapper.get(file,(20*2*1024*1024));
	}});
}

public void initCacheDir(){
	file=ImageUtils.photoDic();
}

@Override
public void registerComponents(Context context, Glide glide) {
}
}
