/*
 * Static wrappers over the cloud push service from PushServiceFactory. They bind or unbind an
 * account and turn a do-not-disturb window on or off. Where a CommonCallback is passed, the
 * outcome only reaches the log, so callers get no signal of success or failure.
 */
package com.callevo.paraffin.utlis;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.elvaza.framelibrary.utils.LogUtils;

public class PushFactory {
    /**
     * Binds mobile as the push account. unbindAccount takes no argument and works on whatever
     * binding is current.
     */
    public static void bindAccount(final String mobile) {
        PushServiceFactory.getCloudPushService().bindAccount(mobile, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("bind account " + mobile + " success\n");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.i("bind account " + mobile + " failed." +
                        "errorCode: " + errorCode + ", errorMsg:" + errorMessage);
            }
        });
    }
    public static void unbindAccount() {
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("unbind account success"+s);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.i("bind account failed." +
                        "errorCode: " + errorCode + ", errorMsg:" + errorMessage);
            }
        });
    }
    /**
     * 免打扰
     */
    public static void closeDoNotDisturbMode(){
        LogUtils.i("关闭免打扰功能  ");
        PushServiceFactory.getCloudPushService().closeDoNotDisturbMode();
    }
    public static void setDoNotDisturb(){
        // The arguments are start hour, start minute, end hour and end minute, as the success log
        // shows: 0:00 to 23:59. The window therefore spans the whole day until
        // closeDoNotDisturbMode is called.
        PushServiceFactory.getCloudPushService().setDoNotDisturb(0, 0, 23,59,new CommonCallback(){
            @Override
            public void onSuccess(String s) {
                LogUtils.i("设置免打扰成功  0:0~23:59");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.i("设置免打扰失败-- "+"errorcode:"+errorCode+" -- errorMessage:"+errorMessage);
            }
        });
    }
}
