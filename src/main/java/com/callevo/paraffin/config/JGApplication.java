/*
 * Keeps app-wide state that other code reads statically. This covers the application context, the
 * verification-code countdown and timeId, the cached user, configuration and membership values,
 * two lazily built video cache proxies, and the WeChat API handle. onCreate publishes the context
 * before the base class starts. init runs later; it records device and network details in
 * AccessRecord, registers the push channel and registers with WeChat. The token accessors read and
 * write SPUtils through the stored context, so they need onCreate to have run first.
 */
package com.callevo.paraffin.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.callevo.paraffin.entity.ConfigSystem;
import com.callevo.paraffin.entity.MemberShowBean;
import com.callevo.paraffin.entity.user.UserDetailsBean;
import com.danikula.videocache.HttpProxyCacheServer;
import com.elvaza.framelibrary.base.BaseApplication;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 应用程序入口
 * Holds the session (tokens in SPUtils, so SPUtils.clear logs the user out), the cached beans and
 * the video proxies. The third-party SDKs start in init(), which runs only after the user has
 * accepted the privacy dialog.
 */
public class JGApplication extends BaseApplication {

    /**
     * Passed to both createWXAPI and registerApp, so the handle and its registration always use
     * the same app id.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Set first thing in onCreate: SharedPreferencesHelper reads it in its static initializer.
     */
    public static Context context;

    /**
     * 验证码倒计时剩余时间，60000 表示没有正在进行的倒计时
     */
    public static long millisUntilFinished = 60000;

    /**
     * 获取验证码时服务端返回的timeId，下次获取时带上
     */
    public static String timeId;

    private static UserDetailsBean userTypeBean;
    private static ConfigSystem configSystem;
    private static MemberShowBean memberShowBean;
    private static String memberSupplyDemand;

    private static HttpProxyCacheServer proxy;
    private static HttpProxyCacheServer proxy1;

    private static IWXAPI api;

    @Override
    public void onCreate() {
        // Set before super.onCreate, so anything the base class starts can already read context.
        context = this;
        super.onCreate();
    }

    public static JGApplication getInstance() {
        // Casts the base class's instance field; the cast succeeds only while this class is the
        // running Application.
        return (JGApplication) instance;
    }

    /**
     * 同意隐私政策后初始化第三方SDK
     */
    public void init() {
        // Fills AccessRecord's static fields: the device model, the SDK level as a string, and the
        // network type.
        AccessRecord.phonemodel = Build.MODEL;
        AccessRecord.systemVersion = String.valueOf(Build.VERSION.SDK_INT);
        // This becomes an empty string when there is no connected network at the time init runs.
        AccessRecord.networkType = getNetworkType();
        initCloudChannel(this);
        regToWx();
    }

    /**
     * 初始化阿里云推送通道
     */
    private void initCloudChannel(Context applicationContext) {
        PushServiceFactory.init(applicationContext);
        // The callback only logs the outcome; a failed registration does not stop the rest of
        // init.
        PushServiceFactory.getCloudPushService().register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i("阿里推送初始化成功");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.e("阿里推送初始化失败 -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    /**
     * 注册到微信
     */
    private void regToWx() {
        // The third argument, true, turns on the WeChat SDK's signature check for the calling app.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    private String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and a missing active network lead to the same empty
        // result.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Example: on Wi-Fi this returns "WIFI"; on a mobile connection it returns the subtype
        // name, such as "LTE".
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        return info.getSubtypeName();
    }

    public static String getAccess_token() {
        // Returns an empty string when no token is stored, so callers should test for emptiness
        // rather than null.
        return SPUtils.get(context, "access_token", "");
    }

    public static void setAccess_token(String access_token) {
        SPUtils.put(context, "access_token", access_token);
    }

    public static void setRefresh_token(String refresh_token) {
        SPUtils.put(context, "refresh_token", refresh_token);
    }

    public static UserDetailsBean getUserTypeBean() {
        return userTypeBean;
    }

    public static void setUserTypeBean(UserDetailsBean userTypeBean) {
        JGApplication.userTypeBean = userTypeBean;
    }

    public static ConfigSystem getConfigSystem() {
        return configSystem;
    }

    public static void setConfigSystem(ConfigSystem configSystem) {
        JGApplication.configSystem = configSystem;
    }

    public static void setMemberShowBean(MemberShowBean memberShowBean) {
        JGApplication.memberShowBean = memberShowBean;
    }

    public static void setMemberSupplyDemand(String memberSupplyDemand) {
        JGApplication.memberSupplyDemand = memberSupplyDemand;
    }

    /**
     * 视频缓存代理（详情页视频）
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // Built on the first call and reused afterwards, and created with the application context
        // so a passed-in activity is not held.
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }

    /**
     * 视频缓存代理（短视频列表）
     */
    public static HttpProxyCacheServer getProxy1(Context context) {
        // A second server, separate from proxy, built on first use in the same way.
        if (proxy1 == null) {
            proxy1 = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy1;
    }
}
