/*
 * Gives a FragmentPagerAdapter its pages from a list fixed at construction. getItem returns the
 * fragment at the given position and getCount returns the list's size.
 */
package com.callevo.paraffin.adapter.mine;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager 的 Fragment 适配器: one page per fragment of the given list, in list order.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> mFragmentList;

    public TabFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        // The one-argument constructor keeps FragmentPagerAdapter's older setUserVisibleHint
        // behaviour for pages that are not current.
        super(fm);
        this.mFragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list means no pages; getItem is not called when the count is 0.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
