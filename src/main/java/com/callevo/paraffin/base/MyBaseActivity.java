package com.callevo.paraffin.base;

import android.os.Bundle;

import com.elvaza.framelibrary.base.BaseActivity;

/**
 * 应用内Activity的基类: BaseActivity's template (layout, ButterKnife, the init hooks, EventBus,
 * ActivityCollector) plus whether the screen can still show a dialog.
 */
public abstract class MyBaseActivity extends BaseActivity {

    /**
     * true from onCreate until onDestroy: the activity can show a dialog, also while another screen
     * is above it (MainActivity's gift dialog arrives while the register and login screens close)
     */
    protected boolean show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which runs the init hooks, so code they start already sees
        // true.
        show = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so callbacks that run during teardown already see false.
        show = false;
        super.onDestroy();
    }
}
