// Stand-in for Alibaba Cloud push's com.alibaba.sdk.android.push.CloudPushService: the push-service
// calls the app makes (registration, account binding, do-not-disturb).
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    void register(Context context, CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    void closeDoNotDisturbMode();

    void setDoNotDisturb(int startHour, int startMinute, int endHour, int endMinute, CommonCallback callback);
}
