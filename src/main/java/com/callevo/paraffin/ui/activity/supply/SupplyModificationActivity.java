/*
 * Lets the user edit an existing supply entry that arrives as a serialized SupplyDemandDetailsBean
 * and send the changes back to the server. The form is filled from the entry, and the image grid
 * mixes server URLs with local files picked through the media picker. The unit list is fetched
 * from the server, and the province, city and district come from an AreaUntil picker. On release
 * the input is read and checked, then an upload chain runs in order: video, then video cover, then
 * local images, then the update request. Each upload step goes on only when its result code is 1.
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
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the title-bar click listener, the image grid's item listener and the area picker's
 * listener, so all three report back to this activity.
 */
public class SupplyModificationActivity extends MyBaseActivity implements View.OnClickListener,
        ImagePickerAdapter.OnRecyclerViewItemClickListener, AreaUntil.OnAreaClickListener {

    /**
     * Set once in setTabLayoutView and sent unchanged with every update request.
     */
    String memberType;
    String supplyType;
    MediaPermissionManager permissionManager;

    /**
     * Start as the entry's remote video and cover URLs. Upload results replace them, and the
     * delete option clears them; mLoadData sends whatever they hold, empty strings included.
     */
    String videoUrl = "";
    String videoPic ="";
    /**
     * First frame taken from a newly picked video. It is uploaded as the cover only when non-null.
     */
    File videoImageFile;

    @BindView(R.id.id_et_title)
    EditText mEtTitle;
    @BindView(R.id.id_et_contacts)
    TextView mEtContacts;
    @BindView(R.id.id_et_contact_number)
    TextView mEtContactNumber;
    @BindView(R.id.id_tv_city)
    TextView mTvCity;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_tv_number)
    TextView mTvNumber;
    @BindView(R.id.id_et_number)
    EditText mEtNumber;
    @BindView(R.id.id_tv_release_number_unit)
    TextView mTvReleaseNumberUnit;
    @BindView(R.id.id_tv_province)
    TextView mTvProvince;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.id_tv_supply_demand_details)
    TextView mTvSupplyDemandDetails;
    @BindView(R.id.id_et_supply_demand_details)
    EditText mEtSupplyDemandDetails;

    /**
     * Empty means the level is not chosen. Choosing a higher level clears the lower ones, so a new
     * province always needs a new city and district.
     */
    private String mProviceName = "";
    private String mCityName = "";
    private String mCountyName = "";
    /**
     * Filled from the entry and replaced by the classification dialog. mJudgeData checks them
     * together.
     */
    private String mClassifyStr = "";
    private String mClassifyId = "";

    /**
     * Snapshot of the form taken by getInputContent just before validation and the upload chain.
     */
    private String mStrTitle;
    private String mStrContacts;
    private String mStrContactNumber;
    private String mStrSupplyDemandDetails;
    private String mStrNumber;

    /**
     * Comma-joined image URLs. It is filled from the entry on load, then rebuilt from scratch in
     * uploadPictures before the update.
     */
    private StringBuffer thumbImgUrlS = new StringBuffer();
    private String mNumUnit = "";

    private ImagePickerAdapter adapter;
    private AreaUntil areaUntil;
    private RadishDialog radishDialog;
    /**
     * Choices for the unit dialog. getUnit replaces this one-entry default with the server list
     * when the request succeeds.
     */
    private String[] numUnit = {"吨"};

    // 所有图片集合，包括网络图片地址和本地文件路径
    private ArrayList<String> mPicList = new ArrayList<>();
    ArrayList<String> originalPicture = new ArrayList<>(); // 原始图片数据
    ArrayList<String> deletePicture = new ArrayList<>(); // 被删除的图片
    /**
     * Request codes for the picker: 237 for the video picker and 236 for the image picker. The
     * preview screen uses request 10 and answers with result 11.
     */
    protected static final int CIRCLE_PICKER_VIDEO = 237;// 视频选择请求码
    protected static final int REQUEST_CODE_CHOOSE = 236;
    /**
     * Images picked locally in this session. Their paths are also in mPicList, so mPicList.size()
     * minus items.size() is the number of server images still shown.
     */
    List<MediaItem> items = new ArrayList<>();
    // 添加图片项的位置标识
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * Local image files waiting for upload, built from the non-URL entries of mPicList.
     */
    private List<File> fileList;// 本地文件列表

    /**
     * Upper bound on images, used both by the grid adapter and when sizing the picker.
     */
    private int maxImgCount = 3; // 最大允许选择图片数
    /**
     * Entry passed in through the "supplyDetailsBean" extra. Its id is sent back as supplyId.
     */
    private SupplyDemandDetailsBean supplyDemandDetailsBean;
    private SupplyDemandDetailsBean.DataBean supplyDetailsBeanData;

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_modification;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the callback given to requestImagePermission runs.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    protected void initView() {
        // Sets up the permission manager, labels, the entry and the area helper, then starts the
        // unit request and fills the form from the entry.
        permissionManager = new MediaPermissionManager(this);
        fileList = new ArrayList<>();
        setTabLayoutView();
        supplyDemandDetailsBean = (SupplyDemandDetailsBean) getIntent().getSerializableExtra("supplyDetailsBean");
        areaUntil = new AreaUntil(mActivity);

        getUnit();
        setSupplyDetailsView();
    }

    /**
     * Fetches units with module "6". A failed request is ignored, and a code other than "000"
     * changes nothing, so the unit dialog keeps its current list.
     */
    private void getUnit() {
        Map<String,String> map = new HashMap<>();
        map.put("module","6");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean data = JSON.parseObject(response,BaseBean.class);
                        if ("000".equals(data.getCode())){
                            String string = data.getData();
                            // Replaces the default unit list with the server's comma-separated
                            // units and keeps showing the entry's own unit.
                            numUnit = string.split(",");
                            mTvReleaseNumberUnit.setText(mNumUnit);
                        }
                    }
                });
    }

    private void setTabLayoutView() {
        // These fixed values mark the update as a supply rather than a demand; the labels and
        // hints below match that.
        memberType = "616";
        supplyType = "2";

            mTvNumber.setText(R.string.supply_volume);
            mEtNumber.setHint("请输入供应量");

            mEtSupplyDemandDetails.setHint("请输入供应详情");
            mTvSupplyDemandDetails.setText("供应详情：");
    }

    private void setSupplyDetailsView() {
        // Copies the entry into the fields and views, so that saving without edits sends back the
        // same values.
        supplyDetailsBeanData = supplyDemandDetailsBean.getData();

        videoUrl = supplyDetailsBeanData.getVideoUrl();
        videoPic = supplyDetailsBeanData.getVideoPic();

        // The video thumbnail is loaded from videoUrl only when it is non-empty; otherwise the add
        // image stays.
        if (StringUtils.isNotEmpty(videoUrl)) {
            ImageLoaderManager.loadImage(mActivity, supplyDetailsBeanData.getVideoUrl(), mIvVideoUrl);
        }
        mEtTitle.setText(supplyDetailsBeanData.getTitle());

        mClassifyId = String.valueOf(supplyDetailsBeanData.getCategory());
        mClassifyStr = supplyDetailsBeanData.getCategoryDesc();
        mTvClassification.setText(supplyDetailsBeanData.getCategoryDesc());
        // 省/市/区
        if (StringUtils.isNotEmpty(supplyDetailsBeanData.getDistrict())) {
            // Expects "province/city/district". With "A/B", A is shown, then address[2] throws and
            // is caught; all three names stay empty, so mJudgeData asks for the region again.
            String address[] = supplyDetailsBeanData.getDistrict().split("/");
            try {

                mTvProvince.setText(address[0]);
                mTvCity.setText(address[1]);
                mTvDistrict.setText(address[2]);
                mProviceName = address[0];
                mCityName = address[1];
                mCountyName = address[2];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String cover = supplyDetailsBeanData.getPic();
        if (StringUtils.isNotEmpty(cover)) {
            // Pictures come as one comma-joined string. Empty pieces from stray commas are
            // skipped, so "u1,,u2," gives two images.
            String coverImg[] = cover.split(",");
            try {
                for (String s : coverImg) {
                    if (StringUtils.isNotEmpty(s)) {
                        mPicList.add(s);
                        thumbImgUrlS.append(s).append(",");
                    }
                }
                adapter.setImages(mPicList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mEtContacts.setText(supplyDetailsBeanData.getUserName());
        // The contact number comes from the stored "phone" preference, not from the entry.
        mEtContactNumber.setText((String) SPUtils.get(JGApplication.context, "phone", ""));

        // The entry's unit is kept even if it is not among the server units.
        mNumUnit = supplyDetailsBeanData.getUnit();
        mTvReleaseNumberUnit.setText(mNumUnit);

        mStrSupplyDemandDetails = supplyDetailsBeanData.getRemark();
        mEtSupplyDemandDetails.setText(mStrSupplyDemandDetails);

        mStrNumber = supplyDetailsBeanData.getCount();
        mEtNumber.setText(mStrNumber);
    }

    @Override
    protected void initTitle() {
        // The left icon's listener is this activity, so tapping it reaches onClick and closes the
        // screen.
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("修改供应")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);
    }

    @Override
    protected void initData() {

        adapter = new ImagePickerAdapter(this, mPicList, maxImgCount);
        adapter.setOnItemClickListener(this);

        // Three columns match maxImgCount, so a full set of images fills one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * RecyclerView点击事件
     *
     * @param v
     * @param position
     */
    @Override
    public void onItemClick(View v, int position) {
        // A position equal to IMAGE_ITEM_ADD means the add tile; any other position opens the
        // preview at that image.
        switch (position) {
            case IMAGE_ITEM_ADD:
                // 选择图片
                permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        selectPic();
                    }

                    @Override
                    public void onPermissionDenied() {
                        Permissions.gotoPermissionSettings(mActivity);
                    }
                });
                break;
            default:
                viewPluImg(position);
                break;
        }
    }

    /**
     * 查看大图
     *
     * @param position 图片位置
     */
    private void viewPluImg(int position) {
        // The whole list goes to the preview with request 10, and onActivityResult takes back
        // whatever list it returns with result 11.
        Intent intent = new Intent(mActivity, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * 选择图片
     */
    private void selectPic() {

        // The cap counts only server images against the limit, since picked items are preselected
        // again. With 1 server image and 2 picked, the cap is 3 - (3 - 2) = 2 and both picks stay
        // selected.
        MediaPickerManager.with(this)
                .multiSelect(true)
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(maxImgCount - (mPicList.size() - items.size()))
                .preselected(items)
                .start(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 图片预览页返回时
        if (resultCode == 11 && requestCode == 10) {

            ArrayList<String> imageUrl = data.getStringArrayListExtra("img_list");
            List<MediaItem> updatedItems = new ArrayList<>();
            for (MediaItem currentItem : this.items) {
                if (imageUrl.contains(currentItem.getPath())) {
                    updatedItems.add(currentItem);
                }
            }
            items.clear();
            items.addAll(updatedItems);

            mPicList.clear();
            mPicList.addAll(imageUrl);

            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            try {
                List<MediaItem> selectedMediaItems = MediaPickerManager.getSelectedMediaItems(data);
                for (MediaItem oldItem : items) {
                    mPicList.remove(oldItem.getPath());
                }
                items.clear();
                items.addAll(selectedMediaItems);

                LogUtils.i("" + items.size());
                LogUtils.i("" + mPicList.size());


                for (MediaItem item : selectedMediaItems) {
                    String path = item.getPath();
                    // Paths already in mPicList are skipped, so no image is added twice. Null
                    // paths are ignored.
                    if (path != null && !mPicList.contains(path)) {
                        mPicList.add(path);
                    }
                }
                LogUtils.i("" + mPicList.size());
                adapter.setImages(mPicList);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CIRCLE_PICKER_VIDEO) {// 视频选择返回

            // Only the first selected path is used. The local file is shown at once, and the
            // upload waits until release.
            ArrayList<String> selectedPaths = MediaPickerManager.getSelectedPaths(data);

            LogUtils.i(videoPic);

            if (selectedPaths != null && !selectedPaths.isEmpty()) {

                String videoPath = selectedPaths.get(0);
                videoFile = new File(videoPath);
                ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);

                try {
                    // If frame extraction throws, videoImageFile keeps its previous value, and the
                    // cover upload uses that value.
                    String picturePath = VideoFrameExtractor.extractFirstFrame(mActivity, videoPath);
                    videoImageFile = new File(picturePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Only the title bar is registered with this listener, so any click here closes the
        // activity without saving.
        finish();
    }

    private File videoFile;

    /**
     * 获取视频
     */
    private void getVideo() {

        MediaPickerManager.with(this)
                .multiSelect(false)
                .showImage(false)
                .showVideo(true)
                .maxSelectCount(1)
                .showLastSelected(false)
                .start(CIRCLE_PICKER_VIDEO);
    }

    /**
     * 修改视频
     */
    private void modifyVideo() {
        // With no local or remote video, the picker opens directly. Otherwise the user chooses
        // between delete, index 0, and upload, index 1.
        if (videoFile == null && !StringUtils.isNotEmpty(videoUrl)) {
            getVideo();
        } else {

            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog listBottomDialog = new ListBottomDialog(mActivity);
            listBottomDialog.setList(list);
            listBottomDialog.setCallback(i -> {
                switch (i) {
                    case 0:
                        // Deleting clears the local files and both remote URLs. The update then
                        // sends empty video fields.
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;
                }
            });
            listBottomDialog.show();
        }
    }

    @OnClick({R.id.id_tv_province, R.id.id_tv_city, R.id.id_iv_video_url,
            R.id.id_tv_district, R.id.id_btn_release, R.id.id_tv_classification, R.id.id_tv_release_number_unit})
    public void onViewClicked(View view) {
        // Each region level needs the one above it to be chosen first; the guards below show a
        // toast and return early.
        switch (view.getId()) {
            case R.id.id_tv_province:
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                if (TextUtils.isEmpty(mProviceName) || "请选择".equals(mProviceName) || "".equals(mProviceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProviceName);
                break;
            case R.id.id_tv_district:
                if (TextUtils.isEmpty(mCityName) || "请选择".equals(mCityName) || "".equals(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProviceName, mCityName);

                break;
            case R.id.id_iv_video_url:

                // Video picking uses the same image permission request as the grid.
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
            case R.id.id_btn_release:

                // The double-click guard and the login check both come before reading the form, so
                // a blocked tap changes no state.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                // 再次判断登录
                if (!CheckLoginDialog.againJudgeLogin(mActivity)){
                    return;
                }

                getInputContent();
                if (mJudgeData()) {
                    // The wait dialog stays open through the whole upload chain. Each failure
                    // branch and both update callbacks dismiss it.
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改供应");
                    uploadVideo();
                }
                break;
            case R.id.id_tv_classification:
                SupplyDemandClassDialog offerClassDialog = new SupplyDemandClassDialog(mActivity);
                // The lambda parameters hide the fields of the same names, so this. is needed to
                // store the chosen values.
                offerClassDialog.setOfferClassDialogClickListener((mClassifyId, mClassifyStr) -> {
                    this.mClassifyId = mClassifyId;
                    this.mClassifyStr = mClassifyStr;
                    mTvClassification.setText(mClassifyStr);
                });

                offerClassDialog.show();
                break;
            case R.id.id_tv_release_number_unit:
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("单位");
                // 设置单选列表
                builder.setSingleChoiceItems(numUnit, -1, (dialog, which) -> {
                    mNumUnit = numUnit[which];
                    mTvReleaseNumberUnit.setText(mNumUnit);
                    dialog.dismiss();
                });
                builder.show();

                break;
            default:
                break;
        }

    }

    private void getInputContent() {
        // Trims every field except the details text, which is sent as typed.
        mStrTitle = mEtTitle.getText().toString().trim();
        mStrContacts = mEtContacts.getText().toString().trim();
        mStrContactNumber = mEtContactNumber.getText().toString().trim();
        mStrNumber = mEtNumber.getText().toString().trim();
        mStrSupplyDemandDetails = mEtSupplyDemandDetails.getText().toString();

    }

    /**
     * 判断数据
     */
    private boolean mJudgeData() {

        // Checks run in form order, and the first failure shows a toast and returns false. Count
        // and unit are not checked.
        if (TextUtils.isEmpty(mStrTitle) || "".equals(mStrTitle)) {
            ToastUtil.showShort(mActivity, "请输入标题！");
            return false;
        }
        // The "全部" category passes with an empty id instead of being rejected.
        if ("全部".equals(mClassifyStr)) {
            mClassifyId = "";
        } else {
            if (TextUtils.isEmpty(mClassifyId) || "".equals(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
                ToastUtil.showShort(mActivity, "请选择分类！");
                return false;
            }
        }

        if (TextUtils.isEmpty(mStrContacts) || "".equals(mStrContacts)) {
            ToastUtil.showShort(mActivity, "请输入联系人！");
            return false;
        }
        if (TextUtils.isEmpty(mStrContactNumber) || "".equals(mStrContactNumber)) {
            ToastUtil.showShort(mActivity, "请输入联系方式！");
            return false;
        }
        if (!CheckFormatUtil.isPhoneNumberValid(mStrContactNumber)) {
            ToastUtil.showShort(mActivity, "手机号格式不正确!");
            return false;
        }

        // All three region names must be non-empty; the area listeners reset the lower levels when
        // a higher level changes.
        if (TextUtils.isEmpty(mProviceName) || "".equals(mProviceName)
                || TextUtils.isEmpty(mCityName) || "".equals(mCityName)
                || TextUtils.isEmpty(mCountyName) || "".equals(mCountyName)) {
            ToastUtil.showShort(mActivity, "请选择所在地区！");
            return false;
        }


        return true;
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {

        // A new video is uploaded only when a local file was picked. Otherwise the current
        // videoUrl, remote or cleared, is sent as it is.
        if (videoFile != null) {
            SavePhotoUtils.saveFile(videoFile, "/video/supply", savePhotoBean -> {
                // If the result is null or its code is not 1, the chain stops here. No update
                // request is sent, and the wait dialog closes with a message.
                if (savePhotoBean != null && 1 == savePhotoBean.getCode()) {

                    // Only the first https URL from the upload result is kept.
                    videoUrl = savePhotoBean.getUrl().getHttps().get(0);

                    uploadVideoImage();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "视频上传失败");
                }
            });
        } else {
            uploadVideoImage();
        }

    }

    /**
     * 上传视频图片
     */
    private void uploadVideoImage() {

        // Same pattern as uploadVideo: a cover is uploaded only for a newly extracted frame, and
        // on success the chain continues to the pictures.
        if (videoImageFile != null) {
            SavePhotoUtils.savePhoto(videoImageFile, "/video/supply", savePhotoBean -> {
                if (savePhotoBean != null && 1 == savePhotoBean.getCode()) {

                    videoPic = savePhotoBean.getUrl().getHttps().get(0);

                    uploadPictures();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "封面上传失败");
                }
            });
        } else {
            uploadPictures();
        }
    }

    /**
     * 上传图片
     */
    private void uploadPictures() {
        // Rebuilds the URL list from mPicList on every release, so images removed in the preview
        // no longer appear in it.
        thumbImgUrlS = new StringBuffer();
        if (mPicList != null && mPicList.size() > 0) {
            fileList = new ArrayList<>();
            for (String s : mPicList) {
                // Any entry containing "http" counts as a remote URL and is kept. Anything else is
                // a local path to upload. For [urlA, /sdcard/b.jpg], thumbImgUrlS becomes "urlA,"
                // and fileList holds b.jpg.
                if (!(s.indexOf("http") != -1)) {
                    fileList.add(new File(s));
                    continue;
                }
                thumbImgUrlS.append(s).append(",");
            }
        }

        if (fileList != null && fileList.size() > 0) {
            // mLoadData runs only when the batch upload code is 1. Otherwise the wait dialog is
            // closed and no update is sent.
            SavePhotoUtils.savePhotoMore(mActivity, "/supply", fileList, savePhotoBean -> {
                if (savePhotoBean != null && 1 == savePhotoBean.getCode()) {
                    SavePhotoBean.UrlBean urlBean = savePhotoBean.getUrl();
                    // Uploaded URLs are appended with commas between them but none after the last.
                    // "urlA," plus one upload gives "urlA,urlB".
                    for (int i = 0; i < urlBean.getHttps().size(); i++) {
                        if (urlBean.getHttps().size() - 1 != i) {
                            thumbImgUrlS.append(urlBean.getHttps().get(i)).append(",");
                        } else {
                            thumbImgUrlS.append(urlBean.getHttps().get(i));
                        }
                    }
                    mLoadData();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "图片上传失败");
                }
            });
        } else {
            mLoadData();
        }
    }

    private void mLoadData() {

        Map<String, String> params = new HashMap<>();

        // Joins the region as "province/city/district", the same form that setSupplyDetailsView
        // splits.
        String district = StringUtils.appand(mProviceName, "/", mCityName, "/", mCountyName);
        params.put("categoryId", mClassifyId);
        params.put("memberType", memberType);
        params.put("supplyId", "" + supplyDemandDetailsBean.getData().getId());
        params.put("supplyType", supplyType);
        params.put("district", district);
        // A trailing comma is left only when no local files were uploaded, so it is cut before
        // sending.
        if (thumbImgUrlS.length() > 0) {
            // 去掉末尾多余的逗号
            if (thumbImgUrlS.charAt(thumbImgUrlS.length() - 1) == ',') {
                params.put("pic", thumbImgUrlS.substring(0, thumbImgUrlS.length() - 1));
            } else {
                params.put("pic", thumbImgUrlS.toString());
            }
        }
        params.put("shareTitle", mStrTitle);
        params.put("title", mStrTitle);
        // The user id and the token come from stored preferences, not from the entry.
        params.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        params.put("categoryId", mClassifyId);
        params.put("userName", mStrContacts);
        params.put("userPhone", mStrContactNumber);
        params.put("shareContent", mStrSupplyDemandDetails);
        params.put("remark", mStrSupplyDemandDetails);
        params.put("count", mStrNumber);
        params.put("unit", mNumUnit);
        params.put("videoUrl", videoUrl);
        params.put("videoPic", videoPic);

        LogUtils.i(params.toString());

        String token = (String) SPUtils.get(JGApplication.context, "access_token", "");

        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/update"))
                .addHeader("Authorization", "bearer" + token)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // On a network error the dialog closes and the screen stays open, so the user
                    // can try again.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        ToastUtil.showLong(mActivity, "供应修改");

                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        radishDialog.dismiss();

                        LogUtils.i(response);

                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // On success the screen closes and a SupplyDemandRefreshBus event is
                        // posted for listeners to reload. Each URL in deletePicture is then passed
                        // to delectPhoto. A code other than "000" only closes the dialog.
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            finish();
                            EventBus.getDefault().post(new SupplyDemandRefreshBus());
                            if (deletePicture.size() > 0) {
                                for (String url : deletePicture) {
                                    // 远端删除图片
                                    SavePhotoUtils.delectPhoto(url);
                                }
                            }
                        }

                    }
                });
    }


    @Override
    public void OnProvinceClickListener(String cityName, String cityId) {
        mTvCity.setText("");
        mCityName = "";
        mTvDistrict.setText("");
        mCountyName = "";
        mTvProvince.setText(cityName);
        mProviceName = cityName.trim();
    }

    @Override
    public void OnCityClickListener(String cityName, String cityId) {
        mTvDistrict.setText("");
        mCountyName = "";
        mCityName = cityName.trim();
        mTvCity.setText(cityName);
    }

    @Override
    public void OnCountyClickListener(String cityName, String cityId) {
        // The district is the lowest level, so nothing else is reset.
        mCountyName = cityName.trim();
        mTvDistrict.setText(cityName);
    }
}
