// Stand-in for Alibaba Cloud push's com.alibaba.sdk.android.push.noonesdk.PushServiceFactory, which no
// registry serves: a push service that answers every registration, binding and setting with success (onSuccess on
// the main thread) and sends no message.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
            succeed(callback);
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            succeed(callback);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            succeed(callback);
        }

        @Override
        public void closeDoNotDisturbMode() {
        }

        @Override
        public void setDoNotDisturb(int startHour, int startMinute, int endHour, int endMinute, CommonCallback callback) {
            succeed(callback);
        }

        // Every call succeeds here with response "success", while Alibaba's service can report
        // onFailed.
        private void succeed(CommonCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess("success"));
        }
    };

    /** Nothing to set up: there is no push channel here. */
    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
