// Stand-in for okhttputils' com.zhy.http.okhttp.builder.OkHttpRequestBuilder: the members shared by
// GetBuilder and PostFormBuilder; each returns the builder's own type so calls can be chained.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected int id;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected Map<String, String> params;

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T addHeader(String key, String val) {
        headers.put(key, val);
        return self();
    }

    public T params(Map<String, String> params) {
        this.params = params;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T id(int id) {
        this.id = id;
        return self();
    }

    public RequestCall build() {
        return new RequestCall(this::generateRequest, id);
    }

    /** Makes the okhttp request; runs when the call is executed. */
    protected abstract Request generateRequest();

    /** Request with url, headers and tag set; the subclass adds the params. */
    protected Request.Builder requestBuilder() {
        Request.Builder builder = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return builder;
    }

    /** The params as strings; a few callers pass raw maps, and entries without a value are left out. */
    protected Map<String, String> paramValues() {
        Map<String, String> values = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
                if (entry.getValue() != null) {
                    values.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
