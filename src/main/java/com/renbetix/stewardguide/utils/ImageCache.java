/*
 * Process-wide LRU bitmap cache, created lazily by a synchronized getInstance so that only one
 * instance exists.
 */
package com.renbetix.stewardguide.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/** The chat's thumbnails in memory, by file path, up to an eighth of the heap. */
public class ImageCache {
    private static ImageCache instance;
    private final LruCache<String, Bitmap> cache;

    private ImageCache() {
        // The limit is in bytes. For example, a 256 MB heap limit gives 256/8 = 32 MB, and sizeOf
        // counts each bitmap as rowBytes × height, so eviction follows memory use rather than item
        // count.
        cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public static synchronized ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    public Bitmap get(String key) {
        // LruCache rejects null keys, so a null key returns null here. put must always be given a
        // non-null key and bitmap.
        return key == null ? null : cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}
