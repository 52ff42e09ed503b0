// Stand-in for the host SDK's shared bitmap memory cache (an LruCache sized to an eighth of the heap).
package com.weltetia.jdsdk.utils.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class GlobalImageCache {

    private static final BitmapCache CACHE = new BitmapCache((int) (Runtime.getRuntime().maxMemory() / 8));

    public static BitmapCache getLruBitmapCache() {
        return CACHE;
    }

    public static class BitmapCache extends LruCache<String, Bitmap> {

        BitmapCache(int maxBytes) {
            super(maxBytes);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }

        /** Frees memory: keeps at most a quarter of what is cached now. */
        public void cleanMost() {
            trimToSize(size() / 4);
        }
    }
}
