/*
 * Keeps app-wide Volley objects on the Application instance. onCreate stores the instance in a
 * static field for getInstance. The request queue and the image loader are each built on first
 * request and reused afterwards. The loader shares the queue and keeps decoded images in a small
 * in-memory LRU cache keyed by URL.
 */
package com.zenderia.apps4u.horticulture.Application;

import android.app.Application;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley request queue and image loader that the screens share.
 */
public class VolleyApplication extends Application {

    /**
     * Set in onCreate. It is null for any caller that runs before the Application has been
     * created.
     */
    private static VolleyApplication sInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static synchronized VolleyApplication getInstance() {
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        // Made on first use, so a start that never goes online starts no network threads.
        if (mRequestQueue == null) {
            // Built on the application context, so the queue holds no reference to any activity.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        // Created once and reused, sharing the lazily made request queue.
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // sizeOf is not overridden, so each entry counts as 1. The cache holds at most 20
                // bitmaps, and adding a 21st evicts the least recently used.
                private final LruCache<String, Bitmap> mCache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return mCache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    mCache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }
}
