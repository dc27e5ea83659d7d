package ru.bravilor.presentation.utils;

import android.content.Context;
import android.os.StatFs;

import com.squareup.picasso.Downloader;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ExtOkHttp3Downloader implements Downloader {

  private static final String PICASSO_CACHE = "picasso-cache";
  private static final int MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024; // 5MB
  private static final int MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024; // 50MB

  private final Call.Factory client;
  private final Cache cache;

  /** Whether the client comes from outside, in which case its cache is not closed on shutdown. */
  private boolean sharedClient = true;

  /** Create new downloader that uses OkHttp. This will install an image cache into your application
   * cache directory.
   *
   * @param context The Context.
   */
  public ExtOkHttp3Downloader(final Context context) {
    // Delegates to the File constructor, so the cache size is derived from the volume that holds
    // the default directory.
    this(createDefaultCacheDir(context));
  }

  /** Create a new downloader that uses OkHttp. Will install an image cache to the specified
   * directory.
   *
   * @param cacheDir The directory in which the cache should be stored
   */
  public ExtOkHttp3Downloader(final File cacheDir) {
    // The size is derived from the volume holding cacheDir and clamped to between 5 MB and 50 MB.
    this(cacheDir, calculateDiskCacheSize(cacheDir));
  }

  /** Create new downloader that uses OkHttp. This will install an image cache into your application
   * cache directory.
   *
   * @param context The Context.
   * @param maxSize The size limit for the cache.
   */
  public ExtOkHttp3Downloader(final Context context, final long maxSize) {
    this(createDefaultCacheDir(context), maxSize);
  }

  /** Create a new downloader that uses OkHttp. Will install an image cache to the specified
   * directory.
   *
   * @param cacheDir The directory in which the cache should be stored
   * @param maxSize The size limit for the cache.
   */
  public ExtOkHttp3Downloader(final File cacheDir, final long maxSize) {
    // This client and its cache are created here, so shutdown() may close the cache.
    this(
        new OkHttpClient.Builder().cache(new Cache(cacheDir, maxSize)).build());
    // Set after this(...) because the delegated constructor leaves the flag at its default of
    // true.
    sharedClient = false;
  }

  /** Create a new downloader that uses the specified OkHttp instance. A response cache will not be
   * automatically configured.
   */
  public ExtOkHttp3Downloader(final OkHttpClient client) {
    this.client = client;
    // The caller's client keeps ownership of its cache, which shutdown() leaves open.
    this.cache = client.cache();
  }

  public ExtOkHttp3Downloader(final Call.Factory client) {
    this.client = client;
    // A plain Call.Factory exposes no cache, so getCache() returns null for downloaders built this
    // way.
    this.cache = null;
  }

  public Cache getCache() {
    return this.cache;
  }

  public void clearCache() {
    try {
      getCache().evictAll();
    } catch (final IOException ignored) {
    }
  }

  public Call.Factory getClient() {
    return client;
  }

  @Override public Response load(final Request request) throws IOException {
    return client.newCall(request).execute();
  }

  @Override public void shutdown() {
    // Only a cache this class created is closed, so a caller's client keeps a usable cache.
    if (!sharedClient && cache != null) {
      try {
        cache.close();
      } catch (final IOException ignored) {
      }
    }
  }

  private static File createDefaultCacheDir(final Context context) {
    // The application context's cache directory is used, so any Context yields the same location.
    final File cache = new File(context.getApplicationContext().getCacheDir(), PICASSO_CACHE);
    if (!cache.exists()) {
      cache.mkdirs();
    }
    return cache;
  }

  /**
   * Uses 2% of the volume's total size (block count times block size), clamped to the range 5 MB
   * to 50 MB. For example, 64 GB / 50 is about 1.3 GB, which becomes 50 MB, and 100 MB / 50 = 2
   * MB, which becomes 5 MB.
   */
  private static long calculateDiskCacheSize(final File dir) {
    long size = MIN_DISK_CACHE_SIZE;

    // If StatFs rejects the path with IllegalArgumentException, size stays at the 5 MB minimum.
    try {
      final StatFs statFs = new StatFs(dir.getAbsolutePath());
      final long available = ((long) statFs.getBlockCountLong() * statFs.getBlockSizeLong());
      // Target 2% of the total space.
      size = available / 50;
    } catch (final IllegalArgumentException ignored) {
    }
    // Bound inside min/max size for disk cache.
    return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
  }
}
