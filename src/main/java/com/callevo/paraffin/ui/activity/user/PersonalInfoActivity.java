/*
 * Loads the signed-in user's profile and the list of user types from the server, shows them in
 * editable fields, and posts the edited profile back. initData fires two independent asynchronous
 * requests; the profile response fills the string fields and data, and setUserInformation then
 * copies them into the views and splits the stored district. An avatar change goes through a
 * permission request, a single-image picker and then a cropping screen, leaving the chosen image
 * in HeadFile. On save, preservation reads the inputs and, if HeadFile is set, uploads it to get a
 * new imgUrl; saveInfo then posts every field, caches some of them in shared preferences, posts an
 * event and finishes. The area listener callbacks keep the province, city and district fields
 * consistent by clearing the lower levels whenever a higher one changes.
 */
package com.callevo.paraffin.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.LoginInBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.mine.SavePhotoBean;
import com.callevo.paraffin.entity.user.UserDetailsBean;
import com.callevo.paraffin.entity.user.UserType;
import com.callevo.paraffin.entity.user.UserTypeBean;
import com.callevo.paraffin.ui.activity.other.ClippingViewActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.SavePhotoUtils;
import com.callevo.paraffin.view.ClearWriteEditText;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.view.dialog.BaseShowDialog;
import com.callevo.paraffin.view.dialog.ListBottomDialog;
import com.elvaza.framelibrary.dialog.RadishDialog;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.until.AreaUntil;
import com.tellalin.mediapicker.manager.MediaPermissionManager;
import com.tellalin.mediapicker.manager.MediaPickerManager;
import com.tellalin.mediapicker.utils.UriToFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 我的 --》个人资料
 */
