/*
 * Logs a user in with a username and password against /oauth/token and, on success, spreads the
 * session across the app. Tokens go into JGApplication, credentials and profile fields go into
 * SPUtils preferences, the account is bound for push, and a LoginInBus event announces the login.
 * A mode number passed to login and kept in the static field type decides what happens to the
 * screens afterwards. setInfo runs only after the new access token is stored, because both of its
 * requests send that token; it fetches the user profile into preferences and uploads device
 * details.
 */
package com.callevo.paraffin.utlis;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.callevo.paraffin.MainActivity;
import com.callevo.paraffin.bus.GiveMembersEvent;
import com.callevo.paraffin.bus.LoginInBus;
import com.callevo.paraffin.config.AccessRecord;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.ErrorBean;
import com.callevo.paraffin.entity.user.LoginBean;
import com.callevo.paraffin.entity.user.UserDetailsBean;
import com.callevo.paraffin.ui.activity.user.LoginActivity;
import com.callevo.paraffin.utlis.http.HttpClient;
import com.elvaza.framelibrary.utils.ActivityCollector;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.PackageUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LogInUtils {
    /**
     * Mode of the most recent login call. onResponse reads this field rather than the parameter,
     * and goMain also branches on it; modes handled here are 0, 1, 3 and 4.
     */
    private static int type;

    public static void login(Activity context, String userName, String userPassWord, int i) {
        type = i;
        HashMap<String, String> map = new HashMap<>();
        // Grant type and credentials are sent together in the map posted to /oauth/token; the
        // reply is handled in the Callback below.
        map.put("grant_type", "pwd_type");
        map.put("username", userName);
        map.put("password", userPassWord);
        // Only the user name is logged, not the password.
        LogUtils.i("grant_type=pwd_type, username=" + userName);
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/oauth/token"));
        HttpClient.getInstance().post(InterfaceUrl.getInterfaceUrl("/oauth/token"), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.i(e.toString());
                // On a network failure, mode 1 still goes on to MainActivity and closes the
                // current screen; other modes only log.
                if (i == 1) {
                    Intent intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                    context.finish();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LoginBean loginBean = JSON.parseObject(string, LoginBean.class);
                // A reply without an access token counts as a failed login, whatever its HTTP
                // status.
                if (StringUtils.isEmpty(loginBean.getAccess_token())) {
                    // Clears the preferences first. Mode 1 then posts LoginInBus(1), the same
                    // event a success sends; other modes parse the body as ErrorBean and show its
                    // description in a toast through runOnUiThread.
                    SPUtils.clear(context);
                    if (type == 1) {
                        EventBus.getDefault().post(new LoginInBus(1));
                    } else {
                        ErrorBean error = JSON.parseObject(string, ErrorBean.class);
                        context.runOnUiThread(() -> ToastUtil.showShort(context, error.getError_description()));
                    }
                } else {
                    // Binds the user name as the cloud push account; success and failure are only
                    // logged.
                    PushServiceFactory.getCloudPushService().bindAccount(userName, new CommonCallback() {
                        @Override
                        public void onSuccess(String response) {
                            LogUtils.e("阿里推送bind account " + userName + " success\n");
                        }

                        @Override
                        public void onFailed(String errorCode, String errorMessage) {
                            LogUtils.e("阿里推送bind account " + userName + " failed.errorCode: "
                                    + errorCode + ", errorMsg:" + errorMessage);
                        }
                    });
                    // Both tokens are stored before setInfo below, whose requests read the access
                    // token for their Authorization header.
                    JGApplication.setRefresh_token(loginBean.getRefresh_token());
                    JGApplication.setAccess_token(loginBean.getAccess_token());
                    SPUtils.put(context, "username", userName);
                    SPUtils.put(context, "password", userPassWord);
                    EventBus.getDefault().post(new LoginInBus(1));
                    // The user name is also handed to PushFactory.bindAccount, in addition to the
                    // binding above.
                    PushFactory.bindAccount(userName);
                    setInfo(context);
                    // Mode 0 closes the current screen. Mode 3 closes it, finishes the
                    // LoginActivity found in ActivityCollector and posts GiveMembersEvent. Mode 4
                    // opens MainActivity, then closes the current screen. Mode 1 and all other
                    // values leave the screens as they are.
                    switch (type) {
                        case 0:
                            context.finish();
                            break;
                        case 3:
                            context.finish();
                            // requireNonNull throws NullPointerException when no LoginActivity is
                            // registered in ActivityCollector.
                            Objects.requireNonNull(ActivityCollector.getActivity(LoginActivity.class)).finish();
                            EventBus.getDefault().post(new GiveMembersEvent());
                            break;
                        case 4:
                            Intent intent = new Intent(context, MainActivity.class);
                            context.startActivity(intent);
                            context.finish();
                            break;
                        default:
                    }
                }
            }
        });
    }

    private static void setInfo(Activity context) {
        // Fetches the user profile. The two requests in this method are started one after the
        // other without waiting for each other's reply.
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserDetailsBean userDetailsBean = JSON.parseObject(response, UserDetailsBean.class);
                        // Code "000" marks success; on any other code nothing is stored. The whole
                        // bean goes to JGApplication, and selected data fields are copied into
                        // preferences under fixed keys.
                        if ("000".equals(userDetailsBean.getCode())) {
                            userDetailsBean.getData();
                            JGApplication.setUserTypeBean(userDetailsBean);

                            SPUtils.put(context, "name", userDetailsBean.getData().getName());
                            SPUtils.put(context, "avatarUrl", userDetailsBean.getData().getAvatarUrl());
                            SPUtils.put(context, "district", userDetailsBean.getData().getDistrict());
                            SPUtils.put(context, "phone", userDetailsBean.getData().getPhone());
                            SPUtils.put(context, "companyName", userDetailsBean.getData().getCompanyName());
                            SPUtils.put(context, "userType", userDetailsBean.getData().getUserType());
                            SPUtils.put(context, "demandInfo", userDetailsBean.getData().getDemandInfo());
                            SPUtils.put(context, "supplyInfo", userDetailsBean.getData().getSupplyInfo());
                            SPUtils.put(context, "role", userDetailsBean.getData().getRole());
                            SPUtils.put(context, "userId", userDetailsBean.getData().getUserId());
                            SPUtils.put(context, "isPublish", userDetailsBean.getData().isPublish());
                            SPUtils.put(context, "jgSendStatus", userDetailsBean.getData().getJgSendStatus());
                            SPUtils.put(context, "personalizedRecommendationStatus", userDetailsBean.getData().getPersonalizedRecommendationStatus());
                        }
                    }
                });

        //机器信息上传
        HashMap<String, String> map = new HashMap<>();
        // Device details come from AccessRecord fields and Build.VERSION.RELEASE; the server's
        // reply is only logged.
        map.put("appVersion", PackageUtils.getVersionName(context));
        map.put("mobilePlate", AccessRecord.phonemodel);
        map.put("mobileSystem", Build.VERSION.RELEASE);
        map.put("netType", AccessRecord.networkType);
        map.put("systemVersion", AccessRecord.systemVersion);
        LogUtils.i(map.toString());
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/login/getLogin"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);

                    }
                });
    }

    private static void goMain(Activity activity) {
        // Opens LoginActivity with isFirstStart set for every mode except 0 and 4, then closes the
        // given activity.
        if (type != 0 && type != 4) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("isFirstStart", true);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
