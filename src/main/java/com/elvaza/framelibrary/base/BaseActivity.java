package com.elvaza.framelibrary.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.elvaza.framelibrary.utils.ActivityCollector;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基础Activity. onCreate sets the layout from initLayout(), binds the ButterKnife views, then calls
 * initBundle, initView, initTitle, initData and initListener in that order, and finally registers
 * with EventBus when registerEventBus() returns true (unregistered again in onDestroy).
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * This activity itself, for the places that need an Activity or a Context.
     */
    protected AppCompatActivity mActivity;

    /**
     * Not unbound in onDestroy, so replies that arrive after finish() do not meet null fields.
     */
    protected Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any init hook runs, so subclasses can use mActivity from initBundle on.
        mActivity = this;
        // Added before the init hooks, so they can already find this activity through
        // ActivityCollector.getActivity.
        ActivityCollector.addActivity(this);
        // initLayout may change window flags, so it runs before setContentView.
        setContentView(initLayout());
        // Binding comes right after setContentView and before initBundle, so bound fields are
        // filled when the hooks read them.
        unbinder = ButterKnife.bind(this);
        initBundle();
        initView();
        initTitle();
        initData();
        initListener();
        // EventBus throws when one subscriber is registered twice; the isRegistered check avoids
        // that. Registering last means events arrive only after every init hook has run.
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked without asking registerEventBus(), so a registration made elsewhere is removed
        // too.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityCollector.removeActivity(this);
    }

    /**
     * Override to return true when this activity has @Subscribe methods.
     */
    protected boolean registerEventBus() {
        return false;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(@IdRes int id) {
        // The cast to T is unchecked; a wrong T fails with ClassCastException where the result is
        // assigned. A missing id gives null.
        return (T) findViewById(id);
    }

    /**
     * 读取传入的参数
     */
    protected abstract void initBundle();

    /**
     * 布局id
     */
    @LayoutRes
    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initTitle();

    protected abstract void initData();

    protected abstract void initListener();
}
