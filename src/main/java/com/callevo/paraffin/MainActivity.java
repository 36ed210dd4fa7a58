/*
 * Main screen of the app: four fragments in a ViewPager, kept in step with a bottom bar of icon
 * and label pairs, plus a release panel that slides up from the bottom. A consent dialog guards
 * most actions: until its choice is saved as true, tab changes snap back to the home tab and the
 * release panel will not open. On start it fires several HTTP requests whose callbacks parse JSON
 * with fastjson, then either store results in JGApplication statics or show one-off dialogs,
 * recording through SPUtils which of them were already shown. EventBus handlers let other screens
 * report login or logout and switch tabs.
 */
package com.callevo.paraffin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.adapter.mine.TabFragmentPagerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.AdministratorsBus;
import com.callevo.paraffin.bus.GiveMembersEvent;
import com.callevo.paraffin.bus.LoginInBus;
import com.callevo.paraffin.bus.MinaSwitchFragmentBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.MemberShowBean;
import com.callevo.paraffin.entity.OrderNoViewBean;
import com.callevo.paraffin.entity.member.FuseMyMemberBean;
import com.callevo.paraffin.entity.member.FuseMyMemberListBean;
import com.callevo.paraffin.entity.mine.DiscountBean;
import com.callevo.paraffin.entity.mine.DiscountListBean;
import com.callevo.paraffin.entity.user.UserDetailsBean;
import com.callevo.paraffin.ui.activity.circle.CircleReleaseActivity;
import com.callevo.paraffin.ui.activity.other.MyWebActivity;
import com.callevo.paraffin.ui.activity.supply.DemandReleaseActivity;
import com.callevo.paraffin.ui.activity.supply.SupplyReleaseActivity;
import com.callevo.paraffin.ui.activity.video.VideoReleaseActivity;
import com.callevo.paraffin.ui.fragment.mine.DemandFragment;
import com.callevo.paraffin.ui.fragment.mine.HomePageFragment;
import com.callevo.paraffin.ui.fragment.mine.MineFragment;
import com.callevo.paraffin.ui.fragment.mine.OfferFragment;
import com.callevo.paraffin.utlis.AnimationUtils;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.SharedPreferencesHelper;
import com.callevo.paraffin.utlis.UpdateManagerUtils;
import com.callevo.paraffin.view.MyDialog;
import com.callevo.paraffin.view.dialog.GetDiscountDialog;
import com.callevo.paraffin.view.dialog.GiveVipDialog;
import com.callevo.paraffin.view.dialog.TrialMemberDialog;
import com.callevo.paraffin.view.dialog.TrialMemberDialog1;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MyBaseActivity {

    /**
     * Page index follows the order of fragmentArrayList: 0 home, 1 offer, 2 demand, 3 mine. The
     * switch in radioGroupShow uses the same numbering.
     */
    @BindView(R.id.id_vp_fragment)
    ViewPager mVpFragment;


    @BindView(R.id.id_iv_offer)
    ImageView mIvOffer;
    @BindView(R.id.id_iv_demand)
    ImageView mIvDemand;
    @BindView(R.id.id_iv_mine)
    ImageView mIvMine;

    @BindView(R.id.id_tv_home_page)
    TextView mTvHomePage;
    @BindView(R.id.id_tv_demand)
    TextView mTvDemand;
    @BindView(R.id.id_tv_offer)
    TextView mTvOffer;
    @BindView(R.id.id_tv_mine)
    TextView mTvMine;


    @BindView(R.id.id_iv_home_page)
    ImageView mIvHomePage;
    /**
     * Overlay that holds the release options. It is made VISIBLE before the slide-in and set GONE
     * in outAnimation.
     */
    @BindView(R.id.id_rl_main)
    RelativeLayout mRlMain;
    /**
     * View that the slide-in and slide-out animations are attached to.
     */
    @BindView(R.id.id_ll_release)
    LinearLayout mLlRelease;
    @BindView(R.id.main_view)
    RelativeLayout mainView;

    /**
     * True while the release panel is open. inAnimator sets it and outAnimation clears it;
     * onBackPressed reads it to close the panel instead of leaving.
     */
    boolean animationShow;
    /**
     * List order defines pager positions, so reordering it also changes every tab index used in
     * this class.
     */
    ArrayList<Fragment> fragmentArrayList;
    TabFragmentPagerAdapter tabFragmentPagerAdapter;
    private int rgShow;


    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        // The flag is added here, before the layout id is returned, so the window is already
        // translucent under the status bar when the content is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_main;
    }

    @Override
    protected void initTitle() {

    }

    /**
     * Returns true and shows the consent dialog, unless it is already showing, whenever no
     * positive consent is stored. Callers treat true as "abort this action". It dereferences
     * myDialog, so tipsDialog must have run first.
     */
    public boolean showTipsDialog() {
        if (!SharedPreferencesHelper.getRegistrationID()) {
            if (!myDialog.isShowing()) {
                myDialog.show();
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Created once by tipsDialog and shared with showTipsDialog and the button handlers.
     */
    MyDialog myDialog;

    /**
     * Builds the consent dialog without showing it. It is shown only while the saved flag is
     * false, so the init and update check in the positive handler and the ones in initView never
     * both run for one activity.
     */
    private void tipsDialog() {
        View v = getLayoutInflater().inflate(R.layout.dialog_show_protocol, null);
        myDialog = new MyDialog(this, 0, 0, v, R.style.DialogTheme);
        TextView tvMsg = v.findViewById(R.id.tvMsg);
        TextView btnNeg = v.findViewById(R.id.btn_neg);
        TextView btnPos = v.findViewById(R.id.btn_pos);
        TextView btnExit = v.findViewById(R.id.btn_exit);
        // Accepting saves true and then runs the same startup steps that initView runs when
        // consent was already stored.
        btnPos.setOnClickListener(v14 -> {
            SharedPreferencesHelper.saveRegistrationId(true);
            myDialog.dismiss();

            if (SharedPreferencesHelper.getRegistrationID()) {

                JGApplication.getInstance().init();

                new UpdateManagerUtils(mActivity, 0).Update();
            }
        });
        // Exit saves false and closes this activity.
        btnExit.setOnClickListener(v1 -> {
            SharedPreferencesHelper.saveRegistrationId(false);
            myDialog.dismiss();
            finish();
        });
        // Declining saves false and only dismisses; the next tab switch or release tap shows the
        // dialog again.
        btnNeg.setOnClickListener(v12 -> {
            SharedPreferencesHelper.saveRegistrationId(false);
            myDialog.dismiss();
        });

        // Span offsets are hard-coded character indices: [11,19) covers 《用户服务协议》 with both
        // brackets (11 is 《, 18 is 》), and [20,26) covers 《隐私政策》. Any edit to this text needs the
        // offsets recounted.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("4、你可通过阅读完整版《用户服务协议》和《隐私政策》了解全部的条款内容。");
        spannableString.setSpan(new TextAgreementClick(mActivity), 11, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//开始和结束位置点击事件
        spannableString.setSpan(new TextPrivacyClick(MainActivity.this), 20, 26, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        // Transparent highlight hides the colored background a span would otherwise show while
        // pressed.
        tvMsg.setHighlightColor(getResources().getColor(R.color.transparent));
        tvMsg.setText(spannableString);
        // Back dismisses the dialog without saving any choice, so the stored flag keeps its
        // previous value.
        myDialog.setCancelable(true);
    }

    @Override
    protected void initView() {

        // Runs first so myDialog exists before any path reaches showTipsDialog.
        tipsDialog();
        if (SharedPreferencesHelper.getRegistrationID()) {

            JGApplication.getInstance().init();

            new UpdateManagerUtils(mActivity, 0).Update();
        }

        // These steps need a login token. Only getMemberData and loadData run without one;
        // getMemberData just omits the header.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            setInfo();
        }

        loadData();
        if (!StringUtils.isEmpty(JGApplication.getAccess_token())) {
            getDiscountInfo();
            getIsOrderNotViewed();
        }
        getMemberData();
    }

    /**
     * Asks whether opened orders are still unviewed. If the response's data flag is true, it shows
     * TrialMemberDialog1. Failures are only logged.
     */
    private void getIsOrderNotViewed() {
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getIsOrderNotViewed"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("后台开通未读订单" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("后台开通未读订单" + response);
                OrderNoViewBean bean = JSON.parseObject(response, OrderNoViewBean.class);
                if (bean.isData()) {
                    setNotViewDialog();
                }
            }
        });
    }

    private void setNotViewDialog() {
        TrialMemberDialog1 dialog1 = new TrialMemberDialog1(mActivity);
        dialog1.show();
        // Records through SPUtils that this dialog was shown.
        SPUtils.put(mActivity, "isOrderNotView", true);
    }

    /**
     * Fetches the member list; the Authorization header is added only when a token exists. Each
     * entry named 体验会员 can trigger the trial dialog, but only while the isTrialMember flag is
     * unset.
     */
    private void getMemberData() {
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseList"));

        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                FuseMyMemberListBean dataBean = JSON.parseObject(response, FuseMyMemberListBean.class);
                if ("000".equals(dataBean.getCode())) {
                    for (FuseMyMemberBean fuseMyMemberBean : dataBean.getData()) {
                        // SPUtils.get returns Object with false as the default, so the value is
                        // cast to boolean. setTrialMemberDialog sets the flag before the loop
                        // moves on, so a list with two matching entries shows the dialog once.
                        if ("体验会员".equals(fuseMyMemberBean.getMemberFuseName()) && !(boolean) SPUtils.get(mActivity, "isTrialMember", false)) {
                            setTrialMemberDialog(fuseMyMemberBean);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the trial dialog for this entry and stores isTrialMember=true so later fetches skip
     * it.
     */
    private void setTrialMemberDialog(FuseMyMemberBean fuseMyMemberBean) {
        TrialMemberDialog dialog = new TrialMemberDialog(mActivity, fuseMyMemberBean);
        dialog.show();
        SPUtils.put(mActivity, "isTrialMember", true);
    }

    /**
     * Loads coupons not yet viewed. Only a "000" code with a non-empty content list opens
     * GetDiscountDialog; an empty or null list shows nothing.
     */
    private void getDiscountInfo() {
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getCouponNotViewedList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("获取未查看的优惠券" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("获取未查看的优惠券" + response);
                DiscountListBean discountListBean = JSON.parseObject(response, DiscountListBean.class);
                if ("000".equals(discountListBean.getCode())) {
                    List<DiscountBean> discounts = discountListBean.getData().getContent();
                    if (discounts != null && discounts.size() != 0) {
                        GetDiscountDialog getDiscountDialog = new GetDiscountDialog(MainActivity.this, discounts);
                        getDiscountDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Loads the public member display config, with no auth header. On a "000" code it stores the
     * whole bean and a derived string flag in JGApplication.
     */
    private void loadData() {
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/config/system/get/memberShow"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员配置" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("会员配置" + response);
                        MemberShowBean dataBean = JSON.parseObject(response, MemberShowBean.class);
                        if ("000".equals(dataBean.getCode())) {
                            JGApplication.setMemberShowBean(dataBean);

                            // The flag is stored as the string "true" or "false", not as a
                            // boolean.
                            if (dataBean.getData().isSupdemMember()) {
                                JGApplication.setMemberSupplyDemand("true");
                            } else {
                                JGApplication.setMemberSupplyDemand("false");
                            }

                        }
                    }
                });

    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Builds the four pages in the order the tab indices expect. radioGroupShow(0) then highlights
     * the home tab, or shows the consent dialog if consent is missing.
     */
    @Override
    protected void initData() {
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(new HomePageFragment());
        fragmentArrayList.add(new OfferFragment());
        fragmentArrayList.add(new DemandFragment());
        fragmentArrayList.add(new MineFragment());
        tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentArrayList);
        mVpFragment.setAdapter(tabFragmentPagerAdapter);
        radioGroupShow(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        // Keeps the bottom bar in step with swipes; radioGroupShow may also force the pager back
        // to page 0.
        mVpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //页面滑动时回调函数 第一个参数表示当前item的位置
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            //页面选中时的回调函数
            @Override
            public void onPageSelected(int i) {
                //根据当前item的位置来切换顶部的radiogroup
                radioGroupShow(i);
            }

            //滑动状态改变时的回调函数
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Without consent it shows the dialog and, for any page but 0, moves the pager back to 0.
     * Example: a swipe to page 2 calls this with 2, which shows the dialog and sets page 0;
     * onPageSelected(0) calls it again, showTipsDialog sees the dialog showing and returns true,
     * and with i == 0 it simply returns, leaving the bar unchanged. With consent it greys all four
     * tabs, then highlights i; an i outside 0..3 leaves them all grey.
     */
    private void radioGroupShow(int i) {
        if (showTipsDialog()) {
            if (i != 0) {
                mVpFragment.setCurrentItem(0);
            }
            return;
        }
        changingState();
        switch (i) {
            case 0:
                mIvHomePage.setImageResource(R.mipmap.icon_true_home_page);
                mTvHomePage.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                mIvOffer.setImageResource(R.mipmap.icon_true_offer);
                mTvOffer.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                mIvDemand.setImageResource(R.mipmap.icon_true_demand);
                mTvDemand.setTextColor(getResources().getColor(R.color.colorPrimary));

                break;
            case 3:
                mIvMine.setImageResource(R.mipmap.icon_true_mine);
                mTvMine.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    /**
     * Resets all four tabs to their inactive icons and grey text so only one tab ends up
     * highlighted.
     */
    private void changingState() {
        mIvHomePage.setImageResource(R.mipmap.icon_false_home_page);
        mIvOffer.setImageResource(R.mipmap.icon_false_offer);
        mIvDemand.setImageResource(R.mipmap.icon_false_demand);
        mIvMine.setImageResource(R.mipmap.icon_false_mine);
        mTvHomePage.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
        mTvOffer.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
        mTvDemand.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
        mTvMine.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
    }

    /**
     * Slides the release panel in over 500 ms at constant speed. The caller must make mRlMain
     * visible first.
     */
    private void inAnimator() {
        Animation animation = AnimationUtils.inFromBottomAnimation(this);
        mLlRelease.setAnimation(animation);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(500);
        animation.start();
        animationShow = true;
    }

    /**
     * Does nothing unless the panel is open. The flag is cleared first, so repeated calls from the
     * close button, back key or release actions act only once. mRlMain is set GONE right after the
     * slide-out starts.
     */
    private void outAnimation() {
        if (animationShow) {
            animationShow = false;
            Animation animation = AnimationUtils.outToBottomAnimation(this);
            mLlRelease.setAnimation(animation);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(500);
            animation.setFillAfter(false);
            animation.start();
            mRlMain.setVisibility(View.GONE);
        }

    }

    /**
     * Back first closes an open release panel; only when it is closed does the default back
     * handling run.
     */
    @Override
    public void onBackPressed() {
        if (animationShow) {
            outAnimation();
        } else {
            super.onBackPressed();
        }
    }

    private long firstTime = 0;

    /**
     * On any tab but home, back jumps straight to tab 0 without the pager scroll animation and
     * does not hand the key to super. onPageSelected then updates the bar. On the home tab the key
     * goes to super as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 不在首页时先回到首页
            if (mVpFragment.getCurrentItem() != 0) {
                mVpFragment.setCurrentItem(0, false);
                return false;
            } else {
                System.gc(); //系统垃圾回收机制
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tab clicks call radioGroupShow and then setCurrentItem. Without consent the first call
     * returns early, but setCurrentItem still fires onPageSelected, which snaps the pager back to
     * 0. Each release action checks login, then profile completeness, and returns silently if
     * either fails; otherwise it opens its screen and closes the panel.
     */
    @OnClick({R.id.id_ll_home_page, R.id.id_ll_offer, R.id.id_ll_demand, R.id.id_ll_mine, R.id.id_iv_close_release, R.id.id_ll_release_supply, R.id.id_ll_release_demand, R.id.id_rb_release, R.id.id_ll_release_circle, R.id.mTvVideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ll_home_page:
                LogUtils.i("id_ll_home_page");
                radioGroupShow(0);
                mVpFragment.setCurrentItem(0);
                break;
            case R.id.id_ll_offer:
                LogUtils.i("id_ll_offer");
                radioGroupShow(1);
                mVpFragment.setCurrentItem(1);
                // Offer and mine both post AdministratorsBus; only offer also sends the circle
                // click count.
                EventBus.getDefault().post(new AdministratorsBus());
                circleStatistics();
                break;
            case R.id.id_ll_demand:
                LogUtils.i("id_ll_seek");
                radioGroupShow(2);
                mVpFragment.setCurrentItem(2);
                break;
            case R.id.id_ll_mine:
                LogUtils.i("id_ll_mine");
                radioGroupShow(3);
                mVpFragment.setCurrentItem(3);
                EventBus.getDefault().post(new AdministratorsBus());
                break;
            case R.id.id_iv_close_release:
                outAnimation();
                break;
            case R.id.id_ll_release_supply:
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) return;
                UiManager.startActivity(this, SupplyReleaseActivity.class);
                outAnimation();
                break;
            case R.id.id_ll_release_demand:
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) return;
                UiManager.startActivity(this, DemandReleaseActivity.class);
                outAnimation();
                break;
            case R.id.id_rb_release:
                // The panel opens only once consent is stored; otherwise the consent dialog
                // appears instead.
                if (showTipsDialog()) {
                    return;
                } else {
                    mRlMain.setVisibility(View.VISIBLE);
                    inAnimator();
                }

                break;
            case R.id.id_ll_release_circle:
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) return;
                UiManager.startActivity(this, CircleReleaseActivity.class);
                outAnimation();
                break;
            case R.id.mTvVideo:
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) return;
                UiManager.startActivity(this, VideoReleaseActivity.class);
                outAnimation();
                break;
        }
    }

    /**
     * Fire-and-forget POST with no auth header; both outcomes are only logged.
     */
    private void circleStatistics() {
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/circleStatistics"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("圈子点击统计" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("圈子点击统计" + response);
            }
        });
    }


    /**
     * Login type 1 refetches the user details and type 2 clears the stored user bean. Any other
     * value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginInBus bus) {
        switch (bus.getLogin()) {
            case 1:      // 用户登录
                setInfo();
                break;
            case 2:      // 用户登出
                JGApplication.setUserTypeBean(null);
                break;
        }

    }

    /**
     * Event type numbers do not equal page indices: type 2 opens tab 1 (offer) and type 3 opens
     * tab 2 (demand). Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MinaSwitchFragmentBus bus) {
        switch (bus.getType()) {
            case 2:
                radioGroupShow(1);
                mVpFragment.setCurrentItem(1);
                break;
            case 3:
                radioGroupShow(2);
                mVpFragment.setCurrentItem(2);
                break;
        }
    }

    /**
     * Fetches the logged-in user's details by POST with the token, and stores the bean in
     * JGApplication only on a "000" code.
     */
    private void setInfo() {
        // 用户信息
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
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
                        if ("000".equals(userDetailsBean.getCode())) {
                            JGApplication.setUserTypeBean(userDetailsBean);
                        }
                    }
                });
    }


    /**
     * Draws the agreement title in a fixed color without underline. A tap opens MyWebActivity with
     * "name" and "url" extras. startActivity belongs to the enclosing activity; the stored
     * activity only serves as the Intent's context.
     */
    private class TextAgreementClick extends ClickableSpan {
        Activity mActivity;

        public TextAgreementClick(Activity activity) {
            this.mActivity = activity;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FE6735"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            startActivity(new Intent(mActivity, MyWebActivity.class).putExtra("name", "用户服务协议").putExtra("url", "https://docs.example/app/userConsentTerms.html"));
        }
    }

    /**
     * Same behavior as TextAgreementClick, but for the privacy policy title and page.
     */
    private class TextPrivacyClick extends ClickableSpan {
        Activity mActivity;

        public TextPrivacyClick(Activity activity) {
            this.mActivity = activity;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FE6735"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            startActivity(new Intent(mActivity, MyWebActivity.class).putExtra("name", "隐私政策").putExtra("url", "https://docs.example/app/privacyPolicy.html"));
        }
    }

    /**
     * Shows GiveVipDialog for this event only while show is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiveMembersEvent event) {
        if (show) {
            GiveVipDialog dialog = new GiveVipDialog(this);
            dialog.show();
        }
    }

}
