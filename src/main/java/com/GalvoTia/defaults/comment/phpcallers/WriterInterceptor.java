/*
 * Passes each request down the OkHttp chain and returns the response as received; CommentWriter
 * adds it to every client it builds.
 */
package com.GalvoTia.defaults.comment.phpcallers;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class WriterInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        okhttp3.Response response = chain.proceed(request);
        int code = response.code();

        return response;
    }
}
