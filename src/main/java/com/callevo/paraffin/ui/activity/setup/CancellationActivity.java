/*
 * Runs account removal. It shows the masked phone number, loads the removal terms into a WebView,
 * requests a verification code after a swipe captcha, and posts the removal after a confirmation
 * dialog. Fields carry state between steps: getInputContent snapshots the inputs, getCode stores
 * the server's code serial in data, and Cancellation sends both with the stored username. Commit
 * is refused until data is set, so a successful code request must come first. On success the
 * stored data, tokens and notifications are cleared, and the page switches to the success layout.
 */
package com.callevo.paraffin.ui.activity.setup;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.LoginInBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.VerificationCodeBean;
import com.callevo.paraffin.utlis.CountDownTimerUtils;
import com.callevo.paraffin.utlis.TOTP;
import com.callevo.paraffin.view.ClearWriteEditText;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.view.dialog.SwipeCaptchaViewDialog;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.StringUtil;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：账号注销页面
 */
public class CancellationActivity extends MyBaseActivity implements View.OnClickListener {


    /**
     * ButterKnife requires bound fields to be non-private; the layout must contain every bound id.
     */
    @BindView(R.id.id_et_phone)
    TextView mPhoneEt;//手机号
    @BindView(R.id.id_et_cancellation_psw)
    ClearWriteEditText mPswEt;//密码
    @BindView(R.id.id_et_cancellation_code)
    ClearWriteEditText mCodeEt;//验证码
    @BindView(R.id.id_tv_send_code)
    TextView mSendCodeTv;//发送验证码
    @BindView(R.id.id_btn_cancellation_commit)
    Button mCommitBt;//提交注销
    /**
     * Filled by getInputContent on each button tap. Cancellation reads these later, so it sends
     * what was typed when commit was tapped, not any edits made while the dialog is open.
     */
    private String mPswStr;  //输入的密码
    private String mUserCodeStr;  //输入的验证码
    @BindView(R.id.id_et_reasons_cancellation)
    EditText mEtReasonsCancellation;
    private String remarks;
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Phone number read from SPUtils in initTitle; both the code request and the removal request
     * send it as phone.
     */
    String username;

    @BindView(R.id.id_apply_succeeded)
    ScrollView mApplySucceeded;
    @BindView(R.id.id_ll_logout_succeeded)
    LinearLayout mLlLogoutSucceeded;
    @BindView(R.id.webview)
    WebView mClauseWebview;//注销条款

