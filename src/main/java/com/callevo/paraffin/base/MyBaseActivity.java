package com.callevo.paraffin.base;

import com.elvaza.framelibrary.base.BaseActivity;

/**
 * 应用内Activity的基类: BaseActivity's template (layout, ButterKnife, the init hooks, EventBus,
 * ActivityCollector) plus whether the screen is in the foreground.
 */
public abstract class MyBaseActivity extends BaseActivity {

    /**
     * true while the activity is in the foreground (between onResume and onPause)
     */
    protected boolean show;

    @Override
    protected void onResume() {
        super.onResume();
        show = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        show = false;
    }
}
