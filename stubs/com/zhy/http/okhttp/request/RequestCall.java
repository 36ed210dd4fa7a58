// Stand-in for okhttputils' com.zhy.http.okhttp.request.RequestCall: sends the built request
// asynchronously with okhttp3 and hands the outcome to the callback on the main thread, always after
// execute() has returned (2xx -> onResponse, anything else -> onError).
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Callable<Request> request;
    private final int id;
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;

    public RequestCall(Callable<Request> request, int id) {
        this.request = request;
        this.id = id;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    /**
     * A null callback here ends in a NullPointerException on the main thread once a result is
     * posted; okhttputils itself swaps in a default callback that ignores the result.
     */
    public void execute(final StringCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        OkHttpClient client = CLIENT;
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            OkHttpClient.Builder builder = CLIENT.newBuilder();
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            if (connTimeOut > 0) {
                builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        final Call call;
        try {
            call = client.newCall(request.call());
        } catch (Exception e) {
            mainHandler.post(() -> callback.onError(null, e, id));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Unlike okhttputils, a call that was cancelled is not checked for here, so a
                // cancelled call that still got a reply is reported as a success rather than as an
                // error.
                try {
                    if (!response.isSuccessful()) {
                        IOException e = new IOException("request failed , response's code is : " + response.code());
                        mainHandler.post(() -> callback.onError(call, e, id));
                        return;
                    }
                    String body = response.body().string();
                    mainHandler.post(() -> callback.onResponse(body, id));
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onError(call, e, id));
                } finally {
                    response.close();
                }
            }
        });
    }
}
