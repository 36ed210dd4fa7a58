/*
 * Shows a full-screen, auto-scrolling banner of startup ads, then opens MainActivity. initView
 * turns the intent's AdvertisementBean list into picture URLs for the banner and reads switching
 * time and total duration from JGApplication's ConfigSystem, with fallbacks when they are below 1.
 * It also starts a one-second countdown on a Timer. MainActivity is opened by the countdown
 * reaching zero, by the skip button, or by confirming the close dialog; each path cancels
 * skipTimer first. Tapping the ad area opens the ad shown at the banner's current position.
 */
package com.callevo.paraffin.ui.activity.other;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callevo.paraffin.MainActivity;
import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.ConfigSystem;
import com.callevo.paraffin.entity.advertisement.AdvertisementBean;
import com.callevo.paraffin.utlis.AdClickUitls;
import com.callevo.paraffin.utlis.SharedPreferencesHelper;
import com.elvaza.framelibrary.banner.ActiveBannerAdapter;
import com.elvaza.framelibrary.banner.BannerView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.UiManager;
import com.elvaza.framelibrary.widget.GeneralDialog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ActiveAdActivity extends MyBaseActivity {
    @BindView(R.id.id_view_pager_slide)
    BannerView mViewPagerSlide;
    @BindView(R.id.id_btn_skip)
    TextView mBtnSkip;
    @BindView(R.id.id_btn_close)
    TextView mBtnClose;
    ConfigSystem configSystem;
    /**
     * Drives the once-per-second countdown; it is created in initView and cancelled by skip(), by
     * task2 at zero, and in onDestroy.
     */
    Timer skipTimer;
    /**
     * Picture URLs in the same order as content, so a banner position is also an index into
     * content.
     */
    ArrayList<String> picArrayList = new ArrayList<>();
    private int startupAdvertisingDuration;//广告持续时间
    private int startupAdvertisementSwitchingTime;//广告切换时间
    /**
     * Ads passed in by the starting activity; setOnItemClickListener reads the item at the
     * banner's current position from this list.
     */
    private ArrayList<AdvertisementBean> content;

    @Override
    protected int initLayout() {
        // The status bar is made translucent before the layout is inflated, so the banner can fill
        // the whole screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_active_ad;
    }

    @Override
    protected void initView() {
        configSystem = JGApplication.getConfigSystem();
        // The "content" extra must hold a non-null list, because the loop below and the duration
        // fallback both use it directly.
        content = (ArrayList<AdvertisementBean>) getIntent().getSerializableExtra("content");
        LogUtils.i(content.toString());
        for (AdvertisementBean resultsBean : content) {
            picArrayList.add(resultsBean.getPic());
        }
        startupAdvertisementSwitchingTime = configSystem.getData().getStartupAdvertisementSwitchingTime();
        // A value below 1 counts as unset: a configured 0 becomes 4 seconds per slide.
        if (startupAdvertisementSwitchingTime < 1) {
            startupAdvertisementSwitchingTime = 4;
        }
        startupAdvertisingDuration = configSystem.getData().getStartupAdvertisingDuration();
        // With no usable duration, the whole run lasts one switching interval per ad; for example,
        // 4 s and 3 ads give 12 s.
        if (startupAdvertisingDuration < 1) {
            //持续时间=切换时间*轮播图数量
            startupAdvertisingDuration = startupAdvertisementSwitchingTime * content.size();
        }

        setBannerAdapter(picArrayList);
        skipTimer = new Timer();
        // With no initial delay, the first tick fires at once, so a 12 s duration first shows
        // "11s跳过" and reaches zero after about 11 seconds.
        skipTimer.schedule(task2, 0, 1000);

        boolean adBlockSwitch = configSystem.getData().getAdBlockSwitch();
        // The configured ad-block switch decides whether the user may dismiss the ads early
        // through the close dialog.
        if (adBlockSwitch) {
            mBtnClose.setVisibility(View.VISIBLE);
        } else {
            mBtnClose.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListener() {

    }

    private void setBannerAdapter(ArrayList<String> list) {
        // Any failure while building or starting the banner is only printed, which leaves the
        // pager empty while the countdown still runs.
        try {
            ActiveBannerAdapter bannerViewAdapter = new ActiveBannerAdapter(mActivity, ImageView.ScaleType.FIT_XY, list.toArray());
            // The switching time is in seconds; the banner's scroll duration takes milliseconds,
            // so 4 becomes 4000.
            mViewPagerSlide.setScrollDuration(startupAdvertisementSwitchingTime * 1000);
            mViewPagerSlide.setAdapter(bannerViewAdapter);
            mViewPagerSlide.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * position comes from mViewPagerSlide.getCurrentPosition(); AdClickUitls handles whatever the
     * ad's click does.
     */
    private void setOnItemClickListener(int position) {
        AdvertisementBean advertisementBean = content.get(position);
        AdClickUitls.AdvertisementBean(mActivity, advertisementBean);

    }

    @OnClick({R.id.id_btn_skip, R.id.id_btn_close, R.id.tvOnclick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_skip:
                skip();
                break;
            case R.id.id_btn_close:
                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                generalDialog.setContentTxt("是否关闭广告。");
                generalDialog.setYesTxt("确定");
                generalDialog.setCureTxt("取消");
                // Confirming stores a flag and the current epoch time in milliseconds under
                // "ActivePosition" and "ActiveTime", then leaves as if skipped. Cancelling only
                // closes the dialog.
                generalDialog.setOnSureButtonClickListener(sureView -> {
                    sureView.dismiss();

                    //记录保存已展示
                    SharedPreferencesHelper.saveBannerView("ActivePosition", true);
                    //记录保存展示时间
                    SharedPreferencesHelper.saveBannerViewTime("ActiveTime", System.currentTimeMillis());
                    skip();
                });
                generalDialog.setOnCureButtonClickListener(cureView -> cureView.dismiss());
                generalDialog.show();
                break;
            case R.id.tvOnclick:
                setOnItemClickListener(mViewPagerSlide.getCurrentPosition());
                break;
        }
    }

    private void skip() {
        // The timer is cancelled before the navigation so a pending tick cannot start MainActivity
        // a second time.
        skipTimer.cancel();
        runOnUiThread(() -> UiManager.startActivity(ActiveAdActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initView ran; Timer.cancel may be called more
        // than once, so an earlier cancel by skip() or task2 does no harm.
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * As a field initializer this task exists before initView schedules it; a TimerTask can be
     * scheduled only once, so it serves a single skipTimer. run() executes on the Timer's thread,
     * so view updates go through runOnUiThread.
     */
    TimerTask task2 = new TimerTask() {
        @Override
        public void run() {
            startupAdvertisingDuration--;
            String yu = startupAdvertisingDuration + "";
            runOnUiThread(() -> mBtnSkip.setText(yu + "s跳过"));
            // Only the exact value 0 ends the countdown; at that tick the timer is stopped,
            // MainActivity is started on the UI thread and this activity finishes.
            if (startupAdvertisingDuration == 0) {
                skipTimer.cancel();
                runOnUiThread(() -> UiManager.startActivity(ActiveAdActivity.this, MainActivity.class));
                finish();
            }
        }
    };
}
