/*
 * Records whether the fragment is visible to the user and clears that flag together with the
 * inherited view flag in initData.
 */
package com.elvaza.framelibrary.base;

public abstract class BaseLazyFragment extends BaseFragment {

    protected boolean isVisible = false;

    @Override
    protected void initData() {
        // Both flags must be true, and both are reset, so this branch does not repeat until each
        // is set true again.
        if (isInitView && isVisible) {
            isInitView = false;
            isVisible = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }
}
