/*
 * Sends GET and POST requests asynchronously through one shared OkHttpClient. Both methods first
 * rewrite the URL with resolve, then enqueue the call. The outcome reaches the HttpCallback on
 * OkHttp's thread, with the body read as a string on success and the status code passed on
 * failure.
 */
package net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client. When the system property api.base is set (e.g. http://127.0.0.1:8089),
 * every request goes to that scheme, host and port instead of the URL's own; path and query stay.
 */
public final class HttpUtil {

    /**
     * A single client shared by all requests, so its connection pool and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpUtil() {
    }

    public static void get(String url, HttpCallback callback) {
        enqueue(new Request.Builder().url(resolve(url)).get().build(), callback);
    }

    public static void post(RequestBody body, String url, HttpCallback callback) {
        enqueue(new Request.Builder().url(resolve(url)).post(body).build(), callback);
    }

    static HttpUrl resolve(String url) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, so the caller sees the
        // error before anything is queued.
        HttpUrl target = HttpUrl.get(url);
        String base = System.getProperty("api.base");
        if (base == null || base.isEmpty()) {
            return target;
        }
        HttpUrl host = HttpUrl.get(base);
        return target.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
    }

    private static void enqueue(Request request, HttpCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-1, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response on both branches, which releases its
                // connection back to the pool.
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        // string() reads the whole body into memory before handing it over.
                        callback.onSuccess(r.body().string());
                    } else {
                        // A non-2xx answer passes its status with a null throwable, so callers can
                        // tell it apart from a network failure, which uses -1.
                        callback.onFailure(r.code(), null);
                    }
                }
            }
        });
    }
}
