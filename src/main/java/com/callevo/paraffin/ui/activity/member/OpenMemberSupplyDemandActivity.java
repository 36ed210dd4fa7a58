/*
 * Lets a signed-in user open or renew a supply-and-demand membership and pay for it with Alipay or
 * WeChat. initView reads the intent extras and masks the stored phone number. initData attaches
 * the price adapter, then loads the price templates and selects the first one. A tap on the pay
 * button posts an order, then asks the matching prepay endpoint for payment data and hands it to
 * that payment SDK. The steps share orderNo, memberListBean and static fields on WXCallBack, and
 * an Alipay result comes back to the main thread through mHandler.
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

//开通供求卡页面
public class OpenMemberSupplyDemandActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * foreignId comes from the intent and is sent with the order only when it is non-empty; remark
     * holds the description of the template selected by loadData.
     */
    private String foreignId,remark;
    /**
     * Payment label sent to the order endpoint, taken from the radio buttons at tap time.
     */
    private String payWay;
    /**
     * A moduleType of "2" selects the renew title and the renew endpoint; any other value, null
     * included, means opening a new membership.
     */
    String type;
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
     * Currently selected price template; it stays null until a template list with at least one
     * entry has loaded.
     */
    private MemberListBean memberListBean;

    /**
     * Backing list shared with the adapter; it is changed in place so the adapter sees each update
     * after notifyDataSetChanged.
     */
    List<MemberListBean> memberListBeanList = new ArrayList<>();
    MemberPriceRecyclerAdapter memberPriceRecyclerAdapter;
    private SaveAlipayOrderBean alipayOrderBean;
    /**
     * Tags the Alipay result message so handleMessage can tell it apart.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Receives the Alipay result on the thread that created the activity, because payV2 runs on a
     * worker thread and views must not be touched there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map returned by PayTask.payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    WXCallBack.mark = "0";
                    setBtnIsUse(true);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success a LoginInBus(1) event is posted before this screen finishes
                        // and WXPayEntryActivity opens.
                        EventBus.getDefault().post(new LoginInBus(1));
                        finish();
                        startActivity(new Intent(mActivity, WXPayEntryActivity.class));
                    } else {
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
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
     * Member number from the intent, sent only on the renew path.
     */
    String memberNo;
    @Override
    protected int initLayout() {
        return R.layout.activity_open_price;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Missing extras leave these fields null.
        foreignId=getIntent().getStringExtra("foreignId");
        type=getIntent().getStringExtra("moduleType");
        memberNo=getIntent().getStringExtra("memberNo");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        // Price templates scroll horizontally.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewOrderStyle.setLayoutManager(mLayoutManager);
        try {
            // The phone number defaults to "" when none is stored, so the masking step is skipped.
            String phone =
                    (String) SPUtils.get(JGApplication.context, "phone","");
            if (StringUtils.isNotEmpty(phone)){
                // Keeps the first 3 and the characters from index 7 on, e.g. "12345678901" becomes
                // "123****8901"; a number shorter than 7 characters throws here and the catch
                // leaves the bare label.
                String starPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                mTvPhone.setText("电话：" + starPhone);
            }

        } catch (Exception e) {
            mTvPhone.setText("电话：");
            e.printStackTrace();
        }

    }

    /**
     * Fetches the templates for category 1 and member type 611. On code "000" it replaces the list
     * and selects the first entry; an empty list, another code or a network error (which is only
     * logged) leaves memberListBean as it was.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("category", "1");
        map.put("memberTypeCode", "611");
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
                        MemberPriceListBean memberPriceListBean = JSON.parseObject(response, MemberPriceListBean.class);
                        if ("000".equals(memberPriceListBean.getCode())) {
                            // clear then addAll replaces the earlier contents instead of appending
                            // to them.
                            memberListBeanList.clear();
                            memberListBeanList.addAll(memberPriceListBean.getData().getContent());
                            if (memberListBeanList.size()>0){
                                // The first entry becomes the default selection, and its
                                // description is shown and copied into WXCallBack.openIntroduce.
                                memberListBean=memberListBeanList.get(0);
                                memberListBean.setSelection(true);
                                remark=memberListBean.getDesc();
                                mTvRemark.setText(remark);
                                WXCallBack.openIntroduce = memberListBean.getDesc();
                                memberPriceRecyclerAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // WeChat is the preselected payment method.
        mRbAlipay.setChecked(false);
        mRbWeChat.setChecked(true);
        // The adapter is created before loadData so that the response callback has an adapter to
        // notify.
        setMemberPriceRecyclerAdapter();
        loadData();
    }

    private void setMemberPriceRecyclerAdapter() {
        memberPriceRecyclerAdapter = new MemberPriceRecyclerAdapter(mActivity, memberListBeanList);
        mRecyclerViewOrderStyle.setAdapter(memberPriceRecyclerAdapter);

        // Single selection: every flag is cleared, then the tapped entry is marked and becomes
        // memberListBean, and its description replaces the shown remark and
        // WXCallBack.openIntroduce.
        memberPriceRecyclerAdapter.setOnItemClickListener((view, position) -> {
                for (MemberListBean memberListBean1 : memberListBeanList) {
                    memberListBean1.setSelection(false);
                }
                memberListBean=memberListBeanList.get(position);
                memberListBean.setSelection(true);
                memberPriceRecyclerAdapter.notifyDataSetChanged();
                mTvRemark.setText(memberListBean.getDesc());
                WXCallBack.openIntroduce = memberListBean.getDesc();
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        // Same value check as openMember, so the title and the endpoint always agree.
        if ("2".equals(type)) {
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back)
                    .setMiddleTitleText("续费供求会员")
                    .setLeftTextOrImageListener(this);
        } else {
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back)
                    .setMiddleTitleText("开通供求会员")
                    .setLeftTextOrImageListener(this);

        }
    }


    @OnClick(R.id.id_btn_open_member)
    public void onViewClicked() {
        openMember();
    }


    /**
     * Builds the order from the selected template and posts it to the apply or renew endpoint. A
     * "000" response carries the order number, which leads to the prepay call for the chosen
     * method.
     */
    private void openMember() {
        // Stops when the login check fails or the tap comes too soon after the last one.
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (mRbAlipay.isChecked()) {
            payWay = "支付宝";
        } else {
            payWay = "微信";
        }
        map.put("categoryId", "1");// 1-供求
        // memberListBean is null until the template list has loaded with at least one entry; a tap
        // before that does nothing.
        if (memberListBean == null) {
            return;
        }
        // Numeric template fields are turned into strings by concatenating them with "".
        map.put("duration", memberListBean.getDuration() + "");
        map.put("memberType", "611");  //会员类型编码:611（供应求购）
        map.put("modelId", memberListBean.getId() + "");// 模板id
        map.put("payWay", payWay);
        map.put("priceDisc", memberListBean.getPriceDisc() + "");
        map.put("priceOrig", memberListBean.getPriceOrig() + "");
        map.put("times", memberListBean.getTimes() + "");
        if (StringUtils.isNotEmpty(foreignId)){
            map.put("foreignId", foreignId);// 其他部分的来源ID
        }
        LogUtils.i(map.toString());
        String url;
        // Renewal uses its own endpoint and also sends memberNo.
        if ("2".equals(type)) {
            url =InterfaceUrl.getInterfaceUrl("/member/renew");
            map.put("memberNo", memberNo);// 如果是续费，需要填入会员编号
        } else {
            url =InterfaceUrl.getInterfaceUrl("/member/apply");
        }
        // The access token is sent in the Authorization header after the "bearer" prefix.
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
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
                        // On "000" the data field is the order number; it is kept in orderNo for
                        // the payment steps.
                        BaseBean getOrderNoBean = JSON.parseObject(response, BaseBean.class);
                        try {
                            if ("000".equals(getOrderNoBean.getCode())) {
                                orderNo = getOrderNoBean.getData();
                                // The radio button is read again when the response arrives, not
                                // when the button was tapped.
                                if (mRbAlipay.isChecked()) {
                                    payZfbPrepay(getOrderNoBean.getData());
                                } else {
                                    payWxPrepay(getOrderNoBean.getData());

                                }
                            }
                        } catch (Exception e) {
                            setBtnIsUse(true);
                        }
                    }
                });
    }

    /**
     * Posts the order number with memberWay 1; on "000" the data field is the Alipay order string
     * handed to alipay.
     */
    private void payZfbPrepay(String getOrderNoBean) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", getOrderNoBean);
        map.put("memberWay", "1");// 1-供求
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/pay/zfb/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员-开通" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            String data = baseBean.getData();
                            alipay(data);
                        }
                    }
                });
    }

    /**
     * Same request as the Alipay prepay; on "000" the data field is the JSON that wxPay parses
     * into WxPayBean.
     */
    private void payWxPrepay(String getOrderNoBean) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", getOrderNoBean);
        map.put("memberWay", "1");// 1-供求
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/pay/wx/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员-开通" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            String data = baseBean.getData();
                            wxPay(data);
                        }
                    }
                });
    }

    /**
     * Fills a PayReq from the prepay fields, with packageValue fixed to "Sign=WXPay" as the WeChat
     * app-pay request expects. The order number and mark are stored in WXCallBack before sendReq.
     */
    private void wxPay(String data) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        WxPayBean wxPayBean = JSON.parseObject(data, WxPayBean.class);
        // orderNo holds the number returned by the order call.
        WXCallBack.outTradeNo = orderNo;
        WXCallBack.mark = "0";
        PayReq payReq = new PayReq();
        payReq.appId =wxPayBean.getAppid();
        payReq.partnerId =wxPayBean.getMch_id();
        payReq.prepayId = wxPayBean.getPrepay_id();
        payReq.nonceStr =wxPayBean.getNonce_str();
        payReq.timeStamp = wxPayBean.getTimestamp();
        payReq.packageValue = "Sign=WXPay";
        payReq.sign = wxPayBean.getSign();
        api.sendReq(payReq);
        setBtnIsUse(true);
    }

    /**
     * Set by the order response and read by wxPay and the Alipay worker thread.
     */
    String orderNo;

    /**
     * Null data does nothing. payV2 blocks until the user finishes in Alipay, so it runs on a new
     * thread and the result map goes back through mHandler.
     */
    private void alipay(String data) {
        if (data != null) {
            try {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(mActivity);
                        Map<String, String> result = alipay.payV2(data, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        // Written on the worker thread after payV2 returns and before the message
                        // is posted.
                        WXCallBack.outTradeNo = orderNo;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                        LogUtils.e("支付宝支付1--------" + result);
                    }
                };
                // 在子线程中发起支付，结果通过 mHandler 回到主线程
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } catch (Exception e) {
                e.printStackTrace();
                setBtnIsUse(true);
            }
        }
    }

    /**
     * Registered as the title's left listener in initTitle; it closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    private void setBtnIsUse(boolean canUse) {
    }

    public void dealFailOrder() {
    }
}
