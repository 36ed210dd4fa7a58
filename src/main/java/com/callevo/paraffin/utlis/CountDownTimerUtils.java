package com.callevo.paraffin.utlis;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.callevo.paraffin.config.JGApplication;

/**
 * 获取验证码按钮的倒计时
 * While it runs the button is disabled and shows the seconds left; the time left is kept in
 * JGApplication.millisUntilFinished so another screen can carry the countdown on. At the end it is
 * reset to 60000 and the button is enabled again.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;

    /**
     * @param textView          获取验证码按钮
     * @param millisInFuture    倒计时总时长，毫秒
     * @param countDownInterval 间隔，毫秒
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Every tick writes the time left to the shared static, so another screen can start a
        // timer from where this one stands.
        JGApplication.millisUntilFinished = millisUntilFinished;
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Integer division floors the value: 59999 ms shows "59s".
        mTextView.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        // The value is reset to 60000 ms, so the next countdown starts from the full span.
        JGApplication.millisUntilFinished = 60000;
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
