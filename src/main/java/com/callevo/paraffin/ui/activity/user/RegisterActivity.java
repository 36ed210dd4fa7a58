/*
 * Runs the phone registration screen. Requesting a code first checks the number and shows a swipe
 * captcha dialog. Only when the captcha reports success does it start the countdown on the
 * send-code text and post to /user/sms/getVerify, whose reply fills mServiceCodeStr and the shared
 * JGApplication.timeId. Submitting re-reads the inputs through getInputContent, validates them and
 * refuses to go on until mServiceCodeStr is set. It then posts to /user/reg and, on a "000" reply,
 * logs in with the same phone and password and closes the screen; the eye icon toggles the
 * password field between masked and visible.
 */
package com.callevo.paraffin.ui.activity.user;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.VerificationCodeBean;
import com.callevo.paraffin.utlis.CountDownTimerUtils;
import com.callevo.paraffin.utlis.LogInUtils;
import com.callevo.paraffin.utlis.TOTP;
import com.callevo.paraffin.view.ClearWriteEditText;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.view.dialog.SwipeCaptchaViewDialog;
import com.elvaza.framelibrary.utils.CheckFormatUtil;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RegisterActivity extends MyBaseActivity implements View.OnClickListener {

  @BindView(R.id.id_et_phone)
  ClearWriteEditText mPhoneEt;
  @BindView(R.id.id_tv_send_code)
  TextView mSendCodeTv;
  @BindView(R.id.id_et_register_code)
  ClearWriteEditText mCodeEt;
  @BindView(R.id.id_iv_register_password_see)
  ImageView mSeePwdIv;
  @BindView(R.id.id_et_register_psw)
  ClearWriteEditText mPswEt;
  @BindView(R.id.id_btn_register_commit)
  Button mCommitBt;

  /**
   * Filled by getInputContent before each validation and read later by the asynchronous callbacks,
   * so these fields hold the values from the last button press.
   */
  private String mPhoneStr;
  private String mPswStr;
  private boolean IsSee = false;
  private String mUserCodeStr;
  /**
   * Serial returned by a successful code request; it stays null until one succeeds, and commit is
   * refused while it is empty.
   */
  private String mServiceCodeStr;
  private CountDownTimerUtils mCountDownTimerUtils;

  @Override
  protected int initLayout() {
    return R.layout.activity_register;
  }

  @Override
  protected void initView() {}

  @Override
  protected void initTitle() {
    new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
        .setBackgroundRes(R.color.transparent)
        .setLeftTextOrImageListener(this);

    // When JGApplication.millisUntilFinished holds anything other than 60000, a countdown starts
    // at that value as soon as the title is built, before any code is requested.
    if (JGApplication.millisUntilFinished != 60000) {
      countDown();
    }
  }

  private void countDown() {
    // The timer drives mSendCodeTv with a 1000 ms tick, starting from whatever
    // JGApplication.millisUntilFinished holds at this moment.
    mCountDownTimerUtils = new CountDownTimerUtils(mSendCodeTv,
                                                   JGApplication.millisUntilFinished,
                                                   1000);
    mCountDownTimerUtils.start();
  }

  @Override
  protected void initListener() {}

  @Override
  protected void initData() {}

  @Override
  protected void initBundle() {}

  @OnClick({
      R.id.id_btn_register_commit,
      R.id.id_tv_send_code,
      R.id.id_iv_register_password_see,
      R.id.tv_login
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.id_tv_send_code:
        // Every branch except tv_login first asks NoDoubleClickUtils whether this click is a
        // repeat and returns early if so, in addition to the listener's own debouncing.
        if (NoDoubleClickUtils.isDoubleClick()) {
          return;
        }
        // Fresh input is read here because the fields may have changed since the last press; the
        // phone checks below use this snapshot.
        getInputContent();
        if (TextUtils.isEmpty(mPhoneStr)) {
          mPhoneEt.setShakeAnimation();
          ToastUtil.showShort(this, "手机号不能为空!");
          return;
        }
        if (!CheckFormatUtil.isPhoneNumberValid(mPhoneStr)) {
          mPhoneEt.setShakeAnimation();
          ToastUtil.showShort(this, "手机号格式不正确!");
          return;
        }
        // getCode runs only from the captcha's success callback, so a captcha that never reports
        // success sends no SMS request and starts no countdown.
        SwipeCaptchaViewDialog swipeCaptchaViewDialog =
            new SwipeCaptchaViewDialog(this);
        swipeCaptchaViewDialog.setOnSuccessClickListener(
            new SwipeCaptchaViewDialog.OnSuccessClickListener() {
              @Override
              public void OnSuccessClickListener() {
                getCode();
              }
            });
        swipeCaptchaViewDialog.show();
        break;
      case R.id.tv_login:
        finish();
        break;
      case R.id.id_iv_register_password_see:
        if (NoDoubleClickUtils.isDoubleClick()) {
          return;
        }
        //false 密文 和 true 显示
        if (IsSee) {
          IsSee = false;
          mPswEt.setInputType(InputType.TYPE_CLASS_TEXT |
              InputType.TYPE_TEXT_VARIATION_PASSWORD);
          // Puts the cursor at the trimmed length of the text, which is the end unless the text
          // starts or ends with whitespace.
          mPswEt.setSelection(mPswEt.getText().toString().trim().length());
          mSeePwdIv.setImageResource(R.mipmap.icon_eye_close);
        } else {
          IsSee = true;
          mSeePwdIv.setImageResource(R.mipmap.icon_eye_open);
          mPswEt.setInputType(InputType.TYPE_CLASS_TEXT |
                                  InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
          mPswEt.setSelection(mPswEt.getText().toString().trim().length());
        }
        break;
      case R.id.id_btn_register_commit:
        if (NoDoubleClickUtils.isDoubleClick()) {
          return;
        }
        getInputContent();
        if (TextUtils.isEmpty(mPhoneStr)) {
          mPhoneEt.setShakeAnimation();
          ToastUtil.showShort(this, "手机号不能为空!");
          return;
        }
        if (!CheckFormatUtil.isPhoneNumberValid(mPhoneStr)) {
          mPhoneEt.setShakeAnimation();
          ToastUtil.showShort(this, "手机号格式不正确!");
          return;
        }
        if (TextUtils.isEmpty(mPswStr)) {
          mPswEt.setShakeAnimation();
          ToastUtil.showShort(this, "密码不能为空!");
          return;
        }
        // The allowed password length is 6 to 14 characters after trimming: 5 characters is
        // rejected as too short, 15 as too long, and both 6 and 14 pass.
        if (mPswStr.length() < 6) {
          mPswEt.setShakeAnimation();
          ToastUtil.showShort(this, "密码长度过短!");
          return;
        }
        if (mPswStr.length() > 14) {
          mPswEt.setShakeAnimation();
          ToastUtil.showShort(this, "密码长度过长!");
          return;
        }
        // This check passes once any code request has succeeded; the typed code is left for the
        // server to judge.
        if (TextUtils.isEmpty(mServiceCodeStr)) {
          mCodeEt.setShakeAnimation();
          ToastUtil.showShort(mActivity, "请获得正确的验证码！");
          return;
        }
        register();
        break;
    }
  }

  private void register() {
    // Pairs the typed code (verifyCode) with the serial that getCode stored (verifySerial) in one
    // request.
    Map<String, String> map = new HashMap<>();
    map.put("password", mPswStr);
    map.put("phone", mPhoneStr);
    map.put("verifyCode", mUserCodeStr);
    map.put("verifySerial", mServiceCodeStr);
    // Log the request without the password
    Map<String, String> logMap = new HashMap<>(map);
    logMap.remove("password");
    LogUtils.i(logMap.toString());
    OkHttpUtils.post()
        .url(InterfaceUrl.getInterfaceUrl("/user/reg"))
        .params(map)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            LogUtils.i("注册" + e.toString());
          }

          @Override
          public void onResponse(String response, int id) {
            LogUtils.i(response);
            // The code is compared as "000".equals(...), so a null code falls to the else branch
            // instead of throwing.
            final BaseBean mBaseBean = JSON.parseObject(response, BaseBean.class);
            if ("000".equals(mBaseBean.getCode())) {
              ToastUtil.showShort(mActivity, mBaseBean.getMessage());
              // On "000" the activity logs in with the phone and password it just sent and then
              // finishes; any other code only shows the server message and leaves the form as it
              // is.
              LogInUtils.login(mActivity, mPhoneStr, mPswStr, 3);
              finish();
            } else {
              ToastUtil.showShort(mActivity, mBaseBean.getMessage());
            }
          }
        });
  }

  private void getCode() {
    // The countdown starts before the request is sent, so it keeps running even if the request
    // fails or the server rejects it.
    countDown();
    Map<String, String> map = new HashMap<>();
    map.put("phone", mPhoneStr);
    // verify is always "0" and checkCode carries the TOTP.generateMyTOTP value; timeId is added
    // only when an earlier successful reply has stored one in JGApplication.
    map.put("verify", "0");
    map.put("checkCode", TOTP.generateMyTOTP());
    if (StringUtils.isNotEmpty(JGApplication.timeId)) {
      map.put("timeId", JGApplication.timeId);
    }
    OkHttpUtils.post()
        .url(InterfaceUrl.getInterfaceUrl("/user/sms/getVerify"))
        .params(map)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            LogUtils.i("获得验证码" + e.toString());
          }

          @Override
          public void onResponse(String response, int id) {
            LogUtils.i(response);
            final VerificationCodeBean mVerificationCodeBean = JSON.parseObject(
                response,
                VerificationCodeBean.class);
            if ("000".equals(mVerificationCodeBean.getCode())) {
              // Stores the serial that unlocks the commit check and keeps timeId in the
              // application-wide field, where later code requests pick it up.
              mServiceCodeStr = mVerificationCodeBean.getData().getFfId();
              JGApplication.timeId = mVerificationCodeBean.getData().getTimeId();
            } else {
              ToastUtil.showLong(mActivity, mVerificationCodeBean.getMessage());
            }
          }
        });
  }

  /**
   * Trims all three inputs, so surrounding spaces never count toward the password length checks
   * and are never sent.
   */
  public void getInputContent() {
    mPhoneStr = mPhoneEt.getText().toString().trim();
    mPswStr = mPswEt.getText().toString().trim();
    mUserCodeStr = mCodeEt.getText().toString().trim();
  }

  /**
   * 点击返回
   */
  @Override
  public void onClick(View v) {
    // Only the title bar's left image is handled here; initTitle registers this activity as its
    // listener.
    switch (v.getId()) {
      case R.id.title_left_imageview:
        finish();
        break;
    }
  }
}
