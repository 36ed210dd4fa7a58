/*
 * Builds the app's home screen from several independent server requests: an ad banner, a notice
 * ticker, recommended business cards, the latest offers, purchase requests and, when the config's
 * androidOnShelves flag is on, a short economic data strip. initView sets layout managers and
 * config-driven visibility, and initData attaches adapters to the list fields before starting the
 * requests. Each asynchronous GET parses its JSON with fastjson, mostly treats code "000" as
 * success, refills the list its adapter was built with and calls notifyDataSetChanged.
 * Pull-to-refresh reruns loadData only. Most taps first call MainActivity.showTipsDialog and stop
 * when it returns true.
 */
package com.callevo.paraffin.ui.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.MainActivity;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.HomeBannerAdapter;
import com.callevo.paraffin.adapter.businesscard.HomeBusinessCardRecyclerAdapter;
import com.callevo.paraffin.adapter.economic.EconomicDataRecyclerAdapter;
import com.callevo.paraffin.adapter.offer.HomeOfferRecyclerAdapter;
import com.callevo.paraffin.adapter.supply.HomeSupplyDemandRecyclerAdapter;
import com.callevo.paraffin.bus.MinaSwitchFragmentBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.advertisement.AdvertisementBean;
import com.callevo.paraffin.entity.advertisement.AdvertisementListBean;
import com.callevo.paraffin.entity.advertisement.NoticeBean;
import com.callevo.paraffin.entity.advertisement.NoticeListBean;
import com.callevo.paraffin.entity.businesscard.BusinessCardBean;
import com.callevo.paraffin.entity.businesscard.PowerfulEnterpriseListBean;
import com.callevo.paraffin.entity.economic.EconomicDataBean;
import com.callevo.paraffin.entity.economic.EconomicDataBeanList;
import com.callevo.paraffin.entity.offer.LikeOfferBean;
import com.callevo.paraffin.entity.offer.OfferBean;
import com.callevo.paraffin.entity.supply.SupplyDemandBean;
import com.callevo.paraffin.entity.supply.SupplyDemandRecommendBean;
import com.callevo.paraffin.ui.activity.businesscard.BusinessCardListActivity;
import com.callevo.paraffin.ui.activity.businesscard.PowerfulEnterpriseActivity;
import com.callevo.paraffin.ui.activity.businesscard.RecommendCompanyDetailActivity;
import com.callevo.paraffin.ui.activity.circle.CircleListActivity;
import com.callevo.paraffin.ui.activity.offer.OfferDetailsActivity;
import com.callevo.paraffin.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.paraffin.ui.activity.supply.SupplyDemandListActivity;
import com.callevo.paraffin.ui.activity.video.VideoActivity;
import com.callevo.paraffin.utlis.AdClickUitls;
import com.callevo.paraffin.utlis.CallPhoneUtils;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.SetViewPermissionDialogUtils;
import com.callevo.paraffin.utlis.SharedPreferencesHelper;
import com.callevo.paraffin.view.WrapContentLinearLayoutManager;
import com.elvaza.framelibrary.banner.BannerView;
import com.elvaza.framelibrary.base.BaseFragment;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.UiManager;
import com.elvaza.framelibrary.widget.GeneralDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */


public class HomePageFragment extends BaseFragment {


    /**
     * Each list is passed to its adapter's constructor and later refilled in place with clear and
     * addAll, followed by notifyDataSetChanged.
     */
    private List<OfferBean> offerList = new ArrayList<>();
    private List<EconomicDataBean> economicDataBeanList = new ArrayList<>();
    private List<SupplyDemandBean> supplyBeanList = new ArrayList<>();
    private List<SupplyDemandBean> demandBeanList = new ArrayList<>();
    private List<BusinessCardBean> businessCardBeans = new ArrayList<>();


