package com.callevo.paraffin.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvaza.framelibrary.utils.LogUtils;

/**
 * LinearLayoutManager that survives the "Inconsistency detected" IndexOutOfBoundsException thrown
 * when the list changes while RecyclerView lays out.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // On an inconsistency, this layout pass stops early and the exception is only logged;
            // any other exception still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e(e.toString());
        }
    }
}
