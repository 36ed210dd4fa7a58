// Stand-in for okhttputils' com.zhy.http.okhttp.callback.StringCallback: receives the reply body
// as a String (2xx) or the error, on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Has no onBefore or onAfter hooks, unlike okhttputils' Callback.
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
