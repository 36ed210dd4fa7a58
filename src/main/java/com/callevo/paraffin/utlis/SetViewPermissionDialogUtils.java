/*
 * Shows a GeneralDialog that offers ways to unlock content whose viewing was refused. There is one
 * method each for circles, offers, business cards and supply/demand contact details, and all four
 * follow the same pattern. Each method puts the message from the response bean into the dialog
 * body. It then uses the response code to choose the labels and visibility of the center (share)
 * and cure buttons. Finally it wires four listeners: close dismisses, sure opens
 * OpenMemberActivity, center checks login and opens ShareActivity, and cure opens
 * OpenMemberSingleActivity or dials customer service. Before ShareActivity or
 * OpenMemberSingleActivity starts, the listeners write static fields on WXCallBack, so those
 * values are in place when the next screen opens.
 */
package com.callevo.paraffin.utlis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.businesscard.BusinessCardBean;
import com.callevo.paraffin.entity.businesscard.CardDetailBean;
import com.callevo.paraffin.entity.circle.CircleBean;
import com.callevo.paraffin.entity.circle.CircleDetailsBean;
import com.callevo.paraffin.entity.offer.OfferBean;
import com.callevo.paraffin.entity.supply.SupplyDemandDetailsBean;
import com.callevo.paraffin.ui.activity.member.OpenMemberActivity;
import com.callevo.paraffin.ui.activity.member.OpenMemberSingleActivity;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.callevo.paraffin.wxapi.WXCallBack;
import com.elvaza.framelibrary.utils.UiManager;
import com.elvaza.framelibrary.widget.GeneralDialog;

public class SetViewPermissionDialogUtils {

    /**
     * Activity that every dialog is built on; it supplies resources, the login check, the phone
     * dial and the starting point of every screen launched here.
     */
    Activity mActivity;

    public SetViewPermissionDialogUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 设置圈子的查看权限弹窗
     */
    public void setCircleViewPermissionDialog(CircleBean mCircleDetailsShow, CircleDetailsBean bean) {
        // A new dialog is built on each call, so nothing carries over between calls; the listeners
        // below capture this dialog and the two arguments.
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setCloseVisible(View.VISIBLE);
        dialog.setCloseBackground(R.mipmap.icon_dialog_close);
        // The body text is the message carried by bean, so the wording comes from the response,
        // not from this class.
        dialog.setContentTxt(bean.getMessage());
        dialog.setYesBackground(R.drawable.shape_green_corner_background);
        dialog.setYesColor(mActivity.getResources().getColor(R.color.white));
        dialog.setYesTxt("在线购买");
        // The code picks the layout: 800 and 801 show the blue share button, 802 and 700 hide it;
        // 800 and 802 label the cure button "单条购买", every other code "联系客服". The cure button is
        // made visible in every branch. A null code matches no branch, since "800".equals(null) is
        // false, and falls to the final else.
        if ("800".equals(bean.getCode())){
            dialog.setCenterTxt("分享查看");
            dialog.setCenter(View.VISIBLE);
            dialog.setCenterBackground(R.color.blue_007AF7);
            dialog.setCenterColor(mActivity.getResources().getColor(R.color.white));
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("单条购买");
        }else if ("801".equals(bean.getCode())){
            dialog.setCenterTxt("分享查看");
            dialog.setCenter(View.VISIBLE);
            dialog.setCenterBackground(R.color.blue_007AF7);
            dialog.setCenterColor(mActivity.getResources().getColor(R.color.white));
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("联系客服");
        }else if ("802".equals(bean.getCode())){
            dialog.setCenter(View.GONE);
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("单条购买");
        }else if ("700".equals(bean.getCode())){
            dialog.setCenter(View.GONE);
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("联系客服");
        }else {
            // An unlisted code sets only the cure button; the center button's visibility stays as
            // GeneralDialog had it.
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("联系客服");
        }
        dialog.setOnCloseButtonClickListener(generalDialog -> generalDialog.dismiss());
        // The sure button ("在线购买") looks the same in every case and always opens
        // OpenMemberActivity; only this circle variant passes moduleType "1" in a bundle.
        dialog.setOnSureButtonClickListener(generalDialog -> {
            generalDialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("moduleType", "1");
            UiManager.startActivity(mActivity, OpenMemberActivity.class, bundle);
        });
        dialog.setOnCenterButtonClickListener(generalDialog -> {
            // Without login the listener returns before dismissing, so the dialog stays on screen;
            // with login it writes WXCallBack, opens ShareActivity and only then dismisses.
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            Intent intent = new Intent(mActivity, ShareActivity.class);
            // ShareActivity gets no extras here; the circle id and module type "3" go through the
            // static WXCallBack fields, which are set before startActivity.
            WXCallBack.detailsId = mCircleDetailsShow.getId();
            WXCallBack.moduleType = "3";
            mActivity.startActivity(intent);
            dialog.dismiss();
        });
        dialog.setOnCureButtonClickListener(generalDialog -> {
            generalDialog.dismiss();
            // This condition matches the labels chosen above: codes 800 and 802 showed "单条购买", so
            // they open OpenMemberSingleActivity with memberTypeCode "328" and the circle's user
            // id as foreignId. Any other code, null included, dials the number in
            // R.string.custom_phone.
            if ("800".equals(bean.getCode()) || "802".equals(bean.getCode())){
                Bundle bundle = new Bundle();
                bundle.putString("memberTypeCode","328");
                bundle.putString("foreignId",mCircleDetailsShow.getUserId());
                UiManager.startActivity(mActivity,OpenMemberSingleActivity.class,bundle);
            }else {
                CallPhoneUtils.DIALPhone(mActivity,mActivity.getResources().getString(R.string.custom_phone));
            }


        });
        // Nothing is shown until every listener is attached.
        dialog.show();
    }

