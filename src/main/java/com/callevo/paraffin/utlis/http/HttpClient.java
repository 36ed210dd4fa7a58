/*
 * Keeps one lazily created OkHttpClient so that all requests share its connection pool and
 * threads. It sends form-encoded POSTs asynchronously, and results arrive only through the
 * caller's Callback.
 */
package com.callevo.paraffin.utlis.http;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * OkHttp 单例: form POSTs whose callback runs on OkHttp's own thread, so callers switch to the UI
 * thread themselves.
 */
public class HttpClient {

    private static HttpClient instance;

    private final OkHttpClient okHttpClient;

    private HttpClient() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * 表单POST请求
     */
    public void post(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        // Each map entry becomes one form field, in the map's iteration order; an empty map sends
        // an empty form.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        // The call is enqueued, so post() returns before any response.
        okHttpClient.newCall(request).enqueue(callback);
    }
}
