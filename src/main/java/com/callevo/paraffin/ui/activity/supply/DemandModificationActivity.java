/*
 * Lets the user edit an existing purchase-demand record and send the changes to the server.
 * initView reads the record from the intent extra "supplyDetailsBean" and fills the form, and it
 * starts a request for the list of quantity units. The category, region, unit, image and video
 * pickers then change the form's fields through callbacks. On submit, onViewClicked validates the
 * input and runs a chain of uploads: uploadVideo, then uploadVideoImage, then uploadPictures, then
 * mLoadData. Each step starts the next only if its own upload succeeded, and mLoadData posts the
 * update. mPicList holds both remote image URLs that are already saved and local paths the user
 * has just picked; items holds only the picker's current selection.
 */
package com.callevo.paraffin.ui.activity.supply;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.ImagePickerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.SupplyDemandRefreshBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.mine.SavePhotoBean;
import com.callevo.paraffin.entity.supply.SupplyDemandDetailsBean;
import com.callevo.paraffin.ui.activity.businesscard.PlusImageActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.SavePhotoUtils;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.view.dialog.BaseShowDialog;
import com.callevo.paraffin.view.dialog.ListBottomDialog;
import com.callevo.paraffin.view.dialog.SupplyDemandClassDialog;
import com.elvaza.framelibrary.dialog.RadishDialog;
import com.elvaza.framelibrary.utils.CheckFormatUtil;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;
import com.elvaza.framelibrary.utils.permissions.Permissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.until.AreaUntil;
import com.tellalin.mediapicker.item.MediaItem;
import com.tellalin.mediapicker.manager.MediaPermissionManager;
import com.tellalin.mediapicker.manager.MediaPickerManager;
import com.tellalin.mediapicker.utils.VideoFrameExtractor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 修改 采購需求
 */
public class DemandModificationActivity extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, AreaUntil.OnAreaClickListener {