    /**
     * List requests report to this layout through finishRefresh: false on a network error, true
     * after a list has been refilled.
     */
    @BindView(R.id.id_smart_refresh_layout_home_page)
    SmartRefreshLayout mSmartRefreshLayoutHomePage;

    /**
     * Economic data strip, shown or hidden in initView by the androidOnShelves flag and hidden
     * again when the economic request returns no rows.
     */
    @BindView(R.id.id_ll_economic_data)
    LinearLayout mLlEconomicData;

    /**
     * Holds the update-time label built from the first economic row's createTime.
     */
    @BindView(R.id.id_tv_time)
    TextView mTvTime;

    @BindView(R.id.id_recycler_view_economic_data)
    RecyclerView mRecyclerViewEconomicData;

    /**
     * Three-column grid of recommended cards, filled by the getBusinessCardList then
     * getCompanyList chain.
     */
    @BindView(R.id.id_recycler_view_home_business_car)
    RecyclerView mRecyclerViewHomeBusinessCard;

    /**
     * Hidden when the first card request returns a code other than "000", and shown when
     * getCompanyList fills the list.
     */
    @BindView(R.id.id_ll_home_business_car)
    LinearLayout mLlHomeBusinessCar;

    /**
     * Toggled by getSupplyList depending on whether any rows came back.
     */
    @BindView(R.id.id_ll_home_view_supply)
    LinearLayout mLlHomeViewSupply;

    /**
     * Typed as a plain View. getDemandList shows it only when the demand list is non-empty.
     */
    @BindView(R.id.id_ll_home_view_demand)
    View mLlHomeViewDemand;

    /**
     * Notice ticker text, made of all notice titles joined with spaces.
     */
    @BindView(R.id.id_tv_express_news)
    TextView mTvExpressNews;

    /**
     * Hidden when the notice request returns a null or empty list.
     */
    @BindView(R.id.id_ll_express_news)
    LinearLayout mLlExpressNews;

     /*供应*/

    @BindView(R.id.id_recycler_view_supply)
    RecyclerView mRecyclerViewSupply;

    /**
     * Created by setSupplyRecyclerAdapter, which getSupplyList calls while this field is still
     * null.
     */
    private HomeSupplyDemandRecyclerAdapter supplyRecyclerAdapter;

    /*采购*/

    @BindView(R.id.id_recycler_view_demand)
    RecyclerView mRecyclerViewDemand;

    /**
     * Created in initData. getDemandList rebuilds it only if it is still null.
     */
    private HomeSupplyDemandRecyclerAdapter demandRecyclerAdapter;

    /*报价*/

    @BindView(R.id.id_recycler_view_offer)
    RecyclerView mRecyclerViewOffer;

    /**
     * Hidden whenever the offer request returns zero items.
     */
    @BindView(R.id.id_ll_home_view_offer)
    LinearLayout mLlHomeOffer;


    /**
     * Set by the set*RecyclerAdapter methods. The list callbacks rebuild one only when its field
     * is still null.
     */
    private EconomicDataRecyclerAdapter economicDataRecyclerAdapter;
    private HomeOfferRecyclerAdapter offerRecyclerAdapter;
    private HomeBusinessCardRecyclerAdapter homeBusinessCardRecyclerAdapter;

