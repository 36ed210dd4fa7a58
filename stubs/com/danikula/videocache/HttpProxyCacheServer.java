// Stand-in for AndroidVideoCache (com.danikula.videocache.HttpProxyCacheServer), which no registry
// serves: no local caching proxy; getProxyUrl hands back the given URL, which the player opens directly.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
