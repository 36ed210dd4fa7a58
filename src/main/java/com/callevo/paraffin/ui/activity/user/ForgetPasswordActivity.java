/*
 * Lets a user reset a forgotten password by phone number, SMS code and a new password. Tapping the
 * send-code text validates the phone, shows a swipe captcha and, only on captcha success, runs
 * getCode, which starts the countdown and requests an SMS code. The server's reply supplies the
 * serial kept in mServiceCodeStr and a timeId kept in JGApplication. The submit button checks
 * every field, including that serial, and then getFindPsw posts the reset request. The activity
 * closes once the server answers with code "000".
 */
package com.callevo.paraffin.ui.activity.user;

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

import okhttp3.Call;

/*
 * 找回密码
 */
public class ForgetPasswordActivity extends MyBaseActivity implements View.OnClickListener{
    /**
     * Injected by the generated binding class; the send-code text, the eye icon and the submit
     * button all send their clicks to onViewClicked.
     */
    @BindView(R.id.forget_psw_phone_et)
    ClearWriteEditText mPhoneEt;
    @BindView(R.id.forget_psw_send_code_tv)
    TextView mSendCodeTv;
    @BindView(R.id.forget_psw_code_et)
    ClearWriteEditText mCodeEt;
    @BindView(R.id.forget_password_see_iv)
    ImageView mSeePwdIv;
    @BindView(R.id.forget_psw_new_et)
    ClearWriteEditText mPswEt;
    @BindView(R.id.forget_psw_bt)
    Button mCommitBt;

    /**
     * Starts false, matching a masked password field; each tap on the eye icon flips it.
     */
    private boolean IsSee = false;
    /**
     * Phone, typed code and password are re-read by getInputContent on each click, while
     * mServiceCodeStr is set only by a successful getVerify response.
     */
    private String mPhoneStr,mUserCodeStr,mPswStr,mServiceCodeStr;
    private CountDownTimerUtils mCountDownTimerUtils;//验证码倒计时