    @BindView(R.id.id_banner_view_home_page)
    BannerView mBannerViewHomePage;
    /**
     * Ads from the last successful ad request. A banner click position indexes into this list, so
     * it must keep the same order as imageList.
     */
    private List<AdvertisementBean> content;
    /**
     * Picture URLs taken from content in the same order, handed to the banner adapter.
     */
    ArrayList<String> imageList;
    /**
     * SharedPreferences keys for the "banner closed" flag and the time of closing. They are
     * assigned only when the ad block switch is on, which is also the only case in which the close
     * button is made visible.
     */
    String keyPosition, keyTime;

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_home_page;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Economic data scrolls horizontally with a divider between items.
        WrapContentLinearLayoutManager wrapLnyoutManager = new WrapContentLinearLayoutManager(mActivity);
        wrapLnyoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewEconomicData.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.HORIZONTAL));
        mRecyclerViewEconomicData.setLayoutManager(wrapLnyoutManager);

        // Business cards are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        mRecyclerViewHomeBusinessCard.setLayoutManager(gridLayoutManager);
        // Each RecyclerView gets its own layout manager instance, because a layout manager can be
        // attached to only one RecyclerView at a time.
        WrapContentLinearLayoutManager wrapLnyoutManager1 = new WrapContentLinearLayoutManager(mActivity);
        wrapLnyoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewSupply.setLayoutManager(wrapLnyoutManager1);

        WrapContentLinearLayoutManager wrapLnyoutManager2 = new WrapContentLinearLayoutManager(mActivity);
        wrapLnyoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewDemand.setLayoutManager(wrapLnyoutManager2);

        WrapContentLinearLayoutManager wrapLnyoutManager3 = new WrapContentLinearLayoutManager(mActivity);
        wrapLnyoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewOffer.setLayoutManager(wrapLnyoutManager3);

        // The banner's close button appears only when the server config turns on ad blocking.
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            mBannerViewHomePage.seClosetVisibility(View.VISIBLE);
        } else {
            mBannerViewHomePage.seClosetVisibility(View.GONE);
        }
        // Closing asks for confirmation. On confirm it stores the closed flag and the current time
        // under keyPosition and keyTime, and homePageAdvertisement reads these on a later load to
        // keep the banner hidden for the configured number of days.
        mBannerViewHomePage.setOnCloseClickListener(view -> {
            GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
            dialog.setContentTxt("是否关闭广告。");
            dialog.setYesTxt("确定");
            dialog.setCureTxt("取消");
            dialog.setOnSureButtonClickListener(dia -> {
                dia.dismiss();
                SharedPreferencesHelper.saveBannerView(keyPosition, true);
                SharedPreferencesHelper.saveBannerViewTime(keyTime, System.currentTimeMillis());
                mBannerViewHomePage.setVisibility(View.GONE);
            });
            // Cancelling only dismisses the dialog, with nothing saved.
            dialog.setOnCureButtonClickListener(dialog1 -> {
                dialog1.dismiss();
            });
            dialog.show();
        });

        // Follows the same androidOnShelves flag that initData and loadData check before wiring
        // and fetching economic data.
        if (JGApplication.getConfigSystem().getData().getAndroidOnShelves()) {
            mLlEconomicData.setVisibility(View.VISIBLE);
        } else {
            mLlEconomicData.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        // Adapters are attached before loadData so that response callbacks normally find them
        // non-null.
        homePageAdvertisement();
        setHomeBusinessCardRecyclerAdapter();
        setHomeOfferRecyclerAdapter();
        setDemandRecyclerAdapter();
        // The economic adapter is wired only when androidOnShelves is on, the same condition
        // loadData uses for the economic request.
        if (JGApplication.getConfigSystem().getData().getAndroidOnShelves()) {
            setEconomicDataRecyclerAdapter();
        }

        // Ads and notices are requested outside loadData, so pull-to-refresh does not fetch them
        // again.
        loadData();
        setNoticeList();
    }

    /**
     * 首页广告
     */
    private void homePageAdvertisement() {
        // With ad blocking enabled and the banner closed earlier, the request is skipped until
        // more than adBlockDays days have passed, or 3 days when the config gives 0. Example:
        // closed 2.5 days ago with adBlockDays 0 gives v = 2.5, which is not above 3, so the
        // banner is hidden and the method returns. After 4 days the flag is cleared and ads are
        // fetched again.
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            keyPosition = "7Position";
            keyTime = "7Time";
            boolean bannerView = SharedPreferencesHelper.getBannerView(keyPosition);
            if (bannerView) {
                long bannerViewTime = SharedPreferencesHelper.getBannerViewTime(keyTime);
                // Elapsed milliseconds since closing, divided by 1000, 60, 60 and 24, giving
                // fractional days. For example, 172800000 ms gives 2.0.
                float v = ((System.currentTimeMillis() - bannerViewTime) / 1000f / 60f / 60f / 24f);
                int adBlockDays = JGApplication.getConfigSystem().getData().getAdBlockDays();
                if (v > (adBlockDays == 0 ? 3 : adBlockDays)) {
                    // Clearing the flag means later loads skip the elapsed-time check until the
                    // banner is closed again.
                    SharedPreferencesHelper.saveBannerView(keyPosition, false);
                } else {
                    mBannerViewHomePage.setVisibility(View.GONE);
                    return;
                }
            } else {
                mBannerViewHomePage.setVisibility(View.VISIBLE);
            }
        }
        // size is 2147483647 (Integer.MAX_VALUE) with page 0, which asks for every ad of this
        // position in a single page.
        HashMap<String, String> params = new HashMap<>();
        params.put("position", "7");
        params.put("size", "2147483647");
        params.put("page", "0");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/ad/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("首页广告列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("首页广告列表" + response);
                        AdvertisementListBean advertisementListBean = JSON.parseObject(response, AdvertisementListBean.class);
                        // Only code "000" changes the banner. Any other code, or a network error,
                        // leaves it as it was.
                        if ("000".equals(advertisementListBean.getCode())) {
                            content = advertisementListBean.getData().getContent();
                            // A null or empty content list hides the banner even when the ad-block
                            // check had just shown it.
                            if (content != null && content.size() > 0) {
                                mBannerViewHomePage.setVisibility(View.VISIBLE);
                                setHomePageAdvertisement();
                            } else {
                                mBannerViewHomePage.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }


    private void setHomePageAdvertisement() {
        // Rebuilds the picture list from content in order, so banner position n maps back to
        // content.get(n).
        imageList = new ArrayList<>();
        for (AdvertisementBean pb : content) {
            imageList.add(pb.getPic());
        }
        setBannerAdapter(imageList);
    }


    private void setBannerAdapter(ArrayList<String> imageList) {
        // Any exception while building or starting the banner is printed and swallowed, so the
        // rest of the screen keeps loading.
        try {
            HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(mActivity, imageList.toArray());
            // 3000 is passed as the scroll duration. Auto-scroll starts only with two or more
            // images, so a single ad stays still.
            mBannerViewHomePage.setScrollDuration(3000);
            mBannerViewHomePage.setAdapter(bannerAdapter);
            mBannerViewHomePage.setOnItemClickListener((view, position) -> setOnItemClickListener(position));
            if (imageList.size() > 1) {
                mBannerViewHomePage.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告跳转
     */

    private void setOnItemClickListener(int position) {
        // The double-click guard runs before the tips dialog check, and only then does
        // AdClickUitls act on the ad.
        if (NoDoubleClickUtils.isDoubleClick()) {//防重复点击
            return;
        }
        // position is the banner page index, which matches content because imageList was built
        // from it in order.
        AdvertisementBean advertisementBean = content.get(position);
        if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {
            return;
        }
        AdClickUitls.AdvertisementBean(mActivity, advertisementBean);
    }


    /**
     * 游客也可以使用
     * 公告列表
     */
    private void setNoticeList() {
        // Uses the same position value as the ad request and sends no Authorization header, so the
        // request is the same with or without a login.
        HashMap<String, String> params = new HashMap<>();
        params.put("annPosition", "7");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/ann/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("公告列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("公告列表" + response);
                        NoticeListBean noticeListBean = JSON.parseObject(response, NoticeListBean.class);
                        if ("000".equals(noticeListBean.getCode())) {
                            List<NoticeBean> noticeBeanList = noticeListBean.getData().getContent();
                            if (noticeBeanList != null && noticeBeanList.size() > 0) {
                                // Each title is followed by one space. For example, titles "A" and
                                // "B" become "A B ".
                                StringBuilder txt = new StringBuilder();
                                mLlExpressNews.setVisibility(View.VISIBLE);
                                for (NoticeBean noticeBean : noticeBeanList) {
                                    txt.append(noticeBean.getTitle()).append(" ");
                                }
                                mTvExpressNews.setText(txt.toString());
                                // Selecting the TextView is what lets a marquee-ellipsized
                                // TextView scroll, if its layout asks for a marquee.
                                mTvExpressNews.setSelected(true);
                            } else {
                                mLlExpressNews.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * 推荐企业名片
     */
    private void setHomeBusinessCardRecyclerAdapter() {
        // The field starts as an empty list and is never set to null, so this always swaps in a
        // new empty list before the adapter is built from it.
        if (businessCardBeans != null) {
            businessCardBeans = new ArrayList<>();
        }
        homeBusinessCardRecyclerAdapter = new HomeBusinessCardRecyclerAdapter(mActivity, businessCardBeans);
        mRecyclerViewHomeBusinessCard.setAdapter(homeBusinessCardRecyclerAdapter);
        // A tap passes the card's userId to RecommendCompanyDetailActivity. Here the double-click
        // guard runs before the tips dialog check.
        homeBusinessCardRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("userId", homeBusinessCardRecyclerAdapter.getItem(position).getUserId());
            if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {
                return;
            }
            UiManager.startActivity(mActivity, RecommendCompanyDetailActivity.class, bundle);
        });
    }

    /**
     * 报价
     */
    private void setHomeOfferRecyclerAdapter() {
        // Offer taps pass three gates in order before the detail request: the tips dialog, the
        // login check (againJudgeLogin returning false stops), and the double-click guard.
        offerRecyclerAdapter = new HomeOfferRecyclerAdapter(mActivity, offerList);
        mRecyclerViewOffer.setAdapter(offerRecyclerAdapter);
        offerRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {
                return;
            }
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            getOfferDetails(position);
        });
    }

    private void getOfferDetails(final int position) {
        // bean is captured at tap time for the permission dialog, while the success branch reads
        // offerList by position again when the response arrives.
        final OfferBean bean = offerList.get(position);
        // The id becomes the priceId parameter through string concatenation.
        String offerId = bean.getId() + "";
        final HashMap<String, String> params = new HashMap<>();
        params.put("priceId", offerId);
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/price/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // On success, data holds the URL for the detail page, passed on with the
                        // offer's id, category and share fields. The "" + value form turns a null
                        // field into the text "null".
                        if ("000".equals(baseBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", baseBean.getData());
                            bundle.putString("detailsId", "" + offerList.get(position).getId());
                            bundle.putString("category", "" + offerList.get(position).getCategory());
                            bundle.putString("shareDesc", "" + offerList.get(position).getShareContent());
                            bundle.putString("shareTitle", "" + offerList.get(position).getShareTitle());
                            bundle.putString("shareUrl", "" + offerList.get(position).getShareUrl());
                            UiManager.startActivity(mActivity, OfferDetailsActivity.class, bundle);
                        } else {
                            // Any other code is handed, with the tapped offer, to
                            // SetViewPermissionDialogUtils.setOfferViewPermissionDialog.
                            new SetViewPermissionDialogUtils(mActivity).setOfferViewPermissionDialog(baseBean, bean);
                        }
                    }
                });
    }


    /**
     * 供应
     */
    private void setSupplyRecyclerAdapter() {
        // Supply taps open SupplyDemandDetailsActivity with the row id under "supplyId", and make
        // no tips dialog check.
        supplyRecyclerAdapter = new HomeSupplyDemandRecyclerAdapter(mActivity, supplyBeanList);
        mRecyclerViewSupply.setAdapter(supplyRecyclerAdapter);
        supplyRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", "" + supplyBeanList.get(position).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }


    /**
     * 采购
     */
    private void setDemandRecyclerAdapter() {
        // Demand rows open the same detail screen under the same "supplyId" key as supply rows.
        // The tips dialog check runs after the double-click guard.
        demandRecyclerAdapter = new HomeSupplyDemandRecyclerAdapter(mActivity, demandBeanList);
        mRecyclerViewDemand.setAdapter(demandRecyclerAdapter);
        demandRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", "" + demandBeanList.get(position).getId());
            if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {
                return;
            }
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }


    private void setEconomicDataRecyclerAdapter() {
        // As with business cards, the non-null starting list is always swapped for a new one
        // before the adapter is built from it.
        if (economicDataBeanList != null) {
            economicDataBeanList = new ArrayList<>();
        }
        economicDataRecyclerAdapter = new EconomicDataRecyclerAdapter(mActivity, economicDataBeanList);
        mRecyclerViewEconomicData.setAdapter(economicDataRecyclerAdapter);
    }

    @Override
    protected void initListener() {
        // Refresh reruns only loadData, and load-more is switched off.
        mSmartRefreshLayoutHomePage.setOnRefreshListener(refreshLayout -> loadData());
        mSmartRefreshLayoutHomePage.setEnableLoadMore(false);
    }


    /**
     * These requests run asynchronously and may finish in any order. Each callback updates only
     * its own section and list.
     */
    private void loadData() {
        getBusinessCardList();
        getOfferList();
        getDemandList();
        // Economic data is fetched only when androidOnShelves is on, the same check used in
        // initView and initData.
        if (JGApplication.getConfigSystem().getData().getAndroidOnShelves()) {
            getEconomicData();
        }
    }

    /**
     * 推荐名片
     */
    private void getBusinessCardList() {
        // Empties the card list without notifying the adapter. The grid redraws only when
        // getCompanyList refills the list and calls notifyDataSetChanged.
        businessCardBeans.clear();
        HashMap<String, String> params = new HashMap<>();
        GetBuilder builder = OkHttpUtils.get();
        // The token header is added only when a token exists, so the request is also made without
        // a login.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/card/getTopManufactor"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("推荐厂家" + e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("推荐厂家" + response);
                        PowerfulEnterpriseListBean powerfulEnterpriseListBean = JSON.parseObject(response, PowerfulEnterpriseListBean.class);
                        // On "000", any top-manufacturer results are appended and the
                        // recommend-list request is chained. Any other code hides the card
                        // section, and no second request is made.
                        if ("000".equals(powerfulEnterpriseListBean.getCode())) {
                            if (powerfulEnterpriseListBean.getData() != null && powerfulEnterpriseListBean.getData().size() != 0) {
                                businessCardBeans.addAll(powerfulEnterpriseListBean.getData());
                            }
                            // getCompanyList runs even when this response carried no data.
                            getCompanyList();
                        } else {
                            mLlHomeBusinessCar.setVisibility(View.GONE);
                        }
                    }
                });
    }


    private void getCompanyList() {
        HashMap<String, String> params = new HashMap<>();
        GetBuilder builder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/card/getRecommendList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("推荐厂家" + e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("推荐厂家" + response);
                        PowerfulEnterpriseListBean powerfulEnterpriseListBean = JSON.parseObject(response, PowerfulEnterpriseListBean.class);
                        if ("000".equals(powerfulEnterpriseListBean.getCode())) {
                            // A non-empty recommend list replaces whatever getBusinessCardList
                            // appended, notifies the adapter and shows the section. A null or
                            // empty list changes nothing.
                            if (powerfulEnterpriseListBean.getData() != null && powerfulEnterpriseListBean.getData().size() != 0) {
                                businessCardBeans.clear();
                                businessCardBeans.addAll(powerfulEnterpriseListBean.getData());
                                homeBusinessCardRecyclerAdapter.notifyDataSetChanged();
                                // This is the only point in the card chain that reports a
                                // successful refresh.
                                mSmartRefreshLayoutHomePage.finishRefresh(true);
                                if (businessCardBeans.size() == 0) {
                                    mLlHomeBusinessCar.setVisibility(View.GONE);
                                } else {
                                    mLlHomeBusinessCar.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }


    /**
     * 首页报价列表
     */
    private void getOfferList() {
        // Sends no parameters and no token. The whole returned data list replaces offerList.
        GetBuilder builder = OkHttpUtils.get();
        builder.url(InterfaceUrl.getInterfaceUrl("/price/getNewPriceList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价列表" + e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价列表" + response);
                        LikeOfferBean likeOfferBean = JSON.parseObject(response, LikeOfferBean.class);
                        if ("000".equals(likeOfferBean.getCode())) {
                            List<OfferBean> offerBeans = likeOfferBean.getData();
                            // Rebuilds the adapter only if initData has not set it, so
                            // notifyDataSetChanged below has a target.
                            if (offerRecyclerAdapter == null) {
                                setHomeOfferRecyclerAdapter();
                            }
                            offerList.clear();
                            offerList.addAll(offerBeans);
                            offerRecyclerAdapter.notifyDataSetChanged();
                            mSmartRefreshLayoutHomePage.finishRefresh(true);
                            // The offer section's visibility follows the returned list size: zero
                            // hides it.
                            if (offerBeans.size() == 0) {
                                mLlHomeOffer.setVisibility(View.GONE);
                            } else {
                                mLlHomeOffer.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                });
    }


    /**
     * 首页供应列表
     */
    private void getSupplyList() {
        HashMap<String, String> params = new HashMap<>();
        // supplyType "2" matches the value onClick sends to SupplyDemandListActivity for the
        // supply list. getDemandList calls the same endpoint with "4".
        params.put("supplyType", "2");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getNewSupplyList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("供应列表" + e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供应列表" + response);
                        // No response code is checked here, and the data list is used as returned.
                        SupplyDemandRecommendBean supplyDemandBeanList = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                        List<SupplyDemandBean> supplyBeans = supplyDemandBeanList.getData();
                        if (supplyRecyclerAdapter == null) {
                            setSupplyRecyclerAdapter();
                        }
                        supplyBeanList.clear();
                        supplyBeanList.addAll(supplyBeans);
                        supplyRecyclerAdapter.notifyDataSetChanged();
                        mSmartRefreshLayoutHomePage.finishRefresh(true);
                        if (supplyBeanList.size() > 0) {
                            mLlHomeViewSupply.setVisibility(View.VISIBLE);
                        } else {
                            mLlHomeViewSupply.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void getDemandList() {
        HashMap<String, String> params = new HashMap<>();
        // Same endpoint as getSupplyList but with supplyType "4", and the results fill the demand
        // list.
        params.put("supplyType", "4");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getNewSupplyList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("采购列表" + e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("采购列表" + response);
                        // As with supply, the code field is not checked before data is read.
                        SupplyDemandRecommendBean supplyDemandBeanList = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                        List<SupplyDemandBean> supplyBeans = supplyDemandBeanList.getData();
                        if (demandRecyclerAdapter == null) {
                            setDemandRecyclerAdapter();
                        }
                        demandBeanList.clear();
                        demandBeanList.addAll(supplyBeans);
                        demandRecyclerAdapter.notifyDataSetChanged();
                        mSmartRefreshLayoutHomePage.finishRefresh(true);
                        if (demandBeanList.size() > 0) {
                            mLlHomeViewDemand.setVisibility(View.VISIBLE);
                        } else {
                            mLlHomeViewDemand.setVisibility(View.GONE);
                        }
                    }
                });
    }


    private void getEconomicData() {
        HashMap<String, String> params = new HashMap<>();
        // Asks for three rows from page 0.
        params.put("size", "3");
        params.put("page", "0");
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/financialData/getList"));
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/financialData/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("财经数据" + response);
                        EconomicDataBeanList economicDataBeanList1 = JSON.parseObject(response, EconomicDataBeanList.class);
                        if ("000".equals(economicDataBeanList1.getCode())) {
                            List<EconomicDataBean> economicDataBeanLists = economicDataBeanList1.getData().getContent();
                            if (economicDataRecyclerAdapter == null) {
                                setEconomicDataRecyclerAdapter();
                            }
                            // An empty result hides the strip and leaves the old rows in place,
                            // with no refresh report. Otherwise the rows are replaced and the
                            // label is set from the first row, so a createTime of "X" shows
                            // "更新时间X".
                            if (economicDataBeanLists.size() == 0) {
                                mLlEconomicData.setVisibility(View.GONE);
                            } else {
                                economicDataBeanList.clear();
                                economicDataBeanList.addAll(economicDataBeanLists);
                                economicDataRecyclerAdapter.notifyDataSetChanged();
                                mSmartRefreshLayoutHomePage.finishRefresh(true);
                                mTvTime.setText("更新时间" + economicDataBeanLists.get(0).getCreateTime());
                            }
                        }
                    }
                });
    }


    /**
     * One handler serves the shortcut buttons and their "more" buttons. Paired ids share a case;
     * for example, id_ll_offer and id_ll_offer_more post the same event.
     */
    @OnClick({R.id.ll_video, R.id.id_ll_circle, R.id.id_ll_customer_service, R.id.id_ll_demand_more, R.id.id_ll_offer_more,
            R.id.id_ll_supply_more, R.id.id_ll_offer, R.id.id_ll_supply, R.id.id_ll_demand, R.id.id_ll_business_card, R.id.id_ll_more_business_card
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_video:
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {
                    return;
                }
                UiManager.startActivity(mActivity, VideoActivity.class);
                break;
            case R.id.id_ll_circle:
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {
                    return;
                }
                UiManager.startActivity(mActivity, CircleListActivity.class);
                break;
            case R.id.id_ll_customer_service:
                // Uses the configured service phone and falls back to the custom_phone string
                // resource when it is empty. The fallback is resolved before the tips dialog
                // check.
                String serviceUrl = JGApplication.getConfigSystem().getData().getCustomerServicePhone();
                if (StringUtils.isEmpty(serviceUrl)) {
                    serviceUrl = getString(R.string.custom_phone);
                }
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {
                    return;
                }
                CallPhoneUtils.DIALPhone(mActivity, serviceUrl);
                break;
            case R.id.id_ll_demand:
            case R.id.id_ll_demand_more:
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {
                    return;
                }
                // Instead of opening an activity, the demand and offer buttons post
                // MinaSwitchFragmentBus on the default EventBus (3 here, 2 for offers), and the
                // screen change is left to its subscriber.
                EventBus.getDefault().post(new MinaSwitchFragmentBus(3));
                break;
            case R.id.id_ll_offer:
            case R.id.id_ll_offer_more:
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {
                    return;
                }
                EventBus.getDefault().post(new MinaSwitchFragmentBus(2));
                break;
            case R.id.id_ll_supply:
            case R.id.id_ll_supply_more:
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {
                    return;
                }
                // The supply buttons open SupplyDemandListActivity with a plain Intent carrying
                // supplyType "2" and a title, unlike the other cases, which use UiManager.
                startActivity(new Intent(mActivity, SupplyDemandListActivity.class).putExtra("supplyType", "2").putExtra("title", "供应列表"));
                break;
            case R.id.id_ll_business_card://名片
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {
                    return;
                }
                UiManager.startActivity(mActivity, BusinessCardListActivity.class);
                break;

            case R.id.id_ll_more_business_card://更多推广
                if (((MainActivity) getLifecycleActivity()).showTipsDialog()) {
                    return;
                }
                UiManager.startActivity(mActivity, PowerfulEnterpriseActivity.class);
                break;
        }

    }
}
