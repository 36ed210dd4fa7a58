/*
 * Password login screen that checks its inputs locally and then hands the phone and password to
 * LogInUtils.login. A login attempt must pass, in order, the agreement checkbox, the phone checks,
 * a password length of 6 to 14 and an on-screen captcha code. Register also needs the checkbox,
 * while the forgot-password, clause and permission links open their pages directly. isFirstStart,
 * read from the launching intent, makes both the title back image and the hardware back key start
 * MainActivity before the screen closes.
 */
package com.callevo.paraffin.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callevo.paraffin.MainActivity;
import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.ui.activity.other.MyWebActivity;
import com.callevo.paraffin.ui.activity.setup.AuthorityActivity;
import com.callevo.paraffin.utlis.LogInUtils;
import com.callevo.paraffin.view.ClearWriteEditText;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.CheckFormatUtil;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.widget.VerifyCodeView;

/*
 * 用户登录页
 */
public class LoginActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.id_et_login_psd_phone)
    ClearWriteEditText mEtPhone;
    @BindView(R.id.id_et_login_psd_password)
    ClearWriteEditText mEtPsw;
    @BindView(R.id.id_et_login_psd_code)
    ClearWriteEditText mEtCode;
    @BindView(R.id.id_vc_login_psd_code)
    VerifyCodeView mCodeVc;
    @BindView(R.id.id_iv_login_psd_password_see)
    ImageView mSeePwdIv;//眼睛
    /**
     * Acts as the agreement gate: login and register stop here while it is unchecked.
     */
    @BindView(R.id.id_cb_permission_setting)//勾选按钮权限设置
            CheckBox mCbPermissionSetting;

    /**
     * Refreshed from the three text fields, trimmed, by getInputContent on each login click.
     */
    private String mPhoneStr, mPswStr, mCodeStr;
    private boolean IsSee = false;
    /**
     * Passed unchanged as 0 to LogInUtils.login; nothing in this class assigns it.
     */
    private int where = 0;
    /**
     * Defaults to false when the launching intent has no "isFirstStart" extra.
     */
    private boolean isFirstStart;

    @Override
    protected int initLayout() {
        return R.layout.activity_log_in;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setBackgroundRes(R.color.transparent);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {
        //是否第一次开机启动
        isFirstStart = getIntent().getBooleanExtra("isFirstStart", false);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.id_btn_login_psd, R.id.id_iv_login_psd_password_see, R.id.id_btn_register,//七个
            R.id.id_tv_psd_forget_psw, R.id.id_tv_login_privacy_clause, R.id.id_tv_login_quick_clause,
            R.id.id_tv_login_permission_setting})
    public void onViewClicked(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.id_btn_login_psd://登录
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The agreement check runs before the fields are read, so an unchecked box takes
                // priority over every other message.
                if (!mCbPermissionSetting.isChecked()) {
                    ToastUtil.showShort(mActivity, "请您阅读并同意《权限说明》、《用户服务协议》和《隐私政策》");
                    return;
                }
                LogUtils.e("登录点击次数");
                getInputContent();
                if (TextUtils.isEmpty(mPhoneStr)) {
                    mEtPhone.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "手机号不能为空!");
                    return;
                }
                if (!CheckFormatUtil.isPhoneNumberValid(mPhoneStr)) {
                    mEtPhone.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "手机号格式不正确!");
                    return;
                }
                //判断密码
                if (TextUtils.isEmpty(mPswStr)) {
                    mEtPsw.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "密码不能为空!");
                    return;
                }
                //判断确认密码长度
                if (mPswStr.length() < 6) {
                    // Length counts the trimmed text: 5 characters fail here, 6 to 14 pass and 15
                    // fail below.
                    mEtPsw.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "确认密码长度过短!");
                    return;
                }
                //判断确认密码长度
                if (mPswStr.length() > 14) {
                    mEtPsw.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "确认密码长度过长!");
                    return;
                }
                //判断验证码
                if (TextUtils.isEmpty(mCodeStr)) {
                    mEtCode.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "验证码不能为空!");
                    return;
                }
                // String.equals compares exactly, so the typed code must match the captcha view's
                // trimmed text, including letter case.
                if (!mCodeStr.equals(mCodeVc.getCodeText().trim())) {
                    mEtCode.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "验证码输入有误!");
                    // A wrong entry draws a new captcha and clears the field, so the old code
                    // cannot be retried.
                    mCodeVc.refresh();//刷新验证码View
                    mEtCode.setText("");//清空输入框
                    return;
                }
                //判断验证码结束
                //用管理类登录
                LogInUtils.login(mActivity, mPhoneStr, mPswStr, where);

                break;
            case R.id.id_iv_login_psd_password_see://眼睛图标
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (IsSee) {
                    IsSee = false;
                    mEtPsw.setInputType(129);
                    mEtPsw.setSelection(mEtPsw.getText().toString().trim().length());
                    mSeePwdIv.setImageResource(R.mipmap.icon_eye_close);
                } else {
                    IsSee = true;
                    mSeePwdIv.setImageResource(R.mipmap.icon_eye_open);
                    mEtPsw.setInputType(145);
                    mEtPsw.setSelection(mEtPsw.getText().toString().trim().length());
                }
                break;
            case R.id.id_btn_register://注册
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Registration needs the same agreement tick as login.
                if (!mCbPermissionSetting.isChecked()) {
                    ToastUtil.showShort(mActivity, "请您阅读并同意《权限说明》、《用户服务协议》和《隐私政策》");
                    return;
                }
                intent = new Intent(mActivity, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.id_tv_psd_forget_psw://忘记密码
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Opening password recovery needs no agreement tick.
                intent = new Intent(mActivity, ForgetPasswordActivity.class);
                startActivity(intent);
                break;

            case R.id.id_tv_login_privacy_clause://隐私协议
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // MyWebActivity receives the page title under "name" and the address under "url".
                intent = new Intent(mActivity, MyWebActivity.class)
                        .putExtra("name", "隐私协议")
                        .putExtra("url", "https://docs.example/privacyPolicy.html");
                startActivity(intent);
                break;
            case R.id.id_tv_login_quick_clause://用户服务条款
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                intent = new Intent(mActivity, MyWebActivity.class)
                        .putExtra("name", "用户服务协议")
                        .putExtra("url", "https://docs.example/userConsentTerms.html");
                startActivity(intent);
                break;
            case R.id.id_tv_login_permission_setting://权限设置
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                intent = new Intent(mActivity, AuthorityActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void getInputContent() {
        mPhoneStr = mEtPhone.getText().toString().trim();
        mPswStr = mEtPsw.getText().toString().trim();
        mCodeStr = mEtCode.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview://返回按键监听
                //首次启动时返回主界面
                if (isFirstStart) {

                    // On a first start, MainActivity is launched before this screen finishes, so
                    // the user is not left without a main screen.
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setAction(Intent.ACTION_MAIN);
                    // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing MainActivity
                    // in the task instead of stacking a new copy on top of them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                // The screen closes whether or not this is a first start.
                finish();
                break;
        }
    }

    //返回键处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Mirrors the title bar back button for the hardware back key.
            case KeyEvent.KEYCODE_BACK:
                //首次启动时返回主界面
                if (isFirstStart) {

                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
                break;
        }
        // Every key, back included, is still passed on to the superclass handler.
        return super.onKeyDown(keyCode, event);
    }
}
