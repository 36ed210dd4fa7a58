package com.elvaza.framelibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基础Fragment. onCreateView inflates initLayout(), binds the ButterKnife views, then calls
 * initBundle, initView (after which isInitView is true), initData and initListener, and registers
 * with EventBus when registerEventBus() returns true (unregistered again in onDestroy).
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host activity, set in onAttach.
     */
    protected Activity mActivity;

    /**
     * The inflated root view.
     */
    protected View mView;

    protected boolean isInitView = false;

    /**
     * Kept bound for the fragment's whole life (a recreated view binds again), so replies that
     * arrive after the view is gone do not meet null fields.
     */
    protected Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mActivity keeps this value after detach; getLifecycleActivity() reads the current one.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself. The container is passed only for the root's layout params.
        mView = inflater.inflate(initLayout(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        initBundle();
        initView();
        // Set after initView but before initData, so code that checks it sees true from initData
        // on.
        isInitView = true;
        initData();
        initListener();
        // Runs on every onCreateView; the check stops a recreated view from registering twice. The
        // fragment stays registered until onDestroy, so it still gets events while its view is
        // gone, for example on the back stack.
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The inflated root view (the same as mView).
     */
    public View getContentView() {
        return mView;
    }

    /**
     * The activity this fragment is attached to, or null when it is not attached.
     */
    public Activity getLifecycleActivity() {
        // Returns null while the fragment is not attached.
        return getActivity();
    }

    /**
     * Override to return true when this fragment has @Subscribe methods.
     */
    protected boolean registerEventBus() {
        return false;
    }

    @LayoutRes
    protected abstract int initLayout();

    protected abstract void initBundle();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
