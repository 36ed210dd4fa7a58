/*
 * Drives one banner ad slot on a screen. The constructor sizes the banner to the screen width and
 * wires a close button. loadSupplyDemandAdvertisement decides whether the slot is still
 * suppressed, then fetches the ad list and fills the banner. Closing stores a flag and a timestamp
 * in SharedPreferencesHelper under keys derived from the slot key, and later loads compare the
 * elapsed days with the configured block period. The content field links the last fetched list to
 * banner clicks.
 */
package com.callevo.paraffin.utlis;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.advertisement.AdvertisementBean;
import com.callevo.paraffin.entity.advertisement.AdvertisementListBean;
import com.elvaza.framelibrary.banner.BannerAdapter;
import com.elvaza.framelibrary.banner.BannerView;
import com.elvaza.framelibrary.utils.DensityUtil;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SetAdvertisementViewUtil {
    private final Activity mActivity;
    private final BannerView bannerView;
    /**
     * Preference keys for the closed flag and the close time. They are set only by
     * loadSupplyDemandAdvertisement while the ad block switch is on, and the close handler saves
     * under them, so that load must run first.
     */
    String keyPosition;
    String keyTime;
    /**
     * Ad list from the last successful load. Banner click positions index into it.
     */
    private List<AdvertisementBean> content;

    public SetAdvertisementViewUtil(Activity mActivity, BannerView bannerView, int width, int height) {
        this.mActivity = mActivity;
        this.bannerView = bannerView;
        WindowManager windowManager = (WindowManager) mActivity.getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = getScreenWidth(mActivity);
        // Height keeps the width:height ratio after a 30 dp margin. For example, screenWidth 1080,
        // dp2px giving 90, width 330 and height 110 yield 990 / 330 * 110 = 330 px. A width of 0
        // throws ArithmeticException.
        int imageHeight = (screenWidth - DensityUtil.dp2px(mActivity, 30)) / width * height;
        // The cast requires the banner's parent to be a LinearLayout.
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        mLayoutParams.width = screenWidth;
        mLayoutParams.height = imageHeight;
        bannerView.setLayoutParams(mLayoutParams);
        // The close button appears only when the remote config turns ad blocking on.
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()){
//            控制广告开关

            bannerView.seClosetVisibility(View.VISIBLE);
        }else{
            bannerView.seClosetVisibility(View.GONE);
        }
        // Confirming saves the flag and the current time for this slot, then hides the banner.
        // Cancelling only dismisses the dialog.
        bannerView.setOnCloseClickListener(view -> {
            GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
            dialog.setContentTxt("是否关闭广告。");
            dialog.setYesTxt("确定");
            dialog.setCureTxt("取消");
            dialog.setOnSureButtonClickListener(dialog1 -> {
                dialog1.dismiss();
                SharedPreferencesHelper.saveBannerView(keyPosition,true);
                SharedPreferencesHelper.saveBannerViewTime(keyTime,System.currentTimeMillis());
                bannerView.setVisibility(View.GONE);
            });
            dialog.setOnCureButtonClickListener(dialog1 -> {
                dialog1.dismiss();
            });
            dialog.show();
        });
    }

    public static int getScreenWidth(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public void loadSupplyDemandAdvertisement(String key,String size) {
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()){
            keyPosition=key+"Position";
            keyTime=key+"Time";
            // A closed slot stays hidden for adBlockDays, or 3 days when the config gives 0.
            // Closed 4 days ago with 0 configured: 4 > 3, so the flag is cleared and loading
            // continues. Closed 2 days ago: the banner is hidden and no request is made.
            if (SharedPreferencesHelper.getBannerView(keyPosition)){

                long bannerViewTime = SharedPreferencesHelper.getBannerViewTime(keyTime);
                long currentTimeMillis = System.currentTimeMillis();
                long  s=currentTimeMillis-bannerViewTime;
                // Elapsed milliseconds become fractional days, so 36 hours gives 1.5.
                float day =s/1000f/60f/60f/24f;
//                获取配置系统的广告关闭时间
                int adBlockDays = JGApplication.getConfigSystem().getData().getAdBlockDays();
                int daysTime=adBlockDays==0?3:adBlockDays;
                if (day>daysTime){
                    SharedPreferencesHelper.saveBannerView(keyPosition,false);
                }else{
                    bannerView.setVisibility(View.GONE);
                    return;
                }
            }else{
                bannerView.setVisibility(View.VISIBLE);
            }
        }

        // With the switch off, no stored flag is checked and the request is always sent. The query
        // carries the slot key, the requested size, page 0 and type 2.
        HashMap<String, String> map = new HashMap<>();
        map.put("position", key);
        map.put("size", size);
        map.put("page", "0");
        map.put("type", "2");
        LogUtils.i(map.toString());
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/ad/getList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("广告列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("广告列表" + response);
                        AdvertisementListBean data = JSON.parseObject(response, AdvertisementListBean.class);
                        // Only code "000" replaces content. Any other code, or a network error,
                        // leaves the banner as it was.
                        if ("000".equals(data.getCode())) {
                            content = data.getData().getContent();
                            setHeaderView();
                        }
                    }
                });
    }

    private void setHeaderView() {
        ArrayList<String> bannerList = new ArrayList<>();
        // URLs are collected in the same order as content, which click handling relies on to map a
        // position back to its ad. An empty list hides the banner.
        for (AdvertisementBean photo : content) {
            bannerList.add(photo.getPic());
        }
        if (bannerList.size() > 0) {
            setBannerAdapter(bannerView, bannerList);
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    private void setBannerAdapter(BannerView bannerView, ArrayList<String> bannerList) {
        // Any exception while building or starting the banner is printed and not rethrown.
        try {
            BannerAdapter bannerAdapter = new BannerAdapter(mActivity, 20, bannerList.toArray());
            bannerView.setScrollDuration(3 * 1000);
            bannerView.setAdapter(bannerAdapter);
            bannerView.setOnItemClickListener((parent, position) -> setOnItemClickListener(position));
            bannerView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setOnItemClickListener(int position) {
        // Repeat taps reported by NoDoubleClickUtils are dropped. Otherwise the ad at that
        // position is handed to AdClickUitls.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        AdvertisementBean bean = content.get(position);
        AdClickUitls.AdvertisementBean(mActivity,bean);
    }
}
