/*
 * Stamps every request with the maker, model and OS release from Build, replacing any value
 * already set under those header names.
 */
package ru.bravilor.data.base.remote.client;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the device metadata headers (maker, model, OS version) that the backend keeps with each
 * request.
 */
public class MetadataInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("X-DEVICE-MANUFACTURER", String.valueOf(Build.MANUFACTURER))
                .header("X-DEVICE-MODEL", String.valueOf(Build.MODEL))
                .header("X-OS-VERSION", String.valueOf(Build.VERSION.RELEASE))
                .build());
    }
}
