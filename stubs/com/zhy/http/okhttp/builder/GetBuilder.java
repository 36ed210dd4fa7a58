// Stand-in for okhttputils' com.zhy.http.okhttp.builder.GetBuilder: a GET request whose params go
// into the query string.
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    protected Request generateRequest() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, String> param : paramValues().entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        return requestBuilder().url(urlBuilder.build()).get().build();
    }
}
