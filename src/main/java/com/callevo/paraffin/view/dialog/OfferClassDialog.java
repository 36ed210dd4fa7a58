/*
 * Works like FiberOfferClassDialog, except that getClassificationPath returns the path of the
 * offer category list.
 */
package com.callevo.paraffin.view.dialog;

import android.content.Context;

/**
 * 报价的分类弹窗：与光纤报价分类弹窗相同，只是读取报价分类（module 1）。
 */
public class OfferClassDialog extends FiberOfferClassDialog {

    public OfferClassDialog(Context context) {
        super(context);
    }

    @Override
    protected String getClassificationPath() {
        return "/category/getList/root/all";
    }
}
