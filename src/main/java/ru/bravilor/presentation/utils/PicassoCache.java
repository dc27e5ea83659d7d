/*
 * Keeps one process-wide Picasso that downloads through ExtOkHttp3Downloader with a 200 MB disk
 * cache. The private constructor builds it and stores it, together with the downloader, in the
 * static fields. Clearing the cache rebuilds it.
 */
package ru.bravilor.presentation.utils;

import android.content.Context;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public class PicassoCache {

    private static final int DISK_CACHE_SIZE = 200 * 1024 * 1024; // 200MB
    private static Picasso picassoInstance = null;
    private static Downloader client;

    private PicassoCache(Context context) {
        client = new ExtOkHttp3Downloader(context, DISK_CACHE_SIZE);

        Picasso.Builder builder = new Picasso.Builder(context);
        builder.downloader(client);

        picassoInstance = builder.build();
        picassoInstance.setIndicatorsEnabled(false);
    }

    public static Picasso getPicassoInstance(Context context) {
        if (picassoInstance == null) {
            new PicassoCache(context);
            return picassoInstance;
        }
        return picassoInstance;
    }

    public static void clearCache(Context context) {
        // Makes sure client is set before the cast. It then evicts disk entries and replaces the
        // shut-down Picasso with a new one.
        getPicassoInstance(context);
        ((ExtOkHttp3Downloader) client).clearCache();
        picassoInstance.shutdown();
        new PicassoCache(context);
    }

    public static Double getCacheSize(Context context) {
        getPicassoInstance(context);
        try {
            // Converts bytes to megabytes, e.g. 10,485,760 bytes gives 10.0. An IOException
            // reports 0.0.
            Double cacheSize = ((ExtOkHttp3Downloader) client).getCache().size() / 1024.0 / 1024.0;
            return cacheSize;
        } catch (IOException e) {
            return 0.0;
        }

    }
}
