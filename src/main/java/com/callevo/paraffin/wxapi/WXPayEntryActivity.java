/*
 * Shows the outcome of a payment. initData picks the first result: an intent that the WeChat SDK
 * rejects counts as a failure, while one it accepts goes on to onResp, which maps the response
 * code to success, cancel or failure. onNewIntent sends intents that reach an already running
 * screen down the same path. showResult fills the three text views from WXCallBack and, on
 * success, posts LoginInBus(1).
 */
package com.callevo.paraffin.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.LoginInBus;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果页
 * WeChat delivers its pay result here; the pay screens also open it after an Alipay payment
 * succeeded, without a WeChat intent, and then it shows the success at once. It reads what was
 * bought from WXCallBack.
 */
public class WXPayEntryActivity extends MyBaseActivity implements IWXAPIEventHandler, View.OnClickListener {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Set in initData; onNewIntent relies on it already being there.
     */
    private IWXAPI api;
    private TextView mTvPayResult;
    private TextView mTvPayIntroduce;
    private TextView mTvPayOrderNo;

    @Override
    protected int initLayout() {
        return R.layout.activity_wx_pay_entry;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        mTvPayResult = findView(R.id.id_tv_pay_result);
        mTvPayIntroduce = findView(R.id.id_tv_pay_introduce);
        mTvPayOrderNo = findView(R.id.id_tv_pay_order_no);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("支付结果")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        // Without extras this was opened by a pay screen after an Alipay success; an answer that
        // the WeChat SDK does not accept as WeChat's reports no payment.
        if (getIntent().getExtras() == null) {
            showResult(true, "支付成功");
        } else if (!api.handleIntent(getIntent(), this)) {
            // Reached only when handleIntent rejected the intent. When it accepts, it calls onResp
            // on this handler, which sets the result.
            showResult(false, "支付失败");
        }
    }

    @Override
    protected void initListener() {
        findView(R.id.id_btn_pay_finish).setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would still return the intent that first started the
        // screen.
        setIntent(intent);
        // The return value is not checked, so a rejected new intent leaves the earlier result on
        // screen.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.i("微信支付结果 errCode=" + resp.errCode + " errStr=" + resp.errStr);
        // Responses of any other command type leave the screen as it is.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // ERR_OK is 0 and ERR_USER_CANCEL is -2; every other code, such as ERR_COMM (-1),
            // falls through to the generic failure text.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                showResult(true, "支付成功");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                showResult(false, "支付已取消");
            } else {
                showResult(false, "支付失败");
            }
        }
    }

    /**
     * Sets the status text first, so every outcome shows it. Success may then replace that text
     * and show the stored introduction.
     */
    private void showResult(boolean success, String result) {
        mTvPayResult.setText(result);
        if (success) {
            // Membership changed: screens that show it reload.
            EventBus.getDefault().post(new LoginInBus(1));
            // Checked after setText so that mark "0" replaces "支付成功" with the membership message;
            // marks "3" and "4" keep the generic text.
            if ("0".equals(WXCallBack.mark)) {
                mTvPayResult.setText("会员开通成功");
            }
            if (StringUtils.isNotEmpty(WXCallBack.openIntroduce)) {
                mTvPayIntroduce.setText(WXCallBack.openIntroduce);
                mTvPayIntroduce.setVisibility(View.VISIBLE);
            }
        }
        // Outside the success branch, so a cancelled or failed payment still shows the order
        // number it belonged to.
        if (StringUtils.isNotEmpty(WXCallBack.outTradeNo)) {
            mTvPayOrderNo.setText(StringUtils.appand("订单号：", WXCallBack.outTradeNo));
            mTvPayOrderNo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The title's back arrow and the finish button both close the screen; clicks from any
        // other id are ignored.
        switch (v.getId()) {
            case R.id.title_left_imageview:
            case R.id.id_btn_pay_finish:
                finish();
                break;
        }
    }
}
