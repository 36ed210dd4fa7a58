package com.callevo.paraffin.supply;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.AppDriver;

import java.io.IOException;

import backend.WaxApiServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * What a person reads off a list (its rows), and what other users do meanwhile (the admin
 * publishing posts, which skips review).
 */
public final class Hands {

    private Hands() {
    }

    /** The number of rows in the list with this id name. */
    public static int rows(AppDriver app, String idName) {
        // Counts adapter items rather than laid-out children, so rows scrolled off screen are
        // included.
        return ((RecyclerView) app.view(idName)).getAdapter().getItemCount();
    }

    /**
     * The admin publishes posts from another phone: supplies ("supply", 60号 in Beijing), price
     * offers ("price", category 全精炼) or circle posts ("circle"), titled 批量&lt;kind&gt;1..n, oldest first.
     */
    public static void publishAsAdmin(WaxApiServer server, String kind, int count) {
        OkHttpClient client = new OkHttpClient();
        try {
            // One token is fetched and reused for every post in the loop.
            String token = JSON.parseObject(client.newCall(new Request.Builder().url(server.baseUrl() + "/oauth/token")
                    .post(new FormBody.Builder().add("grant_type", "password").add("username", "13800000000")
                            .add("password", "admin123").build()).build()).execute().body().string()).getString("access_token");
            // Titles run 1..count in posting order, so the last is newest: count 12 makes
            // 批量supply12 the newest.
            for (int i = 1; i <= count; i++) {
                FormBody.Builder form = new FormBody.Builder().add("title", "批量" + kind + i);
                if ("supply".equals(kind)) {
                    form.add("supplyType", "2").add("categoryId", "6102").add("count", "10").add("unit", "吨")
                            .add("district", "北京市/北京市/朝阳区");
                } else if ("price".equals(kind)) {
                    form.add("categoryId", "11").add("priceStatus", "0").add("content", "<p>持稳</p>");
                }
                // The reply is closed unread to release the connection. Its status is not checked.
                client.newCall(new Request.Builder().url(server.baseUrl() + "/" + kind + "/add")
                        .header("Authorization", "bearer" + token).post(form.build()).build()).execute().close();
            }
        } catch (IOException e) {
            // Wrapped unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
