/*
 * Shows the business card handed in through the intent and spreads its content over four tabbed
 * pages. initTitle and initData both rely on the fields that initBundle fills from the extras, so
 * initBundle has to run before them. initTitle adds an edit action only when userId equals the id
 * stored on the device. When a LoginInBus event with value 3 arrives, the card is fetched again
 * from /card/getDetail. On success this screen starts a new copy of itself with the fresh bean and
 * finishes, so the views and tabs are built again rather than updated in place.
 */
package com.callevo.paraffin.ui.activity.businesscard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.mine.TabFragmentPagerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.LoginInBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.businesscard.CardDetailBean;
import com.callevo.paraffin.ui.fragment.card.CardCircleFragment;
import com.callevo.paraffin.ui.fragment.card.CardDemandFragment;
import com.callevo.paraffin.ui.fragment.card.CardEnterpriseIntroductionFragment;
import com.callevo.paraffin.ui.fragment.card.CardSupplyFragment;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.UiManager;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 名片详情: the card passed in (extras userId, cardDetailBean) above four tabs: 企业介绍, 供应, 采购,
 * 圈子. On one's own card the title offers 编辑 (EditEnterpriseInformationActivity); after it
 * saves (LoginInBus 3) the card is fetched again and shown anew.
 */
public class BusinessCardDetailsActivity extends MyBaseActivity {

    ImageView mIvHeadPortrait;
    TextView mTvName;
    TextView mTvIdentity;
    TextView mTvCompanyName;
    TextView mTvAddress;
    TabLayout mTabClassification;
    ViewPager mViewPager;

    /**
     * Read from the "userId" extra. It is compared with the stored login id to decide the edit
     * action, and it is passed to the supply, demand and circle tabs.
     */
    protected String userId;
    /**
     * initData dereferences this bean and its data without checks, so both must be non-null by
     * then.
     */
    protected CardDetailBean cardDetailBean;

    @Override
    protected void initBundle() {
        // The list screen puts this value with putString, and a String is Serializable, so reading
        // it back through getSerializableExtra with a cast works. An absent extra gives null.
        userId = (String) getIntent().getSerializableExtra("userId");
        cardDetailBean = (CardDetailBean) getIntent().getSerializableExtra("cardDetailBean");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_business_card_details;
    }

    @Override
    protected void initView() {
        mIvHeadPortrait = findView(R.id.id_iv_head_portrait);
        mTvName = findView(R.id.id_tv_name);
        mTvIdentity = findView(R.id.id_tv_identity);
        mTvCompanyName = findView(R.id.id_tv_company_name);
        mTvAddress = findView(R.id.tv_address);
        mTabClassification = findView(R.id.id_tab_classification);
        mViewPager = findView(R.id.id_view_pager);
    }

    @Override
    protected void initTitle() {
        TitleBuilderView titleBuilderView = new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("名片详情")
                .setLeftTextOrImageListener(v -> finish());
        // 自己的名片可以编辑企业信息
        if (userId != null && userId.equals(SPUtils.get(JGApplication.context, "userId", ""))) {
            // The edit screen gets only a title in its bundle; it does not receive the card data.
            titleBuilderView.setRightText("编辑").setRightTextListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("title", "企业信息");
                UiManager.startActivity(mActivity, EditEnterpriseInformationActivity.class, bundle);
            });
        }
    }

    @Override
    protected void initData() {
        CardDetailBean.DataBean data = cardDetailBean.getData();
        // Falls back to the app logo when the avatar URL is empty. Both loads pass the same 250 as
        // the last argument.
        if (StringUtils.isNotEmpty(data.getAvatarUrl())) {
            ImageLoaderManager.loadRoundImage(mActivity, data.getAvatarUrl(), mIvHeadPortrait, 250);
        } else {
            ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_logo, mIvHeadPortrait, 250);
        }
        mTvName.setText(data.getName());
        mTvIdentity.setText(data.getUserType());
        // GONE rather than INVISIBLE, so an empty user type takes up no space in the layout.
        mTvIdentity.setVisibility(StringUtils.isNotEmpty(data.getUserType()) ? View.VISIBLE : View.GONE);
        mTvCompanyName.setText(data.getCompanyName());
        mTvAddress.setText(data.getDistrict());

        // The titles must stay in the same order as the fragments added below, because tab i and
        // page i are linked only by index.
        String[] titles = {"企业介绍", "供应", "采购", "圈子"};
        for (String title : titles) {
            mTabClassification.addTab(mTabClassification.newTab().setText(title));
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Only the introduction tab is filled from the loaded card. The other three tabs receive
        // just userId.
        fragments.add(new CardEnterpriseIntroductionFragment(data.getCompanyName(), data.getCompanyDetails(), data.getPhone()));
        fragments.add(new CardSupplyFragment(userId));
        fragments.add(new CardDemandFragment(userId));
        fragments.add(new CardCircleFragment(userId));
        mViewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // These two listeners keep the tabs and pager in step both ways: a swipe selects the
        // matching tab, and a tab tap moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabClassification));
        mTabClassification.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // Applied after the adapter is set, so the chosen page already exists.
        mViewPager.setCurrentItem(firstTab());
    }

    /**
     * The tab shown first.
     */
    protected int firstTab() {
        // Returns 0, the 企业介绍 tab. An override must return an index below four, the number of
        // pages.
        return 0;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean registerEventBus() {
        // Returning true is what lets onEvent below receive LoginInBus posts.
        return true;
    }

    /**
     * 企业信息修改成功后重新获取名片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginInBus bus) {
        // Only value 3 triggers a refetch; every other LoginInBus value is ignored here.
        if (bus.getLogin() != 3) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/card/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed request is only logged, so the card on screen stays as it was.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i(response);
                        CardDetailBean bean = JSON.parseObject(response, CardDetailBean.class);
                        if ("000".equals(bean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", userId);
                            bundle.putSerializable("cardDetailBean", bean);
                            // Uses mActivity.getClass(), so a subclass restarts as itself with the
                            // new bean. finish then removes the old copy. A code other than "000"
                            // leaves the page unchanged.
                            UiManager.startActivity(mActivity, mActivity.getClass(), bundle);
                            finish();
                        }
                    }
                });
    }
}
