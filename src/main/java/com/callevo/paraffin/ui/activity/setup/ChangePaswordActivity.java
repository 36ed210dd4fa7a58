/*
 * Lets a signed-in user change their password. The screen has old, new and confirm fields, each
 * with an eye icon that switches between masked and plain text, and a submit button. Submitting
 * runs ChangePassword, which reads the trimmed inputs, checks them in a fixed order, and then
 * calls commit to post to /user/changePassword. On success the app posts a LoginInBus(2) event,
 * clears stored preferences and tokens, and cancels notifications, then shows a dialog whose
 * confirm button closes this screen and opens LoginActivity. Taps reach onViewClicked through
 * annotation bindings; the title's back arrow calls onClick.
 */
package com.callevo.paraffin.ui.activity.setup;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.LoginInBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.ui.activity.user.LoginActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.view.ClearWriteEditText;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ChangePaswordActivity extends MyBaseActivity implements View.OnClickListener {


    @BindView(R.id.id_et_original_password)
    ClearWriteEditText mOldOriginalEt;
    @BindView(R.id.id_et_news_password)
    ClearWriteEditText mNewPswEt;
    @BindView(R.id.id_et_again_password)
    ClearWriteEditText mAgainPswEt;
    @BindView(R.id.id_iv_see_original_password)
    ImageView mIvSeeOriginalPassword;
    @BindView(R.id.id_iv_see_news_password)
    ImageView mIvSeeNewsPassword;
    @BindView(R.id.id_iv_see_again_password)
    ImageView mIvSeeAgainPassword;

    /**
     * A flag is true while its field shows plain text; all three start false to match the masked
     * icon and input type.
     */
    private boolean IsOriginalSee = false;
    private boolean IsNewslSee = false;
    private boolean IsAgainlSee = false;
    /**
     * Filled by getInputContent right before validation, then read by commit; they hold trimmed
     * text.
     */
    private String mOldStr;
    private String mNewPswStr;
    private String mAgainPswStr;


    @Override
    protected void initView() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("修改密码")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Each eye branch flips its flag, swaps the input type between password and visible-password,
     * updates the icon, and moves the cursor to the length of the trimmed text.
     */
    @OnClick({R.id.forget_psw_bt, R.id.id_iv_see_original_password, R.id.id_iv_see_news_password, R.id.id_iv_see_again_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.id_iv_see_original_password://旧密码眼睛
                if (IsOriginalSee) {
                    IsOriginalSee = false;
                    mOldOriginalEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
                    mOldOriginalEt.setSelection(mOldOriginalEt.getText().toString().trim().length());
                    mIvSeeOriginalPassword.setImageResource(R.mipmap.icon_eye_close);

                } else {
                    IsOriginalSee = true;
                    mIvSeeOriginalPassword.setImageResource(R.mipmap.icon_eye_open);
                    mOldOriginalEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
                    mOldOriginalEt.setSelection(mOldOriginalEt.getText().toString().trim().length());
                }
                break;

            case R.id.id_iv_see_news_password://新密码眼睛
                if (IsNewslSee) {
                    IsNewslSee = false;
                    mNewPswEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
                    mNewPswEt.setSelection(mNewPswEt.getText().toString().trim().length());
                    mIvSeeNewsPassword.setImageResource(R.mipmap.icon_eye_close);
                } else {
                    IsNewslSee = true;
                    mIvSeeNewsPassword.setImageResource(R.mipmap.icon_eye_open);
                    mNewPswEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
                    mNewPswEt.setSelection(mNewPswEt.getText().toString().trim().length());
                }
                break;


            case R.id.id_iv_see_again_password://重复眼睛
                if (IsAgainlSee) {
                    IsAgainlSee = false;
                    mAgainPswEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
                    mAgainPswEt.setSelection(mAgainPswEt.getText().toString().trim().length());
                    mIvSeeAgainPassword.setImageResource(R.mipmap.icon_eye_close);
                } else {
                    IsAgainlSee = true;
                    mIvSeeAgainPassword.setImageResource(R.mipmap.icon_eye_open);
                    mAgainPswEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
                    mAgainPswEt.setSelection(mAgainPswEt.getText().toString().trim().length());
                }

                break;
            case R.id.forget_psw_bt://提交密码
                ChangePassword();
                break;
        }
    }

    /**
     * 修改密码
     */
    private void ChangePassword() {
        // Returns early on a repeated tap, so a double tap does not send two requests.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        //判断用户是否登录
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        // Must run before the checks; otherwise the fields would still hold values from an earlier
        // attempt.
        getInputContent();
        if (TextUtils.isEmpty(mOldStr)) {
            mOldOriginalEt.setShakeAnimation();
            ToastUtil.showShort(mActivity, "旧密码不能为空!");
            return;
        }
        // Allowed length is 6 to 14 after trimming; for example "abc12" (5) is too short, 14
        // characters pass, and 15 are too long. The same range applies to all three fields.
        if (mOldStr.length() < 6) {
            mOldOriginalEt.setShakeAnimation();
            ToastUtil.showShort(mActivity, "旧密码长度过短!");
            return;
        }
        if (mOldStr.length() > 14) {
            mOldOriginalEt.setShakeAnimation();
            ToastUtil.showShort(mActivity, "旧密码长度过长!");
            return;
        }
        // Checks go old, then new, then confirm; the first field that fails shakes and stops the
        // submit.
        if (TextUtils.isEmpty(mNewPswStr)) {
            mNewPswEt.setShakeAnimation();
            ToastUtil.showShort(mActivity, "新密码不能为空!");
            return;
        }
        if (mNewPswStr.length() < 6) {
            mNewPswEt.setShakeAnimation();
            ToastUtil.showShort(mActivity, "新密码长度过短!");
            return;
        }
        if (mNewPswStr.length() > 14) {
            mNewPswEt.setShakeAnimation();
            ToastUtil.showShort(mActivity, "新密码长度过长!");
            return;
        }
        if (TextUtils.isEmpty(mAgainPswStr)) {
            mAgainPswEt.setShakeAnimation();
            ToastUtil.showShort(mActivity, "确认密码不能为空!");
            return;
        }
        if (mAgainPswStr.length() < 6) {
            mAgainPswEt.setShakeAnimation();
            ToastUtil.showShort(mActivity, "确认密码长度过短!");
            return;
        }
        if (mAgainPswStr.length() > 14) {
            mAgainPswEt.setShakeAnimation();
            ToastUtil.showShort(mActivity, "确认密码长度过长!");
            return;
        }

        // Compares the trimmed values, so "abc123 " and "abc123" count as equal; both fields shake
        // on a mismatch.
        if (!mNewPswStr.equals(mAgainPswStr)) {
            mNewPswEt.setShakeAnimation();
            mAgainPswEt.setShakeAnimation();
            ToastUtil.showShort(mActivity, "两次密码输入不一致!");
            return;
        }
        commit();
    }

    private void commit() {
        // Sends the old and new passwords as form parameters; the confirmation value is used only
        // locally.
        Map<String, String> map = new HashMap<>();
        map.put("oldPassword", mOldStr);
        map.put("password", mNewPswStr);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/changePassword"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "修改密码失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        // A response code of "000" means success; any other code shows the
                        // server's message. The constant is placed first so a null code falls into
                        // the else branch.
                        BaseBean tBaseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(tBaseBean.getCode())) {
                            // Posts the event first and then clears local state: preferences,
                            // access and refresh tokens, and the user type. After this the session
                            // is gone on the device.
                            EventBus.getDefault().post(new LoginInBus(2));
                            SPUtils.clear(mActivity);
                            JGApplication.setAccess_token("");
                            JGApplication.setUserTypeBean(null);
                            JGApplication.setRefresh_token("");
                            cancelNotification();
                            GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                            generalDialog.setContentTxt("密码修改成功，请重新登录");
                            // Hides the second button, so the user gets only the confirm button;
                            // its listener just dismisses.
                            generalDialog.setCure(View.GONE);
                            generalDialog.setYesTxt("确定");
                            // Dismisses before navigating so the dialog is not left attached to a
                            // finishing activity.
                            generalDialog.setOnSureButtonClickListener(dialog -> {
                                dialog.dismiss();
                                logInAgain();
                            });
                            generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
                            generalDialog.show();
                        } else {
                            ToastUtil.showShort(ChangePaswordActivity.this, tBaseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Finishes this screen and starts LoginActivity so the user can sign in with the new password.
     */
    private void logInAgain() {
        finish();
        Intent intent1 = new Intent();
        intent1.setClass(mActivity, LoginActivity.class);
        startActivity(intent1);
    }

    //取消所有通知
    public void cancelNotification() {
        // Uses the application context; cancelAll removes every notification this app has posted.
        NotificationManager notificationManager = (NotificationManager) this.getApplicationContext().getSystemService(
                Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    private void getInputContent() {
        // Trimming means leading and trailing spaces are neither counted in the length checks nor
        // sent.
        mOldStr = mOldOriginalEt.getText().toString().trim();
        mNewPswStr = mNewPswEt.getText().toString().trim();
        mAgainPswStr = mAgainPswEt.getText().toString().trim();
    }

    //关闭当前页
    @Override
    public void onClick(View v) {
        // Only the title bar's left arrow is registered with this listener, so this simply closes
        // the screen.
        finish();
    }

    @Override
    protected void initTitle() {


    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_change_pasword;
    }

    @Override
    protected void initBundle() {

    }
}
