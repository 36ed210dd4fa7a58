// Stand-in for Alibaba Cloud push's com.alibaba.sdk.android.push.MessageReceiver, which no registry
// serves: a BroadcastReceiver whose callbacks the app overrides. No push service sends to it; a test
// can deliver one by broadcasting (or calling onReceive with) an intent whose extra "type" is
// "message" (extras messageId, title, content), "notification" (title, summary, extraMap as a JSON
// object string) or "opened" (title, summary, extraMap).
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        if ("message".equals(type)) {
            onMessage(context, new CPushMessage(intent.getStringExtra("messageId"), title, intent.getStringExtra("content")));
        } else if ("notification".equals(type)) {
            onNotification(context, title, summary, toMap(extraMap));
        } else if ("opened".equals(type)) {
            onNotificationOpened(context, title, summary, extraMap);
        }
    }

    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onMessage(Context context, CPushMessage cPushMessage) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    /**
     * This stub never calls this, onNotificationReceivedInApp or onNotificationRemoved; Alibaba's
     * receiver calls them for the matching push events.
     */
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }
}
