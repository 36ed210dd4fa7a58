package com.callevo.paraffin.supply;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.AppDriver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.WaxApiServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * What a person does besides tapping and typing (swiping a list), and what other users do
 * meanwhile (the admin publishing posts, which skips review).
 */
public final class Hands {

    private Hands() {
    }

    /** A finger drags over the view with this id name by dy pixels (negative: up, scrolling the list on). */
    public static void swipe(AppDriver app, String idName, float dy) {
        swipe(app, idName, 0, dy);
    }

    /** A finger drags from the middle of the view with this id name by dx, dy pixels. */
    public static void swipe(AppDriver app, String idName, float dx, float dy) {
        View view = view(app, idName);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = app.top().getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        app.settle();
    }

    /** The number of rows in the list with this id name. */
    public static int rows(AppDriver app, String idName) {
        return ((RecyclerView) view(app, idName)).getAdapter().getItemCount();
    }

    /** The top activity's view with this id name that is on the screen (pager pages beside it hold the same ids). */
    public static View view(AppDriver app, String idName) {
        int id = app.top().getResources().getIdentifier(idName, "id", app.top().getPackageName());
        List<View> found = new ArrayList<>();
        collect(app.top().getWindow().getDecorView(), id, found);
        int width = app.top().getResources().getDisplayMetrics().widthPixels;
        for (View view : found) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            if (view.isShown() && (view.getWidth() == 0 || at[0] < width && at[0] + view.getWidth() > 0)) {
                return view;
            }
        }
        throw new AssertionError("not on the screen: " + idName + "\n" + app.screen());
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * The admin publishes posts from another phone: supplies ("supply", 60号 in Beijing), price
     * offers ("price", category 全精炼) or circle posts ("circle"), titled 批量&lt;kind&gt;1..n, oldest first.
     */
    public static void publishAsAdmin(WaxApiServer server, String kind, int count) {
        OkHttpClient client = new OkHttpClient();
        try {
            String token = JSON.parseObject(client.newCall(new Request.Builder().url(server.baseUrl() + "/oauth/token")
                    .post(new FormBody.Builder().add("grant_type", "password").add("username", "13800000000")
                            .add("password", "admin123").build()).build()).execute().body().string()).getString("access_token");
            for (int i = 1; i <= count; i++) {
                FormBody.Builder form = new FormBody.Builder().add("title", "批量" + kind + i);
                if ("supply".equals(kind)) {
                    form.add("supplyType", "2").add("categoryId", "6102").add("count", "10").add("unit", "吨")
                            .add("district", "北京市/北京市/朝阳区");
                } else if ("price".equals(kind)) {
                    form.add("categoryId", "11").add("priceStatus", "0").add("content", "<p>持稳</p>");
                }
                client.newCall(new Request.Builder().url(server.baseUrl() + "/" + kind + "/add")
                        .header("Authorization", "bearer" + token).post(form.build()).build()).execute().close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
