/*
 * Shows a single-purchase membership offer and pays for it through Alipay or WeChat. initView
 * fills in the user's masked phone, name and avatar. initData builds the price list adapter, and
 * loadData fetches the one price model for memberTypeCode, which sets dataBean and the price
 * labels. Pressing the open button checks the agreement box, then openMember posts an order; the
 * order number it gets back goes to payZfbPrepay or payWxPrepay, whose signed data is handed to
 * alipay or wxPay. The order number, mark and foreignId are left in static WXCallBack fields, and
 * the Alipay result comes back through mHandler on the main thread.
 */
package com.callevo.paraffin.ui.activity.member;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.callevo.paraffin.adapter.member.SingleMemberPriceRecyclerAdapter;
import com.callevo.paraffin.adapter.member.VipPriceAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.PayResult;
import com.callevo.paraffin.entity.SaveAlipayOrderBean;
import com.callevo.paraffin.entity.WxPayBean;
import com.callevo.paraffin.entity.member.SingleMemberPriceListBean;
import com.callevo.paraffin.entity.mine.DiscountBean;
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
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;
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

public class OpenMemberSingleActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.id_recycler_view_order_style)
    RecyclerView mRecyclerViewOrderStyle;
    @BindView(R.id.id_rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.id_tv_remark)
    TextView mTvRemark;
    @BindView(R.id.id_btn_open_member)
    Button mPaymentBt;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.tv_vip_tag)
    TextView tvVipTag;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_no_discount_price)
    TextView tvNoDiscountPrice;
    @BindView(R.id.tv_final_discount_price)
    TextView tvFinalDiscountPrice;
    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @BindView(R.id.tv_final_price2)
    TextView tvFinalPrice2;
    @BindView(R.id.iv_head)
    ImageView ivHead;

    private String payWay;// 支付方式
    private String remark;// 备注
    private DiscountBean discountBean;
    private List<DiscountBean> discountBeanList;
    private SaveAlipayOrderBean alipayOrderBean;
    VipPriceAdapter memberPriceRecyclerAdapter;
    /**
     * Created in setMemberPriceRecyclerAdapter over dataBeanArrayList; loadData and the item click
     * handler call notifyDataSetChanged on it after changing that list or the selection.
     */
    SingleMemberPriceRecyclerAdapter singleMemberPriceRecyclerAdapter;
    private String couponId;//优惠券id
    private String memberTypeCode;//会员类型
    /**
     * Optional id from the launching intent; it is sent with the order only when non-empty, and it
     * is always copied to WXCallBack before prepay.
     */
    private String foreignId;

    @Override
    protected int initLayout() {
        return R.layout.activity_open_price;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Either extra may be absent; initTitle calls equals on memberTypeCode, so that one must
        // not be null.
        foreignId = getIntent().getStringExtra("foreignId");
        memberTypeCode = getIntent().getStringExtra("memberTypeCode");
        //实例化一个线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        //设置为横向布局，默认为纵向
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //将管理器与控件绑定
        mRecyclerViewOrderStyle.setLayoutManager(manager);
        // One try covers phone, name and avatar, so any exception, such as a null user bean, skips
        // the rest and leaves only the bare phone label.
        try {
            String phone = SPUtils.get(JGApplication.context, "phone", "");
            if (StringUtils.isNotEmpty(phone)) {
                // Keeps the first three characters and everything from index 7 on, e.g.
                // 12345678901 becomes 123****8901; a number shorter than 7 characters throws here
                // and falls to the catch.
                String hide = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                mTvPhone.setText("电话：" + hide);
            }
            tv_name.setText(JGApplication.getUserTypeBean().getData().getName());
            String headPic = JGApplication.getUserTypeBean().getData().getAvatarUrl();
            ImageLoaderManager.loadRoundImage(this, headPic, ivHead, 200);
        } catch (Exception e) {
            mTvPhone.setText("电话：");
            e.printStackTrace();
        }
        // The discount row stays hidden; the discount amount shown is always ￥0 and the final
        // price equals priceDisc.
        llDiscount.setVisibility(View.GONE);
    }

    /**
     * Last parsed price-list response; dataBean is the model currently selected and is what
     * openMember orders.
     */
    SingleMemberPriceListBean memberPriceListBean;
    private SingleMemberPriceListBean.DataBean dataBean;

    /**
     * Fetches the price model for memberTypeCode. A failure is only logged, so dataBean stays null
     * and openMember then returns without ordering.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("memberTypeCode", memberTypeCode);
        LogUtils.i(params.toString());
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/member/model/getList/getSingle"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(" 价格模板-获取列表" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(" 价格模板-获取列表" + response);
                memberPriceListBean = JSON.parseObject(response, SingleMemberPriceListBean.class);
                // "000" is the success code checked on every response in this class; any other
                // code leaves the list and labels as they were.
                if ("000".equals(memberPriceListBean.getCode())) {
                    // The endpoint returns a single model, so the list is cleared and given
                    // exactly one entry, which is then selected by default.
                    dataBeanArrayList.clear();
                    dataBeanArrayList.add(memberPriceListBean.getData());
                    if (dataBeanArrayList.size() > 0) {
                        dataBean = dataBeanArrayList.get(0);
                        remark = dataBean.getDesc();
                        mTvRemark.setText(remark);
                        // Kept in a static field, so the text outlives this activity.
                        WXCallBack.openIntroduce = dataBean.getDesc();// 开通介绍
                        singleMemberPriceRecyclerAdapter.notifyDataSetChanged();
                        // Same label updates as the item click handler; keep the two in step when
                        // changing how prices are shown.
                        tvFinalDiscountPrice.setText("￥0");
                        tvNoDiscountPrice.setText("￥" + dataBean.getPriceDisc());
                        tvFinalPrice.setText("￥" + dataBean.getPriceDisc());
                        tvFinalPrice2.setText("￥" + dataBean.getPriceDisc());
                    }
                }
            }
        });
    }


    @Override
    protected void initTitle() {
        // The left listener is this activity, so the back arrow reaches onClick, which finishes.
        TitleBuilderView titleBuilderView = new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back_white)
                .setMiddleTitleTextColor("#ffffff")
                .setBackgroundRes(R.color.transparent)
                .setLeftTextOrImageListener(this);
        // "128" picks the quote membership title and any other code picks the business card title.
        if (memberTypeCode.equals("128")) {
            titleBuilderView.setMiddleTitleText("单条购买报价会员");
        } else {
            titleBuilderView.setMiddleTitleText("单条购买名片会员");
        }

    }

    /**
     * Backing list shared with singleMemberPriceRecyclerAdapter; it must be changed in place, not
     * replaced, or the adapter keeps showing the old list.
     */
    List<SingleMemberPriceListBean.DataBean> dataBeanArrayList = new ArrayList<>(); //数据集合


    @Override
    protected void initData() {
        // Alipay is the default; openMember and the order response both read this button to choose
        // the payment path.
        mRbAlipay.setChecked(true);

        // The adapter must exist before loadData runs, because the response calls
        // notifyDataSetChanged on it.
        setMemberPriceRecyclerAdapter();
        loadData();

    }


    /**
     * 设置会员价格列表
     */
    private void setMemberPriceRecyclerAdapter() {
        //创建适配器，将数据传递给适配器
        singleMemberPriceRecyclerAdapter = new SingleMemberPriceRecyclerAdapter(this.mActivity, dataBeanArrayList);
        //给RecyclerView设置适配器
        mRecyclerViewOrderStyle.setAdapter(singleMemberPriceRecyclerAdapter);

        //添加条目单击事件监听
        singleMemberPriceRecyclerAdapter.setOnItemClickListener((view, position) -> {
            // The selection lives only in dataBean; notifyDataSetChanged redraws every item after
            // it changes.
            dataBean = dataBeanArrayList.get(position);
            singleMemberPriceRecyclerAdapter.notifyDataSetChanged();
            mTvRemark.setText(dataBean.getDesc());
            WXCallBack.openIntroduce = dataBean.getDesc();
            tvNoDiscountPrice.setText("￥" + dataBean.getPriceDisc());
            tvFinalDiscountPrice.setText("￥0");
            WXCallBack.openIntroduce = dataBean.getDesc();// 开通介绍
            tvFinalPrice.setText("￥" + dataBean.getPriceDisc());
            tvFinalPrice2.setText("￥" + dataBean.getPriceDisc());
        });
    }


    private void setBtnIsUse(boolean flag) {

    }

    @OnClick(R.id.id_btn_open_member)
    public void onViewClicked() {
        // Without the agreement box checked, neither the login check nor the order request runs.
        if (!mCbPermissionSetting.isChecked()) {
            ToastUtil.showShort(mActivity, "请您阅读并同意《会员服务协议》");
            return;
        }
        openMember();
    }

    /**
     * Runs the login check, then the double-click guard, then the order request. dataBean is still
     * null if the price list has not loaded, and then no order is placed.
     */
    private void openMember() {

        /*
         * 1判断是否登录
         * */
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }

        /*
         * 2防止一次点了两次
         * */
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // payWay carries the Chinese name of the chosen channel to the server.
        Map<String, String> map = new HashMap<>();

        if (mRbAlipay.isChecked()) {
            payWay = "支付宝";
        } else {
            payWay = "微信";
        }
        if (dataBean == null) {
            return;
        }
        map.put("categoryId", "1");
        // Numeric fields become strings by concatenation with an empty string, since the params
        // map takes only strings.
        map.put("duration", dataBean.getDuration() + "");
        map.put("memberType", memberTypeCode);
        map.put("modelId", dataBean.getId() + "");
        map.put("payWay", payWay);
        map.put("couponId", couponId);
        map.put("priceDisc", dataBean.getPriceDisc() + "");
        map.put("priceOrig", dataBean.getPriceOrig() + "");
        map.put("times", dataBean.getTimes() + "");
        if (StringUtils.isNotEmpty(foreignId)) {
            map.put("foreignId", foreignId);
        }
        LogUtils.i(map.toString());

        String url = InterfaceUrl.getInterfaceUrl("/member/apply");
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员-开通" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("下单接口" + response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                try {
                    // On success the response data is the order number. The radio button is read
                    // again here, so the channel follows its state when the response arrives.
                    if ("000".equals(bean.getCode())) {
                        WXCallBack.outTradeNo = bean.getCode();
                        if (mRbAlipay.isChecked()) {
                            payZfbPrepay(bean.getData());
                        } else {
                            payWxPrepay(bean.getData());
                        }
                    }

                } catch (Exception e) {
                    setBtnIsUse(true);
                }
            }
        });

    }

    /**
     * 支付宝预支付
     */
    private void payZfbPrepay(String outTradeNo) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", outTradeNo);
        map.put("memberWay", "1");
        // The order number, mark and foreignId are written to static WXCallBack fields before the
        // request; a memberTypeCode other than 128 or 328 leaves mark at its previous value.
        WXCallBack.outTradeNo = outTradeNo;
        if ("128".equals(memberTypeCode)) {//会员类型 128-开通报价会员(单条) 328-开通名片会员(单条)
            WXCallBack.mark = "3";
        } else if ("328".equals(memberTypeCode)) {
            WXCallBack.mark = "4";
        }
        WXCallBack.foreignId = foreignId;
        // On success the response data is the signed order string that alipay passes to the Alipay
        // SDK.
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/pay/zfb/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员-开通" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(bean.getCode())) {
                    alipay(bean.getData());
                }
            }
        });
    }

    /**
     * 微信预支付
     */
    private void payWxPrepay(String outTradeNo) {
        // Same shared-state setup as payZfbPrepay; only the endpoint and what is done with the
        // response differ.
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", outTradeNo);
        map.put("memberWay", "1");
        WXCallBack.outTradeNo = outTradeNo;
        if ("128".equals(memberTypeCode)) {//会员类型 128-开通报价会员(单条) 328-开通名片会员(单条)
            WXCallBack.mark = "3";
        } else if ("328".equals(memberTypeCode)) {
            WXCallBack.mark = "4";
        }
        WXCallBack.foreignId = foreignId;
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/pay/wx/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员-开通" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(bean.getCode())) {
                    // Here the data is a JSON object holding the WeChat payment fields, parsed in
                    // wxPay.
                    wxPay(bean.getData());
                }
            }
        });

    }

    /**
     * Builds a WeChat PayReq from the server's signed prepay fields and hands it to the WeChat
     * app; the payment result is not handled in this class.
     */
    private void wxPay(String data) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        WxPayBean wxPayBean = JSON.parseObject(data, WxPayBean.class);

        PayReq payReq = new PayReq();
        payReq.appId = wxPayBean.getAppid();
        payReq.partnerId = wxPayBean.getMch_id();
        payReq.prepayId = wxPayBean.getPrepay_id();
        payReq.nonceStr = wxPayBean.getNonce_str();
        payReq.timeStamp = wxPayBean.getTimestamp();
        // "Sign=WXPay" is the fixed package value the WeChat SDK uses for app payments.
        payReq.packageValue = "Sign=WXPay";
        payReq.sign = wxPayBean.getSign();
        api.sendReq(payReq);
        setBtnIsUse(true);

    }

    /**
     * Message code that routes the Alipay result from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;//返回码

    /**
     * Created on the main thread along with the activity, so handleMessage runs there and can
     * finish the activity, start screens and show toasts.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    setBtnIsUse(true);

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        finish();
                        // finish only schedules the close, so starting the next screen right after
                        // it still works.
                        startActivity(new Intent(mActivity, WXPayEntryActivity.class));
                    } else {
                        // 判断resultStatus 为非"9000"则代表支付失败，包括用户主动取消支付，或者系统返回的错误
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
     * 支付宝订单付款
     *
     * @param response
     */
    private void alipay(final String response) {
        // A null order string does nothing, and no payment screen opens.
        if (response != null) {
            try {
                // payV2 blocks until the Alipay screen returns, so it runs on a new thread and
                // posts its result to mHandler instead of touching views.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(mActivity);
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(response, true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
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


    public void dealFailOrder() {
    }

    @Override
    protected void initListener() {
        // Makes 《会员服务协议》 in the agreement prompt clickable and blue.
        SpannableStringBuilder spanString = new SpannableStringBuilder();
        String word1 = "请您阅读并同意《会员服务协议》";

        spanString.append(word1);

        // Indices 7 to 15 cover the characters from 《 through the final 》 of the 15-character
        // word1; changing the text means changing the bounds of both spans.
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Stops a quick second tap from opening a second web screen.
                if (NoDoubleClickUtils.isDoubleClick())
                    return;
                Intent intent = new Intent(mActivity, MyWebActivity.class)
                        .putExtra("name", "会员服务协议")
                        .putExtra("url", "https://agreements.example/member/membershipServiceAgreement.html");
                startActivity(intent);
            }
        }, 7, 15,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#2B82FF")),
                7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes touches to the ClickableSpan; without it the link does
        // nothing.
        mTvClick.setMovementMethod(LinkMovementMethod.getInstance());
        mTvClick.setText(spanString);

    }

    @Override
    public void onClick(View v) {
        // Reached from the title bar's left image, registered in initTitle.
        finish();
    }

    /**
     * Agreement checkbox and link text, bound the same way as the fields at the top.
     */
    @BindView(R.id.id_cb_permission_setting)
    CheckBox mCbPermissionSetting;
    @BindView(R.id.id_tv_click)
    TextView mTvClick;
}
