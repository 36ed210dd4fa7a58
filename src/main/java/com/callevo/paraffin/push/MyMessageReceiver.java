/*
 * Extends the push library's MessageReceiver; every callback except onNotificationOpened only logs
 * what arrived. When a notification is opened, its extra JSON is parsed into a PushMessage. Then,
 * by sendType, the method opens a screen, posts a bus event, or finishes the context if that
 * context is an Activity. The cases match the item-click handling in MessageActivity, except that
 * here sendType is compared as a string.
 */
package com.callevo.paraffin.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.callevo.paraffin.bus.MinaSwitchFragmentBus;
import com.callevo.paraffin.entity.PushMessage;
import com.callevo.paraffin.ui.activity.circle.CircleDetailsActivity;
import com.callevo.paraffin.ui.activity.member.MyMoreMemberListActivity;
import com.callevo.paraffin.ui.activity.mine.MySupplyDemandListActivity;
import com.elvaza.framelibrary.utils.LogUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Receipt of a notification is only logged; navigation happens only in
        // onNotificationOpened.
        LogUtils.e("阿里推送MyMessageReceiver===Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
    }


    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        LogUtils.e("阿里推送MyMessageReceiver===onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    /**
     * 消息通知被打开时的回调，按 sendType 跳转
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtils.e("阿里推送MyMessageReceiver===onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);

        Gson gson = new Gson();
        // Gson returns null for a null extraMap and throws on malformed JSON, which this method
        // does not catch. A missing sendType returns early with no navigation.
        PushMessage pushMessage = gson.fromJson(extraMap, PushMessage.class);
        if (pushMessage == null || pushMessage.getSendType() == null) {
            return;
        }

        String sendType = pushMessage.getSendType();
        String sendValue = pushMessage.getSendValue();

        Intent intent = new Intent();
        // sendType is matched as exact text, so "1" opens a circle while " 1" or "01" falls to
        // default.
        switch (sendType) {
            case "0":
                break;
            case "1":
                intent.setClass(context, CircleDetailsActivity.class);
                intent.putExtra("circleId", sendValue);
                break;
            case "2":
                EventBus.getDefault().post(new MinaSwitchFragmentBus(2));
                break;
            case "3":
                intent.setClass(context, MyMoreMemberListActivity.class);
                break;
            case "4":
                intent.setClass(context, MySupplyDemandListActivity.class);
                intent.putExtra("supplyType", sendValue);
                break;
            case "6":
                break;
            default:
                // Only an Activity context can be finished; for any other context the default case
                // does nothing.
                if (context instanceof Activity) {
                    ((Activity)context).finish();
                }
                break;

        }
        // Only cases "1", "3" and "4" set a component, so only they start an activity; for
        // example, sendType "3" opens MyMoreMemberListActivity.
        if(!(sendType.equals("0")) && !(sendType.equals("2")) && intent.getComponent() != null){
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an Activity, as a receiver's context may be. setFlags replaces any flags already
            // on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        LogUtils.e("阿里推送MyMessageReceiver===onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        LogUtils.e("阿里推送MyMessageReceiver===onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        LogUtils.e("阿里推送MyMessageReceiver===onNotificationRemoved");
    }


}
