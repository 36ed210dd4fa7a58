/*
 * Lists a company's products with BaseQuickAdapter. The base class inflates
 * item_layout_popular_product for each row and calls convert with that row's CompanyProductBean.
 * Images are loaded with the adapter's getContext, and the constructor's context argument is not
 * stored.
 */
package com.callevo.paraffin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.CompanyProductBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;

/**
 * A recommended company's products: picture and its description (hidden when there is none).
 */
public class PopularRcAdapter extends BaseQuickAdapter<CompanyProductBean, BaseViewHolder> {

    public PopularRcAdapter(Context context) {
        super(R.layout.item_layout_popular_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyProductBean item) {
        // The picture is loaded with rounded corners, passing 10 as the radius argument of
        // loadRoundImage.
        ImageLoaderManager.loadRoundImage(getContext(), item.getPic(), (ImageView) helper.getView(R.id.id_iv_product_pic), 10);
        helper.setText(R.id.id_tv_product_introduce, item.getProductPicIntroduce());
        // The text is set even when empty, then the view is hidden with GONE, so an empty
        // description takes up no space in the row.
        helper.getView(R.id.id_tv_product_introduce).setVisibility(StringUtils.isNotEmpty(item.getProductPicIntroduce()) ? View.VISIBLE : View.GONE);
    }
}
