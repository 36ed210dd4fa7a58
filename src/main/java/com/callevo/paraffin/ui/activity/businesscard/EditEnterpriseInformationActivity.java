/*
 * Lets a signed-in user edit a company profile: text fields, a head image, two single images,
 * three multi-image grids, an identity choice and a province, city and district choice. On start,
 * two requests fetch the current profile and the list of identity names, and the profile response
 * fills the fields and grids. Picked images come back through onActivityResult and are held as
 * local paths or files next to the server URLs they replace. Saving first reads the form, then
 * runs a fixed chain of uploads: head image, company map, top poster, then the three grids. Each
 * step calls the next only on success, and the chain ends in saveInfo, which posts every field to
 * the update endpoint.
 */
package com.callevo.paraffin.ui.activity.businesscard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.ImagePickerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.LoginInBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.mine.SavePhotoBean;
import com.callevo.paraffin.entity.user.UserDetailsBean;
import com.callevo.paraffin.entity.user.UserType;
import com.callevo.paraffin.entity.user.UserTypeBean;
import com.callevo.paraffin.utlis.ImgCompressImage;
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
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.until.AreaUntil;
import com.tellalin.mediapicker.item.MediaItem;
import com.tellalin.mediapicker.manager.MediaPermissionManager;
import com.tellalin.mediapicker.manager.MediaPickerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * description   修改企业信息
 */

