/*
 * Runs the screen where a user buys or renews a supply membership by picking a price template and
 * paying with Alipay or WeChat. initView reads the intent extras and shows the stored phone number
 * masked; initData selects WeChat, attaches the adapter and loads the templates, preselecting the
 * first one. The button posts an order, then asks for a prepay string for the chosen channel.
 * Alipay runs on a worker thread and reports back through mHandler, while WeChat gets a PayReq.
 * The selected template, orderNo and the static WXCallBack fields carry state from one step to the
 * next.
 */
package com.callevo.paraffin.ui.activity.member;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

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
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.wxapi.WXCallBack;
import com.callevo.paraffin.wxapi.WXPayEntryActivity;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.StringUtils;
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

/**
 * desc   :开通会员--充值金额
 */

public class OpenMemberSupplyActivity extends MyBaseActivity implements View.OnClickListener {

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
    /**
     * The adapter holds this same list instance, so loads change it in place with clear and addAll
     * instead of assigning a new list; otherwise the adapter would keep showing the old list.
     */
    List<MemberListBean> memberListBeanList = new ArrayList<>();
    MemberPriceRecyclerAdapter memberPriceRecyclerAdapter;
    /**
     * The template whose price is ordered; it stays null until the first non-empty load, and
     * openMember returns early while it is null.
     */
    private MemberListBean memberListBean;
    private String remark;
    /**
     * Sent to the server as the label 支付宝 or 微信, chosen from the Alipay radio at order time.
     */
    private String payWay;
    //支付宝
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Set from the data of the order response and copied into WXCallBack.outTradeNo before either
     * payment channel starts.
     */
    String orderNo;
    private SaveAlipayOrderBean alipayOrderBean;
    /**
     * The moduleType extra; "2" switches the title to renewal and the order call to /member/renew
     * with memberNo.
     */
    String type;
    String memberNo;
    private String foreignId;

