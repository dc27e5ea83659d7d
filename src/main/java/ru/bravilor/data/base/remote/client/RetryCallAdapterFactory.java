/*
 * Retrofit asks this factory about each API method, and a positive Retry max makes it wrap the
 * next adapter so that every Call it sees is a RetryingCall. That wrapper re-sends clones of the
 * call on failure, through both execute and enqueue. HTTP error statuses arrive as ordinary
 * responses and are never retried.
 */
package ru.bravilor.data.base.remote.client;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Resends a call that fails (no answer at all) up to {@link Retry#max()} more times when its API
 * method carries {@link Retry}; other methods get Retrofit's next adapter unchanged.
 */
public class RetryCallAdapterFactory extends CallAdapter.Factory {

    public static RetryCallAdapterFactory create() {
        return new RetryCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        Retry retry = null;
        for (Annotation annotation : annotations) {
            if (annotation instanceof Retry) retry = (Retry) annotation;
        }
        // Returning null tells Retrofit that this factory declines, so methods without Retry, or
        // with a max of zero or less, fall through to later factories.
        if (retry == null || retry.max() <= 0) return null;
        // Passing this to nextCallAdapter skips this factory during the search, so the delegate is
        // the adapter Retrofit would otherwise have chosen and no recursive wrapping occurs.
        return new RetryCallAdapter<>(retrofit.nextCallAdapter(this, returnType, annotations), retry.max());
    }

    private static final class RetryCallAdapter<R, T> implements CallAdapter<R, T> {
        private final CallAdapter<R, T> delegate;
        private final int maxRetries;

        @SuppressWarnings("unchecked")
        RetryCallAdapter(CallAdapter<?, ?> delegate, int maxRetries) {
            this.delegate = (CallAdapter<R, T>) delegate;
            this.maxRetries = maxRetries;
        }

        @NonNull
        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @NonNull
        @Override
        public T adapt(@NonNull Call<R> call) {
            // The call is wrapped before the delegate adapts it, so retries work under whatever
            // return type the delegate produces.
            return delegate.adapt(new RetryingCall<>(call, maxRetries));
        }
    }

    private static final class RetryingCall<R> implements Call<R> {
        private final Call<R> delegate;
        private final int maxRetries;

        RetryingCall(Call<R> delegate, int maxRetries) {
            this.delegate = delegate;
            this.maxRetries = maxRetries;
        }

        @NonNull
        @Override
        public Response<R> execute() throws IOException {
            // The first attempt uses the original call. Each retry needs a clone, because a
            // Retrofit Call can be executed only once.
            Call<R> call = delegate;
            for (int attempt = 0; ; attempt++) {
                try {
                    return call.execute();
                } catch (IOException e) {
                    // With maxRetries 2, attempts 0, 1 and 2 run and the third IOException is
                    // thrown. A cancelled original stops the retries at once.
                    if (attempt >= maxRetries || delegate.isCanceled()) throw e;
                    call = delegate.clone();
                }
            }
        }

        @Override
        public void enqueue(@NonNull Callback<R> callback) {
            // One callback object serves the original call and every clone, so its attempt counter
            // counts failures across all of them.
            delegate.enqueue(new Callback<R>() {
                private int attempt = 0;

                @Override
                public void onResponse(@NonNull Call<R> call, @NonNull Response<R> response) {
                    // Responses, including HTTP error statuses, are reported against this wrapper
                    // rather than against the clone that produced them.
                    callback.onResponse(RetryingCall.this, response);
                }

                @Override
                public void onFailure(@NonNull Call<R> call, @NonNull Throwable t) {
                    // Unlike execute, this path retries on any Throwable. With maxRetries 2, the
                    // counter reads 0 and then 1 on the first two failures, which re-enqueue, and
                    // 2 on the third, which reaches the caller. A cancelled failing call stops at
                    // once.
                    if (attempt++ < maxRetries && !call.isCanceled()) {
                        call.clone().enqueue(this);
                    } else {
                        callback.onFailure(RetryingCall.this, t);
                    }
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @NonNull
        @Override
        public Call<R> clone() {
            // A clone wraps a fresh clone of the original call with the same limit, so it retries
            // on its own.
            return new RetryingCall<>(delegate.clone(), maxRetries);
        }

        @NonNull
        @Override
        public Request request() {
            // The request and timeout always come from the original call, never from a retry
            // clone.
            return delegate.request();
        }

        @NonNull
        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