public class EditEnterpriseInformationActivity extends MyBaseActivity implements AreaUntil.OnAreaClickListener, View.OnClickListener {
    /**
     * Form views: setUserInformation fills the text fields from the profile, and getInputContent
     * reads them back before a save.
     */
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_ll_head_portrait)
    LinearLayout mLlHeadPortrait;
    @BindView(R.id.id_et_member_name)
    ClearWriteEditText mEtMemberName;
    @BindView(R.id.id_iv_top_poster)
    ImageView mIvTopPoster;
    @BindView(R.id.id_et_corporate_name)
    ClearWriteEditText mEtCorporateName;
    @BindView(R.id.id_et_enterprise_introduction)
    ClearWriteEditText mEtEnterpriseIntroduction;
    @BindView(R.id.id_et_demand_information)
    ClearWriteEditText mEtDemandInformation;
    @BindView(R.id.id_et_supply_information)
    ClearWriteEditText mEtSupplyInformation;
    @BindView(R.id.id_et_main_business)
    ClearWriteEditText mEtMainBusiness;
    @BindView(R.id.id_iv_company_map)
    ImageView mIvCompanyMap;
    @BindView(R.id.recyclerView_main_publicity_map)
    RecyclerView mRecyclerViewMainPublicityMap;
    @BindView(R.id.recyclerView_company_product_diagram)
    RecyclerView mRecyclerViewCompanyProductDiagram;
    @BindView(R.id.id_et_product_pic_introduce)
    ClearWriteEditText mEtProductPicIntroduce;
    @BindView(R.id.recyclerView_raw_material)
    RecyclerView mRecyclerViewRawMaterial;
    @BindView(R.id.id_et_raw_material)
    ClearWriteEditText mEtRawMaterial;
    @BindView(R.id.id_tv_province)
    TextView mTvProvince;
    @BindView(R.id.id_tv_city)
    TextView mTvCity;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;

    @BindView(R.id.id_ll_identity)
    LinearLayout mLlIdentity;
    @BindView(R.id.id_tv_identity)
    TextView mTvIdentity;
    /**
     * Request codes passed to the media picker; onActivityResult matches on them to tell which
     * image slot a result belongs to. The preview screen uses the separate codes 12, 13 and 14, so
     * these must not collide with those.
     */
    protected static final int REQUEST_CODE_CHOOSE_RAW_MATERIAL = 241;//原材料
    protected static final int REQUEST_CODE_CHOOSE_MAIN_PUBLICITY_MAP = 239;//主要宣传图
    protected static final int REQUEST_CODE_CHOOSE_COMPANY_MAP = 237;//公司图
    protected static final int REQUEST_CODE_CHOOSE_COMPANY_PRODUCT_DIAGRAM = 240;//公司实物图
    protected static final int REQUEST_CODE_CHOOSE_PERMISSION = 236;//头像图
    protected static final int REQUEST_CODE_CHOOSE_TOP_POSTER = 238;//顶部宣传图
    /**
     * Asks for image permission before any picker opens. Its callback is driven by the permission
     * result that onRequestPermissionsResult forwards to it.
     */
    MediaPermissionManager permissionManager;

    private ImagePickerAdapter adapterMainPublicityMap;
    private ImagePickerAdapter adapterCompanyProductDiagram;
    private ImagePickerAdapter adapterRawMaterial;
    /**
     * Path lists backing the three grids. Each entry is either a server URL loaded from the
     * profile or a local file path from the picker. The upload steps tell the two apart by whether
     * the text contains http.
     */
    private final ArrayList<String> mMainPublicityMapList = new ArrayList<>();//主要宣传图
    private final ArrayList<String> mCompanyProductDiagramList = new ArrayList<>();//公司实物图
    private final ArrayList<String> mRawMaterialList = new ArrayList<>();//原材料

    /**
     * Picker items for the same three grids. They are passed back as the preselection, so the
     * picker shows what is already chosen. They only hold local picks, never server URLs.
     */
    private final ArrayList<MediaItem> mCompanyProductDiagramMediaItemList = new ArrayList<>();//公司实物图MediaItem列表
    private final ArrayList<MediaItem> mRawMaterialMediaItemList = new ArrayList<>();//原材料MediaItem列表
    private ArrayList<MediaItem> mMainPublicityMapMediaItemList = new ArrayList<>();//主要宣传图MediaItem列表
    /**
     * Names and ids of the chosen area. Choosing a higher level clears the lower ones, and
     * saveInfo joins the three names with slashes.
     */
    private String mCityName = "";
    private String mProviceName = "";
    private String mDistrictName = "";
    private String cityId = "";
    private String provinceId = "";
    private String districtId = "";
    /**
     * Position the grid adapters report for the add tile, as the click listeners in
     * setImagePickerAdapter check.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    private int maxImgCount = 1;
    private int maxImgListCount = 3;
    private AreaUntil areaUntil;
    /**
     * Identity names shown in the bottom list, kept in the same order as userTyList. userTyList
     * stays null until the type request succeeds, and setIdentity uses that as its ready check.
     */
    private List<String> identitList = new ArrayList<>();
    private List<UserType> userTyList;
    private String mStrIdentity = "";
    private String mDistrictStr;
    private String mStrDemandInfo = "";
    private String mStrCompanyName = "";
    private UserDetailsBean.DataBean data;
    private String mStrSupplyInfo = "";
    private String mStrName = "";
    private String companyDetails = "";
    private String mainBusiness = "";
    /**
     * Server URL and pending local file for the company map. A fresh pick sets the file and clears
     * the URL. uploadFactoryPic then replaces the URL with the uploaded one, and a delete clears
     * both.
     */
    private String factoryPic = "";
    File factoryPicFile;
    /**
     * Same URL-and-file pair for the top poster, handled by the top poster pick, its delete option
     * and uploadCompanyPi.
     */
    private String companyPic = "";
    File companyPicFile;

    private String adPic = "";
    private String productPic = "";
    private String productPicIntroduce = "";
    private String enterpriseAlbum = "";
    private String enterpriseAlbumIntroduce = "";
    /**
     * Server URL of the head image. It is cleared when a new head file is picked or the head is
     * deleted, so after a delete saveInfo sends an empty avatarUrl.
     */
    private String imgUrl = "";
    private int userType;
    private String userTypeStr;
    //头像文件
    private File HeadFile;
    /**
     * Wait dialog shown for the whole save chain. Each failure path and the final update response
     * dismiss it.
     */
    private RadishDialog radishDialog;
    /**
     * Each grid has a list of local files collected for upload and a buffer that builds the
     * comma-joined URL string sent for that grid. preservation empties the buffers at the start of
     * every save.
     */
    private List<File> fileMainPublicityMapList;
    private StringBuffer thumbImgUrlSMainPublicityMap = new StringBuffer();
    private List<File> fileCompanyProductDiagramList;
    private StringBuffer thumbImgUrlSCompanyProductDiagram = new StringBuffer();
    private List<File> fileRawMaterialList;
    private StringBuffer thumbImgUrlSRawMaterial = new StringBuffer();
    private TitleBuilderView titleBuilderView;
    String title;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_edit_enterprise_information;
    }

    @Override
    protected void initView() {
        // Each grid gets a three-column layout. The adapters are first created here over the
        // still-empty path lists, and they are created again once the profile arrives.
        permissionManager = new MediaPermissionManager(this);
        mRecyclerViewMainPublicityMap.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewMainPublicityMap.setHasFixedSize(true);
        mRecyclerViewCompanyProductDiagram.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewCompanyProductDiagram.setHasFixedSize(true);
        mRecyclerViewRawMaterial.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewRawMaterial.setHasFixedSize(true);
        setImagePickerAdapter();
        title = getIntent().getStringExtra("title");
        // areaUntil must exist before initListener registers this activity as its click listener.
        areaUntil = new AreaUntil(this);
    }

    /**
     * Opens the picker for one image only, without video. The result returns to onActivityResult
     * under the given request code.
     */
    private void modifyImage(int requestCode) {
        MediaPickerManager.with(this)
                .multiSelect(false)
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(1)
                .start(requestCode);
    }

    /**
     * Opens the single-image picker only after permission is granted. A denial sends the user to
     * the settings screen instead, and no picker opens.
     */
    private void permissionManager(final int requestCode) {
        permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                modifyImage(requestCode);
            }

            @Override
            public void onPermissionDenied() {
                permissionManager.gotoPermissionSettings(mActivity);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on lets the permission manager run the granted or denied callback
        // registered in permissionManager.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initTitle() {
        titleBuilderView =
                new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("编辑资料")
                        .setLeftTextOrImageListener(this);
    }


    @Override
    protected void initData() {
        // The identity names are reset here before loadData fills them from the server.
        identitList = new ArrayList<>();
        loadData();
    }

    /**
     * Builds one adapter per grid over the shared path lists, with capacities 3, 6 and 6. A tap on
     * the add tile opens the multi picker limited by that capacity. A tap on an image opens the
     * preview screen with that grid's list and the tapped position. Calling this method again
     * replaces all three adapters.
     */
    private void setImagePickerAdapter() {
        adapterMainPublicityMap = new ImagePickerAdapter(this, mMainPublicityMapList, 3);
        // The preview is started with code 12 here, and 13 and 14 for the other grids.
        // onActivityResult uses these codes to know which list the edited result belongs to.
        adapterMainPublicityMap.setOnItemClickListener((view, position) -> {
            if (position == IMAGE_ITEM_ADD) {//选择图片
                selectPhotosList(mMainPublicityMapList, mMainPublicityMapMediaItemList, 3, REQUEST_CODE_CHOOSE_MAIN_PUBLICITY_MAP);
            } else {
                //打开预览页面
                Intent intent = new Intent(mActivity, PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list", mMainPublicityMapList);
                intent.putExtra("position", position);
                startActivityForResult(intent, 12);
            }
        });
        mRecyclerViewMainPublicityMap.setAdapter(adapterMainPublicityMap);
        adapterCompanyProductDiagram = new ImagePickerAdapter(this, mCompanyProductDiagramList, 6);
        adapterCompanyProductDiagram.setOnItemClickListener((view, position) -> {
            if (position == IMAGE_ITEM_ADD) {//选择图片
                selectPhotosList(mCompanyProductDiagramList, mCompanyProductDiagramMediaItemList, 6, REQUEST_CODE_CHOOSE_COMPANY_PRODUCT_DIAGRAM);
            } else {
                //打开预览页面
                Intent intent = new Intent(mActivity, PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list", mCompanyProductDiagramList);
                intent.putExtra("position", position);
                startActivityForResult(intent, 13);
            }
        });
        mRecyclerViewCompanyProductDiagram.setAdapter(adapterCompanyProductDiagram);
        adapterRawMaterial = new ImagePickerAdapter(this, mRawMaterialList, 6);
        adapterRawMaterial.setOnItemClickListener((view, position) -> {
            if (position == IMAGE_ITEM_ADD) {//选择图片
                selectPhotosList(mRawMaterialList, mRawMaterialMediaItemList, 6, REQUEST_CODE_CHOOSE_RAW_MATERIAL);
            } else {
                //打开预览页面
                Intent intent = new Intent(mActivity, PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list", mRawMaterialList);
                intent.putExtra("position", position);
                startActivityForResult(intent, 14);
            }
        });
        mRecyclerViewRawMaterial.setAdapter(adapterRawMaterial);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview screen answers with result code 11 and the paths that remain. Picker items
        // whose path is gone are dropped, so the next picker opening does not preselect them. Then
        // the path list is replaced and the grid redrawn. For example, [a, b, c] coming back as
        // [a, c] removes the item for b.
        if (requestCode == 12 && resultCode == 11) {
            //图片预览页面返回
            ArrayList<String> imgList = data.getStringArrayListExtra("img_list");
            List<MediaItem> tempList = new ArrayList<>();
            for (MediaItem item : mMainPublicityMapMediaItemList) {
                if (imgList.contains(item.getPath())) {
                    tempList.add(item);
                }
            }
            mMainPublicityMapMediaItemList.clear();
            mMainPublicityMapMediaItemList.addAll(tempList);
            mMainPublicityMapList.clear();
            mMainPublicityMapList.addAll(imgList);
            adapterMainPublicityMap.setImages(mMainPublicityMapList);
        } else if (requestCode == 13 && resultCode == 11) {
            ArrayList<String> imgList = data.getStringArrayListExtra("img_list");
            List<MediaItem> tempList = new ArrayList<>();
            for (MediaItem item : mCompanyProductDiagramMediaItemList) {
                if (imgList.contains(item.getPath())) {
                    tempList.add(item);
                }
            }
            mCompanyProductDiagramMediaItemList.clear();
            mCompanyProductDiagramMediaItemList.addAll(tempList);
            mCompanyProductDiagramList.clear();
            mCompanyProductDiagramList.addAll(imgList);
            adapterCompanyProductDiagram.setImages(mCompanyProductDiagramList);
        }
        else if (requestCode == 14 && resultCode == 11) {
            ArrayList<String> imgList = data.getStringArrayListExtra("img_list");
            List<MediaItem> tempList = new ArrayList<>();
            for (MediaItem item : mRawMaterialMediaItemList) {
                if (imgList.contains(item.getPath())) {
                    tempList.add(item);
                }
            }
            mRawMaterialMediaItemList.clear();
            mRawMaterialMediaItemList.addAll(tempList);
            mRawMaterialList.clear();
            mRawMaterialList.addAll(imgList);
            adapterRawMaterial.setImages(mRawMaterialList);
        } else if (requestCode == REQUEST_CODE_CHOOSE_MAIN_PUBLICITY_MAP) {//主要宣传列表
            try {
                ArrayList<MediaItem> mSelectedList = MediaPickerManager.getSelectedMediaItems(data);
                mMainPublicityMapMediaItemList.clear();
                mMainPublicityMapMediaItemList.addAll(mSelectedList);
                for (MediaItem selectedItem : mSelectedList) {
                    String path = selectedItem.getPath();
                    if (path != null && !mMainPublicityMapList.contains(path)) {
                        mMainPublicityMapList.add(path);
                    }
                }
                adapterMainPublicityMap.setImages(mMainPublicityMapList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == REQUEST_CODE_CHOOSE_COMPANY_PRODUCT_DIAGRAM) {//公司实物列表
            try {
                ArrayList<MediaItem> mSelectedList = MediaPickerManager.getSelectedMediaItems(data);
                mCompanyProductDiagramMediaItemList.clear();
                mCompanyProductDiagramMediaItemList.addAll(mSelectedList);
                for (MediaItem selectedItem : mSelectedList) {
                    String path = selectedItem.getPath();
                    if (path != null && !mCompanyProductDiagramList.contains(path)) {
                        mCompanyProductDiagramList.add(path);
                    }
                }
                adapterCompanyProductDiagram.setImages(mCompanyProductDiagramList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        else if (requestCode == REQUEST_CODE_CHOOSE_RAW_MATERIAL) {//原材料列表
            try {
                ArrayList<MediaItem> mSelectedList = MediaPickerManager.getSelectedMediaItems(data);
                mRawMaterialMediaItemList.clear();
                mRawMaterialMediaItemList.addAll(mSelectedList);
                for (MediaItem selectedItem : mSelectedList) {
                    String path = selectedItem.getPath();
                    if (path != null && !mRawMaterialList.contains(path)) {
                        mRawMaterialList.add(path);
                    }
                }
                adapterRawMaterial.setImages(mRawMaterialList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        else if (requestCode == REQUEST_CODE_CHOOSE_PERMISSION) {//头像图
            try {
                String selectedPath = MediaPickerManager.getSelectedPaths(data).get(0);
                ImgCompressImage imgCompressImage = new ImgCompressImage(mActivity);
                imgCompressImage.compressImage(new File(selectedPath));
                imgCompressImage.setonItemFile(file -> {
                    ImageLoaderManager.loadImage(mActivity, file, mIvHeadPortrait);
                    HeadFile = file;
                    imgUrl = "";
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_COMPANY_MAP) {//公司图
            try {
                String selectedPath = MediaPickerManager.getSelectedPaths(data).get(0);
                ImgCompressImage imgCompressImage = new ImgCompressImage(mActivity);
                imgCompressImage.compressImage(new File(selectedPath));
                imgCompressImage.setonItemFile(file -> {
                    ImageLoaderManager.loadImage(mActivity, file, mIvCompanyMap);
                    factoryPicFile = file;
                    factoryPic = "";
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_TOP_POSTER) {//顶部宣传图
            try {
                String selectedPath = MediaPickerManager.getSelectedPaths(data).get(0);
                ImgCompressImage imgCompressImage = new ImgCompressImage(mActivity);
                imgCompressImage.compressImage(new File(selectedPath));
                imgCompressImage.setonItemFile(file -> {
                    ImageLoaderManager.loadImage(mActivity, file, mIvTopPoster);
                    companyPicFile = file;
                    companyPic = "";
                });
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * The picker limit is the grid capacity minus the entries that are already server URLs,
     * detected by containing https. Local picks are not subtracted; they come back through the
     * preselection instead. Example: capacity 3 with two https URLs and one local pick gives
     * maxSelectCount 1, with that pick preselected.
     */
    private void selectPhotosList(List<String> mImageList, List<MediaItem> mMediaItemList, int maxImgListCount, int requestCodeImageList) {
        int imgListCount = 0;
        for (String imgUrl : mImageList) {
            if (imgUrl != null && imgUrl.contains("https")) {
                imgListCount++;
            }
        }
        MediaPickerManager.with(this)
                .multiSelect(true)
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(maxImgListCount - imgListCount)
                .preselected(mMediaItemList)
                .start(requestCodeImageList);
    }

    /**
     * Fires two independent requests, the profile and the identity types, whose responses may
     * arrive in either order. The bearer header is added only when an access token is present.
     */
    private void loadData() {
        PostFormBuilder builder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token()))
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserDetailsBean erroBean = JSON.parseObject(response, UserDetailsBean.class);
                        // Only code 000 counts as success. Any other code, or a network error that
                        // is only logged, leaves the form with its initial empty values.
                        if ("000".equals(erroBean.getCode())) {
                            data = erroBean.getData();
                            mStrName = data.getName();
                            mDistrictStr = data.getDistrict();
                            imgUrl = data.getAvatarUrl();
                            mStrIdentity = data.getUserType();
                            mStrDemandInfo = data.getDemandInfo();
                            mStrCompanyName = data.getCompanyName();
                            mStrSupplyInfo = data.getSupplyInfo();
                            companyDetails = data.getCompanyDetails();
                            mainBusiness = data.getMainBusiness();
                            factoryPic = data.getFactoryPic();
                            companyPic = data.getCompanyPic();
                            adPic = data.getAdPic();
                            productPic = data.getProductPic();
                            productPicIntroduce = data.getProductPicIntroduce();
                            enterpriseAlbum = data.getEnterpriseAlbum();
                            enterpriseAlbumIntroduce = data.getEnterpriseAlbumIntroduce();
                            setUserInformation();
                        }
                    }
                });
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "0");
        // 2147483647 is Integer.MAX_VALUE, so the whole type list is requested as one page.
        params.put("size", "2147483647");
        LogUtils.i("/user/userType/getList");
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token()))
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/user/userType/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserTypeBean userTypeBean = JSON.parseObject(response, UserTypeBean.class);
                        if ("000".equals(userTypeBean.getCode())) {
                            // Names are copied in the same order as the types, so a position
                            // picked from the names also indexes the matching type in setIdentity.
                            userTyList = userTypeBean.getData().getContent();
                            identitList.clear();
                            for (UserType item : userTyList) {
                                identitList.add(item.getName());
                            }
                        }
                    }
                });
    }

    /**
     * Shows the stored company map and top poster when present, and the head image or the logo
     * when there is none. Each grid string is split on commas, and empty parts are skipped before
     * the URLs are appended to the path lists. Example: adPic "u1,,u2" yields [u1, u2].
     */
    private void setUserInformation() {
        if (StringUtils.isNotEmpty(factoryPic)) {
            ImageLoaderManager.loadImage(mActivity, factoryPic, mIvCompanyMap);
        }
        if (StringUtils.isNotEmpty(companyPic)) {
            ImageLoaderManager.loadImage(mActivity, companyPic, mIvTopPoster);
        }
        if (StringUtils.isNotEmpty(imgUrl)) {
            ImageLoaderManager.loadRoundImage(mActivity, imgUrl, mIvHeadPortrait, 250);
        }else {
            ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_logo, mIvHeadPortrait,250);
        }
        if (StringUtils.isNotEmpty(adPic)) {
            // The variable name adPicList is reused for the product and album splits below, each
            // split from its own field.
            String[] adPicList = adPic.split(",");
            try {
                for (String item : adPicList) {
                    if (StringUtils.isNotEmpty(item)) {
                        mMainPublicityMapList.add(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (StringUtils.isNotEmpty(productPic)) {
            String[] adPicList = productPic.split(",");
            try {
                for (String item : adPicList) {
                    if (StringUtils.isNotEmpty(item)) {
                        mCompanyProductDiagramList.add(item);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (StringUtils.isNotEmpty(enterpriseAlbum)) {
            String[] adPicList = enterpriseAlbum.split(",");
            try {
                for (String item : adPicList) {
                    if (StringUtils.isNotEmpty(item)) {
                        mRawMaterialList.add(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Adapters are rebuilt after the lists are filled, replacing the ones made in initView.
        setImagePickerAdapter();
        mEtMemberName.setText(data.getName());
        mEtDemandInformation.setText(mStrDemandInfo);// 求购信息
        mEtSupplyInformation.setText(mStrSupplyInfo);
        mTvIdentity.setText(mStrIdentity);
        mEtCorporateName.setText(mStrCompanyName);
        mEtEnterpriseIntroduction.setText(companyDetails);
        mEtMainBusiness.setText(mainBusiness);
        mEtProductPicIntroduce.setText(productPicIntroduce);
        mEtRawMaterial.setText(enterpriseAlbumIntroduce);
        // The district is stored as province, city and area joined by slashes. A value with fewer
        // than three parts fills what it can, and the index error is ignored. For "P/C" the
        // province and city are set and the area stays empty.
        if (StringUtils.isNotEmpty(mDistrictStr)) {
            String[] adPicList = mDistrictStr.split("/");
            try {
                mTvProvince.setText(adPicList[0]);
                mProviceName = adPicList[0];
                mTvCity.setText(adPicList[1]);
                mCityName = adPicList[1];
                mTvDistrict.setText(adPicList[2]);
                mDistrictName = adPicList[2];
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void initListener() {
        // Registers this activity for the province, city and district callbacks below.
        areaUntil.setOnAreaClickListener(this);
    }


    @OnClick({R.id.id_iv_head_portrait, R.id.id_ll_head_portrait, R.id.id_iv_top_poster,
            R.id.id_iv_company_map, R.id.id_tv_identity, R.id.id_ll_identity, R.id.id_btn_preservation,
            R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district
    })
    public void onViewClicked(View view) {
        // Image and identity taps are debounced with NoDoubleClickUtils. The area labels are not
        // debounced, and the save button does its own check inside preservation.
        switch (view.getId()) {
            case R.id.id_ll_head_portrait:
            case R.id.id_iv_head_portrait://头像
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // When there is a head image, either a server URL or a pending file, a bottom list
                // offers delete at position 0 or update at position 1. Without one, the permission
                // flow and picker start directly.
                if (StringUtils.isNotEmpty(imgUrl) || HeadFile != null) {
                    ArrayList<String> items = new ArrayList<>();
                    items.add("删除头像");
                    items.add("更新头像");
                    ListBottomDialog wheelViewBottomDialog = new ListBottomDialog(mActivity);
                    wheelViewBottomDialog.setList(items);
                    wheelViewBottomDialog.setCallback(position -> {
                        switch (position) {
                            case 0:
                                // Delete clears both the file and the URL and shows the default
                                // head, so the next save sends an empty avatarUrl.
                                HeadFile = null;
                                imgUrl = "";
                                ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_default_head, mIvHeadPortrait,250);
                                break;
                            case 1:
                                permissionManager(REQUEST_CODE_CHOOSE_PERMISSION);
                                break;
                        }
                    });
                    wheelViewBottomDialog.show();
                } else {
                    permissionManager(REQUEST_CODE_CHOOSE_PERMISSION);
                }
                break;
            case R.id.id_iv_company_map://公司推广图
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Same delete-or-update choice for the company map. Delete shows the add
                // placeholder and leaves factoryPic empty for the save.
                if (StringUtils.isNotEmpty(factoryPic) || factoryPicFile != null) {
                    ArrayList<String> items = new ArrayList<>();
                    items.add("删除公司推广图");
                    items.add("更新公司推广图");
                    ListBottomDialog wheelViewBottomDialog = new ListBottomDialog(mActivity);
                    wheelViewBottomDialog.setList(items);
                    wheelViewBottomDialog.setCallback(position -> {
                        switch (position) {
                            case 0:
                                factoryPicFile = null;
                                factoryPic = "";
                               ImageLoaderManager.loadImage(mActivity, R.drawable.selector_image_add, mIvCompanyMap);
                                break;
                            case 1:
                                permissionManager(REQUEST_CODE_CHOOSE_COMPANY_MAP);
                                break;
                        }
                    });
                    wheelViewBottomDialog.show();
                } else {
                    permissionManager(REQUEST_CODE_CHOOSE_COMPANY_MAP);
                }
                break;
            case R.id.id_iv_top_poster://顶部宣传图
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Same delete-or-update choice for the top poster, clearing companyPicFile and
                // companyPic on delete.
                if (StringUtils.isNotEmpty(companyPic) || companyPicFile != null) {
                    ArrayList<String> items = new ArrayList<>();
                    items.add("删除顶部宣传图");
                    items.add("更新顶部宣传图");
                    ListBottomDialog wheelViewBottomDialog = new ListBottomDialog(mActivity);
                    wheelViewBottomDialog.setList(items);
                    wheelViewBottomDialog.setCallback(position -> {
                        switch (position) {
                            case 0:
                                companyPicFile = null;
                                companyPic = "";
                                ImageLoaderManager.loadImage(mActivity, R.drawable.selector_image_add, mIvTopPoster);
                                break;
                            case 1:
                                permissionManager(REQUEST_CODE_CHOOSE_TOP_POSTER);
                                break;
                        }
                    });
                    wheelViewBottomDialog.show();
                } else {
                    permissionManager(REQUEST_CODE_CHOOSE_TOP_POSTER);
                }
                break;
            case R.id.id_ll_identity:
            case R.id.id_tv_identity://身份
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                setIdentity();
                break;
            case R.id.id_tv_city://市
                // A city list needs a chosen province. An empty name or the placeholder text is
                // refused with a toast.
                if (TextUtils.isEmpty(mProviceName) || "请选择".equals(mProviceName) || "".equals(mProviceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProviceName);
                break;
            case R.id.id_tv_district:// 区
                // An area list needs both the province and city names, and the city must be chosen
                // first.
                if (TextUtils.isEmpty(mCityName) || "请选择".equals(mCityName) || "".equals(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProviceName, mCityName);
                break;
            case R.id.id_tv_province:// 省
                areaUntil.getProvinceDatas();
                break;

            case R.id.id_btn_preservation:// 保存
                preservation();
                break;
        }
    }

    /**
     * Does nothing until the type list has arrived. The chosen name goes into the identity label,
     * which getInputContent later reads and saveInfo sends as userType.
     */
    private void setIdentity() {
        if (userTyList == null) {
            return;
        }
        ListBottomDialog wheelViewBottomDialog = new ListBottomDialog(this);
        wheelViewBottomDialog.setList(identitList);
        wheelViewBottomDialog.setCallback(position -> {
            mTvIdentity.setText(identitList.get(position));
            // userType and userTypeStr are stored from the same position as the label text.
            userType = userTyList.get(position).getId();
            userTypeStr = userTyList.get(position).getName();
        });
        wheelViewBottomDialog.show();
    }

    @Override
    public void OnProvinceClickListener(String mProviceName, String provinceId) {
        mTvCity.setText("");
        mTvDistrict.setText("");
        this.districtId = "";
        this.mDistrictName = "";
        this.cityId = "";
        this.mCityName = "";
        this.provinceId = provinceId;
        mTvProvince.setText(mProviceName);
        this.mProviceName = mProviceName;
    }

    @Override
    public void OnCityClickListener(String mCityName, String cityId) {
        mTvDistrict.setText("");
        this.districtId = "";
        this.mDistrictName = "";
        this.cityId = cityId;
        this.mCityName = mCityName;
        mTvCity.setText(mCityName);
    }

    @Override
    public void OnCountyClickListener(String mDistrictName, String districtId) {
        this.districtId = districtId;
        this.mDistrictName = mDistrictName;
        mTvDistrict.setText(mDistrictName);
    }

    @Override
    public void onClick(View v) {
        // The title bar back image closes the screen without saving.
        switch (v.getId()) {
            case R.id.title_left_imageview://关闭
                finish();
                break;
        }
    }

    /**
     * Reads the form into fields and empties the URL buffers, so a second save does not append to
     * the first. Then it shows the wait dialog and starts the upload chain with the head image.
     */
    private void preservation() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        getInputContent();
        // 重新保存时清空上一次拼接的图片地址
        thumbImgUrlSMainPublicityMap.setLength(0);
        thumbImgUrlSCompanyProductDiagram.setLength(0);
        thumbImgUrlSRawMaterial.setLength(0);
        radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改资料");
        // On code 1, the first returned https URL becomes imgUrl and the chain moves on. Any other
        // code dismisses the dialog and shows the code, and a null result goes to uploadFailed.
        if (HeadFile != null) {
            SavePhotoUtils.savePhoto(HeadFile, "/user/portrait", bean1 -> {
                if (bean1 != null) {
                    if (1 == bean1.getCode()) {
                        imgUrl = bean1.getUrl().getHttps().get(0);
                        uploadFactoryPic();
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showLong(mActivity, bean1.getCode());
                    }
                } else {
                    uploadFailed();
                }
            });
        } else {
            uploadFactoryPic();
        }
    }

    /**
     * Ends a failed chain: the dialog is dismissed and a failure toast shown, and no later step
     * runs.
     */
    private void uploadFailed() {
        radishDialog.dismiss();
        ToastUtil.showShort(mActivity, "修改失败");
    }

    /**
     * Second link in the chain. It uploads the company map file if one is pending and takes the
     * first returned https URL as factoryPic; otherwise it goes straight on. A failure stops the
     * chain, so the profile update is not sent.
     */
    private void uploadFactoryPic() {
       if (factoryPicFile != null){
           SavePhotoUtils.savePhoto(factoryPicFile, "/user/portrait", bean1 -> {
               if (bean1 != null) {
                   if (1 == bean1.getCode()) {
                       factoryPic = bean1.getUrl().getHttps().get(0);
                       uploadCompanyPi();
                   } else {
                       uploadFailed();
                   }
               } else {
                   uploadFailed();
               }
           });
       }
       else {
           uploadCompanyPi();
       }
    }

    /**
     * Third link, for the top poster. It works the same way and sets companyPic before moving on
     * to the grids.
     */
    private void uploadCompanyPi() {
        if (companyPicFile != null) {
            SavePhotoUtils.savePhoto(companyPicFile, "/user/portrait", bean1 -> {
                if (bean1 != null) {
                    if (1 == bean1.getCode()) {
                        companyPic = bean1.getUrl().getHttps().get(0);
                        uploadMainPublicityMap();
                    } else {
                        uploadFailed();
                    }
                } else {
                    uploadFailed();
                }
            });
        }
        else {
            uploadMainPublicityMap();
        }
    }

    /**
     * Splits the main grid into server URLs and local paths. Each server URL is appended to the
     * buffer followed by a comma, and each local path is collected as a file. Every path in the
     * grid lands in one of the two.
     */
    private void uploadMainPublicityMap() {
        if (mMainPublicityMapList != null && mMainPublicityMapList.size() > 0) {
            fileMainPublicityMapList = new ArrayList<>();
            for (String item : mMainPublicityMapList) {
                if (item.indexOf("http") == -1) {
                    fileMainPublicityMapList.add(new File(item));
                } else {
                    thumbImgUrlSMainPublicityMap.append(item).append(",");
                }
            }
        }
        // The files go up in one savePhotoMore call, and the returned URLs are appended with
        // commas between them and none after the last. Example: [u1, /p/a.jpg] uploading to [u2]
        // gives "u1,u2". With no local files the text stays "u1,".
        if (fileMainPublicityMapList != null && fileMainPublicityMapList.size() > 0) {
            SavePhotoUtils.savePhotoMore(mActivity, "/user/portrait", fileMainPublicityMapList, bean -> {
                if (1 == bean.getCode()) {
                    SavePhotoBean.UrlBean urlBean = bean.getUrl();
                    for (int i = 0; i < urlBean.getHttps().size(); i++) {
                        if (urlBean.getHttps().size() - 1 != i) {
                            thumbImgUrlSMainPublicityMap.append(urlBean.getHttps().get(i) + ",");
                        } else {
                            thumbImgUrlSMainPublicityMap.append(urlBean.getHttps().get(i));
                        }
                    }
                    uploadCompanyProductDiagram();
                } else {
                    uploadFailed();
                }
            });
        } else {
            uploadCompanyProductDiagram();
        }
    }

    /**
     * Same splitting, batch upload and joining for the product grid; on success it continues to
     * the raw material grid.
     */
    private void uploadCompanyProductDiagram() {
        if (mCompanyProductDiagramList != null && mCompanyProductDiagramList.size() > 0) {
            fileCompanyProductDiagramList = new ArrayList<>();
            for (String item : mCompanyProductDiagramList) {
                if (item.indexOf("http") == -1) {
                    fileCompanyProductDiagramList.add(new File(item));
                } else {
                    thumbImgUrlSCompanyProductDiagram.append(item).append(",");
                }
            }
        }
        if (fileCompanyProductDiagramList != null && fileCompanyProductDiagramList.size() > 0) {
            SavePhotoUtils.savePhotoMore(mActivity, "/user/portrait", fileCompanyProductDiagramList, bean -> {
                if (1 == bean.getCode()) {
                    SavePhotoBean.UrlBean urlBean = bean.getUrl();
                    for (int i = 0; i < urlBean.getHttps().size(); i++) {
                        if (urlBean.getHttps().size() - 1 != i) {
                            thumbImgUrlSCompanyProductDiagram.append(urlBean.getHttps().get(i) + ",");
                        } else {
                            thumbImgUrlSCompanyProductDiagram.append(urlBean.getHttps().get(i));
                        }
                    }
                    uploadRawMaterial();
                } else {
                    uploadFailed();
                }
            });
        } else {
            uploadRawMaterial();
        }
    }
    /**
     * Last upload link, for the raw material grid. It ends in saveInfo on success, or directly
     * when there are no local files.
     */
    private void uploadRawMaterial() {
        if (mRawMaterialList != null && mRawMaterialList.size() > 0) {
            fileRawMaterialList = new ArrayList<>();
            for (String item : mRawMaterialList) {
                if (item.indexOf("http") == -1) {
                    fileRawMaterialList.add(new File(item));
                } else {
                    thumbImgUrlSRawMaterial.append(item).append(",");
                }
            }
        }
        if (fileRawMaterialList != null && fileRawMaterialList.size() > 0) {
            SavePhotoUtils.savePhotoMore(mActivity, "/user/portrait", fileRawMaterialList, bean -> {
                if (1 == bean.getCode()) {
                    SavePhotoBean.UrlBean urlBean = bean.getUrl();
                    for (int i = 0; i < urlBean.getHttps().size(); i++) {
                        if (urlBean.getHttps().size() - 1 != i) {
                            thumbImgUrlSRawMaterial.append(urlBean.getHttps().get(i) + ",");
                        } else {
                            thumbImgUrlSRawMaterial.append(urlBean.getHttps().get(i));
                        }
                    }
                    saveInfo();
                } else {
                    uploadFailed();
                }
            });
        } else {
            saveInfo();
        }
    }
    /**
     * Sends the full profile as form params, built from the fields read by getInputContent, the
     * URLs settled by the upload chain and the three joined grid strings.
     */
    private void saveInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("addCard", "true");
        params.put("companyName", mStrCompanyName);
        params.put("district", StringUtils.appand(mProviceName,"/",mCityName,"/",mDistrictName));
        params.put("name", mStrName);
        // Phone and password are read from SPUtils under the keys username and password. An empty
        // string is sent when either is missing.
        params.put("password", (String) SPUtils.get(mActivity, "password", ""));
        params.put("phone", (String) SPUtils.get(mActivity, "username", ""));
        params.put("userType", mStrIdentity);
        params.put("avatarUrl", imgUrl);
        params.put("demandInfo", mStrDemandInfo);
        params.put("supplyInfo", mStrSupplyInfo);
        params.put("companyDetails", companyDetails);
        params.put("mainBusiness", mainBusiness);
        params.put("factoryPic", factoryPic);
        params.put("companyPic", companyPic);
        params.put("adPic", thumbImgUrlSMainPublicityMap.toString());
        params.put("productPicIntroduce", productPicIntroduce);
        params.put("productPic", thumbImgUrlSCompanyProductDiagram.toString());
        params.put("enterpriseAlbumIntroduce", enterpriseAlbumIntroduce);
        params.put("enterpriseAlbum",  thumbImgUrlSRawMaterial.toString());
        // 日志中不输出密码
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("password");
        LogUtils.i(logParams.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"));
        PostFormBuilder builder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShort(mActivity, "修改失败");
                        radishDialog.dismiss();
                        LogUtils.i("修改失败" + e.toString());
                    }

                    // The dialog is dismissed on every response. A non-000 code does nothing else,
                    // so the screen stays open with the form as it was.
                    @Override
                    public void onResponse(String response, int id) {
                        radishDialog.dismiss();
                        LogUtils.i("修改成功" + response);
                        BaseBean erroBean = JSON.parseObject(response, BaseBean.class);
                        // On success the saved name, avatar, identity and district are written
                        // back to SPUtils. A LoginInBus(3) event is posted for other screens, and
                        // this screen closes.
                        if ("000".equals(erroBean.getCode())) {
                            ToastUtil.showShort(mActivity, erroBean.getMessage());
                            SPUtils.put(mActivity, "name", mStrName);
                            SPUtils.put(mActivity, "avatarUrl", imgUrl);
                            SPUtils.put(mActivity, "userType", mStrIdentity);
                            SPUtils.put(mActivity, "district",StringUtils.appand(mProviceName,"/",mCityName,"/",mDistrictName));
                            EventBus.getDefault().post(new LoginInBus(3));
                            finish();
                        }
                    }
                });
    }

    /**
     * Trims each text view into its matching field. It must run before the upload chain, because
     * saveInfo sends these fields and never reads the views itself.
     */
    private void getInputContent() {
        mStrName = mEtMemberName.getText().toString().trim();
        mStrIdentity = mTvIdentity.getText().toString().trim();// 身份
        mStrSupplyInfo = mEtSupplyInformation.getText().toString().trim();//供应信息
        mStrDemandInfo = mEtDemandInformation.getText().toString().trim();//求购信息
        mStrCompanyName = mEtCorporateName.getText().toString().trim();//公司名称
        companyDetails = mEtEnterpriseIntroduction.getText().toString().trim();//企业介绍
        mainBusiness = mEtMainBusiness.getText().toString().trim();//主营业务
        productPicIntroduce = mEtProductPicIntroduce.getText().toString().trim();//产品图介绍
        enterpriseAlbumIntroduce = mEtRawMaterial.getText().toString().trim();//相册介绍
    }
}