    /**
     * 处理支付宝后相关事情
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // SDK_PAY_FLAG tags the messages posted by the Alipay runnable, and other message
            // codes are ignored.
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // mark is reset to "0" before branching, so it is the same on success and on
                // failure.
                WXCallBack.mark = "0";
                setBtnIsUse(true);
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 判断resultStatus 为9000则代表支付成功
                    EventBus.getDefault().post(new LoginInBus(1));
                    // After a "9000" status the screen closes and WXPayEntryActivity opens, so the
                    // Alipay path also ends on that activity class.
                    finish();
                    startActivity(new Intent(OpenMemberSupplyActivity.this.mActivity, WXPayEntryActivity.class));
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                    dealFailOrder();
                }
            }
        }
    };

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_open_price;
    }

    @Override
    protected void initView() {
        // foreignId and memberNo are optional here; foreignId is sent only when non-empty, and
        // memberNo only on renewal.
        foreignId = getIntent().getStringExtra("foreignId");
        type = getIntent().getStringExtra("moduleType");
        memberNo = getIntent().getStringExtra("memberNo");
        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        // Horizontal layout, so the price templates scroll side by side.
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewOrderStyle.setLayoutManager(llm);
        try {
            // A missing phone entry returns the empty default, which skips masking and leaves the
            // text view as it is.
            String phomenumber = (String) SPUtils.get(JGApplication.context, "phone", "");
            if (StringUtils.isNotEmpty(phomenumber)) {
                // Keeps the first three and last digits and masks positions 3 to 6, so
                // "12345678901" becomes "123****8901". A value shorter than seven characters
                // throws inside substring, and the catch then shows only the label.
                String substring = phomenumber.substring(0, 3);
                String s1 = phomenumber.substring(7, phomenumber.length());
                String s = substring + "****" + s1;
                mTvPhone.setText("电话：" + s);
            }
        } catch (Exception e) {
            mTvPhone.setText("电话：");
            e.printStackTrace();
        }

    }

    @Override
    protected void initTitle() {
        // Only type "2" picks the renewal title; null or any other value shows the open-membership
        // title.
        if ("2".equals(type)) {
            new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("续费供应会员")
                    .setLeftTextOrImageListener(this);
        } else {
            new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("开通供应会员")
                    .setLeftTextOrImageListener(this);
        }
    }

    @Override
    protected void initData() {
        /**
         * 价格模板
         * category: 1，供应会员价格
         * memberTypeCode: 211, 供应
         */
        mRbAlipay.setChecked(false);
        // WeChat is checked by default, and openMember only tests the Alipay radio, so anything
        // other than Alipay is treated as WeChat.
        mRbWeChat.setChecked(true);
        // The adapter must exist before loadData, because its response handler calls
        // notifyDataSetChanged on it.
        setMemberPriceRecyclerAdapter();
        loadData();
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("category", "1");
        map.put("memberTypeCode", "211");

        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/member/model/getList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(" 价格模板-获取列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(" 价格模板-获取列表" + response.toString());
                        // Only a "000" code touches the list; any other code leaves the list, the
                        // selection and the remark unchanged.
                        MemberPriceListBean memberPriceListBean = JSON.parseObject(response, MemberPriceListBean.class);
                        if ("000".equals(memberPriceListBean.getCode())) {
                            memberListBeanList.clear();
                            memberListBeanList.addAll(memberPriceListBean.getData().getContent());
                            // With an empty result, memberListBean keeps its old value (null on
                            // the first load), so the order button still does nothing.
                            if (memberListBeanList.size() > 0) {
                                // The first template is preselected and its desc goes both to the
                                // remark view and to the static WXCallBack.openIntroduce, which
                                // are kept in step the same way on every item tap.
                                memberListBean = memberListBeanList.get(0);
                                memberListBean.setSelection(true);
                                remark = memberListBean.getDesc();
                                mTvRemark.setText(remark);
                                WXCallBack.openIntroduce = memberListBean.getDesc();
                                memberPriceRecyclerAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    protected void initListener() {

    }

    private void setMemberPriceRecyclerAdapter() {
        memberPriceRecyclerAdapter = new MemberPriceRecyclerAdapter(mActivity, memberListBeanList);
        mRecyclerViewOrderStyle.setAdapter(memberPriceRecyclerAdapter);

        memberPriceRecyclerAdapter.setOnItemClickListener((view, position) -> {
            // The loop variable shadows the field of the same name; clearing every flag first
            // keeps exactly one item selected.
            for (MemberListBean memberListBean : memberListBeanList) {
                memberListBean.setSelection(false);
            }
            // This assigns the field, so the tapped template becomes the one that openMember
            // orders.
            memberListBean = memberListBeanList.get(position);
            memberListBean.setSelection(true);
            memberPriceRecyclerAdapter.notifyDataSetChanged();
            mTvRemark.setText(memberListBean.getDesc());
            WXCallBack.openIntroduce = memberListBean.getDesc();
        });
    }

    @OnClick(R.id.id_btn_open_member)
    public void onViewClicked() {
        /**
         * 下单接口
         * 参数
         * categoryId：1（开通供应）
         * duration：时间段
         * memberType：211（供应）
         * modelId：模板id
         * payWay：支付方式(支付宝，微信)
         * priceDisc：供应会员优惠后价格
         * priceOrig：供应会员原始价格
         * times
         */
        openMember();
    }

    private void openMember() {
        // The login check runs before the double-click guard, so a tap that only shows the login
        // prompt does not take part in the double-click check.
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        if (mRbAlipay.isChecked()) {
            payWay = "支付宝";
        } else {
            payWay = "微信";
        }
        param.put("categoryId", "1");//1（开通供应
        // memberListBean is null until the template list has loaded, so pressing the button before
        // then does nothing.
        if (memberListBean == null) {
            return;
        }
        param.put("duration", memberListBean.getDuration() + "");//时间段
        param.put("memberType", "211");//211（供应
        param.put("modelId", memberListBean.getId() + "");//模板id
        param.put("payWay", payWay);//支付方式(支付宝，微信)

        param.put("priceDisc", memberListBean.getPriceDisc() + "");
        param.put("priceOrig", memberListBean.getPriceOrig() + "");
        param.put("times", memberListBean.getTimes() + "");
        // foreignId is added only when the extra was non-empty, so an empty string is not sent.
        if (StringUtils.isNotEmpty(foreignId)) {
            param.put("foreignId", foreignId);
        }
        LogUtils.i(param.toString());
        String url = "/member/apply";
        // Renewal changes only the endpoint and adds memberNo; the other parameters match a new
        // order.
        if ("2".equals(type)) {
            url = "/member/renew";
            param.put("memberNo", memberNo);//会员号码
        }

        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl(url))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(param)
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
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        try {
                            // On "000" the response data is the order number, and it is both
                            // stored and passed to the prepay call.
                            if ("000".equals(bean.getCode())) {
                                orderNo = bean.getData();
                                // The radio is read again when the response arrives, so the
                                // payment channel follows the radio state at that moment.
                                if (mRbAlipay.isChecked()) {
                                    payZfbPrepay(bean.getData());
                                } else {
                                    payWxPrepay(bean.getData());
                                }
                            }
                        } catch (Exception e) {
                            // An exception while starting the prepay call is caught here and ends
                            // with setBtnIsUse(true).
                            setBtnIsUse(true);
                        }
                    }
                });
    }

    /**
     * 支付宝获取订单串
     *
     * @param orderNo 订单号
     */
    private void payZfbPrepay(String orderNo) {
        HashMap<String, String> param = new HashMap<>();
        param.put("orderNo", orderNo);
        param.put("memberWay", "1");//供应会员
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/pay/zfb/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员-开通" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // On "000" the data is the order string handed straight to the Alipay SDK.
                        if ("000".equals(bean.getCode())) {
                            alipay(bean.getData());
                        }
                    }
                });
    }

    /**
     * 微信获取订单串
     *
     * @param orderNo 订单号
     */
    private void payWxPrepay(String orderNo) {

        HashMap<String, String> param = new HashMap<>();
        param.put("orderNo", orderNo);
        param.put("memberWay", "1");//供应会员
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/pay/wx/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员-开通" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // On "000" the data is a JSON string that wxPay parses into WxPayBean.
                        if ("000".equals(bean.getCode())) {
                            wxPay(bean.getData());
                        }
                    }
                });
    }

    private void wxPay(String data) {
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null); //first param means your context,second param means WX's appid
        WxPayBean wxPayBean = JSON.parseObject(data, WxPayBean.class);
        // orderNo holds the number returned by the order call, and it is stored for the WeChat
        // callback.
        WXCallBack.outTradeNo = orderNo;
        // mark is set to "0" here, the same value the Alipay handler sets after a result.
        WXCallBack.mark = "0";
        PayReq req = new PayReq(); //constructor
        req.appId = wxPayBean.getAppid();//the property of appid in doc
        req.partnerId = wxPayBean.getMch_id();//the property of partnerid in doc
        req.prepayId = wxPayBean.getPrepay_id();//the property of prepayid in doc
        req.nonceStr = wxPayBean.getNonce_str();//the property of noncestr in doc
        req.timeStamp = wxPayBean.getTimestamp();//the property of timestamp in doc
        req.packageValue = "Sign=WXPay";//the property of packagevalue in doc
        req.sign = wxPayBean.getSign();//the property of sign in doc
        // sendReq only hands the request to WeChat; the payment result does not come back to this
        // method, and setBtnIsUse(true) runs right after the hand-off.
        iwxapi.sendReq(req);
        setBtnIsUse(true);
    }

    public void dealFailOrder() {
    }

    /**
     * 调用支付宝
     */
    private void alipay(String response) {
        // A null order string does nothing, so no payment starts and the button state is not
        // changed.
        if (response != null) {
            try {
                final String orderInfo = response;
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(OpenMemberSupplyActivity.this.mActivity);
                        // payV2 blocks until the user finishes in the Alipay UI; its result map is
                        // what PayResult reads in mHandler.
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        // outTradeNo is set on the worker thread just before the result is posted,
                        // so it holds the order number of this payment when mHandler runs.
                        WXCallBack.outTradeNo = orderNo;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                        LogUtils.e("支付宝支付1--------" + result);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();

            } catch (Exception e) {
                e.printStackTrace();
                setBtnIsUse(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The title bar's left image is the only view given this listener in the code shown, so a
        // tap on it closes the screen.
        finish();
    }

    private void setBtnIsUse(boolean isUse) {
    }
}