    /**
     * Shows the video thumbnail, or the add icon once the video has been deleted; tapping it opens
     * the video menu through onViewClicked.
     */
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    @BindView(R.id.id_et_title)
    EditText mEtTitle;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_et_contacts)
    TextView mEtContacts;
    @BindView(R.id.id_et_contact_number)
    TextView mEtContactNumber;
    @BindView(R.id.id_tv_province)
    TextView mTvProvince;
    @BindView(R.id.id_tv_city)
    TextView mTvCity;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.id_et_supply_demand_details)
    EditText mEtSupplyDemandDetails;
    @BindView(R.id.id_tv_supply_demand_details)
    TextView mTvSupplyDemandDetails;
    @BindView(R.id.id_tv_number)
    TextView mTvNumber;
    @BindView(R.id.id_et_number)
    EditText mEtNumber;
    @BindView(R.id.id_tv_release_number_unit)
    TextView mTvReleaseNumberUnit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Snapshots taken by getInputContent at submit time; mJudgeData and mLoadData read these
     * fields, not the views.
     */
    private String mStrTitle;
    private String mStrContacts;
    private String mStrContactNumber;
    private String mStrNumber;
    private String mStrSupplyDemandDetails;

    /**
     * Local image files to upload. uploadPictures rebuilds this list from the mPicList entries
     * that are not URLs.
     */
    private List<File> fileList;
    private ImagePickerAdapter adapter;
    private AreaUntil areaUntil;
    /**
     * Cap on all images, saved and new together; the adapter and selectPic both use it.
     */
    private int maxImgCount = 3;
    /**
     * Region names, where empty means not chosen. They are filled from the record's district or
     * from the area callbacks, and mJudgeData requires all three.
     */
    private String mProviceName = "";
    private String mCityName = "";
    private String mCountyName = "";
    /**
     * Chosen category label and id. The label "全部" is accepted with an empty id.
     */
    private String mClassifyStr = "";
    private String mClassifyId = "";
    private SupplyDemandDetailsBean.DataBean supplyDetailsBeanData;
    /**
     * Comma-joined remote image URLs sent as "pic". uploadPictures rebuilds it, so the values
     * appended while loading the record are replaced at submit.
     */
    private StringBuffer thumbImgUrlS = new StringBuffer();

    private String mNumUnit = "";
    /**
     * Default unit choices, used until getUnit replaces them with the server's list.
     */
    private String[] numUnit = {"吨"};
    /**
     * Shared with the adapter, so changing this list and then calling setImages redraws the grid.
     * Entries are either http URLs or local file paths.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Wait dialog shown on submit. It is dismissed on any upload failure or when the update
     * request returns.
     */
    private RadishDialog radishDialog;
    /**
     * The record being edited; mLoadData later reads its id from here.
     */
    private SupplyDemandDetailsBean  supplyDemandDetailsBean;


    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_demand_modification;
    }

    @Override
    protected void initView() {
        // Created first because onRequestPermissionsResult forwards every result to this manager.
        permissionManager = new MediaPermissionManager(this);
        fileList = new ArrayList<>();

        setTabLayoutView();
        supplyDemandDetailsBean =  (SupplyDemandDetailsBean)getIntent().getSerializableExtra("supplyDetailsBean");
        areaUntil = new AreaUntil(mActivity);
        getUnit();
        setSupplyDetailsView();
    }
    /**
     * Both are set in setTabLayoutView and sent by mLoadData; setSupplyDetailsView then overwrites
     * supplyType with the record's own value.
     */
    String memberType;
    String supplyType;
    //获取数量单位列表
    private void getUnit(){
        HashMap<String, String> map = new HashMap<>();
        // Fixed module code "6" sent as a query parameter to select the unit list.
        map.put("module","6");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i(s);
                        BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                        // "000" is the success code checked by both requests in this screen.
                        if ("000".equals(baseBean.getCode())) {
                            String data = baseBean.getData();
                            // The server sends the units as one comma-joined string. For example,
                            // "吨,千克" gives two choices, and the record's own unit stays shown.
                            numUnit =  data.split(",");
                            mTvReleaseNumberUnit.setText(mNumUnit);
                        }
                    }
                });
    }
    private void setTabLayoutView() {
            // Fixed values for the demand form; memberType "616" is sent unchanged with the
            // update.
            memberType  = "616";
            supplyType = "4";
            mTvNumber.setText(R.string.demand_volume);
            mEtNumber.setHint("请输入采购量");
            mEtSupplyDemandDetails.setHint("请输入采购详情");
            mTvSupplyDemandDetails.setText("采购详情：");
    }

    private void setSupplyDetailsView(){
        supplyDetailsBeanData = supplyDemandDetailsBean.getData();
        videoUrl = supplyDetailsBeanData.getVideoUrl();
        videoPic = supplyDetailsBeanData.getVideoPic();
        // The thumbnail is loaded only when the record has a video URL; otherwise the layout's
        // default image stays.
        if (StringUtils.isNotEmpty(videoUrl)){
            ImageLoaderManager.loadImage(mActivity,supplyDetailsBeanData.getVideoUrl(),mIvVideoUrl);
        }
        mEtTitle.setText(supplyDetailsBeanData.getTitle());
        //分类
        mClassifyId = String.valueOf(supplyDetailsBeanData.getCategory());
        mClassifyStr = supplyDetailsBeanData.getCategoryDesc();
        mTvClassification.setText(supplyDetailsBeanData.getCategoryDesc());



        //地区
        String district = supplyDetailsBeanData.getDistrict();
        if (StringUtils.isNotEmpty(district)) {
            // District is stored as "province/city/district". With only two parts, such as "A/B",
            // the province label shows "A" and then split[1] throws. The three names stay empty
            // because they are assigned after the labels, so validation asks the user to choose a
            // region again.
            String[] split = district.split("/");
            try {
                mTvProvince.setText(split[0]);
                mTvCity.setText(split[1]);
                mTvDistrict.setText(split[2]);
                mProviceName = split[0];
                mCityName = split[1];
                mCountyName = split[2];
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        //图片
        String pic =  supplyDetailsBeanData.getPic();
        if (StringUtils.isNotEmpty(pic)) {
            // Empty pieces are skipped, so "u1,,u2," adds two images.
            String[] split = pic.split(",");
            try {
                for (String url : split){
                    if (StringUtils.isNotEmpty(url)){
                        mPicList.add(url);
                        thumbImgUrlS.append(url).append(",");
                    }
                }
                adapter.setImages(mPicList);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
         supplyType = String.valueOf(supplyDetailsBeanData.getSupplyType());
         mEtContacts.setText(supplyDetailsBeanData.getUserName());
         // The contact number comes from the stored "phone" preference, not from the record.
         mEtContactNumber.setText((String) SPUtils.get(JGApplication.context, "phone", ""));
         mNumUnit = supplyDetailsBeanData.getUnit();
         // mNumUnit keeps the saved unit until the user picks one.
         mTvReleaseNumberUnit.setText( mNumUnit);
         mStrSupplyDemandDetails = supplyDetailsBeanData.getRemark();
         mEtSupplyDemandDetails.setText(mStrSupplyDemandDetails);
        mStrNumber =  supplyDetailsBeanData.getCount() ;
        mEtNumber.setText(mStrNumber);
    }


    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("修改采购")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // Created over mPicList with a cap of three images, in a three-column grid.
        adapter = new ImagePickerAdapter(this, mPicList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onItemClick(View view, int position) {
        // Position IMAGE_ITEM_ADD (-1) opens the picker once permission is granted; any other
        // position opens the full-size preview at that index of mPicList.
        if (position == IMAGE_ITEM_ADD) {
            /** 打开文件夹选取图片 */
            permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    selectPic();
                }

                @Override
                public void onPermissionDenied() {
                    // A denied permission sends the user to the app's settings page instead.
                    Permissions.gotoPermissionSettings(mActivity);
                }
            });

        } else {
            //查看大图
            viewPluImg(position);
        }

    }

    private void viewPluImg(int position) {
        Intent intent = new Intent(mActivity, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        // Request code 10. The preview answers with result code 11 and the edited "img_list",
        // which onActivityResult applies.
        startActivityForResult(intent, 10);
    }

    public static final int IMAGE_ITEM_ADD = -1;
    protected static final int REQUEST_CODE_CHOOSE = 236;

    private void selectPic(){
        // The picker cap is the cap minus the images it did not choose: mPicList.size() -
        // items.size(). For example, two saved URLs and no picked items give 3 - (2 - 0) = 1.
        // Passing the earlier items as preselected makes the picker return the full current
        // selection, so onActivityResult can drop items the user deselected.
        MediaPickerManager.with(this)
                .multiSelect(true)
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(maxImgCount - (mPicList.size() - items.size()))
                .preselected(items) // 设置已选择的项目
                .start(REQUEST_CODE_CHOOSE);
    }
    MediaPermissionManager permissionManager;
    // 必须重写权限结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result lets the manager invoke the granted or denied callback given to
        // requestImagePermission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    /**
     * MediaItems last returned by the picker; their paths are the local entries in mPicList.
     */
    List<MediaItem> items = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //返回图片
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> backList = data.getStringArrayListExtra("img_list");

            // Keeps only the picker items still present in the returned list, so the next picker
            // session preselects just those. For example, items [p1, p2] and backList [url1, p2]
            // leave [p2].
            List<MediaItem> holdList = new ArrayList<>();
            for (MediaItem mediaItem : items){
                if (backList.contains(mediaItem.getPath())){
                    holdList.add(mediaItem);
                }
            }
            items.clear();
            items.addAll(holdList);

            // mPicList is replaced whole, so a saved URL removed in the preview is left out of
            // "pic" on submit.
            mPicList.clear();
            mPicList.addAll(backList);
            adapter.setImages(mPicList);

        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            try {

                List<MediaItem> mediaItems = MediaPickerManager.getSelectedMediaItems(data);
                List<String> selectedPaths = new ArrayList<>();
                for (MediaItem mediaItem : mediaItems) {
                    selectedPaths.add(mediaItem.getPath());
                }
                // Local paths deselected in the picker are removed from mPicList. Saved URLs are
                // never in items, so they stay.
                for (MediaItem oldItem : items) {
                    if (!selectedPaths.contains(oldItem.getPath())) {
                        mPicList.remove(oldItem.getPath());
                    }
                }
                items.clear();
                items.addAll(mediaItems);
                LogUtils.i(items.size() + "");
                LogUtils.i(mPicList.size() + "");
                // New paths are appended and duplicates skipped. For example, mPicList [url1, p1]
                // with items [p1] and a returned [p2] becomes [url1, p2].
                for (MediaItem mediaItem : mediaItems) {
                    String mediaItemPath = mediaItem.getPath();
                    if (mediaItemPath != null && !mPicList.contains(mediaItemPath)){
                        mPicList.add(mediaItemPath);
                    }
                }
                LogUtils.i(mPicList.size() + "");
                adapter.setImages(mPicList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == CIRCLE_PICKER_VIDEO) {
            //视频
            ArrayList<String> selectedPaths = MediaPickerManager.getSelectedPaths(data);
            LogUtils.i(videoPic);
            if (selectedPaths == null || selectedPaths.isEmpty()){
                return;
            }
            String videoPath = selectedPaths.get(0);
            // Setting videoFile makes uploadVideo upload the file on submit. The first frame
            // becomes the cover file, and if extraction throws, videoImageFile keeps its previous
            // value.
            videoFile = new File(videoPath);
            ImageLoaderManager.loadImage(mActivity,videoFile,mIvVideoUrl);
            try {
                videoImageFile = new File(VideoFrameExtractor.extractFirstFrame(mActivity, videoPath));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initListener() {
        // Area choices come back through the three On*ClickListener methods below.
        areaUntil.setOnAreaClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The title bar's back control is bound to this listener; it closes the screen without
        // saving.
        finish();
    }

    /**
     * Request code for the video picker, matched in onActivityResult.
     */
    protected static final int CIRCLE_PICKER_VIDEO = 237;
    private void getVideo(){
        // Single video only; showLastSelected(false) opens the picker without the previous choice.
        MediaPickerManager.with(this)
                .multiSelect(false)
                .showImage(false)
                .showVideo(true)
                .maxSelectCount(1)
                .showLastSelected(false)
                .start(CIRCLE_PICKER_VIDEO);
    }

    private void modifyVideo(){
        // With neither a new file nor a saved URL there is nothing to delete, so the picker opens
        // directly; otherwise a menu offers delete or upload.
        if (videoFile == null && !StringUtils.isNotEmpty(videoUrl)){
            getVideo();
            return;
        }

        ArrayList<String> list = new ArrayList<>();
        list.add("删除视频");
        list.add("上传视频");
        ListBottomDialog listBottomDialog = new ListBottomDialog(mActivity);
        listBottomDialog.setList(list);
        listBottomDialog.setCallback(position -> {
            switch (position) {
                case 0:
                    //删除视频
                    videoFile = null;
                    videoImageFile = null;
                    videoPic = "";
                    videoUrl = "";
                    mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                    break;
                case 1:
                    //上传视频
                    getVideo();
                    break;
            }
        });
        listBottomDialog.show();
    }
    String videoUrl="";
    String videoPic="";
    File  videoImageFile;

    @OnClick({R.id.id_iv_video_url, R.id.id_tv_classification, R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district, R.id.id_btn_release, R.id.id_tv_release_number_unit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The order is: a double-click guard, a login check, the input snapshot, validation,
            // then the wait dialog and the upload chain.
            case R.id.id_btn_release:
                //提交
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                getInputContent();
                if (mJudgeData()) {
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改采购");
                    uploadVideo();

                }

                break;
            case R.id.id_iv_video_url:
                // The video menu is also gated on the image permission request.
                permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        modifyVideo();
                    }

                    @Override
                    public void onPermissionDenied() {
                        Permissions.gotoPermissionSettings(mActivity);
                    }
                });
                break;
            case R.id.id_tv_classification:
                //选择分类

                SupplyDemandClassDialog supplyDemandClassDialog = new SupplyDemandClassDialog(mActivity);
                // The lambda parameters hide the fields of the same names, so "this." is needed to
                // store them.
                supplyDemandClassDialog.setOfferClassDialogClickListener((mClassifyId, mClassifyStr) -> {
                    this.mClassifyId = mClassifyId;
                    this.mClassifyStr = mClassifyStr;
                    mTvClassification.setText(mClassifyStr);
                });
                supplyDemandClassDialog.show();
                break;
            case R.id.id_tv_province:
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                // A city can be chosen only after a province; the placeholder "请选择" counts as not
                // chosen.
                if (!TextUtils.isEmpty(mProviceName) && !"请选择".equals(mProviceName) && !"".equals(mProviceName)) {
                    areaUntil.getCityDatasName(mProviceName);
                } else {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                }
                break;
            case R.id.id_tv_district:
                if (!TextUtils.isEmpty(mCityName) && !"请选择".equals(mCityName) && !"".equals(mCityName)) {
                    areaUntil.getDistrictDatasName(mProviceName, mCityName);
                } else {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                }
                break;
            case R.id.id_tv_release_number_unit:
                //供求数量的单位
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("单位");
                builder.setSingleChoiceItems(numUnit, -1, (dialog, which) -> {
                    mNumUnit = numUnit[which];
                    mTvReleaseNumberUnit.setText(mNumUnit);
                    dialog.dismiss();
                });
                builder.show();
                break;
        }
    }

    /**
     * 获取输入内容
     */
    private void getInputContent() {
        mStrTitle = mEtTitle.getText().toString().trim();
        mStrContacts = mEtContacts.getText().toString().trim();
        mStrContactNumber = mEtContactNumber.getText().toString().trim();
        mStrNumber = mEtNumber.getText().toString().trim();
        // The details text is not trimmed, unlike the other inputs.
        mStrSupplyDemandDetails = mEtSupplyDemandDetails.getText().toString();
    }

    /**
     * 判断是否符合要求
     */
    private boolean mJudgeData() {
        // Checks run in order, and the first failure shows a toast and returns false. Quantity and
        // unit are not checked.
        if (TextUtils.isEmpty(mStrTitle) || "".equals(mStrTitle)) {
            ToastUtil.showShort(mActivity, "请输入标题！");
            return false;
        }

        // The category "全部" passes with an empty id; any other category needs both an id and a
        // label.
        if ("全部".equals(mClassifyStr)) {
            mClassifyId = "";
        } else if (TextUtils.isEmpty(mClassifyId) || "".equals(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
            ToastUtil.showShort(mActivity, "请选择分类！");
            return false;
        }

        if (TextUtils.isEmpty(mStrContacts) || "".equals(mStrContacts)) {
            ToastUtil.showShort(mActivity, "请输入联系人！");
            return false;
        }
        if (TextUtils.isEmpty(mStrContactNumber) || "".equals(mStrContactNumber)) {
            ToastUtil.showShort(mActivity, "请输入联系方式！");
            return false;
        }
        // The number format is checked only after the emptiness check passes.
        if (!CheckFormatUtil.isPhoneNumberValid(mStrContactNumber)) {
            ToastUtil.showShort(mActivity, "手机号格式不正确!");
            return false;
        }

        // All three region levels must be set, since province and city changes clear the levels
        // below them.
        if (TextUtils.isEmpty(mProviceName) ||"".equals(mProviceName) || TextUtils.isEmpty(mCityName) || "".equals(mCityName) ||
                TextUtils.isEmpty(mCountyName) || "".equals(mCountyName)) {
            ToastUtil.showShort(mActivity, "请选择所在地区！");
            return false;
        }
        return true;
    }

    private File videoFile;
    private void uploadVideo(){
        // First step of the chain. A failed upload closes the dialog and stops; on success the
        // first https URL replaces videoUrl and the cover upload runs next.
        if (videoFile != null){
            SavePhotoUtils.saveFile(videoFile, "/video/supply", bean -> {
                if (bean == null || 1 != bean.getCode()){
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "视频上传失败");
                    return;
                }
                videoUrl = bean.getUrl().getHttps().get(0);
                uploadVideoImage();
            });
        }else {
            uploadVideoImage();
        }

    }
    private void uploadVideoImage(){
        if (videoImageFile != null){
            // The cover is saved to the same folder; its first https URL replaces videoPic before
            // the images are uploaded.
            SavePhotoUtils.savePhoto(videoImageFile, "/video/supply", bean -> {
                if (bean == null || 1 != bean.getCode()){
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "封面上传失败");
                    return;
                }
                videoPic = bean.getUrl().getHttps().get(0);
                uploadPictures();
            });
        }else {
            uploadPictures();
        }
    }

    private void uploadPictures() {
        //修改图片，
        thumbImgUrlS = new StringBuffer();
        if (mPicList != null && mPicList.size() > 0) {

            fileList = new ArrayList<>();
            for (String picturePath : mPicList){
                if (picturePath.indexOf("http") == -1){
                    fileList.add(new File(picturePath));
                }else {
                        thumbImgUrlS.append(picturePath).append(",");
                }
            }
        }


        if (fileList != null && fileList.size() > 0) {
            // All local files are uploaded in one call, and the returned URLs are appended with
            // commas between them and no trailing comma. For example, a remote "a," plus new files
            // giving [b, c] produces "a,b,c".
            SavePhotoUtils.savePhotoMore(mActivity,"/supply",fileList, saveBean -> {
                if (1 == saveBean.getCode()) {
                    SavePhotoBean.UrlBean pictureUrl = saveBean.getUrl();
                    for (int i = 0; i < pictureUrl.getHttps().size(); i++) {
                        if (pictureUrl.getHttps().size() - 1 != i) {
                            thumbImgUrlS.append(pictureUrl.getHttps().get(i)).append(",");
                        } else {
                            thumbImgUrlS.append(pictureUrl.getHttps().get(i));
                        }
                    }
                    mLoadData();
                } else {
                    // A failed picture save sends no update; the wait dialog closes with a message.
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "图片上传失败");
                }
            });
        } else {
            mLoadData();
        }
    }
    //修改 采購
    private void mLoadData() {
        HashMap<String, String> map = new HashMap<>();
        // Rebuilt in the same "province/city/district" form that setSupplyDetailsView splits.
        String district = StringUtils.appand(mProviceName, "/", mCityName, "/", mCountyName);
        map.put("categoryId", mClassifyId);
        map.put("memberType", memberType);     //616
        // Identifies which record the server updates.
        map.put("supplyId",supplyDemandDetailsBean.getData().getId()+"");
        map.put("supplyType", supplyType);
        map.put("district", district);     //省市区
        // A trailing comma is dropped before sending. For remote-only images, "a,b," becomes
        // "a,b". With no images, pic is left out of the request.
        if (thumbImgUrlS.length() > 0) {
            map.put("pic", thumbImgUrlS.charAt(thumbImgUrlS.length()-1) == ',' ? thumbImgUrlS.substring(0,thumbImgUrlS.length()-1) : thumbImgUrlS.toString());    //1,2,3
        }
        map.put("shareTitle", mStrTitle);
        map.put("title", mStrTitle);
        map.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        map.put("categoryId", mClassifyId);             //	分类Id
        map.put("userName", mStrContacts);                 //	供求发布人
        map.put("userPhone", mStrContactNumber);            //	供求发布人电话
        map.put("shareContent", mStrSupplyDemandDetails);
        map.put("remark", mStrSupplyDemandDetails);
        map.put("count", mStrNumber);
        map.put("unit", mNumUnit);
        map.put("videoUrl", videoUrl);
        map.put("videoPic", videoPic);

        LogUtils.i(map.toString());
        // The token is read from the "access_token" preference here, while getUnit uses
        // JGApplication.getAccess_token().
        String token = (String) SPUtils.get(JGApplication.context, "access_token", "");
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/update"))
                .addHeader("Authorization", "bearer" + token)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mActivity, "供应修改");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog closes on any response; a code other than "000" closes it
                        // without a message.
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            // After success the screen finishes, SupplyDemandRefreshBus tells the
                            // previous page to reload, and each path in deletePicture is passed to
                            // delectPhoto.
                            finish();
                            //前一页更新数据
                            EventBus.getDefault().post(new SupplyDemandRefreshBus());
                            if (deletePicture.size()>0) {
                                for (String picPath : deletePicture) {
                                    SavePhotoUtils.delectPhoto(picPath);
                                }
                            }
                        }
                    }
                });
    }


    //移除的图片路径
    ArrayList<String> deletePicture = new ArrayList<>();

    //=================== 地区选择 点击回调 ===================
    @Override
    public void OnProvinceClickListener(String item, String itemDictId) {
        // A new province clears the city and district, so no lower level from the old province is
        // sent; the names are stored trimmed.
        mTvCity.setText("");
        mCityName = "";
        mTvDistrict.setText("");
        mCountyName = "";
        mTvProvince.setText(item);
        mProviceName = item.trim();
    }

    @Override
    public void OnCityClickListener(String item, String itemDictId) {
        // A new city clears the district for the same reason.
        mTvDistrict.setText("");
        mCountyName = "";
        mCityName = item.trim();
        mTvCity.setText(item);
    }

    @Override
    public void OnCountyClickListener(String item, String itemDictId) {
        // The last level; once all three are set, the region check in mJudgeData passes.
        mCountyName = item.trim();
        mTvDistrict.setText(item);
    }
}