    @Override
    protected int initLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("找回密码")
                .setLeftTextOrImageListener(this);
        //倒计时开启判断
        if (JGApplication.millisUntilFinished!=60000){
            // Any stored remaining time other than 60000 ms is treated as a countdown still
            // running, so the timer resumes from that value when the screen opens.
            countDown();
        }
    }

    /**
     * 开启倒计时
     */
    private void countDown(){
        // Drives mSendCodeTv from the app-wide remaining time with a 1000 ms interval, so 42000 ms
        // left gives 42 one-second steps.
        mCountDownTimerUtils = new CountDownTimerUtils(mSendCodeTv, JGApplication.millisUntilFinished,1000);
        mCountDownTimerUtils.start();
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.forget_password_see_iv,R.id.forget_psw_bt,R.id.forget_psw_send_code_tv})
    public void onViewClicked(View v){
        switch (v.getId()) {
            case R.id.forget_psw_send_code_tv://获取验证码
                // Drops a rapid second tap so that it does not open a second captcha dialog.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The phone must be non-empty and pass the format check before the captcha
                // appears.
                getInputContent();
                if (TextUtils.isEmpty(mPhoneStr)) {
                    mPhoneEt.setShakeAnimation();
                    ToastUtil.showShort(ForgetPasswordActivity.this, "手机号不能为空！");
                    return;
                }
                if (!CheckFormatUtil.isPhoneNumberValid(mPhoneStr)) {
                    mPhoneEt.setShakeAnimation();
                    ToastUtil.showShort(ForgetPasswordActivity.this, "手机号格式不正确！");
                    return;
                }
                //这里弹出滑动验证码
                SwipeCaptchaViewDialog dialog = new SwipeCaptchaViewDialog(this);
                // getCode runs only from this success callback, so no SMS request is sent unless
                // the swipe captcha is solved.
                dialog.setOnSuccessClickListener(new SwipeCaptchaViewDialog.OnSuccessClickListener() {
                    @Override
                    public void OnSuccessClickListener() {
                        getCode();
                    }});
                dialog.show();

                break;

            case R.id.forget_password_see_iv://眼睛图标
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (IsSee) {
                    IsSee = false;
                    // 129 is TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD, which
                    // masks the text.
                    mPswEt.setInputType(129);
                    // Puts the cursor at the trimmed text's length, which is the end of the field
                    // unless the text has leading or trailing spaces; changing the input type
                    // would otherwise move the cursor.
                    mPswEt.setSelection(mPswEt.getText().toString().trim().length());
                    mSeePwdIv.setImageResource(R.mipmap.icon_eye_close);
                } else {
                    IsSee = true;
                    mSeePwdIv.setImageResource(R.mipmap.icon_eye_open);
                    // 145 is TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                    // which shows the text in plain form.
                    mPswEt.setInputType(145);
                    mPswEt.setSelection(mPswEt.getText().toString().trim().length());
                }
                break;

            case R.id.forget_psw_bt://提交
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Checks run in order and stop at the first failure: phone empty, phone format,
                // code, password, password length and server serial.
                getInputContent();
                if (TextUtils.isEmpty(mPhoneStr)) {
                    mPhoneEt.setShakeAnimation();
                    ToastUtil.showShort(ForgetPasswordActivity.this, "手机号不能为空！");
                    return;
                }
                if (!CheckFormatUtil.isPhoneNumberValid(mPhoneStr)) {
                    mPhoneEt.setShakeAnimation();
                    ToastUtil.showShort(ForgetPasswordActivity.this, "手机号格式不正确！");
                    return;
                }
                if (TextUtils.isEmpty(mUserCodeStr)){
                    mCodeEt.setShakeAnimation();
                    ToastUtil.showShort(ForgetPasswordActivity.this, "验证码不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(mPswStr)){
                    mPswEt.setShakeAnimation();
                    ToastUtil.showShort(ForgetPasswordActivity.this, "新密码不能为空！");
                    return;
                }
                //判断确认密码长度
                if (mPswStr.length()<6){
                    // Length counts the trimmed text, so 6 to 14 characters are accepted: "abc12"
                    // (5) fails here and a 15-character password fails the next check.
                    mPswEt.setShakeAnimation();
                    ToastUtil.showShort(this,"确认密码长度过短!");
                    return;
                }
                //判断确认密码长度
                if (mPswStr.length()>14){
                    mPswEt.setShakeAnimation();
                    ToastUtil.showShort(this,"确认密码长度过长!");
                    return;
                }
                if (TextUtils.isEmpty(mServiceCodeStr)){
                    // A typed code alone is not enough, because the serial comes only from a
                    // successful getCode response; the user must request a code before submitting.
                    mCodeEt.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "请获得正确的验证码！");
                    return;
                }

                getFindPsw();
                break;
        }
    }

    /** 找回密码
     * 手机号(phone)
     * 验证码(verifyCode)
     * 流水号(verifySerial)
     * 密码(password)     */
    private void getFindPsw() {

        // All four values travel in the form body of a POST request, so the password stays out of
        // the URL.
        HashMap<String,String> params = new HashMap<>();
        // The server pairs verifySerial with verifyCode to check the code it sent for this phone.
        params.put("password",mPswStr);
        params.put("phone",mPhoneStr);
        params.put("verifyCode",mUserCodeStr);
        params.put("verifySerial",mServiceCodeStr);

        //打印参数（不含密码）
        HashMap<String,String> logParams = new HashMap<>(params);
        // The copy constructor gives logParams its own map, so removing the password here leaves
        // the map that is sent unchanged.
        logParams.remove("password");
        LogUtils.i(logParams.toString());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/resetPassword"))
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is only logged; the screen stays open and the user sees no
                // message.
                LogUtils.i("找回密码"+e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("找回密码"+response.toString());
                // Only code "000" closes the screen; any other code leaves it open with no
                // message.
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(bean.getCode())){
                    finish();
                }
            }
        });
    }

    /**
     * 查询验证码（随机串）
     * 手机号(phone)
     * 请求来源(verify)
     * 总是传1即可
     * 显示参数(checkCode)
     * 通过 TOTP 生成       */

    private void getCode() {
        // The countdown starts before the request is sent and runs even if the request fails.
        countDown();
        HashMap<String,String> params = new HashMap<>();
        params.put("phone",mPhoneStr);
        // The value of verify is always "1" here.
        params.put("verify","1");//请求来源，值为1
        String s = TOTP.generateMyTOTP();
        params.put("checkCode",s);//checkCode 通过 TOTP 生成
        // timeId is sent only after an earlier getVerify response has stored one in the app-wide
        // field.
        if (StringUtils.isNotEmpty(JGApplication.timeId)) {
            params.put("timeId",JGApplication.timeId);
        }
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/sms/getVerify")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("获得验证码"+e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                VerificationCodeBean bean = JSON.parseObject(response, VerificationCodeBean.class);
                if ("000".equals(bean.getCode())){
                    // ffId becomes the verifySerial for the reset request, and timeId is saved
                    // app-wide for the next getVerify call.
                    mServiceCodeStr = bean.getData().getFfId();
                    JGApplication.timeId = bean.getData().getTimeId();
                }else {
                    // On failure the server's message is shown, and mServiceCodeStr keeps whatever
                    // value it held before.
                    ToastUtil.showLong(mActivity,bean.getMessage());
                }
            }
        });
    }

    private void getInputContent() {
        // Trimming means a field holding only spaces counts as empty in the checks.
        mPhoneStr = mPhoneEt.getText().toString().trim();
        mUserCodeStr = mCodeEt.getText().toString().trim();
        mPswStr = mPswEt.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Receives only the title bar's left image click, set up in initView, and closes the
        // screen.
        finish();
    }
}
