/*
 * Lets a signed-in user buy or renew a quote membership and pay for it with Alipay or WeChat.
 * initData fills the price-template list through loadData, which selects the first template and
 * calls getDiscount. getDiscount fetches the coupons usable for that template, preselects the
 * first one and shows the price after the deduction; tapping another template, or picking a coupon
 * in MyDiscountListActivity (returned as a DiscountSelEvent), recomputes the same labels. The pay
 * button checks the agreement box and posts the order to the apply or renew endpoint, then
 * requests a prepay from the chosen channel with the returned order number and hands the result to
 * the Alipay or WeChat SDK. The selected template, the coupon and the order number live in fields
 * shared across these callbacks, and several values are also written to static WXCallBack fields.
 */
package com.callevo.paraffin.ui.activity.member;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.callevo.paraffin.adapter.member.VipPriceAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.DiscountSelEvent;
import com.callevo.paraffin.bus.LoginInBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.PayResult;
import com.callevo.paraffin.entity.SaveAlipayOrderBean;
import com.callevo.paraffin.entity.WxPayBean;
import com.callevo.paraffin.entity.member.MemberListBean;
import com.callevo.paraffin.entity.member.MemberPriceListBean;
import com.callevo.paraffin.entity.mine.DiscountBean;
import com.callevo.paraffin.entity.mine.DiscountListBean;
import com.callevo.paraffin.ui.activity.mine.MyDiscountListActivity;
import com.callevo.paraffin.ui.activity.other.MyWebActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.DateUtils;
import com.callevo.paraffin.utlis.GetCanUseDiscountUtil1;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.wxapi.WXCallBack;
import com.callevo.paraffin.wxapi.WXPayEntryActivity;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.UiManager;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开通/续费会员
 */
