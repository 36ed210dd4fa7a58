/*
 * Reuses the two-column offer classify popup with module "6" and passes each pick on through a
 * listener type of its own.
 */
package com.callevo.paraffin.view.popup;

import android.app.Activity;
import android.widget.ImageView;

/**
 * 供求分类筛选：MyOfferClassifyPopupWindow 的两列分类，列出供求分类（module 6）。
 */
public class SupplyDemandClassifyPopupWindow extends MyOfferClassifyPopupWindow {

    OnSupplyDemandClassifyPopClickListener onMyItemClickListener;

    public SupplyDemandClassifyPopupWindow(Activity activity, ImageView mArrowImg) {
        super(activity, mArrowImg);
        // The relay is registered in the constructor, so a listener set later through
        // setSupplyDemandClassifyPopClickListener still gets picks; until one is set, picks are
        // dropped.
        setOfferClassifyPopClickListener((category, categoryName) -> {
            if (onMyItemClickListener != null) {
                onMyItemClickListener.OnSupplyDemandClassifyPopClickListener(category, categoryName);
            }
        });
    }

    @Override
    protected String module() {
        // Returned as a string; the parent decides from it which category set to list.
        return "6";
    }

    public void setSupplyDemandClassifyPopClickListener(OnSupplyDemandClassifyPopClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public interface OnSupplyDemandClassifyPopClickListener {
        void OnSupplyDemandClassifyPopClickListener(String category, String categoryName);
    }
}
