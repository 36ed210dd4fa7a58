/*
 * Shows the purchase-membership screen, loads price templates into a horizontal single-choice list
 * and turns the chosen template into a paid order. A buy tap checks the agreement box, login and
 * double taps, then posts the order to an apply or renew endpoint depending on the moduleType
 * extra. The returned order number drives a second prepay call for Alipay or WeChat, chosen by the
 * radio buttons. The WeChat result is handed to the WeChat SDK, while the Alipay result comes back
 * through mHandler. The selected template, order number and description are shared between
 * callbacks through instance fields and static WXCallBack fields.
 */
package com.callevo.paraffin.ui.activity.member;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.member.MemberPriceRecyclerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.LoginInBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.PayResult;
import com.callevo.paraffin.entity.SaveAlipayOrderBean;
import com.callevo.paraffin.entity.WxPayBean;
import com.callevo.paraffin.entity.member.MemberListBean;
import com.callevo.paraffin.entity.member.MemberPriceListBean;
import com.callevo.paraffin.ui.activity.other.MyWebActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.wxapi.WXCallBack;
import com.callevo.paraffin.wxapi.WXPayEntryActivity;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class OpenMemberDemandActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.id_recycler_view_order_style)
    RecyclerView mRecyclerViewOrderStyle;
    @BindView(R.id.id_rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.id_rb_we_chat)
    RadioButton mRbWeChat;
    @BindView(R.id.id_tv_remark)
    TextView mTvRemark;
    @BindView(R.id.id_btn_open_member)
    Button mPaymentBt;
    @BindView(R.id.id_cb_permission_setting)
    CheckBox mCbPermissionSetting;
    @BindView(R.id.id_tv_click)
    TextView mTvClick;
    /**
     * Payment method label sent with the order, set from the radio buttons at each buy tap.
     */
    private String payWay;
    /**
     * Order number from the apply or renew response, later copied into WXCallBack.outTradeNo by
     * both payment paths.
     */
    String orderNo;
    /**
     * Optional extra sent as foreignId only when non-empty.
     */
    private String  foreignId;
    String  type;//2表示续费会员，其余为开通会员
    String memberNo;//会员编号
    List<MemberListBean> memberListBeanList = new ArrayList<>();
    MemberPriceRecyclerAdapter memberPriceRecyclerAdapter;//会员价格适配器
    /**
     * Currently selected price template; stays null until loadData returns a non-empty list, which
     * blocks openMember.
     */
    private MemberListBean memberListBean;
    private String remark;
    private SaveAlipayOrderBean alipayOrderBean;


    @Override
    protected int initLayout() {
        return R.layout.activity_open_price;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        // type is assigned only in initView, from the moduleType extra, so the title shows the
        // renew text only if that has already run.
        if ("2".equals(type)) {
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back)
                    .setMiddleTitleText("续费采购会员")
                    .setLeftTextOrImageListener(this);
        } else {
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back)
                    .setMiddleTitleText("开通采购会员")
                    .setLeftTextOrImageListener(this);

        }

    }

    @Override
    protected void initView() {
        foreignId = getIntent().getStringExtra("foreignId");
        type = getIntent().getStringExtra("moduleType");
        memberNo = getIntent().getStringExtra("memberNo");

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewOrderStyle.setLayoutManager(layoutManager);


        try {
            String phone = (String) SPUtils.get(JGApplication.context, "phone", "");
            if (StringUtils.isNotEmpty(phone)) {
                // Masks the middle digits: "12345678901" gives "123" + "****" + "8901". A number
                // shorter than 7 characters makes substring throw, which the catch turns into the
                // bare label.
                String substring = phone.substring(0, 3);
                String substring1 = phone.substring(7, phone.length());
                String s = substring + "****" + substring1;
                mTvPhone.setText("电话：" + s);
            }
        } catch (Exception e) {
            mTvPhone.setText("电话：");
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // WeChat is the default payment choice.
        mRbAlipay.setChecked(false);
        mRbWeChat.setChecked(true);
        // The adapter must exist before loadData, because its response callback calls
        // notifyDataSetChanged on it.
        setMemberPriceRecyclerAdapter();
        loadData();


    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        // Fixed query values that select which templates the server returns; the same 411 is sent
        // as memberType when ordering.
        params.put("category", "1");
        params.put("memberTypeCode", "411");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/member/model/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(" 价格模板-获取列表"+e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(" 价格模板-获取列表"+response.toString());
                        // Only code "000" counts as success; any other code, or an error, leaves
                        // the list and selection unchanged.
                        MemberPriceListBean memberPriceListBean = JSON.parseObject(response, MemberPriceListBean.class);
                        if ("000".equals(memberPriceListBean.getCode())) {
                            memberListBeanList.clear();
                            // The list is replaced in place rather than reassigned, because the
                            // adapter holds this same list instance.
                            memberListBeanList.addAll(memberPriceListBean.getData().getContent());

                            if (memberListBeanList.size() > 0) {
                                // The first template is preselected so a buy tap works without the
                                // user choosing; an empty result leaves memberListBean null.
                                memberListBean = memberListBeanList.get(0);
                                memberListBean.setSelection(true);
                                remark = memberListBean.getDesc();
                                mTvRemark.setText(remark);
                                // The description is also published to WXCallBack.openIntroduce, a
                                // static field other code can read.
                                WXCallBack.openIntroduce = memberListBean.getDesc();
                                memberPriceRecyclerAdapter.notifyDataSetChanged();
                            }


                        }
                    }
                });
    }


    private void setMemberPriceRecyclerAdapter() {
        memberPriceRecyclerAdapter = new MemberPriceRecyclerAdapter(mActivity, memberListBeanList);
        mRecyclerViewOrderStyle.setAdapter(memberPriceRecyclerAdapter);
        memberPriceRecyclerAdapter.setOnItemClickListener((view, position) -> {
            // Clearing every flag before setting one keeps exactly one template marked as
            // selected.
            for (MemberListBean memberListBean : memberListBeanList) {
                memberListBean.setSelection(false);
            }
            // Replaces the field, not the loop variable of the same name, so openMember uses this
            // template.
            memberListBean = memberListBeanList.get(position);
            memberListBean.setSelection(true);
            memberPriceRecyclerAdapter.notifyDataSetChanged();
            mTvRemark.setText(memberListBean.getDesc());
            WXCallBack.openIntroduce = memberListBean.getDesc();
        });
    }

    @Override
    public void onClick(View v) {
       // Registered as the title bar's left-button listener, so back closes the screen.
       finish();

    }

    @OnClick(R.id.id_btn_open_member)
    public void onViewClicked() {
        // The order is only placed after the agreement box is ticked.
        if (!mCbPermissionSetting.isChecked()) {
            ToastUtil.showShort(mActivity, "请您阅读并同意《会员服务协议》");
            return;
        }


        openMember();
    }

    private void openMember() {

        // Stops here if the user is not logged in; what the dialog shows is decided by
        // CheckLoginDialog.
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        // Rejects a second tap within the helper's debounce window so two orders are not created.
        if (NoDoubleClickUtils.isDoubleClick()){
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        if (mRbAlipay.isChecked()) {
            payWay = "支付宝";
        } else {
            payWay = "微信";
        }
        params.put("categoryId", "1");
        // memberListBean is null until a template has loaded, so no order is placed before that.
        if (memberListBean == null) {
            return;
        }
        // Price, duration and count fields are copied from the selected template as strings; the
        // "" + prefix turns numbers into text and a null getter into "null".
        params.put("duration", "" + memberListBean.getDuration());
        params.put("memberType", "411");
        params.put("modelId", "" + memberListBean.getId());
        params.put("payWay", payWay);
        params.put("priceDisc", "" + memberListBean.getPriceDisc());
        params.put("priceOrig", "" + memberListBean.getPriceOrig());
        params.put("times", "" + memberListBean.getTimes());


        if (StringUtils.isNotEmpty(foreignId)) {
            params.put("foreignId", foreignId);
        }
        LogUtils.i(params.toString());
        String url;
        // Renewal goes to a separate endpoint and also needs the existing memberNo.
        if ("2".equals(type)) {//续费者
            url = InterfaceUrl.getInterfaceUrl("/member/renew");
            params.put("memberNo", memberNo);
        } else {
            url = InterfaceUrl.getInterfaceUrl("/member/apply");
        }
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员-开通" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("下单接口" + response);
                        LogUtils.e("下单接口" + response);
                        BaseBean base = JSON.parseObject(response, BaseBean.class);
                        try {
                            if ("000".equals(base.getCode())) {
                                // data holds the new order number, which is both stored and passed
                                // on to the prepay call.
                                orderNo = base.getData();
                                // The radio state is read again when the response arrives, so it
                                // decides which prepay call follows.
                                if (mRbAlipay.isChecked()) {
                                    payZfbPrepay(base.getData());
                                } else {
                                    payWxPrepay(base.getData());
                                }
                            }
                        } catch (Exception e) {
                            // Only exceptions thrown inside the try reach here; a parse failure of
                            // the response itself happens before it.
                            setBtnIsUse(true);
                        }

                    }
                });

    }

    /**
     * 支付宝-预下单
     *
     * @param data
     */
    private void payZfbPrepay(String data) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", data);//订单
        // memberWay "1" is sent with every prepay request from this screen.
        params.put("memberWay", "1");

        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/pay/zfb/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员-开通" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean base = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(base.getCode())) {
                            // On success data is the signed order string passed unchanged to the
                            // Alipay SDK.
                            alipay(base.getData());
                        }
                    }
                });

    }

    /**
     * 微信-预下单
     *
     * @param data
     */
    private void payWxPrepay(String data) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", data);//订单
        params.put("memberWay", "1");

        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/pay/wx/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员-开通" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean base = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(base.getCode())) {
                    // On success data is a JSON object with the WeChat payment fields, parsed in
                    // wxPay.
                    wxPay(base.getData());
                }
            }
        });
    }

    /**
     * 微信支付
     */
    private void wxPay(String data) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
        // Each PayReq field is filled from the prepay response; a missing field in that JSON
        // leaves the matching request field null.
        WxPayBean wxPayBean = JSON.parseObject(data, WxPayBean.class);
        // orderNo holds the number returned by the order call.
        WXCallBack.outTradeNo = orderNo;
        // mark is reset to "0" here and again after an Alipay result.
        WXCallBack.mark = "0";
        PayReq payRequest = new PayReq();
        payRequest.appId = wxPayBean.getAppid();
        payRequest.partnerId = wxPayBean.getMch_id();
        payRequest.prepayId = wxPayBean.getPrepay_id();
        payRequest.nonceStr = wxPayBean.getNonce_str();
        payRequest.timeStamp = wxPayBean.getTimestamp();
        // Fixed package value the WeChat SDK expects for app payments.
        payRequest.packageValue = "Sign=WXPay";
        payRequest.sign = wxPayBean.getSign();
        // sendReq only launches WeChat; the payment result is not returned to this method.
        wxapi.sendReq(payRequest);
        setBtnIsUse(true);
    }

    /**
     * Message tag for Alipay results; other what values fall to default and are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @SuppressLint("WrongConstant")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2, wrapped to read its status fields.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    WXCallBack.mark = "0";
                    setBtnIsUse(true);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new LoginInBus(1));
                        finish();
                        Intent intent = new Intent(mActivity, WXPayEntryActivity.class);
                        startActivity(intent);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                        // Any status other than 9000, including cancel, shows the failure toast.
                        dealFailOrder();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    private void alipay(String response) {
        // A null order string skips payment entirely.
        if (response != null) {
            try {
                final String orderInfo = response;
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks while the Alipay UI runs, so it is run on a new thread
                        // instead of the main thread.
                        PayTask alipay = new PayTask(mActivity);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        // orderNo is copied to WXCallBack.outTradeNo only after payV2 returns,
                        // before the result is posted.
                        WXCallBack.outTradeNo = orderNo;
                        msg.obj = result;
                        // Hands the result to mHandler so the toast, finish and startActivity run
                        // on the main thread.
                        mHandler.sendMessage(msg);
                        LogUtils.e("支付宝支付1--------" + result);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } catch (Exception e) {
                e.printStackTrace();
                setBtnIsUse(true);
            }

        }
    }

    private void setBtnIsUse(boolean b) {
    }

    public void dealFailOrder() {
    }

    @Override
    protected void initListener() {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("请您阅读并同意《会员服务协议》");
        // Characters 7 to 15 are "《会员服务协议》", the last eight of the 15-character text, so only the
        // bracketed title is clickable and coloured.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                Intent intent = new Intent(mActivity, MyWebActivity.class);
                intent.putExtra("name", "会员服务协议");
                intent.putExtra("url", "https://agreement.example/api/membershipServiceAgreement.html");
                startActivity(intent);
            }
        }, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#2B82FF")), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        mTvClick.setMovementMethod(LinkMovementMethod.getInstance());
        mTvClick.setText(spannable);


    }

}
