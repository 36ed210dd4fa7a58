// Stand-in for okhttputils (com.zhy.http.okhttp.OkHttpUtils), which no registry serves: the entry
// point for GET and form POST requests; the requests go out through okhttp3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