    @Override
    protected void initView() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("账号注销")
                .setLeftTextOrImageListener(this);
        // A value other than 60000 in JGApplication.millisUntilFinished starts the send-code
        // countdown as soon as the page opens, running for that many milliseconds.
        if (JGApplication.millisUntilFinished != 60000) {
            countDown();
        }
        setWebViewSettings();
    }

    /**
     * Configures the WebView and loads the removal terms page. The settings and the tel: handling
     * match AboutUsActivity.initData, but there is no progress listener here.
     */
    private void setWebViewSettings() {
        //辅助WebView设置处理关于页面跳转,页面请求等操作
        mClauseWebview.getSettings().setLoadWithOverviewMode(true); //缩放至屏幕大小
        mClauseWebview.getSettings().setUseWideViewPort(true); //支持viewport宽度
        mClauseWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
        mClauseWebview.getSettings().setDisplayZoomControls(false); //隐藏原生的缩放控件
        mClauseWebview.setHorizontalScrollBarEnabled(false);//不能横向滚动
        mClauseWebview.getSettings().setJavaScriptEnabled(true);
        mClauseWebview.getSettings().setSupportZoom(true);
        mClauseWebview.getSettings().setBuiltInZoomControls(true);
        mClauseWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mClauseWebview.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mClauseWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mClauseWebview.setInitialScale(30);//设置初始宽度百分比
        //根据屏幕设置缩放
        DisplayMetrics dm = new DisplayMetrics();
        int densityDpi = dm.densityDpi;
        if (densityDpi == 240) {
            mClauseWebview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 160) {
            mClauseWebview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            mClauseWebview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        mClauseWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不用缓存
        mClauseWebview.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        mClauseWebview.loadUrl("https://h5.service.example/api/cancellationStatement.html");
        //tel:链接跳转到拨号界面
        mClauseWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (s.startsWith("tel:")) {
                    Intent intent = new Intent("android.intent.action.DIAL",
                            Uri.parse(s));
                    startActivity(intent);
                    webView.reload();
                    return true;
                } else {
                    webView.loadUrl(s);
                }
                return true;
            }
        });
    }

    /**
     * Creates a new CountDownTimerUtils on the send-code view each time it is called. It runs for
     * JGApplication.millisUntilFinished milliseconds and ticks every 1000 ms.
     */
    private void countDown() {
        mCountDownTimerUtils = new CountDownTimerUtils(mSendCodeTv, JGApplication.millisUntilFinished, 1000);//1秒刷新一次
        mCountDownTimerUtils.start();
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        // The default "" stands for no stored username; in that case the masking below is skipped
        // and the label keeps its layout text.
        username = SPUtils.get(this, "username", "");
        if (StringUtils.isNotEmpty(username)) {
            // Keeps characters 0-2 and 8-10, so the username needs at least 11 characters or
            // substring throws. For example, 12345678901 becomes 注销账号：123****901.
            mPhoneEt.setText("注销账号：" + username.substring(0, 3) + "****" + username.substring(8, 11));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.id_btn_cancellation_commit, R.id.id_tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_send_code://发送验证码

                // A tap that NoDoubleClickUtils reports as a double click is ignored, so a quick
                // repeat tap does not open a second captcha dialog.
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                getInputContent();
                SwipeCaptchaViewDialog swipeCaptchaDialog = new SwipeCaptchaViewDialog(this);
                // getCode runs only from the captcha's success callback.
                swipeCaptchaDialog.setOnSuccessClickListener(() -> {
                    getCode();
                });
                swipeCaptchaDialog.show();
                break;
            case R.id.id_btn_cancellation_commit://提交注销

                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                getInputContent();
                // After trimming, the password must be 6 to 14 characters long. For example, a
                // 5-character entry stops at the second check with 密码长度过短!
                if (TextUtils.isEmpty(mPswStr)) {
                    mPswEt.setShakeAnimation();
                    ToastUtil.showShort(this, "密码不能为空!");
                    return;
                } else if (mPswStr.length() < 6) {
                    mPswEt.setShakeAnimation();
                    ToastUtil.showShort(this, "密码长度过短!");
                    return;
                } else if (mPswStr.length() > 14) {
                    mPswEt.setShakeAnimation();
                    ToastUtil.showShort(this, "密码长度过长!");
                    return;
                }
                // data is set only by a successful getCode response, so this blocks commit until a
                // code request has succeeded.
                if (StringUtil.isEmpty(data)) {
                    ToastUtil.showShort(this, "请获得验证码!");
                    return;
                }
                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                generalDialog.setTitle("注销账号");
                generalDialog.setContentTxt("注销后无法恢复，失去所有权限。是否注销?");
                generalDialog.setYesTxt("确定");
                generalDialog.setCureTxt("取消");
                // The removal request runs only after the user confirms; the cancel button just
                // dismisses the dialog.
                generalDialog.setOnSureButtonClickListener(dialog -> {
                    dialog.dismiss();
                    Cancellation();

                });

                generalDialog.setOnCureButtonClickListener(new GeneralDialog.OnCureButtonClickListener() {
                    @Override
                    public void OnCureButtonClickListener(GeneralDialog dialog) {
                        dialog.dismiss();
                    }
                });
                generalDialog.show();
                break;
        }
    }

    /**
     * 获得输入框内容
     */
    public void getInputContent() {
        //密码
        mPswStr = mPswEt.getText().toString().trim();
        //验证码
        mUserCodeStr = mCodeEt.getText().toString().trim();
        //原因
        remarks = mEtReasonsCancellation.getText().toString().trim();
    }

    /**
     * The ffId serial from the last successful code response. It is null until then and is sent as
     * verifySerial.
     */
    private String data;

    /**
     * 获取验证码
     */
    private void getCode() {
        // The countdown starts before the request is sent, so it runs even when the request fails;
        // onError only logs the failure.
        countDown();
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", username);
        params.put("verify", "2");
        params.put("checkCode", TOTP.generateMyTOTP());
        // A timeId from an earlier response is sent back when present, and each successful
        // response replaces it.
        if (StringUtils.isNotEmpty(JGApplication.timeId)) {
            params.put("timeId", JGApplication.timeId);
        }
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/sms/getVerify")).params(params).build().execute(new StringCallback() {
            @Override

            public void onError(Call call, Exception e, int i) {
                LogUtils.i("获得验证码" + e.toString());
            }

            @Override
            public void onResponse(String response, int i) {
                LogUtils.i(response);
                //根据接口返回判断方法模块
                VerificationCodeBean beanFormJson = JSON.parseObject(response, VerificationCodeBean.class);
                // "000" is the success code checked by both requests in this class. Any other code
                // shows the server's message and leaves data unchanged.
                if ("000".equals(beanFormJson.getCode())) {
                    data = beanFormJson.getData().getFfId();
                    JGApplication.timeId = beanFormJson.getData().getTimeId();

                } else {
                    ToastUtil.showLong(mActivity, beanFormJson.getMessage());
                }
            }
        });
    }

    /**
     * 提交注销
     */
    private void Cancellation() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("password", mPswStr);
        params.put("phone", username);
        params.put("remarks", remarks);
        params.put("verifyCode", mUserCodeStr);
        params.put("verifySerial", data);
        // The access token goes into the Authorization header after the literal prefix "bearer".
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userRemove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i("注册" + e.toString());
            }

            @Override
            public void onResponse(String response, int i) {
                LogUtils.i(response);
                //根据接口返回判断方法模块
                BaseBean beanFormJson = JSON.parseObject(response, BaseBean.class);
                // On success, the steps run in this order: post LoginInBus(2), wipe all SPUtils
                // storage, reset the tokens and user type, cancel notifications, then show the
                // success layout in place of the form. The activity itself stays open.
                if ("000".equals(beanFormJson.getCode())) {
                    ToastUtil.showLong(mActivity, beanFormJson.getMessage());
                    EventBus.getDefault().post(new LoginInBus(2));
                    //清空所有数据
                    SPUtils.clear(mActivity);
                    JGApplication.setAccess_token("");
                    JGApplication.setUserTypeBean(null);
                    JGApplication.setRefresh_token("");
                    /**
                     * 清除所有通知
                     */
                    cancelNotification();
                    mApplySucceeded.setVisibility(View.GONE);
                    mLlLogoutSucceeded.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showLong(mActivity, beanFormJson.getMessage());
                }
            }
        });
    }

    /**
     * 只需清除当前应用创建的通知
     */
    public void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // 清除所有
        notificationManager.cancelAll();
    }

    @Override
    public void onClick(View v) {
        // Reached from the title bar's back image, which initView registers with this listener; a
        // click closes the page.
        finish();
    }
}