public class OpenMemberOfferActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.id_tv_click)
    TextView mTvClick;
    @BindView(R.id.id_recycler_view_order_style)
    RecyclerView mRecyclerViewOrderStyle;
    @BindView(R.id.id_btn_open_member)
    Button mPaymentBt;
    /**
     * Agreement checkbox; onViewClicked refuses to place an order while it is unticked.
     */
    @BindView(R.id.id_cb_permission_setting)
    CheckBox mCbPermissionSetting;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Coupon checkbox; its state drives the deduction labels through the listener in initListener
     * and decides in openMember whether couponId is sent.
     */
    @BindView(R.id.cb_discount)
    CheckBox cbDiscount;
    @BindView(R.id.tv_discount_time)
    TextView tvDiscountTime;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_discount_describe)
    TextView tvDiscountDescribe;
    /**
     * Coupon row; it is hidden when no coupon is usable for the selected template, and openMember
     * attaches a coupon only while it is visible.
     */
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.tv_final_discount_price)
    TextView tvFinalDiscountPrice;
    @BindView(R.id.tv_final_discount_price1)
    TextView tvFinalDiscountPrice1;
    @BindView(R.id.tv_final_price2)
    TextView tvFinalPrice2;//下面的
    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;//上面的
    @BindView(R.id.tv_vip_tag)
    TextView tvVipTag;
    @BindView(R.id.tv_no_discount_price)
    TextView tvNoDiscountPrice;
    @BindView(R.id.id_tv_remark)
    TextView mTvRemark;
    /**
     * Order number returned by the apply or renew call; the Alipay worker thread and wxPay copy it
     * into WXCallBack.outTradeNo.
     */
    String orderNo;
    /**
     * Currently selected price template; it stays null until loadData receives a non-empty list,
     * and openMember does nothing while it is null.
     */
    private MemberListBean memberListBean;
    private SaveAlipayOrderBean alipayOrderBean;


    /**
     * Read from the launching Intent in initView; memberNo is sent only on renewal, and foreignId
     * only when it is non-empty.
     */
    private String memberNo,foreignId;


    /**
     * List handed to VipPriceAdapter; loadData refills this same instance and notifies the adapter
     * instead of replacing it, and item clicks index into it by position.
     */
    List<MemberListBean> memberListBeanList = new ArrayList<>();
    VipPriceAdapter memberPriceRecyclerAdapter;
    private List<DiscountBean> discountBeanList;
    /**
     * Coupon currently applied to the price; couponId mirrors its id and is the value sent with
     * the order.
     */
    private DiscountBean discountBean;
    private String couponId;
    /**
     * moduleType extra; the value "2" switches the title and the order endpoint to renewal, and
     * any other value, null included, means a new membership.
     */
    private String type;

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created while the activity is constructed, so this Handler is bound to the main looper and
     * handleMessage runs on the UI thread, where the Alipay result from the worker thread in
     * alipay is applied to views.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // The worker thread in alipay puts the map returned by PayTask.payV2 into
                    // msg.obj, so this cast matches what it sends.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    WXCallBack.mark = "0";
                    setBtnIsUse(true);
                    // Only status "9000" takes this branch; any other status, including a null
                    // one, shows the failure toast and calls dealFailOrder.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On this path a LoginInBus(1) event is posted for other subscribers
                        // before this screen closes and WXPayEntryActivity is opened.
                        EventBus.getDefault().post(new LoginInBus(1));
                        finish();
                        startActivity(new Intent(mActivity, WXPayEntryActivity.class));
                    } else {
                        // The literal 0 is the value of Toast.LENGTH_SHORT.
                        Toast.makeText(OpenMemberOfferActivity.this.mActivity, "支付失败", 0).show();
                        dealFailOrder();
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void initView() {
        foreignId= getIntent().getStringExtra("foreignId");
        type = getIntent().getStringExtra("moduleType");
        memberNo = getIntent().getStringExtra("memberNo");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerViewOrderStyle.setLayoutManager(linearLayoutManager);
        String phone = (String) SPUtils.get(JGApplication.context, "phone", "");
        if (StringUtils.isNotEmpty(phone)) {
            // Keeps the first three characters and everything from index 7 on, so "12345678901" is
            // shown as "123****8901"; nothing is shown when the stored phone is empty.
            String st = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            mTvPhone.setText("电话：" + st);
        }
        tv_name.setText(JGApplication.getUserTypeBean().getData().getName());
        ImageLoaderManager.loadRoundImage(this, JGApplication.getUserTypeBean().getData().getAvatarUrl(), ivHead, 200);

    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // The order placed in openMember repeats category "1" and member type "111", so the
        // templates listed here are the ones that order refers to.
        map.put("category", "1");
        map.put("memberTypeCode", "111");
        GetBuilder builder = (GetBuilder) OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/member/model/getList"));
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(" 价格模板-获取列表" + e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i(" 价格模板-获取列表" + s);
                MemberPriceListBean bean = JSON.parseObject(s, MemberPriceListBean.class);
                // Only a "000" code refreshes the list; any other code or a network error leaves
                // the list and the price labels as they were.
                if ("000".equals(bean.getCode())) {
                    memberListBeanList.clear();
                    memberListBeanList.addAll(bean.getData().getContent());
                    // With an empty list nothing is selected and no coupon lookup is made.
                    if (memberListBeanList.size() > 0) {
                        memberListBean = memberListBeanList.get(0);
                        memberListBean.setSelection(true);

                        remark = memberListBean.getDesc();
                        mTvRemark.setText(remark);
                        WXCallBack.openIntroduce = memberListBean.getDesc();
                        memberPriceRecyclerAdapter.notifyDataSetChanged();
                        // The first template is shown at its full priceDisc with a zero deduction
                        // until getDiscount returns.
                        tvFinalDiscountPrice.setText("￥" + 0);
                        tvNoDiscountPrice.setText("￥" + memberListBean.getPriceDisc());
                        tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                        tvFinalPrice2.setText("￥" + memberListBean.getPriceDisc());//默认选中会员第一个模板
                        getDiscount();

                    }
                }
            }
        });

    }


    @Override
    protected void initTitle() {
        // Renewal shows the renew title and every other type shows the open title; both route the
        // back image to onClick.
        if ("2".equals(type)) {
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back_white)
                    .setMiddleTitleTextColor("#ffffff")
                    .setMiddleTitleText("续费报价会员")
                    .setBackgroundRes(R.color.transparent)
                    .setLeftTextOrImageListener(this);
        } else {
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back_white)
                    .setMiddleTitleTextColor("#ffffff")
                    .setMiddleTitleText("开通报价会员")
                    .setBackgroundRes(R.color.transparent)
                    .setLeftTextOrImageListener(this);
        }

    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_open_price;
    }

    @Override
    protected void initBundle() {


    }

    @Override
    protected void initData() {
        mRbAlipay.setChecked(true);
        setMemberPriceRecyclerAdapter();

        loadData();
    }


    @OnClick(R.id.ll_discount)
    public void selDis() {
        Bundle bundle = new Bundle();
        bundle.putString("where", "OPEN_VIP");
        UiManager.startActivity(this, MyDiscountListActivity.class, bundle);
    }

    private void getDiscount() {
        // Asks for the coupons usable with the selected template, passing the template id as a
        // string. Both callbacks read memberListBean when they run, so they price whichever
        // template is selected at that moment.
        GetCanUseDiscountUtil1.getCanUseDiscount(this, memberListBean.getId() + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("我的优惠券" + e.getMessage());
                // On a network error the coupon row is hidden, so openMember sends no coupon, and
                // both totals fall back to the full price with a zero deduction.
                llDiscount.setVisibility(View.GONE);
                tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                tvFinalPrice2.setText("￥" + memberListBean.getPriceDisc());

                tvFinalDiscountPrice.setText("￥" + 0);
                tvFinalDiscountPrice1.setText("￥" + 0);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("我的优惠券" + response);

                // Reset to the full price first, so that a discounted total left from the previous
                // template does not stay on screen when the new template has no coupon.
                tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                tvFinalPrice2.setText("￥" + memberListBean.getPriceDisc());
                DiscountListBean bean = JSON.parseObject(response, DiscountListBean.class);
                if (bean.getCode().equals("000")) {
                    discountBeanList = bean.getData().getContent();
                    // A null or empty list hides the coupon row; otherwise the first coupon is
                    // preselected, its id becomes couponId and setDiscountContent applies it.
                    if (discountBeanList == null || discountBeanList.size() == 0) {
                        llDiscount.setVisibility(View.GONE);
                    } else {
                        llDiscount.setVisibility(View.VISIBLE);
                        discountBean = discountBeanList.get(0);
                        couponId = discountBean.getId();  //默认选中第一张可用优惠券
                        setDiscountContent();
                    }

                } else {
                    tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                    tvFinalPrice2.setText("￥" + memberListBean.getPriceDisc());

                    tvFinalDiscountPrice.setText("￥" + 0);
                    tvFinalDiscountPrice1.setText("￥" + 0);
                }

            }
        });

    }

    /**
     * Fills the coupon row from discountBean and sets both deduction and total labels. It ticks
     * cbDiscount, whose listener in initListener computes the same totals again if the box was
     * unticked.
     */
    private void setDiscountContent() {

        tvDiscountPrice.setText(discountBean.getAmountOfMoney());//金额
        cbDiscount.setChecked(true);//选中
        tvFinalDiscountPrice.setText("-￥" + discountBean.getAmountOfMoney()); //抵扣,订单金额上面
        tvFinalDiscountPrice1.setText("-￥" + discountBean.getAmountOfMoney());//抵扣,下面金额
        // useThreshold is inserted as the number of days in the usage note.
        String describe = String.format("(仅限购买%s天以上的会员使用)", discountBean.getUseThreshold());
        tvDiscountDescribe.setText(describe);
        // termOfValidity must parse as a long, and a non-numeric value throws
        // NumberFormatException here; the result is formatted by DateUtils with the pattern
        // yyyy-MM-dd.
        String time = DateUtils.convertToString(Long.parseLong(discountBean.getTermOfValidity()), "yyyy-MM-dd");
        tvDiscountTime.setText("有效期：" + time);//时间
        tvFinalDiscountPrice.setText("-￥" + discountBean.getAmountOfMoney());//抵扣,上面
        tvFinalDiscountPrice1.setText("-￥" + discountBean.getAmountOfMoney());//抵扣,下面
        // The total is sub(price, coupon amount): with a price of 199 and a coupon of "20", sub
        // returns 179.0, so the label reads "￥179.0".
        tvFinalPrice.setText("￥" + sub(memberListBean.getPriceDisc() + "", discountBean.getAmountOfMoney()));
        tvFinalPrice2.setText("￥" + sub(memberListBean.getPriceDisc() + "", discountBean.getAmountOfMoney()));
    }


    private void setMemberPriceRecyclerAdapter() {
        // The adapter must exist before loadData runs, since loadData's response calls
        // notifyDataSetChanged on it; initData keeps that order.
        memberPriceRecyclerAdapter = new VipPriceAdapter(memberListBeanList);
        mRecyclerViewOrderStyle.setAdapter(memberPriceRecyclerAdapter);
        memberPriceRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Every flag is cleared before the tapped item is set, so exactly one template is
            // marked as selected.
            for (MemberListBean vipBean : memberListBeanList) {
                vipBean.setSelection(false);
            }
            memberListBean = memberListBeanList.get(position);
            memberListBean.setSelection(true);
            memberPriceRecyclerAdapter.notifyDataSetChanged();
            mTvRemark.setText(memberListBean.getDesc());
            WXCallBack.openIntroduce = memberListBean.getDesc();
            tvNoDiscountPrice.setText("￥" + memberListBean.getPriceDisc());
            // Shows a zero deduction until getDiscount, called just below, fills the totals and
            // the coupon row for the new template.
            tvFinalDiscountPrice.setText("￥" + 0);//无折扣
            WXCallBack.openIntroduce = memberListBean.getDesc();
            getDiscount();


        });

    }

    /**
     * Value sent as payWay for Alipay; the WeChat branch sends "微信".
     */
    private static final String ALIPAY = "支付宝";//支付宝

    private String payWay;
    private String remark;

    @OnClick({R.id.id_btn_open_member})
    public void onViewClicked() {
        //开通会员
        if (!mCbPermissionSetting.isChecked()) {
            ToastUtil.showShort(mActivity, "请您阅读并同意《会员服务协议》");
            return;
        }
        openMember();
    }

    private void openMember() {
        // The login check comes first. NoDoubleClickUtils then drops a tap that follows too
        // closely on the previous one, so a rapid double tap does not place two orders.
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        // The payment channel is read from the Alipay radio button; anything other than Alipay is
        // treated as WeChat.
        if (mRbAlipay.isChecked()) {
            payWay = ALIPAY;
        } else {
            payWay = "微信";
        }
        // No order is built until a template is selected, which happens only after loadData
        // succeeds.
        if (memberListBean == null) {
            return;
        }
        map.put("categoryId", "1");
        // Duration, ids, both prices and times come from the selected template and are turned into
        // form strings by concatenation.
        map.put("duration", memberListBean.getDuration() + "");
        map.put("memberType", "111");
        map.put("modelId", memberListBean.getId() + "");
        map.put("payWay", payWay);
        map.put("priceDisc", memberListBean.getPriceDisc() + "");
        map.put("priceOrig", memberListBean.getPriceOrig() + "");
        map.put("times", memberListBean.getTimes() + "");
        // The coupon is attached only when the coupon row is shown, a coupon was loaded and its box
        // is ticked. Otherwise the order is placed at full price.
        if (llDiscount.getVisibility() == View.VISIBLE) {
            // discountBean can still hold a coupon of a previously selected template; the outer
            // visibility check is what keeps that coupon out when the current template has none.
            if (discountBean != null && cbDiscount.isChecked()) {
                map.put("couponId", couponId);
            }
        }
        // foreignId is added only when the launching Intent supplied a non-empty value.
        if(StringUtils.isNotEmpty(foreignId)){
            map.put("foreignId",foreignId);
        }
         LogUtils.i(map.toString());
        String setUrl;
        // Renewal posts to /member/renew and adds memberNo; every other type posts to
        // /member/apply without it.
        if ("2".equals(type)) {
            setUrl = InterfaceUrl.getInterfaceUrl("/member/renew");
            map.put("memberNo",memberNo);
        } else {
            setUrl = InterfaceUrl.getInterfaceUrl("/member/apply");
        }
        // The Authorization value is the text "bearer" directly followed by the access token; the
        // prepay calls build it the same way.
        PostFormBuilder builder = OkHttpUtils.post().url(setUrl).addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i("会员-开通" + e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.e("下单接口" + s);
                BaseBean bean = JSON.parseObject(s, BaseBean.class);
                try {
                    // On "000" the data field is the order number; it is kept in orderNo and
                    // passed to the prepay call of the channel currently ticked.
                    if ("000".equals(bean.getCode())) {
                        orderNo = bean.getData();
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
    private void payZfbPrepay(String orderNumber) {
        Map<String, String> params = new HashMap<>();
        // Both prepay calls send the order number with memberWay "1"; the response data holds the
        // value handed to the payment SDK.
        params.put("orderNo", orderNumber);
        params.put("memberWay", "1");
        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/pay/zfb/prepay")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i("会员-开通" + e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i(s);
                BaseBean bean = JSON.parseObject(s, BaseBean.class);
                // Only "000" continues; the data string is the signed order that alipay passes to
                // PayTask.
                if ("000".equals(bean.getCode())) {
                    alipay(bean.getData());
                }
            }
        });
    }

    /**
     * 购买开通会员支付宝支付
     */
    private void alipay(final String sign) {
        // A null order string returns without starting a payment.
        if (sign == null) return;
        try {
            // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread. The
            // result map is handed back to the UI thread through mHandler with what set to
            // SDK_PAY_FLAG.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);
                    Map<String, String> result = alipay.payV2(sign, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    // outTradeNo is set from orderNo before the message is posted, so it is in
                    // place when handleMessage runs.
                    WXCallBack.outTradeNo = orderNo;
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


    /**
     * 微信预支付
     */
    private void payWxPrepay(String orderNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNumber);
        params.put("memberWay", "1");
        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/pay/wx/prepay")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i("会员-开通" + e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i(s);
                BaseBean bean = JSON.parseObject(s, BaseBean.class);
                // Only "000" continues; the data string is JSON that wxPay parses into WxPayBean.
                if ("000".equals(bean.getCode())) {
                    wxPay(bean.getData());
                }
            }
        });
    }

    /**
     * 购买开通会员微信支付
     */
    private void wxPay(String s) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // Each PayReq field is copied from the prepay response: the app id, the partner id from
        // mch_id, the prepay id, the nonce, the timestamp and the sign.
        WxPayBean wxBean = JSON.parseObject(s, WxPayBean.class);
        WXCallBack.outTradeNo = orderNo;
        WXCallBack.mark = "0";
        PayReq request = new PayReq();
        request.appId = wxBean.getAppid();
        request.partnerId = wxBean.getMch_id();
        request.prepayId = wxBean.getPrepay_id();
        request.nonceStr = wxBean.getNonce_str();
        request.timeStamp = wxBean.getTimestamp();
        // Fixed package value the WeChat SDK uses for app payments.
        request.packageValue = "Sign=WXPay";
        request.sign = wxBean.getSign();
        // sendReq only hands the request to the WeChat app; no result comes back to this method,
        // and the outcome is not handled in this class.
        msgApi.sendReq(request);

        setBtnIsUse(true);
    }

    @Override
    protected void initListener() {
        // Reprices when the coupon box changes. Ticked shows the coupon deduction and the price
        // minus the coupon; unticked shows "-￥0" and the full price. It reads discountBean, which
        // setDiscountContent and onEvent set before they tick the box.
        cbDiscount.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tvFinalDiscountPrice.setText(isChecked ? ("-￥" + discountBean.getAmountOfMoney()) : "-￥0");
            tvFinalDiscountPrice1.setText(isChecked ? ("-￥" + discountBean.getAmountOfMoney()) : "-￥0");
            tvFinalPrice.setText(isChecked ? ("￥" + sub(memberListBean.getPriceDisc() + "", discountBean.getAmountOfMoney())) : ("￥" + memberListBean.getPriceDisc()));
            tvFinalPrice2.setText(isChecked ? ("￥" + sub(memberListBean.getPriceDisc() + "", discountBean.getAmountOfMoney())) : ("￥" + memberListBean.getPriceDisc()));
        });

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("请您阅读并同意《会员服务协议》");
        // The span covers indexes 7 to 15 of the 15-character text, that is "《会员服务协议》" from the
        // opening to the closing bracket. After the double-click guard, a tap opens MyWebActivity
        // with the agreement page.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, MyWebActivity.class).putExtra("name", "会员服务协议").
                        putExtra("url", "https://api.example/membership/membershipServiceAgreement.html"));
            }

        }, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same range is colored so the clickable part stands out.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2B82FF")), 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets a TextView pass taps to a ClickableSpan; without it the
        // link would not react.
        mTvClick.setMovementMethod(LinkMovementMethod.getInstance());
        mTvClick.setText(builder);
    }

    /*
     *高精度相减
     */
    public double sub(String d1, String d2) {
        // Both strings are parsed to double and subtracted as BigDecimal values built from their
        // decimal string forms. So "0.3" minus "0.1" gives 0.2 rather than the 0.19999999999999998
        // of plain double subtraction. A non-numeric string throws NumberFormatException.
        return BigDecimal.valueOf(Double.parseDouble(d1)).
                subtract(BigDecimal.valueOf(Double.parseDouble(d2))).doubleValue();
    }

    @Override
    public void onClick(View v) {
        // Receives the title bar's left image tap registered in initTitle and closes the screen.
        finish();
    }


    /**
     * Bus总线接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountSelEvent event) {
        // The checkbox listener recomputes from the coupon chosen here, and the box is ticked.
        discountBean = event.getBean();
        // Runs on the main thread, so the views are updated directly. The totals use the selected
        // template's price and the new coupon's amount, computed as in setDiscountContent.
        couponId = event.getBean().getId();//选中的优惠券
        String describe = String.format("(仅限购买%s天以上的会员使用)", event.getBean().getUseThreshold());
        tvDiscountDescribe.setText(describe);
        tvDiscountPrice.setText(event.getBean().getAmountOfMoney());//金额
        String time = DateUtils.convertToString(Long.parseLong(event.getBean().getTermOfValidity()), "yyyy-MM-dd");
        tvDiscountTime.setText("有效期：" + time);//时间
        tvFinalDiscountPrice.setText("-￥" + event.getBean().getAmountOfMoney()); //抵扣,订单金额上面
        tvFinalDiscountPrice1.setText("-￥" + event.getBean().getAmountOfMoney());//抵扣,下面金额
        tvFinalPrice.setText("￥" + sub(memberListBean.getPriceDisc() + "", event.getBean().getAmountOfMoney()));//总金额,上面
        tvFinalPrice2.setText("￥" + sub(memberListBean.getPriceDisc() + "", event.getBean().getAmountOfMoney()));//总金额,下面
        cbDiscount.setChecked(true);
    }

    private void setBtnIsUse(boolean bool) {
    }

    public void dealFailOrder() {
    }

}