    /**
     * 设置报价弹窗
     */
    public void setOfferViewPermissionDialog(BaseBean bean, OfferBean mOfferDetailsShow) {
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setCloseVisible(View.VISIBLE);
        dialog.setCloseBackground(R.drawable.clear);
        dialog.setContentTxt(bean.getMessage());
        dialog.setYesBackground(R.drawable.shape_green_corner_background);
        dialog.setYesColor(mActivity.getResources().getColor(R.color.white));
        dialog.setYesTxt("在线购买");
        if ("800".equals(bean.getCode())){
            dialog.setCenterTxt("分享查看");
            dialog.setCenter(View.VISIBLE);
            dialog.setCenterBackground(R.color.blue_007AF7);
            dialog.setCenterColor(mActivity.getResources().getColor(R.color.white));
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("单条购买");
        }else if ("801".equals(bean.getCode())){
            dialog.setCenterTxt("分享查看");
            dialog.setCenter(View.VISIBLE);
            dialog.setCenterBackground(R.color.blue_007AF7);
            dialog.setCenterColor(mActivity.getResources().getColor(R.color.white));
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("联系客服");
        }else if ("802".equals(bean.getCode())){
            dialog.setCenter(View.GONE);
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("单条购买");
        }else if ("700".equals(bean.getCode())){
            dialog.setCenter(View.GONE);
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("联系客服");
        }else {
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("联系客服");
        }
        dialog.setOnCloseButtonClickListener(generalDialog -> generalDialog.dismiss());
        dialog.setOnSureButtonClickListener(generalDialog -> {
            generalDialog.dismiss();

            // Unlike the circle dialog, no bundle is passed to OpenMemberActivity here.
            UiManager.startActivity(mActivity, OpenMemberActivity.class);
        });
        dialog.setOnCenterButtonClickListener(generalDialog -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            Intent intent = new Intent(mActivity, ShareActivity.class);
            // The offer's share content, url and title travel as Intent extras with shareType "0",
            // while the id and module type "1" go through WXCallBack.
            intent.putExtra("shareDesc", mOfferDetailsShow.getShareContent());
            intent.putExtra("shareUrl", mOfferDetailsShow.getShareUrl());
            intent.putExtra("shareType", "0");
            intent.putExtra("shareTitle", mOfferDetailsShow.getShareTitle());
            WXCallBack.detailsId = mOfferDetailsShow.getId();
            WXCallBack.moduleType = "1";
            mActivity.startActivity(intent);
            dialog.dismiss();
        });
        dialog.setOnCureButtonClickListener(generalDialog -> {
            generalDialog.dismiss();
            if ("800".equals(bean.getCode()) || "802".equals(bean.getCode())){
                Bundle bundle = new Bundle();
                // For offers, memberTypeCode is "128" and foreignId is the offer's own id, not a
                // user id. The offer's share content, type, title and url are also copied into
                // WXCallBack before OpenMemberSingleActivity starts.
                bundle.putString("memberTypeCode","128");
                bundle.putString("foreignId",mOfferDetailsShow.getId());
                WXCallBack.shareDesc = mOfferDetailsShow.getShareContent();
                WXCallBack.shareType = "0";
                WXCallBack.shareTitle = mOfferDetailsShow.getShareTitle();
                WXCallBack.shareUrl = mOfferDetailsShow.getShareUrl();
                UiManager.startActivity(mActivity,OpenMemberSingleActivity.class,bundle);
            }else {
                CallPhoneUtils.DIALPhone(mActivity,mActivity.getResources().getString(R.string.custom_phone));
            }

        });
        dialog.show();
    }

    /**
     * 设置名片弹窗
     */
    public void setBusinessCardViewPermissionDialog(BusinessCardBean mBusinessCarShow, CardDetailBean bean) {
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setCloseVisible(View.VISIBLE);
        dialog.setCloseBackground(R.drawable.clear);
        dialog.setContentTxt(bean.getMessage());
        dialog.setYesBackground(R.drawable.shape_green_corner_background);
        dialog.setYesColor(mActivity.getResources().getColor(R.color.white));
        dialog.setYesTxt("在线购买");
        if ("800".equals(bean.getCode())){
            dialog.setCenterTxt("分享查看");
            dialog.setCenter(View.VISIBLE);
            dialog.setCenterBackground(R.color.blue_007AF7);
            dialog.setCenterColor(mActivity.getResources().getColor(R.color.white));
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("单条购买");
        }else if ("801".equals(bean.getCode())){
            dialog.setCenterTxt("分享查看");
            dialog.setCenter(View.VISIBLE);
            dialog.setCenterBackground(R.color.blue_007AF7);
            dialog.setCenterColor(mActivity.getResources().getColor(R.color.white));
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("联系客服");
        }else if ("802".equals(bean.getCode())){
            dialog.setCenter(View.GONE);
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("单条购买");
        }else if ("700".equals(bean.getCode())){
            dialog.setCenter(View.GONE);
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("联系客服");
        }else {
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("联系客服");
        }
        dialog.setOnCloseButtonClickListener(generalDialog -> generalDialog.dismiss());
        dialog.setOnSureButtonClickListener(generalDialog -> {
            generalDialog.dismiss();
            // As in the offer dialog, OpenMemberActivity is opened without a bundle.
            UiManager.startActivity(mActivity, OpenMemberActivity.class);
        });
        dialog.setOnCenterButtonClickListener(generalDialog -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            Intent intent = new Intent(mActivity, ShareActivity.class);
            // Same flow as the circle dialog: no extras, module type "3", and the card id in
            // WXCallBack.detailsId.
            WXCallBack.detailsId = mBusinessCarShow.getId();
            WXCallBack.moduleType = "3";
            mActivity.startActivity(intent);
            dialog.dismiss();
        });
        dialog.setOnCureButtonClickListener(generalDialog -> {
            generalDialog.dismiss();
            if ("800".equals(bean.getCode()) || "802".equals(bean.getCode())){
                Bundle bundle = new Bundle();
                bundle.putString("memberTypeCode","328");
                // foreignId is the card's user id, with memberTypeCode "328" as for circles.
                bundle.putString("foreignId",mBusinessCarShow.getUserId());
                UiManager.startActivity(mActivity,OpenMemberSingleActivity.class,bundle);
            }else {
                CallPhoneUtils.DIALPhone(mActivity,mActivity.getResources().getString(R.string.custom_phone));
            }
        });
        dialog.show();
    }

    /**
     * 设置供求联系方式弹窗
     */
    public void setSupplyDemandDetailsContactInformation(SupplyDemandDetailsBean.DataBean mDataBean, BaseBean bean) {
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setCloseVisible(View.VISIBLE);
        dialog.setCloseBackground(R.drawable.clear);
        dialog.setContentTxt(bean.getMessage());
        dialog.setYesBackground(R.drawable.shape_green_corner_background);
        dialog.setYesColor(mActivity.getResources().getColor(R.color.white));
        dialog.setYesTxt("在线购买");
        if ("800".equals(bean.getCode())){
            dialog.setCenterTxt("分享查看");
            dialog.setCenter(View.VISIBLE);
            dialog.setCenterBackground(R.color.blue_007AF7);
            dialog.setCenterColor(mActivity.getResources().getColor(R.color.white));
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("单条购买");
        }else if ("801".equals(bean.getCode())){
            dialog.setCenterTxt("分享查看");
            dialog.setCenter(View.VISIBLE);
            dialog.setCenterBackground(R.color.blue_007AF7);
            dialog.setCenterColor(mActivity.getResources().getColor(R.color.white));
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("联系客服");
        }else if ("802".equals(bean.getCode())){
            dialog.setCenter(View.GONE);
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("单条购买");
        }else if ("700".equals(bean.getCode())){
            dialog.setCenter(View.GONE);
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("联系客服");
        }else {
            dialog.setCure(View.VISIBLE);
            dialog.setCureTxt("联系客服");
        }
        dialog.setOnCloseButtonClickListener(generalDialog -> generalDialog.dismiss());
        dialog.setOnSureButtonClickListener(generalDialog -> {
            generalDialog.dismiss();
            UiManager.startActivity(mActivity, OpenMemberActivity.class);
        });
        dialog.setOnCenterButtonClickListener(generalDialog -> {
            // This listener dismisses before the login check, so the dialog closes even when login
            // fails and the listener returns.
            generalDialog.dismiss();
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", mDataBean.getShareContent());
            bundle.putString("shareUrl", mDataBean.getShareUrl());
            // The title prefix depends on supplyType: "2" gives "【供应】", and any other value, null
            // included, gives "【采购】". For example, supplyType "1" with title "Wax" yields
            // "【采购】Wax".
            if ("2".equals(mDataBean.getSupplyType())) {
                bundle.putString("shareTitle", "【供应】" + mDataBean.getShareTitle());
            } else {
                bundle.putString("shareTitle", "【采购】" + mDataBean.getShareTitle());
            }
            // Share data goes in a Bundle passed to UiManager with shareType "1", not in Intent
            // extras as in the offer dialog.
            bundle.putString("shareType", "1");
            // Module type "6" and the supply/demand id are written to WXCallBack before the share
            // screen starts.
            WXCallBack.detailsId = mDataBean.getId();
            WXCallBack.moduleType = "6";
            UiManager.startActivity(mActivity, ShareActivity.class, bundle);
        });
        dialog.setOnCureButtonClickListener(generalDialog -> {
            generalDialog.dismiss();
            // Same rule as the other dialogs: 800 and 802 open OpenMemberSingleActivity with
            // memberTypeCode "328" and mDataBean's user id; every other code dials customer
            // service.
            if ("800".equals(bean.getCode()) || "802".equals(bean.getCode())){
                Bundle bundle = new Bundle();
                bundle.putString("memberTypeCode","328");
                bundle.putString("foreignId",mDataBean.getUserId());
                UiManager.startActivity(mActivity,OpenMemberSingleActivity.class,bundle);
            }else {
                CallPhoneUtils.DIALPhone(mActivity,mActivity.getResources().getString(R.string.custom_phone));
            }
        });
        dialog.show();
    }
}
