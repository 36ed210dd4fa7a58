/*
 * Builds a form for publishing a purchase request: title, category, contact name and phone,
 * region, quantity and unit, up to several pictures and one optional video. It pre-fills the
 * contact and region from SharedPreferences and loads the list of quantity units from the server.
 * Picked media are kept in shared lists and fields that the picker results, the preview screen and
 * the upload step all read and rewrite. On release, the inputs are read, validated, then uploaded
 * as a strict callback chain (video, its first frame, pictures) before the post request is sent. A
 * successful post notifies other screens through EventBus.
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
import com.callevo.paraffin.bus.SupplyRefreshBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.mine.SavePhotoBean;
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
import com.elvaza.framelibrary.widget.GeneralDialog;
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
 * Acts as its own click listener for the title bar, picture grid and region picker, so their
 * callbacks all arrive on this instance.
 */
public class DemandReleaseActivity extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, AreaUntil.OnAreaClickListener {

    @BindView(R.id.id_tv_supply_demand_details)
    TextView mTvSupplyDemandDetails;
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    @BindView(R.id.id_et_contact_number)
    TextView mEtContactNumber;
    @BindView(R.id.id_et_contacts)
    TextView mEtContacts;
    @BindView(R.id.id_et_supply_demand_details)
    EditText mEtSupplyDemandDetails;
    @BindView(R.id.id_tv_number)
    TextView mTvNumber;
    @BindView(R.id.id_et_title)
    EditText mEtTitle;
    @BindView(R.id.id_et_number)
    EditText mEtNumber;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_tv_release_number_unit)
    TextView mTvReleaseNumberUnit;
    @BindView(R.id.id_tv_province)
    TextView mSelectProvinceTv;
    @BindView(R.id.id_tv_city)
    TextView mSelectCityTv;
    @BindView(R.id.id_tv_district)
    TextView mSelectCountyTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initData with a reference to mPicList; after mPicList changes, setImages must be
     * called to redraw the grid.
     */
    private ImagePickerAdapter adapter;
    private AreaUntil areaUntil;
    /**
     * Local video chosen in the picker; null means no new video, and uploadVideo then skips
     * straight to the frame upload.
     */
    private File videoFile;

    private String mStrTitle;
    private String mStrNumber;
    private String mStrContacts;
    private String mStrContactNumber;
    private String mStrSupplyDemandDetails;
    private RadishDialog radishDialog;
    /**
     * Comma-separated picture URLs for the post. It is replaced with a new buffer on each release
     * tap, so a second attempt does not carry the URLs of the first.
     */
    private StringBuffer thumbImgUrlS;//图片地址集合
    /**
     * Local picture files to upload, rebuilt in uploadPictures whenever mPicList has entries.
     */
    private List<File> fileList;

    /**
     * The three region parts: empty means not chosen. Choosing a higher level clears the lower
     * ones, and mJudgeData requires all three.
     */
    private String mProviceName = "";//省
    private String mCityName = "";//市
    private String mCountyName = "";//区
    private String mClassifyStr = "";
    /**
     * Request code for the single-video picker; its result is handled in onActivityResult.
     */
    protected static final int CIRCLE_PICKER_VIDEO = 237;
    /**
     * Request code for the multi-image picker; its result is merged into mPicList.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    private String mClassifyId = "";
    /**
     * Unit sent with the post. It starts empty and is set from the first server unit or from the
     * unit chooser.
     */
    private String mNumUnit = "";
    /**
     * Choices for the unit dialog: a one-entry default that getUnit replaces with the server's
     * list.
     */
    private String[] numUnit = {"吨"};
    /**
     * Position value that onItemClick treats as the add-picture tile rather than the index of a
     * picture.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Paths or URLs of the chosen pictures, in display order. It is shared with the adapter, sent
     * to the preview screen and read by uploadPictures.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Passed to the adapter as the picture limit.
     */
    private int maxImgCount = 3;
    /**
     * First frame of the picked video, saved as a file; uploaded before the pictures when present.
     */
    File videoImageFile;
    String memberType;
    String supplyType;
    /**
     * Server URL of the uploaded video; empty means none. modifyVideo treats a non-empty value as
     * an existing video.
     */
    String videoUrl = "";
    /**
     * Server URL of the video's frame image; empty means none.
     */
    String videoPic = "";
    /**
     * Must receive permission results (see onRequestPermissionsResult), or its callbacks never
     * fire.
     */
    MediaPermissionManager permissionManager;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so the pending PermissionCallback in onItemClick or onViewClicked
        // gets granted or denied.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }
    @Override
    protected void initView() {
        // Created before anything else, because both picture and video clicks rely on it.
        permissionManager = new MediaPermissionManager(this);
        fileList = new ArrayList<>();
        areaUntil = new AreaUntil(mActivity);
        // Pre-fills contact name and phone from SharedPreferences, falling back to empty text.
        mEtContacts.setText(SPUtils.get(JGApplication.context, "name", ""));
        mEtContactNumber.setText(SPUtils.get(JGApplication.context, "phone", ""));
        setDistrict();
        setTabLayoutView();
        // Runs asynchronously; until it answers, the unit text is blank and mNumUnit is empty, so
        // validation would reject a quick submit.
        getUnit();

    }

    /**
     * Reads the saved region as "province/city/district", the same format mLoadData sends. For
     * "P/C/D" all three are set. For "P/C", the ds[2] access throws and is caught, leaving
     * province and city set and the county empty.
     */
    private void setDistrict() {
        String district = (String) SPUtils.get(JGApplication.context, "district", "");
        String[] ds = district.split("/");
        try {
            mSelectProvinceTv.setText(ds[0]);
            mProviceName = ds[0];
            mSelectCityTv.setText(ds[1]);
            mCityName = ds[1];
            mSelectCountyTv.setText(ds[2]);
            mCountyName = ds[2];
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Asks the server for the unit list (module parameter 6). On code "000" the data, a comma list
     * such as "A,B", becomes numUnit = [A, B], and A is preselected and shown. On error nothing
     * changes.
     */
    private void getUnit() {
        Map<String, String> params = new HashMap<>();
        params.put("module", "6");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean fromJson = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(fromJson.getCode())) {
                            String Data = fromJson.getData();
                            numUnit = Data.split(",");
                            mNumUnit = numUnit[0];
                            mTvReleaseNumberUnit.setText(numUnit[0]);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }
    /**
     * Fixes the member and supply type sent by mLoadData. Because supplyType is "4", the checks in
     * mJudgeData against "2" always show their purchase wording.
     */
    private void setTabLayoutView() {
        memberType = "616";
        supplyType = "4";
        mTvNumber.setText(R.string.demand_volume);
        mEtNumber.setHint("请输入采购量");
        mEtSupplyDemandDetails.setHint("请输入采购详情");
        mTvSupplyDemandDetails.setText("采购详情：");
    }

    @Override
    protected void initTitle() {
        // The left item calls back into onClick, which closes the screen.
        TitleBuilderView titleBuilderView = new TitleBuilderView(this);
        titleBuilderView.setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("发布采购")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // The adapter holds the same mPicList instance, so changes are shown once setImages is
        // called.
        adapter = new ImagePickerAdapter(DemandReleaseActivity.this, mPicList, maxImgCount);
        adapter.setOnItemClickListener(this);

        // Three pictures per grid row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add tile asks for image permission first, and only a grant opens the picker. Any
        // other position opens the preview at that index.
        switch (position) {
            case IMAGE_ITEM_ADD: {
                permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        selectPic();
                    }

                    @Override
                    public void onPermissionDenied() {
                        // 跳转到权限设置页面
                        Permissions.gotoPermissionSettings(mActivity);
                    }
                });
                break;
            }
            default:
                viewPluImg(position);
                break;
        }
    }

    /**
     * Opens the preview with the current list. Request code 10 lets onActivityResult recognise the
     * edited list coming back with result code 11.
     */
    private void viewPluImg(int position) {
        Intent intentPreview = new Intent(mActivity, PlusImageActivity.class);
        intentPreview.putStringArrayListExtra("img_list", mPicList);
        intentPreview.putExtra("position", position);
        startActivityForResult(intentPreview, 10);
    }

    /**
     * Picker selection kept between picker launches and passed as preselected, so a reopened
     * picker shows what is already chosen. After preview deletions it is trimmed to match
     * mPicList.
     */
    List<MediaItem> items = new ArrayList<>();

    /**
     * The picker's own limit here is 6 images, separate from maxImgCount.
     */
    private void selectPic() {
        MediaPickerManager.with(this)
                .multiSelect(true)
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(6)
                .preselected(items)
                .start(REQUEST_CODE_CHOOSE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 / 11: preview page returned after images were deleted
        if (requestCode == 10 && resultCode == 11) {
            // Keeps only the selected items whose path is still in the returned list. If the
            // preview removed b from [a, b], items shrinks to [a], so the picker no longer
            // preselects b.
            ArrayList<String> imglist = data.getStringArrayListExtra("img_list");
            List<MediaItem> mediaItems = new ArrayList<>();
            for (MediaItem item : items) {
                if (imglist.contains(item.getPath())) {
                    mediaItems.add(item);
                }
            }
            items.clear();
            items.addAll(mediaItems);
            // Replaced in place rather than reassigned, so the adapter and later uploads keep the
            // same list instance.
            mPicList.clear();
            mPicList.addAll(imglist);
            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            try {
                List<MediaItem> resultItems = MediaPickerManager.getSelectedMediaItems(data);
                items.clear();
                items.addAll(resultItems);
                LogUtils.i(items.size()+"");
                LogUtils.i(mPicList.size()+"");
                for (MediaItem item : resultItems) {
                    String path = item.getPath();
                    if (path!=null&&!mPicList.contains(path)) {
                        mPicList.add(path);
                    }
                }
                LogUtils.i(mPicList.size()+"");
                adapter.setImages(mPicList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CIRCLE_PICKER_VIDEO) {

            List<String> resultPaths = MediaPickerManager.getSelectedPaths(data);
            LogUtils.i(videoPic);
            if (null != resultPaths && !resultPaths.isEmpty()) {
                String path = resultPaths.get(0);
                videoFile = new File(path);
                ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
                try {
                    videoImageFile = new File(VideoFrameExtractor.extractFirstFrame(mActivity, path));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    protected void initListener() {
        // Province, city and district choices from AreaUntil come back through the three
        // On*ClickListener methods.
        areaUntil.setOnAreaClickListener(this);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_demand_release;
    }

    /**
     * Registered only on the title bar's left item in initTitle, so every call closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }


    @OnClick({R.id.id_iv_video_url, R.id.id_btn_release, R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district, R.id.id_tv_classification,R.id.id_tv_release_number_unit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_video_url:
                // The video thumbnail is gated by the same image permission as pictures; a grant
                // leads to modifyVideo.
                permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        modifyVideo();
                    }

                    @Override
                    public void onPermissionDenied() {
                        // 跳转到权限设置页面
                        Permissions.gotoPermissionSettings(mActivity);
                    }
                });
                break;
            case R.id.id_btn_release://发布采购
                // Order matters: ignore rapid repeat taps, require login, copy the inputs into
                // fields, validate, then show the wait dialog and start the upload chain. That
                // dialog must exist before uploadVideo, because every failure path dismisses it.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                getInputContent();
                if (mJudgeData()) {
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布采购");
                    thumbImgUrlS = new StringBuffer();
                    uploadVideo();
                }
                break;
            case R.id.id_tv_province://省
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city://市
                // A city list can only be fetched for a chosen province. An empty name or the
                // literal placeholder text stops here with a toast.
                if (TextUtils.isEmpty(mProviceName) || "请选择".equals(mProviceName) || "".equals(mProviceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProviceName);
                break;
            case R.id.id_tv_district://区
                // Districts need both province and city names. The province is assumed to be set,
                // because choosing a province clears the city.
                if (TextUtils.isEmpty(mCityName) || "请选择".equals(mCityName) || "".equals(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProviceName, mCityName);
                break;
            case R.id.id_tv_classification://分类
                SupplyDemandClassDialog supplyDemandClassDialog = new SupplyDemandClassDialog(mActivity);
                // The dialog returns both id and label: the id is posted, and the label lets
                // mJudgeData recognise the all-categories choice.
                supplyDemandClassDialog.setOfferClassDialogClickListener((classifyId, classifyStr) -> {
                    mClassifyId = classifyId;
                    mClassifyStr = classifyStr;
                    mTvClassification.setText(classifyStr);
                });
                supplyDemandClassDialog.show();
                break;
            case R.id.id_tv_release_number_unit://单位
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("单位");
                // No item is preselected (-1). Tapping one stores and shows it, then closes the
                // dialog.
                builder.setSingleChoiceItems(numUnit, -1, (dialog, which) -> {
                    mNumUnit = numUnit[which];
                    mTvReleaseNumberUnit.setText(mNumUnit);
                    dialog.dismiss();
                });
                builder.show();
                break;
        }
    }
    //  获取输入框的所有内容
    private void getInputContent() {
        mStrTitle = mEtTitle.getText().toString().trim();
        mStrContacts = mEtContacts.getText().toString().trim();
        mStrNumber = mEtNumber.getText().toString().trim();
        mStrContactNumber = mEtContactNumber.getText().toString().trim();
        mStrSupplyDemandDetails = mEtSupplyDemandDetails.getText().toString();
    }
    //    验证数据是否合理
    private boolean mJudgeData() {
        if (TextUtils.isEmpty(mStrTitle) || "".equals(mStrTitle)) {
            ToastUtil.showShort(mActivity, "请输入标题！");
            return false;
        }
        if("全部".equals(mClassifyStr)){
            mClassifyId="";
        } else if (TextUtils.isEmpty(mClassifyId) || "".equals(mClassifyId)||StringUtils.isEmpty(mClassifyStr)) {
            ToastUtil.showShort(mActivity, "请选择分类！");
            return false;
        }
        if (TextUtils.isEmpty(mStrContacts) || "".equals(mStrContacts)) {
            ToastUtil.showShort(mActivity, "请输入联系人！");
            return false;
        }
        // The phone format check comes before the empty check, so an empty number is judged by the
        // format check first.
        if (!CheckFormatUtil.isPhoneNumberValid(mStrContactNumber)) {
            ToastUtil.showShort(mActivity, "手机号格式不正确!");
            return false;
        }
        if (TextUtils.isEmpty(mStrContactNumber) || "".equals(mStrContactNumber)) {
            ToastUtil.showShort(mActivity, "请输入联系方式！");
            return false;
        }

        if (TextUtils.isEmpty(mProviceName)|| "".equals(mProviceName)
                || TextUtils.isEmpty(mCityName) || "".equals(mCityName)
                || TextUtils.isEmpty(mCountyName) || "".equals(mCountyName)) {
            ToastUtil.showShort(mActivity, "请选择所在地区！");
            return false;
        }
        if (TextUtils.isEmpty(mStrNumber) || "".equals(mStrNumber)) {
            if ("2".equals(supplyType)) {
                ToastUtil.showShort(mActivity, "请输入供应量！");
            } else {
                ToastUtil.showShort(mActivity, "请输入采购量！");
            }
            return false;
        }
        // Text that is not a plain long (decimals, too many digits) is treated as 0 and
        // rejected below.
        long aLong;
        // For "12" aLong is 12 and the check passes; "1.5" or "0" both end up as 0 and are
        // rejected.
        try {
            aLong = Long.parseLong(mStrNumber);
        } catch (NumberFormatException e) {
            aLong = 0;
        }
        if (aLong == 0) {
            if ("2".equals(supplyType)) {
                ToastUtil.showShort(mActivity, "请重新输入供应量！");
            } else {
                ToastUtil.showShort(mActivity, "请重新输入采购量！");
            }
            return false;
        }
        if (TextUtils.isEmpty(mNumUnit) || "".equals(mNumUnit)) {
            if ("2".equals(supplyType)) {
                ToastUtil.showShort(mActivity, "请选择供应量单位！");
            } else {
                ToastUtil.showShort(mActivity, "请选择采购量单位！");
            }
            return false;
        }

        return true;
    }

    /**
     * Submission is a chain: video, then its first-frame image, then pictures, then the post. Each
     * step starts the next only on success (code 1); a failed upload closes the wait dialog, shows
     * a message and nothing is posted.
     */
    private void uploadVideo(){
        // Without a new video the chain goes straight to the frame step. On success only the first
        // returned URL is kept as videoUrl.
        if(videoFile!=null){
            SavePhotoUtils.saveFile(videoFile, "/video/supply", new SavePhotoUtils.OnHttpResponseListener() {
                @Override
                public void onHttpResponse(SavePhotoBean savePhotoBean) {
                    if ((savePhotoBean != null) && (1 == savePhotoBean.getCode())) {
                        videoUrl = savePhotoBean.getUrl().getHttps().get(0);
                        uploadVideoImage();
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showShort(mActivity, "视频上传失败");
                    }
                }
            });
        }else {
            uploadVideoImage();
        }
    }
    /**
     * Second link of the chain: uploads the extracted frame when present and keeps its first URL
     * as videoPic. Either way, success leads to uploadPictures.
     */
    private void uploadVideoImage(){
        if(videoImageFile!=null){
            SavePhotoUtils.savePhoto(videoImageFile, "/video/supply", new SavePhotoUtils.OnHttpResponseListener() {
                @Override
                public void onHttpResponse(SavePhotoBean savePhotoBean) {
                    if ((savePhotoBean != null) && (1 == savePhotoBean.getCode())) {
                        videoPic = savePhotoBean.getUrl().getHttps().get(0);
                        uploadPictures();
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showShort(mActivity, "视频上传失败");
                    }
                }
            });
        }else{
            uploadPictures();
        }

    }

    /**
     * Last upload step. Entries containing "http" are treated as already uploaded and copied to
     * the buffer with a trailing comma; the rest are uploaded as one batch.
     */
    private void uploadPictures() {
        if (null != mPicList && mPicList.size() > 0) {
            fileList = new ArrayList<>();
            for (String path : mPicList) {
                // Any path containing the substring counts as remote, wherever it appears.
                boolean isHttp = path.indexOf("http") == -1 ? false : true;
                //是否是网络图片
                if (!isHttp) {
                    fileList.add(new File(path));
                } else {
                    //如果是网络图片
                    thumbImgUrlS.append(path).append(",");
                }
            }
        }
        if (null != fileList && fileList.size() > 0) {
            SavePhotoUtils.savePhotoMore(mActivity, "/supply", fileList, new SavePhotoUtils.OnHttpResponse2Listener() {
                @Override
                public void onHttpResponse(SavePhotoBean savePhotoBean) {
                    // mLoadData runs only if the batch upload succeeded; otherwise the wait
                    // dialog closes and a message is shown.
                    if ((savePhotoBean != null) && (1 == savePhotoBean.getCode())) {
                        SavePhotoBean.UrlBean url = savePhotoBean.getUrl();
                        // Joins the returned URLs with commas after any remote entries. For a
                        // remote r plus a local file that uploads to u1, the buffer becomes
                        // "r,u1".
                        for (int i = 0; i < url.getHttps().size(); i++) {
                            if (url.getHttps().size() - 1 != i) {
                                thumbImgUrlS.append(url.getHttps().get(i) + ",");
                            } else {
                                thumbImgUrlS.append(url.getHttps().get(i));
                            }
                        }
                        mLoadData();
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showShort(mActivity, "图片上传失败");
                    }
                }
            });
        } else {
            mLoadData();
        }
    }

    //    发布采购数据请求
    private void mLoadData() {
        Map<String, String> params = new HashMap<>();
        params.put("modelId", "1");
        params.put("memberType", memberType);
        // Joined as "province/city/county", the format setDistrict reads back from preferences.
        params.put("district", StringUtils.appand(mProviceName,"/",mCityName,"/",mCountyName));//所在地区
        // The pic key is sent only when at least one picture URL was collected.
        if (thumbImgUrlS.length() > 0) {
            params.put("pic", thumbImgUrlS.toString());//图片url
        }
        params.put("supplyType", supplyType);
        params.put("shareTitle", mStrTitle);//分享标题
        params.put("title", mStrTitle);//标题
        params.put("shareContent", mStrSupplyDemandDetails);//分享内容
        params.put("categoryId", mClassifyId);//类别
        params.put("userName", mStrContacts);//用户名称
        params.put("userPhone", mStrContactNumber);//联系电话
        params.put("remark", mStrSupplyDemandDetails);//备注
        params.put("count", mStrNumber);//采购量
        params.put("unit", mNumUnit);
        params.put("videoUrl", videoUrl);
        params.put("videoPic", videoPic);
        LogUtils.i(params.toString());
        // The token is read from SharedPreferences here, while getUnit takes it from
        // JGApplication.getAccess_token().
        String access_token = (String) SPUtils.get(JGApplication.context, "access_token", "");
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/add"))
                .addHeader("Authorization", "bearer" + access_token)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failure: the user is told and the screen stays open with its
                        // inputs, so release can be tapped again.
                        ToastUtil.showLong(mActivity, "供应发布失败");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The wait dialog is closed first on every response. A code other than
                        // "000" leaves the screen open with no message.
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean fromJson = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(fromJson.getCode())) {
                            // With data "32" a dialog is shown that closes the screen only on
                            // confirm. Any other data shows the server message and closes at once.
                            if("32".equals(fromJson.getData())){
                                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                                generalDialog.setTitleTxt("发布成功");
                                generalDialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                                generalDialog.setCure(8);
                                generalDialog.setYesTxt("确定");
                                generalDialog.setOnSureButtonClickListener(dialog -> {
                                    dialog.dismiss();
                                    finish();
                                });
                                generalDialog.setOnCureButtonClickListener(dialog -> {
                                    dialog.dismiss();
                                });
                                generalDialog.show();
                            }else{
                                ToastUtil.showShort(mActivity, fromJson.getMessage());
                                finish();
                            }

                            // Posted on every "000" response, after either branch, so listening
                            // screens refresh.
                            EventBus.getDefault().post(new SupplyRefreshBus());
                        }
                    }
                });

    }

    /**
     * The city and district belong to the old province, so both are cleared. The stored name is
     * trimmed while the label shows the raw text.
     */
    @Override
    public void OnProvinceClickListener(String provinceName, String provinceId) {
        mSelectCityTv.setText("");
        mCityName = "";
        mSelectCountyTv.setText("");
        mCountyName = "";
        mSelectProvinceTv.setText(provinceName);
        mProviceName = provinceName.trim();
    }

    @Override
    public void OnCityClickListener(String cityName, String cityId) {
        // A new city invalidates the chosen district, so it is cleared first.
        mSelectCountyTv.setText("");
        mCountyName = "";
        mCityName = cityName.trim();
        mSelectCityTv.setText(cityName);

    }

    @Override
    public void OnCountyClickListener(String countyName, String countyId) {
        // Last region level, so nothing further is cleared.
        mCountyName = countyName.trim();
        mSelectCountyTv.setText(countyName);
    }

    /**
     * Single-video picker without the previous selection; the result arrives under
     * CIRCLE_PICKER_VIDEO.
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
     * With no local video and no uploaded URL, the picker opens directly. Otherwise a list offers
     * delete (index 0), which clears all four video fields and restores the add image, or pick
     * again (index 1).
     */
    private void modifyVideo(){
        if(videoFile==null&&!StringUtils.isNotEmpty(videoUrl)){
            getVideo();
        }else{
            ArrayList<String> items = new ArrayList<>();
            items.add("删除视频");
            items.add("上传视频");
            ListBottomDialog listBottomDialog = new ListBottomDialog(mActivity);
            listBottomDialog.setList(items);
            listBottomDialog.setCallback(position -> {
                switch (position){
                    case 0:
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
}
