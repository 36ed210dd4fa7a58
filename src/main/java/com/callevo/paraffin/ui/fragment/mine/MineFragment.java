/*
 * Shows the current user's profile, membership status and shortcut entries on the "mine" tab, and
 * routes each tap to another screen. setInfo is the central refresh; initData, onResume and a
 * login event all call it. It picks the logged-in or logged-out layout from the access token held
 * by JGApplication. It then fills the profile from the cached user bean or fetches it, and starts
 * two membership requests. Each membership reply stores its list in a field and calls
 * setMemberProgress, which redraws the card from both lists as they stand, so the two replies can
 * arrive in either order. Logout returns every view to the logged-out state and drops the cached
 * user bean, and event bus messages trigger a refresh, a logout or a profile reload.
 */
package com.callevo.paraffin.ui.fragment.mine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.bus.AdministratorsBus;
import com.callevo.paraffin.bus.LoginInBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.businesscard.CardDetailBean;
import com.callevo.paraffin.entity.member.FuseMyMemberBean;
import com.callevo.paraffin.entity.member.FuseMyMemberListBean;
import com.callevo.paraffin.entity.member.MyMemberBean;
import com.callevo.paraffin.entity.member.MyMemberListBean;
import com.callevo.paraffin.entity.user.UserDetailsBean;
import com.callevo.paraffin.push.MessageActivity;
import com.callevo.paraffin.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.callevo.paraffin.ui.activity.member.MyMoreMemberListActivity;
import com.callevo.paraffin.ui.activity.member.OpenMemberActivity;
import com.callevo.paraffin.ui.activity.mine.AdministratorsActivity;
import com.callevo.paraffin.ui.activity.mine.CollectionVideoListActivity;
import com.callevo.paraffin.ui.activity.mine.CustomerServiceActivity;
import com.callevo.paraffin.ui.activity.mine.MyCircleListActivity;
import com.callevo.paraffin.ui.activity.mine.MyCollectionActivity;
import com.callevo.paraffin.ui.activity.mine.MyDiscountListActivity;
import com.callevo.paraffin.ui.activity.mine.MyOrderActivity;
import com.callevo.paraffin.ui.activity.mine.MySupplyDemandListActivity;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.callevo.paraffin.ui.activity.setup.SetActivity;
import com.callevo.paraffin.ui.activity.user.LoginActivity;
import com.callevo.paraffin.ui.activity.user.PersonalInfoActivity;
import com.callevo.paraffin.ui.activity.video.MyVideoActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.DateUtils;
import com.elvaza.framelibrary.base.BaseFragment;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.PackageUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.StringUtil;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.UiManager;
import com.elvaza.framelibrary.utils.imageloader.GlideUtils;
import com.elvaza.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    /**
     * llLogin and llNoLogin are the profile block and the login prompt; setInfo,
     * setUserInformation and Logout each make one of them visible and hide the other.
     */
    @BindView(R.id.id_ll_personal_information)
    LinearLayout llLogin;
    @BindView(R.id.id_rl_log_in)
    RelativeLayout llNoLogin;
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_mine_name)
    TextView mNameTv;
    @BindView(R.id.id_tv_mine_introduction)
    TextView mIntroductionTv;
    @BindView(R.id.fragment_me_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.id_tv_mine_exit)
    TextView mExitTv;
    @BindView(R.id.fragment_me_area_tv)
    TextView mAreaTv;
    @BindView(R.id.id_rl_mine_administrators)
    LinearLayout mRlMyAdministrators;
    @BindView(R.id.fragment_me_gradename_tv)
    TextView mGradenameTv;
    @BindView(R.id.fragment_me_version_tv)
    TextView mVersionTv;
    @BindView(R.id.fragment_me_remaining_time_tv)
    TextView mRemainingTv;
    @BindView(R.id.fragment_me_progress_left_tv)
    TextView mLeftProTv;
    @BindView(R.id.fragment_me_progress_right_tv)
    TextView mRightProTv;
    @BindView(R.id.fragment_me_progressbar_pro)
    ProgressBar mProgressbarPro;
    @BindView(R.id.fragment_me_starttime_tv)
    TextView mStartTv;
    @BindView(R.id.fragment_me_endtime_tv)
    TextView mEndTv;
    /**
     * setMemberProgress shows llVip when any membership is open and llNoVip when only closed ones
     * exist; when both lists are empty, neither visibility is changed.
     */
    @BindView(R.id.id_ll_my_service_member)
    ConstraintLayout llNoVip;
    @BindView(R.id.id_ll_mine_introduction)
    ConstraintLayout llVip;

    /**
     * Each list holds the data from the latest successful reply of its request. Both are read
     * together by setMemberProgress, so a reply for one list redraws the card using the other
     * list's current contents. A successful reply with null data leaves the old contents in place,
     * and Logout empties both.
     */
    private ArrayList<MyMemberBean> myMemberBeanList = new ArrayList<>();
    private ArrayList<FuseMyMemberBean> mFuseMyMemberListBean = new ArrayList<>();

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.frament_layout_mine;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mIntroductionTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mVersionTv.setText(StringUtil.appand("当前版本号：", PackageUtils.getVersionName(mActivity)));
        mIntroductionTv.getPaint().setAntiAlias(true);//抗锯齿

        // Fills the views on first creation; onResume calls setInfo again each time the fragment
        // returns to the foreground.
        setInfo();
    }

    @Override
    protected void initListener() {

    }

    private void setInfo() {
        // A non-empty token is the only test for the logged-in layout; no user data is needed to
        // choose it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            mExitTv.setVisibility(View.VISIBLE);
            mExitTv.setText("退出登录");

            llLogin.setVisibility(View.VISIBLE);
            llNoLogin.setVisibility(View.GONE);

            // A cached user bean fills the profile without a request. Otherwise getData fetches
            // it, caches it in JGApplication and fills the profile from its callback.
            if (JGApplication.getUserTypeBean() != null) {
                setUserInformation(JGApplication.getUserTypeBean().getData());
            } else getData();

            // Runs on every setInfo call, so each onResume of a logged-in user sends both
            // membership requests again.
            getMemberData();

        } else {
            llLogin.setVisibility(View.GONE);
            llNoLogin.setVisibility(View.VISIBLE);

            // This label is the text that onViewClicked compares for the name tap, so it chooses
            // between the login screen and the profile screen.
            mNameTv.setText("点击登录");

            mExitTv.setText("点击登录");
        }
    }


    private void getMemberData() {

        // Both membership requests are sent together and neither waits for the other; each
        // authenticates with the stored token in the Authorization header.
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getMemberList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, so the card keeps what it showed before.
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("会员信息" + response);

                // Only a code of "000" updates the list and redraws. Any other code leaves both
                // the list and the card unchanged.
                MyMemberListBean myMemberListBean = JSON.parseObject(response, MyMemberListBean.class);

                if ("000".equals(myMemberListBean.getCode())) {

                    if (myMemberListBean.getData() != null) {
                        myMemberBeanList.clear();
                        myMemberBeanList.addAll(myMemberListBean.getData());
                    }
                    setMemberProgress();

                }
            }
        });

        // The fused membership list follows the same pattern and writes to mFuseMyMemberListBean.
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("融合会员信息" + response);

                FuseMyMemberListBean fuseMyMemberListBean
                        = JSON.parseObject(response, FuseMyMemberListBean.class);

                if ("000".equals(fuseMyMemberListBean.getCode())) {

                    if (fuseMyMemberListBean.getData() != null) {
                        mFuseMyMemberListBean.clear();
                        mFuseMyMemberListBean.addAll(fuseMyMemberListBean.getData());
                    }
                    setMemberProgress();

                }
            }
        });

    }

    /**
     * 显示第一个已开通的会员（优先非融合会员），都未开通时显示第一个会员
     */
    private void setMemberProgress() {

        // Collects the entries whose openStatus is "1" from each list, keeping their list order,
        // so the first open entry of each kind is at index 0.
        List<MyMemberBean> myMemberBeans = new ArrayList<>();
        if (myMemberBeanList != null) {
            for (MyMemberBean myMemberBean : myMemberBeanList) {
                if ("1".equals(myMemberBean.getOpenStatus())) {
                    myMemberBeans.add(myMemberBean);
                }
            }
        }

        List<FuseMyMemberBean> fuseMyMemberBeans = new ArrayList<>();
        if (mFuseMyMemberListBean != null) {
            for (FuseMyMemberBean fuseMyMemberBean : mFuseMyMemberListBean) {
                if ("1".equals(fuseMyMemberBean.getOpenStatus())) {
                    fuseMyMemberBeans.add(fuseMyMemberBean);
                }
            }
        }

        // Priority order: first open regular membership, then first open fused membership, then
        // the first regular entry in any state, then the first fused entry. For example, regular
        // [A closed, B open] with fused [C open] shows B as open. Regular [A closed] with an empty
        // fused list shows A as closed.
        if (myMemberBeans.size() > 0) {
            llVip.setVisibility(View.VISIBLE);
            llNoVip.setVisibility(View.GONE);
            setOpenMemberProgress(myMemberBeans.get(0));
        } else if (fuseMyMemberBeans.size() > 0) {
            llVip.setVisibility(View.VISIBLE);
            llNoVip.setVisibility(View.GONE);
            setOpenMemberProgress(fuseMyMemberBeans.get(0));
        } else if (myMemberBeanList.size() > 0) {
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.VISIBLE);
            setCloseMemberProgress(myMemberBeanList.get(0));
        } else if (mFuseMyMemberListBean.size() > 0) {
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.VISIBLE);
            setCloseMemberProgress(mFuseMyMemberListBean.get(0));
        }
    }

    /**
     * 设置开通会员的背景（非融合会员）
     */
    private void setOpenMemberProgress(MyMemberBean bean) {

        // Limit type "1" counts days between two millisecond timestamps and "2" counts items from
        // string fields. The bar's progress is the used part (total minus remaining), not the
        // remaining part.
        mGradenameTv.setText(bean.getMemberTypeDesc());

        int totalTimes = 0;
        int remainedTimes = 0;
        if ("1".equals(bean.getLimitType())) {
            //限制类型 1限时 2限量
            long startTIme = bean.getStartTime();
            long expirTime = bean.getExpireTime();
            String start = DateUtils.convertToString(startTIme, "yyyy-MM-dd");
            String expir = DateUtils.convertToString(expirTime, "yyyy-MM-dd");
            mStartTv.setText(StringUtils.appand("开始时间：\n", start));
            mEndTv.setText(StringUtils.appand(expir, "到期"));

            // Integer division truncates to whole days. A start at 0 and an expiry 30 days plus 5
            // hours later gives 30.
            totalTimes = (int)
                    ((bean.getExpireTime() - bean.getStartTime()) / 1000 / 60 / 60 / 24);

            int remainingDays;
            // An expired membership shows 0 days left, so the used part equals the total and the
            // bar is full.
            if (bean.getExpireTime() < new Date().getTime()) {
                remainingDays = 0;
            } else {
                remainingDays = (int)
                        ((bean.getExpireTime() - new Date().getTime()) / 1000 / 60 / 60 / 24);
            }

            // Example: total 30 days with 12 left gives progress 18 of 30.
            remainedTimes = totalTimes - remainingDays;

            mRemainingTv.setText(StringUtils.appand("剩余", remainingDays + "", "天"));
            mRemainingTv.setVisibility(View.VISIBLE);
        } else if ("2".equals(bean.getLimitType())) {
            mEndTv.setText(StringUtils.appand("剩余", bean.getRemainTimes(), "条"));
            mStartTv.setText(StringUtils.appand("总共", bean.getTotalTimes(), "条"));
            mRemainingTv.setText("剩余" + bean.getRemainTimes() + "条");
            mRemainingTv.setVisibility(View.VISIBLE);
            // Example: totalTimes "100" and remainTimes "40" give progress 60 of 100. An empty
            // string counts as 0, and a non-numeric string makes Integer.valueOf throw
            // NumberFormatException.
            totalTimes = StringUtils.isNotEmpty(bean.getTotalTimes())
                    ? Integer.valueOf(bean.getTotalTimes()) : 0;
            remainedTimes = StringUtils.isNotEmpty(bean.getRemainTimes())
                    ? (totalTimes - Integer.valueOf(bean.getRemainTimes())) : 0;
        }
        // For a limit type other than "1" or "2" both values stay 0, so the bar is set to 0 of 0
        // and the check below colours the right dot as reached.
        mProgressbarPro.setMax(totalTimes);
        mProgressbarPro.setProgress(remainedTimes);
        mProgressbarPro.setIndeterminate(false);


        // The left dot always marks an open membership. The right dot turns to the primary colour
        // only when the used part equals the total, which means no days or items are left.
        mLeftProTv.setBackgroundResource(R.drawable.shape_primary_oval);
        if ((remainedTimes) == totalTimes) {
            mRightProTv.setBackgroundResource(R.drawable.shape_primary_oval);
        } else {
            mRightProTv.setBackgroundResource(R.drawable.shape_gray_oval);
        }
    }

    /**
     * 设置关闭会员的背景（非融合会员）
     */
    private void setCloseMemberProgress(MyMemberBean bean) {

        // The closed style shows an empty bar out of 100 and a grey left dot. The right dot and,
        // for time limits, the end label keep what an earlier call set.
        mGradenameTv.setText(bean.getMemberTypeDesc());

        if ("1".equals(bean.getLimitType())) {
            //限制类型 1限时 2限量
            long startTIme = bean.getStartTime();
            long expirTime = bean.getExpireTime();
            String start = DateUtils.convertToString(startTIme, "yyyy-MM-dd");
            String expir = DateUtils.convertToString(expirTime, "yyyy-MM-dd");
            mStartTv.setText(StringUtils.appand("开始时间：\n", start));

            mRemainingTv.setText(StringUtils.appand("剩余", "0", "天"));
            mRemainingTv.setVisibility(View.GONE);
        } else if ("2".equals(bean.getLimitType())) {
            mEndTv.setText("");
            mStartTv.setText(StringUtils.appand("总共", "0", "条"));
            mRemainingTv.setVisibility(View.GONE);
        }
        mProgressbarPro.setMax(100);
        mProgressbarPro.setProgress(0);
        mProgressbarPro.setIndeterminate(false);
        mLeftProTv.setBackgroundResource(R.drawable.shape_gray_oval);
    }

    /**
     * 设置开通会员的背景（融合会员）
     */
    private void setOpenMemberProgress(FuseMyMemberBean bean) {

        // Fused memberships have no limit type and are always treated as time-limited, using the
        // same day arithmetic as the regular open case.
        mGradenameTv.setText(bean.getMemberFuseName());

        long startTIme = bean.getStartTime();
        long expirTime = bean.getExpireTime();
        String start = DateUtils.convertToString(startTIme, "yyyy-MM-dd");
        String expir = DateUtils.convertToString(expirTime, "yyyy-MM-dd");
        mStartTv.setText(StringUtils.appand("开始时间：\n", start));
        mEndTv.setText(StringUtils.appand(expir, "到期"));

        // Example: a start and expiry 365 days apart with 100 days left give progress 265 of 365.
        int totalTimes = (int)
                ((bean.getExpireTime() - bean.getStartTime()) / 1000 / 60 / 60 / 24);

        int remainingDays;
        if (bean.getExpireTime() < new Date().getTime()) {
            remainingDays = 0;
        } else {
            remainingDays = (int)
                    ((bean.getExpireTime() - new Date().getTime()) / 1000 / 60 / 60 / 24);
        }

        int remainedTimes = totalTimes - remainingDays;

        mRemainingTv.setText(StringUtils.appand("剩余", remainingDays + "", "天"));
        mRemainingTv.setVisibility(View.VISIBLE);

        mProgressbarPro.setMax(totalTimes);
        mProgressbarPro.setProgress(remainedTimes);
        mProgressbarPro.setIndeterminate(false);

        mLeftProTv.setBackgroundResource(R.drawable.shape_primary_oval);
        if ((remainedTimes) == totalTimes) {
            mRightProTv.setBackgroundResource(R.drawable.shape_primary_oval);
        } else {
            mRightProTv.setBackgroundResource(R.drawable.shape_gray_oval);
        }
    }

    /**
     * 设置关闭会员的背景（融合会员）
     */
    private void setCloseMemberProgress(FuseMyMemberBean bean) {

        // Matches the closed regular style for a time limit: start date shown, remaining label
        // hidden, empty bar out of 100 and a grey left dot.
        mGradenameTv.setText(bean.getMemberFuseName());

        long startTIme = bean.getStartTime();
        long expirTime = bean.getExpireTime();
        String start = DateUtils.convertToString(startTIme, "yyyy-MM-dd");
        String expir = DateUtils.convertToString(expirTime, "yyyy-MM-dd");
        mStartTv.setText(StringUtils.appand("开始时间：\n", start));

        mRemainingTv.setText(StringUtils.appand("剩余", "0", "天"));
        mRemainingTv.setVisibility(View.GONE);

        mProgressbarPro.setMax(100);
        mProgressbarPro.setProgress(0);
        mProgressbarPro.setIndeterminate(false);
        mLeftProTv.setBackgroundResource(R.drawable.shape_gray_oval);
    }


    private void getData() {

        // Fetches the profile with the stored token. On code "000" the bean is cached in
        // JGApplication before the views are filled, and that order matters: setAdministrators,
        // called from setUserInformation, reads the role from that cache.
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);

                UserDetailsBean bean = JSON.parseObject(response, UserDetailsBean.class);
                if ("000".equals(bean.getCode())) {
                    UserDetailsBean.DataBean data = bean.getData();

                    JGApplication.setUserTypeBean(bean);
                    setUserInformation(data);
                }

            }
        });

    }

    /**
     * Forces the logged-in layout because this can be reached from a network callback or a login
     * event, not only from setInfo.
     */
    private void setUserInformation(UserDetailsBean.DataBean bean) {
        llLogin.setVisibility(View.VISIBLE);
        llNoLogin.setVisibility(View.GONE);

        GlideUtils.loadCircularImg(mActivity, bean.getAvatarUrl(), mIvHeadPortrait);
        // Falls back to the phone number when the name is empty, so the name label never keeps the
        // logged-out prompt once a profile is shown.
        if (StringUtils.isNotEmpty(bean.getName())) {
            mNameTv.setText(bean.getName());
        } else {
            mNameTv.setText(bean.getPhone());
        }
        mPhoneTv.setText(bean.getPhone());
        mAreaTv.setText(bean.getDistrict());

        setAdministrators();
    }

    /**
     * The administrator entry is visible only when a token exists, a user bean is cached and its
     * role is "2". INVISIBLE keeps the entry's space in the layout. This runs after every profile
     * fill and on each AdministratorsBus event.
     */
    private void setAdministrators() {

        if (!StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            mRlMyAdministrators.setVisibility(View.INVISIBLE);
            return;
        }

        if ((JGApplication.getUserTypeBean() != null)) {
            if ("2".equals(JGApplication.getUserTypeBean().getData().getRole())) {
                mRlMyAdministrators.setVisibility(View.VISIBLE);
            } else {
                mRlMyAdministrators.setVisibility(View.INVISIBLE);
            }
        } else {
            mRlMyAdministrators.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.id_iv_head_portrait, R.id.id_tv_mine_introduction, R.id.id_ll_mine_introduction, R.id.id_ll_my_service_data, R.id.id_ll_my_service_collection, R.id.ll_video_collect,
            R.id.id_rl_business_service_customer_service, R.id.id_ll_my_service_circle, R.id.id_ll_business_service_share,
            R.id.id_rl_mine_set_up, R.id.id_rl_my_cooperate, R.id.id_ll_my_service_supply,
            R.id.id_ll_my_service_demand, R.id.id_ll_my_service_member, R.id.id_rl_my_the_same, R.id.id_tv_mine_name, R.id.id_rl_mine_news,
            R.id.id_rl_log_in, R.id.id_tv_mine_exit, R.id.id_rl_mine_administrators,
            R.id.ll_my_discount, R.id.ll_my_order, R.id.ll_my_video})
    public void onViewClicked(View view) {
        // Most entries drop repeated taps through NoDoubleClickUtils and then require a login
        // through CheckLoginDialog before opening a screen. The login prompt, the customer service
        // group and settings skip the login check, and the discount and administrator entries skip
        // the repeated-tap check.
        switch (view.getId()) {
            case R.id.id_iv_head_portrait:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // getBusinessCardDetails only sends a request and opens the card screen from its
                // callback, so the message screen started in the next case is launched first.
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    getBusinessCardDetails();
                }
                // 没有 break，继续执行消息入口的处理
            case R.id.id_rl_mine_news:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, MessageActivity.class));
                }
                break;
            case R.id.id_tv_mine_name:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // Comparing against the logged-out label set by setInfo and Logout sends a
                // logged-out user to login and a logged-in user to the profile screen.
                if ("点击登录".equals(mNameTv.getText())) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    startActivity(new Intent(mActivity, PersonalInfoActivity.class)
                            .putExtra("title", "我的资料"));
                }
                break;
            case R.id.id_rl_log_in:
                startActivity(new Intent(mActivity, LoginActivity.class));
                break;
            case R.id.id_ll_my_service_data:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, PersonalInfoActivity.class)
                            .putExtra("title", "我的资料"));
                }
                break;
            case R.id.id_ll_mine_introduction:
            case R.id.id_tv_mine_introduction:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(JGApplication.context, MyMoreMemberListActivity.class));
                }
                break;
            case R.id.id_ll_my_service_member:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(JGApplication.context, OpenMemberActivity.class));
                }
                break;
            case R.id.id_ll_my_service_supply:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // Supply and purchasing open the same list screen and differ only in the
                    // supplyType and title extras.
                    startActivity(new Intent(mActivity, MySupplyDemandListActivity.class)
                            .putExtra("supplyType", "2")
                            .putExtra("title", "我的供应"));
                }
                break;
            case R.id.id_ll_my_service_demand:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, MySupplyDemandListActivity.class)
                            .putExtra("supplyType", "4")
                            .putExtra("title", "我的采购"));
                }
                break;
            case R.id.ll_video_collect:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, CollectionVideoListActivity.class));
                }
                break;
            case R.id.id_ll_my_service_circle:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, MyCircleListActivity.class));
                }
                // 没有 break，继续执行收藏入口的处理
            case R.id.id_ll_my_service_collection:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, MyCollectionActivity.class));
                }
                break;
            // These three entries open the same customer service screen without a login check.
            case R.id.id_rl_my_cooperate:
            case R.id.id_rl_my_the_same:
            case R.id.id_rl_business_service_customer_service:
                startActivity(new Intent(mActivity, CustomerServiceActivity.class));
                break;
            case R.id.id_ll_business_service_share:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    UiManager.startActivity(mActivity, ShareActivity.class);
                }

                break;

            case R.id.ll_my_discount:
                // No repeated-tap guard here, so quick double taps can open the discount list
                // twice.
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {

                    Bundle bundle = new Bundle();
                    bundle.putString("where", "MINE");
                    UiManager.startActivity(getContext(),
                            MyDiscountListActivity.class, bundle);
                }
                break;
            case R.id.ll_my_order:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                UiManager.startActivity(mActivity, MyOrderActivity.class);
                break;
            case R.id.ll_my_video:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(JGApplication.context, MyVideoActivity.class));
                }
                break;
            case R.id.id_rl_mine_set_up:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                startActivity(new Intent(JGApplication.context, SetActivity.class));
                break;
            case R.id.id_tv_mine_exit:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // The confirm dialog appears only for a logged-in user. Confirming calls Logout,
                // closes the dialog and opens the login screen; cancelling only closes it.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                final GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                dialog.setContentTxt("确定退出登录？");
                dialog.setYesTxt("确定");
                dialog.setCureTxt("取消");
                dialog.setOnCureButtonClickListener(mDialog -> mDialog.dismiss());
                dialog.setOnSureButtonClickListener(mDialog -> {
                    Logout();
                    mDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(mActivity, LoginActivity.class);
                    startActivity(intent);
                });
                dialog.show();
                break;

            case R.id.id_rl_mine_administrators:

                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, AdministratorsActivity.class));
                }
                break;
        }
    }

    /**
     * Does nothing until a user record is cached, because it reads the user id from JGApplication's
     * user bean. The card screen opens only when the reply code is "000". It is started
     * from the fragment's current activity when the reply arrives.
     */
    private void getBusinessCardDetails() {
        if (JGApplication.getUserTypeBean() == null) return;
        final String userId = JGApplication.getUserTypeBean().getData().getUserId();
        String url = InterfaceUrl.getInterfaceUrl("/card/getDetail");
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("userId", userId);
        OkHttpUtils.post().url(url).addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(mHashMap).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);

                        CardDetailBean bean = JSON.parseObject(response, CardDetailBean.class);
                        if ("000".equals(bean.getCode())) {
                            //跳转到名片页面
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", userId);
                            bundle.putSerializable("cardDetailBean", bean);
                            UiManager.startActivity(getLifecycleActivity(), BusinessCardDetailsActivity.class, bundle);
                        }
                    }
                });
    }


    /**
     * Puts every view back in the logged-out state, clears stored preferences through SPUtils,
     * removes all notifications, empties both membership lists and drops the cached user bean. The
     * next setInfo or getData call will then fetch the profile again. llNoVip is not changed here.
     */
    public void Logout() {
        llLogin.setVisibility(View.GONE);
        llNoLogin.setVisibility(View.VISIBLE);
        llVip.setVisibility(View.GONE);

        mNameTv.setText("点击登录");
        mPhoneTv.setText("");
        mAreaTv.setText("");

        SPUtils.clear(mActivity);

        mIvHeadPortrait.setImageResource(R.mipmap.icon_default_head);

        cancelNotification();

        mGradenameTv.setText("");
        mRemainingTv.setText("");
        mStartTv.setText("");
        mEndTv.setText("");
        mRemainingTv.setVisibility(View.GONE);
        // A maximum of 0 together with progress 0 leaves the bar empty until the next membership
        // reply sets new bounds.
        mProgressbarPro.setMax(0);
        mProgressbarPro.setProgress(0);
        mProgressbarPro.setIndeterminate(false);
        mLeftProTv.setBackgroundResource(R.drawable.shape_gray_oval);
        mRightProTv.setBackgroundResource(R.drawable.shape_gray_oval);

        mExitTv.setText("点击登录");

        myMemberBeanList.clear();
        mFuseMyMemberListBean.clear();

        JGApplication.setUserTypeBean(null);
    }

    /**
     * NotificationManager.cancelAll removes every notification this app has posted.
     */
    public void cancelNotification() {
        NotificationManager manager = (NotificationManager) mActivity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    @Override
    protected boolean registerEventBus() {
        // Returns true, so the LoginInBus and AdministratorsBus subscribers below receive events;
        // onDestroy unregisters the fragment from the default bus.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginInBus messageEvent) {

        // Login codes: 1 redraws everything through setInfo, 2 performs the local logout without
        // the dialog, and 3 reloads only the profile. Any other value is ignored. Delivery on the
        // main thread lets every handler update views directly.
        switch (messageEvent.getLogin()) {
            case 1:
                setInfo();
                break;
            case 2:
                Logout();
                break;
            case 3:
                getData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdministratorsBus bus) {
        setAdministrators();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-running setInfo here picks up changes made on other screens, such as logging in or
        // editing the profile, when the tab comes back into view.
        setInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
