/*
 * Shows a list of image URLs as rounded pictures using BaseQuickAdapter. The caller supplies the
 * item layout id, and that layout must contain an ImageView with id iv_img.
 */
package com.callevo.paraffin.adapter.businesscard;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callevo.paraffin.R;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;

public class GoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public GoodsAdapter(int item_layout_img) {
        super(item_layout_img);
    }



    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoaderManager.loadRoundImage(getContext(), item, (ImageView) helper.getView(R.id.iv_img), 10);
    }
}
