/*
 * Start-up screen that runs two requests one after the other. getConfigSystem fetches the system
 * configuration. On code "000" it stores the configuration in JGApplication and moves on; on a
 * network error or any other code it shows a toast and finishes. getStartAdvertisement then either
 * skips the ad request while the user's ad block period is running, or requests random ads. goMain
 * opens ActiveAdActivity when the list is non-empty and MainActivity otherwise, and finishes the
 * splash in both cases.
 */
package com.callevo.paraffin.ui.activity.other;

import android.content.Intent;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.MainActivity;
import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.ConfigSystem;
import com.callevo.paraffin.entity.advertisement.AdvertisementBean;
import com.callevo.paraffin.utlis.SharedPreferencesHelper;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 启动页: loads the system configuration (read by the home page, the ad, share and release
 * screens), then opens the start-up ads (ActiveAdActivity) when there are any, else MainActivity.
 */
public class SplashActivity extends MyBaseActivity {

    @Override
    protected int initLayout() {
        // Lets the splash layout draw under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_splash;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {
        // All later steps run in the request callbacks; the splash stays on screen until one of
        // them finishes it.
        getConfigSystem();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 系统配置
     */
    private void getConfigSystem() {
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.CONFIG_SYSTEM_GET))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("系统配置" + e.toString());
                        ToastUtil.showShort(mActivity, "网络连接失败，请稍后重试");
                        // On a network failure the splash closes without opening any other screen.
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("系统配置" + response);
                        ConfigSystem configSystem = JSON.parseObject(response, ConfigSystem.class);
                        // Only code "000" counts as success; any other code shows the server's
                        // message as a toast and closes the splash.
                        if ("000".equals(configSystem.getCode())) {
                            // Stored before the ad step because getStartAdvertisement reads the
                            // configuration back from JGApplication.
                            JGApplication.setConfigSystem(configSystem);
                            getStartAdvertisement();
                        } else {
                            ToastUtil.showShort(mActivity, configSystem.getMessage());
                            finish();
                        }
                    }
                });
    }

    /**
     * 启动广告; skipped while the user's close from ActiveAdActivity is within the configured
     * number of days (0 means 3), as for the banner ads.
     */
    private void getStartAdvertisement() {
        ConfigSystem.DataBean config = JGApplication.getConfigSystem().getData();
        // The elapsed-time check runs only when the block switch is on and the "ActivePosition"
        // flag was saved as true.
        if (config.getAdBlockSwitch() && SharedPreferencesHelper.getBannerView("ActivePosition")) {
            // Elapsed time in days as a float. For example, a close 36 hours ago gives 129,600,000
            // ms, which divided by 86,400,000 is 1.5 days.
            float day = (System.currentTimeMillis() - SharedPreferencesHelper.getBannerViewTime("ActiveTime")) / 1000f / 60f / 60f / 24f;
            // A configured 0 days is treated as 3. With 1.5 days elapsed and a 3-day window, 1.5 >
            // 3 is false, so the ads are skipped; once more than 3 days have passed, the flag is
            // cleared and ads are requested again.
            if (day > (config.getAdBlockDays() == 0 ? 3 : config.getAdBlockDays())) {
                // With the flag cleared, later launches skip the time check until the flag is
                // saved as true again.
                SharedPreferencesHelper.saveBannerView("ActivePosition", false);
            } else {
                goMain(null);
                return;
            }
        }
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.AD_GET_RANDOM_AD))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("启动广告" + e.toString());
                        // A failed ad request does not stop start-up; it goes straight to
                        // MainActivity.
                        goMain(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("启动广告" + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        ArrayList<AdvertisementBean> content = null;
                        // A non-"000" code or empty data leaves content null, which goMain treats
                        // the same as no ads.
                        if ("000".equals(baseBean.getCode()) && StringUtils.isNotEmpty(baseBean.getData())) {
                            // Copied into an ArrayList to match goMain's parameter and to go into
                            // the intent as a Serializable extra.
                            content = new ArrayList<>(JSON.parseArray(baseBean.getData(), AdvertisementBean.class));
                        }
                        goMain(content);
                    }
                });
    }

    /**
     * Opens the ad screen with the ads, or MainActivity when there are none.
     */
    private void goMain(ArrayList<AdvertisementBean> content) {
        // A null list and an empty list both lead to MainActivity.
        if (content != null && content.size() > 0) {
            startActivity(new Intent(mActivity, ActiveAdActivity.class).putExtra("content", content));
        } else {
            UiManager.startActivity(mActivity, MainActivity.class);
        }
        // Finishing in both branches keeps the splash out of the back stack behind the next
        // screen.
        finish();
    }
}