public class PersonalInfoActivity extends MyBaseActivity implements AreaUntil.OnAreaClickListener, View.OnClickListener {
    String title = "";
    private AreaUntil areaUntil;
    /**
     * Passed to the picker in selectPhotos and matched in onActivityResult; the result code is not
     * checked for this request, so a cancelled pick still reaches that branch.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    /**
     * Request code for ClippingViewActivity; its result is only accepted together with result code
     * 666.
     */
    public static final int PICTURE_CROPPING_CODE = 200;
    public static final int IMAGE_ITEM_ADD = -1;
    @BindView(R.id.id_tv_province)
    TextView mTvProvince;
    @BindView(R.id.id_tv_city)
    TextView mTvCity;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.id_et_member_name)
    ClearWriteEditText mEtMemberName;
    /**
     * Display only; its text is read back into mStrPhone by getInputContent and sent as the phone
     * parameter.
     */
    @BindView(R.id.id_et_phone)
    TextView mEtPhone;
    /**
     * Acts as both the display and the source of the saved userType value, because getInputContent
     * copies this label into mStrIdentity.
     */
    @BindView(R.id.id_tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_ll_head_portrait)
    LinearLayout mLlHeadPortrait;
    @BindView(R.id.id_et_corporate_name)
    ClearWriteEditText mEtCorporateName;
    @BindView(R.id.id_et_corporate_details)
    EditText mEtCompanyDetails;
    @BindView(R.id.id_et_demand_information)
    ClearWriteEditText mEtDemandInformation;
    @BindView(R.id.id_et_supply_information)
    ClearWriteEditText mEtSupplyInformation;

    private TitleBuilderView titleBuilderView;
    /**
     * The names make up the district string sent on save, joined with slashes. setUserInformation
     * fills only the names, so the ids stay empty until the user picks an area through the area
     * callbacks.
     */
    private String mCityName = ""
            , mProviceName = ""
            , mDistrictName = ""
            , cityId = "", provinceId = "", districtId = "";
    private int maxImgCount = 1;//允许选择图片最大数//
    private int maxImgListCount = 10;//允许选择图片最大数//
    MediaPermissionManager permissionManager;
    private String mStrCompanyName = "";
    private String companyDetails = "";
    private String mStrName = "";
    private String mStrPhone = "";
    private String mStrIdentity = "";
    /**
     * Server avatar URL. It is emptied when a new image is picked or the avatar is deleted,
     * replaced by the upload result in preservation, and sent as avatarUrl.
     */
    private String imgUrl = "";
    /**
     * Keeps the previous imgUrl whenever onActivityResult clears it.
     */
    private String oldHead = "";
    private RadishDialog radishDialog;
    /**
     * Profile returned by the server; null until the first successful response, and preservation
     * returns early while it is null. saveInfo copies several album and picture fields from it
     * unchanged.
     */
    private UserDetailsBean.DataBean data;
    private String mDistrictStr = "";
    private String mStrDemandInfo = "";
    private String mStrSupplyInfo = "";
    // 用户类型数据集合
    private List<UserType> userTyList;
    // 用户类型集合
    private List<String> identitList = new ArrayList<>();
    /**
     * Set only when an entry is chosen in setIdentity.
     */
    private int userType;
    private String userTypeStr = "";
    /**
     * Phone number from the loaded profile, shown in mEtPhone.
     */
    private String phone = "";
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the callback registered in onViewClicked runs; without it neither
        // onPermissionGranted nor onPermissionDenied would fire.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        // Created here so it exists before any click or permission result can use it.
        permissionManager = new MediaPermissionManager(this);
        title = getIntent().getStringExtra("title");
        areaUntil = new AreaUntil(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == 11) { // 如果是删除图片
            ArrayList<String> img_list = data.getStringArrayListExtra("img_list");
            // Only an empty returned list clears the avatar; a non-empty list leaves HeadFile and
            // imgUrl as they were.
            if (img_list.size() == 0) {
                HeadFile = null;
                oldHead = imgUrl;
                imgUrl = "";
                ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_logo, mIvHeadPortrait, 250);
            }
        } else if (requestCode == PersonalInfoActivity.REQUEST_CODE_CHOOSE) {
            // An empty selection makes get(0) throw, and the catch absorbs it, leaving the avatar
            // state unchanged.
            try {
                ArrayList<String> strings = MediaPickerManager.getSelectedPaths(data);
                if (strings != null) {
                    String s = strings.get(0);
                    // The picked file becomes HeadFile and is previewed at once, so if cropping
                    // does not return 666 the uncropped original is what gets uploaded.
                    HeadFile = new File(s);
                    ImageLoaderManager.loadRoundImage(mActivity, HeadFile, mIvHeadPortrait, 250);
                    // The cropper writes its output to this derived path, which comes from adding
                    // the suffix "_new" to the picked path; the crop result returns it as "news".
                    String addPrefix = UriToFileUtils.addPrefix(s, "_new");
                    LogUtils.i("文件名"+addPrefix);
                    Intent intent = new Intent(mActivity, ClippingViewActivity.class);
                    intent.putExtra("fileNews", HeadFile);
                    intent.putExtra("news", addPrefix);
                    startActivityForResult(intent, PICTURE_CROPPING_CODE);
                    // Clearing imgUrl makes HeadFile, not the old URL, the avatar on save.
                    oldHead = imgUrl;
                    imgUrl = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (requestCode == PICTURE_CROPPING_CODE && resultCode == 666) {//如果是裁剪图片
            String news = data.getStringExtra("news");
            // The cropped file replaces the picked original in HeadFile.
            HeadFile = new File(news);
            LogUtils.i(news);
            ImageLoaderManager.loadRoundImage(mActivity, HeadFile, mIvHeadPortrait, 250);

        }
    }

    @Override
    protected void initTitle() {
        // The back arrow routes to onClick, which finishes the activity.
        titleBuilderView = new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("我的资料")
                .setLeftTextOrImageListener(this);
    }


    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        // Profile request with the bearer token header. Only a response code of "000" updates any
        // state.
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String string, int id) {
                        LogUtils.i(string);
                        // A response without code "000" is ignored, which leaves data null, so the
                        // save button then does nothing.
                        UserDetailsBean userDetailsBean = JSON.parseObject(string, UserDetailsBean.class);
                        if ("000".equals(userDetailsBean.getCode())) {
                            data = userDetailsBean.getData();
                            mStrName = data.getName();
                            mDistrictStr = data.getDistrict();
                            phone = data.getPhone();
                            mEtPhone.setText(phone);
                            mStrIdentity = data.getUserType();
                            mTvIdentity.setText(mStrIdentity);
                            mStrCompanyName = data.getCompanyName();
                            companyDetails = data.getCompanyDetails();
                            imgUrl = data.getAvatarUrl();
                            mStrDemandInfo = data.getDemandInfo();
                            mStrSupplyInfo = data.getSupplyInfo();
                            // Must run after the fields above are set, since it reads imgUrl,
                            // mDistrictStr and the demand and supply strings.
                            setUserInformation();
                        }
                    }
                });
        // Independent of the profile request and sent without an auth header; it asks for page 0
        // with a page size of Integer.MAX_VALUE.
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("page", "0");
        stringStringHashMap.put("size", "2147483647");
        LogUtils.i("/user/userType/getList");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/user/userType/getList"))
                .params(stringStringHashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String string, int id) {
                        LogUtils.i(string);
                        UserTypeBean userTypeBean = JSON.parseObject(string, UserTypeBean.class);
                        if ("000".equals(userTypeBean.getCode())) {
                            userTyList = userTypeBean.getData().getContent();
                            // Clearing and rebuilding keeps identitList index-aligned with
                            // userTyList, which the callback in setIdentity depends on.
                            identitList.clear();
                            for (UserType userType : userTyList) {
                                identitList.add(userType.getName());
                            }
                        }
                    }
                });
    }

    private void setUserInformation() {
        // A non-empty URL loads the remote image with corner radius 250; otherwise the app logo is
        // shown.
        if (StringUtils.isNotEmpty(imgUrl)) {
            ImageLoaderManager.loadRoundImage(mActivity, imgUrl, mIvHeadPortrait, 250);
        } else {
            ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_logo, mIvHeadPortrait, 250);
        }
        mEtMemberName.setText(data.getName());
        mEtCorporateName.setText(data.getCompanyName());
        mEtCompanyDetails.setText(data.getCompanyDetails());
        mEtDemandInformation.setText(mStrDemandInfo);
        mEtSupplyInformation.setText(mStrSupplyInfo);
        if (StringUtils.isNotEmpty(mDistrictStr)) {
            // For example, "A/B/C" sets province A, city B and district C; "A/B" sets province and
            // city; "A" sets the province only. Parts beyond three are ignored. String.split drops
            // trailing empty strings, so "A//" yields just the province, while "A//C" gives an
            // empty city and district C.
            String[] split = mDistrictStr.split("/");
            if (split.length != 0) {
                if (split.length == 1) {
                    mTvProvince.setText(split[0]);
                    mProviceName = split[0];
                } else if (split.length == 2) {
                    mTvProvince.setText(split[0]);
                    mProviceName = split[0];
                    mTvCity.setText(split[1]);
                    mCityName = split[1];
                } else {
                    mTvProvince.setText(split[0]);
                    mProviceName = split[0];
                    mTvCity.setText(split[1]);
                    mCityName = split[1];
                    mTvDistrict.setText(split[2]);
                    mDistrictName = split[2];
                }
            }
        }
    }

    @Override
    protected void initListener() {
        // Registers this activity so the province, city and county callbacks below receive the
        // user's picks.
        areaUntil.setOnAreaClickListener(this);
    }

    @OnClick({R.id.id_tv_identity, R.id.id_tv_city, R.id.id_iv_head_portrait, R.id.id_tv_district, R.id.id_btn_preservation, R.id.id_tv_province, R.id.id_ll_head_portrait, R.id.id_ll_identity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_province:
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                // A city list needs a province name, so this rejects empty names and the
                // placeholder text shown before any choice.
                if (TextUtils.isEmpty(mProviceName) || "请选择".equals(mProviceName) || "".equals(mProviceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProviceName);
                break;
            case R.id.id_tv_district:
                // A district list needs a city name, so this applies the same check to mCityName.
                if (TextUtils.isEmpty(mCityName) || "请选择".equals(mCityName) || "".equals(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProviceName, mCityName);
                break;
            case R.id.id_ll_head_portrait:
            case R.id.id_iv_head_portrait:
                // Ignores rapid repeated taps so that only one permission request and one picker
                // open.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // If permission is granted, the avatar flow starts; if denied, the app's settings
                // screen is opened.
                permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        modifyVideo();
                    }

                    @Override
                    public void onPermissionDenied() {
                        permissionManager.gotoPermissionSettings(mActivity);
                    }
                });
                break;
            case R.id.id_ll_identity:
            case R.id.id_tv_identity:

                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                setIdentity();
                break;
            case R.id.id_btn_preservation:
                // preservation applies its own double-click guard.
                preservation();
                break;
            default:
                break;
        }
    }

    /**
     * 头像：没有头像时直接选择图片，否则弹出删除/更新选项
     */
    private void modifyVideo() {
        // Dialog position 0 clears both HeadFile and imgUrl, so the next save sends an empty
        // avatarUrl; position 1 opens the picker.
        if (!StringUtils.isNotEmpty(imgUrl) && HeadFile == null) {
            selectPhotos();
        } else {
            ArrayList<String> strings = new ArrayList<>();
            strings.add("删除头像");
            strings.add("更新头像");
            ListBottomDialog listBottomDialog = new ListBottomDialog(mActivity);
            listBottomDialog.setList(strings);
            listBottomDialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        // Unlike the delete path in onActivityResult, this does not copy imgUrl
                        // into oldHead.
                        HeadFile = null;
                        imgUrl = "";
                        ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_logo, mIvHeadPortrait, 250);
                        break;
                    case 1:
                        selectPhotos();
                        break;
                }
            });
            listBottomDialog.show();
        }
    }

    /**
     * 调本地资源选择图片
     */
    private void selectPhotos() {
        // Single image only, no video; the selection returns through onActivityResult under
        // REQUEST_CODE_CHOOSE.
        MediaPickerManager.with(this)
                .multiSelect(false)
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(1)
                .start(REQUEST_CODE_CHOOSE);

    }

    /**
     * 身份
     */
    private void setIdentity() {
        // Does nothing until the user-type list has loaded.
        if (userTyList == null) {
            return;
        }
        ListBottomDialog listBottomDialog = new ListBottomDialog(this);
        listBottomDialog.setList(identitList);
        listBottomDialog.setCallback(position -> {
            // The position indexes both lists because they were filled in the same order.
            mTvIdentity.setText(identitList.get(position));
            userType = userTyList.get(position).getId();
            userTypeStr = userTyList.get(position).getName();
        });
        listBottomDialog.show();

    }

    @Override
    public void OnProvinceClickListener(String name, String id) {
        // Clears the city and district names, ids and views so no stale lower level remains;
        // changing the province after choosing a city empties both.
        mTvCity.setText("");
        mTvDistrict.setText("");
        districtId = "";
        mDistrictName = "";
        cityId = "";
        mCityName = "";
        provinceId = id;
        mTvProvince.setText(name);
        mProviceName = name;
    }

    @Override
    public void OnCityClickListener(String name, String id) {
        // Choosing a city clears the district in the same way.
        mTvDistrict.setText("");
        districtId = "";
        mDistrictName = "";
        cityId = id;
        mCityName = name;
        mTvCity.setText(name);
    }

    @Override
    public void OnCountyClickListener(String name, String id) {
        districtId = id;
        mDistrictName = name;
        mTvDistrict.setText(name);
    }

    @Override
    public void onClick(View v) {
        // Only the title's back image is handled here; every other view uses onViewClicked.
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
        }
    }


    /**
     * 保存信息
     */
    private void preservation() {
        // The guards run in order: double tap, login check, then profile loaded; any failure
        // returns before the wait dialog opens.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!CheckLoginDialog.againJudgeLogin(this)) {
            return;
        }
        if (data == null) {
            return;
        }
        // Must run before saveInfo, which sends the field values this method refreshes from the
        // views.
        getInputContent();
        radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改资料");
        // With a pending image, the upload must finish first; code 1 takes the first https URL and
        // then saves. Any other code closes the dialog and shows the code, and a null bean only
        // closes the dialog.
        if (HeadFile != null) {
            SavePhotoUtils.savePhoto(HeadFile, "/avater", new SavePhotoUtils.OnPhotoCallBack() {
                @Override
                public void OnPhotoListener(SavePhotoBean bean) {
                    if (bean != null) {
                        if (1 == bean.getCode()) {
                            imgUrl = bean.getUrl().getHttps().get(0);
                            saveInfo();
                        } else {
                            radishDialog.dismiss();
                            ToastUtil.showLong(PersonalInfoActivity.this, bean.getCode());
                        }
                    } else {
                        radishDialog.dismiss();
                    }
                }
            });
        } else {
            saveInfo();
        }
    }

    private void saveInfo() {
        HashMap<String, String> stringHashMap = new HashMap<>();
        // Sends the current edits together with stored values for the fields this screen does not
        // edit.
        stringHashMap.put("addCard", "true");
        stringHashMap.put("companyName", mStrCompanyName);
        stringHashMap.put("district", StringUtils.appand(mProviceName, "/", mCityName, "/", mDistrictName));
        stringHashMap.put("name", mStrName);
        // Read from shared preferences, with an empty string if nothing is stored.
        stringHashMap.put("password", (String) SPUtils.get(mActivity, "password", ""));
        stringHashMap.put("phone", mStrPhone);
        stringHashMap.put("companyDetails", companyDetails);
        stringHashMap.put("avatarUrl", imgUrl);
        stringHashMap.put("userType", mStrIdentity);
        stringHashMap.put("demandInfo", mStrDemandInfo);
        stringHashMap.put("supplyInfo", mStrSupplyInfo);
        // These values come straight from the loaded profile; mainProducts takes getMainBusiness.
        stringHashMap.put("mainProducts", data.getMainBusiness());
        stringHashMap.put("photoAlbum", data.getPhotoAlbum());
        stringHashMap.put("companyPic", data.getCompanyPic());
        stringHashMap.put("factoryLogo", data.getFactoryLogo());
        stringHashMap.put("productPic", data.getProductPic());
        stringHashMap.put("productPicIntroduce", data.getProductPicIntroduce());
        stringHashMap.put("enterpriseAlbum", data.getEnterpriseAlbum());
        stringHashMap.put("enterpriseAlbumIntroduce", data.getEnterpriseAlbumIntroduce());
        stringHashMap.put("factoryPic", data.getFactoryPic());
        // 日志中不输出密码
        HashMap<String, String> logMap = new HashMap<>(stringHashMap);
        logMap.remove("password");
        LogUtils.i(logMap.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"));
        // Both callbacks close the wait dialog, so it never stays open after a reply or an error.
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(stringHashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShort(mActivity, "修改失败");
                        radishDialog.dismiss();
                        LogUtils.i("修改失败" + e.toString());
                    }

                    @Override
                    public void onResponse(String string, int id) {
                        radishDialog.dismiss();
                        LogUtils.i("修改成功" + string);
                        BaseBean baseBean = JSON.parseObject(string, BaseBean.class);
                        // Only code "000" counts as success. On success the new values are cached,
                        // the stored phone is copied from the "username" preference, LoginInBus(3)
                        // is posted to subscribers and the screen closes. Any other code leaves
                        // the screen open with no message.
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            SPUtils.put(mActivity, "name", mStrName);
                            SPUtils.put(mActivity, "avatarUrl", imgUrl);
                            SPUtils.put(mActivity, "userType", mStrIdentity);
                            SPUtils.put(mActivity, "district", StringUtils.appand(mProviceName, "/", mCityName, "/", mDistrictName));
                            SPUtils.put(mActivity, "phone", SPUtils.get(mActivity, "username", ""));
                            EventBus.getDefault().post(new LoginInBus(3));
                            finish();
                        }
                    }
                });

    }

    private void getInputContent() {
        // Each value is trimmed, so input made only of spaces is saved as an empty string.
        mStrName = mEtMemberName.getText().toString().trim();
        mStrPhone = mEtPhone.getText().toString().trim();
        mStrIdentity = mTvIdentity.getText().toString().trim();
        mStrCompanyName = mEtCorporateName.getText().toString().trim();
        companyDetails = mEtCompanyDetails.getText().toString().trim();
        mStrSupplyInfo = mEtSupplyInformation.getText().toString().trim();
        mStrDemandInfo = mEtDemandInformation.getText().toString().trim();
    }

    /**
     * Local image waiting for upload; null means no new image. Set by the picker and the cropper,
     * and cleared by either delete path.
     */
    private File HeadFile;

}
