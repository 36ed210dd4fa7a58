/*
 * Shows collected supply, purchase and circle entries as three fragments in a ViewPager, with a
 * TabLayout kept in step in both directions. Titles, tabs and fragments are built in the same
 * order in initData, so index i names the same title, tab and page. initListener then links page
 * changes to tab selection and tab selection back to pages.
 */
package com.callevo.paraffin.ui.activity.mine;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.mine.TabFragmentPagerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.ui.fragment.collection.CollectionCircleListFragment;
import com.callevo.paraffin.ui.fragment.collection.CollectionDemandListFragment;
import com.callevo.paraffin.ui.fragment.collection.CollectionSupplyListFragment;
import com.callevo.paraffin.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_tab_classification)
    TabLayout mTabClassification;
    @BindView(R.id.id_view_pager)
    ViewPager mViewPager;
    /**
     * Titles double as the lookup key from a tab back to its page index, so they must stay unique.
     */
    List<String> mTitleDatas = new ArrayList<>();
    private ArrayList<TabLayout.Tab> mTabList;
    private TabFragmentPagerAdapter tabFragmentPagerAdapter;
    private ArrayList<Fragment> fragments;


    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText("我的收藏");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mTitleDatas.add("供应");
        mTitleDatas.add("采购");
        mTitleDatas.add("圈子");
        mTabList = new ArrayList<>();
        fragments = new ArrayList<>();
        // One tab per title, added in list order so that a tab's index equals its title's index.
        for (int i = 0; i < mTitleDatas.size(); i++) {
            mTabList.add(mTabClassification.newTab().setText(mTitleDatas.get(i)));
            mTabClassification.addTab(mTabList.get(i));

        }
        // Fragment order must match mTitleDatas: page 0 is the first title, page 2 the third.
        fragments.add(new CollectionSupplyListFragment());
        fragments.add(new CollectionDemandListFragment());
        fragments.add(new CollectionCircleListFragment());
        setTabFragmentPagerAdapter();
        mTabClassification.setTabMode(TabLayout.MODE_FIXED);
        // Both the first tab and page 0 are selected explicitly, so tab and page agree before any
        // swipe.
        mTabClassification.selectTab(mTabList.get(0));
        mViewPager.setCurrentItem(0);
    }

    private void setTabFragmentPagerAdapter() {
        tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        //viewpager加载viewpager适配器
        mViewPager.setAdapter(tabFragmentPagerAdapter);
    }


    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping selects the matching tab; its listener then asks for the page that is
                // already current, so no second page change follows and the two listeners do not
                // loop.
                mTabClassification.selectTab(mTabList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mTabClassification.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                String name = tab.getText().toString();
                // The page index comes from the tab's title; a title missing from mTitleDatas
                // would give -1.
                mViewPager.setCurrentItem(mTitleDatas.indexOf(name));
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });

    }

    /**
     * This activity is registered only as the title's back-image listener, so any click closes the
     * screen.
     */
    @Override
    public void onClick(View view) {
        finish();
    }
}
