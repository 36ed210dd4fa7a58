/*
 * Screen for publishing a supply post: the user fills in a title, contact name and phone, a
 * quantity with a unit taken from a server list, a three-level region, a category, pictures and
 * one optional video. Tapping release snapshots the inputs into fields, validates them, then runs
 * a fixed chain of asynchronous steps: uploadVideo, uploadVideoImage, uploadPictures, and finally
 * mLoadData posts the form to "/supply/add". Each step starts the next only from its success
 * callback, and each failure branch dismisses the shared wait dialog and stops. The chain shares
 * state through videoUrl, videoPic and the thumbImgUrlS buffer. The grid list mPicList and the
 * picker selection list items are kept in step by onActivityResult.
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
 * 功能描述：供需发布
 */
public class SupplyReleaseActivity extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener
        , AreaUntil.OnAreaClickListener{

    /**
     * Title input; getInputContent reads it trimmed, and mLoadData sends it as both "title" and
     * "shareTitle".
     */
    @BindView(R.id.id_et_title)
    EditText mEtTitle;
    //联系人
    @BindView(R.id.id_et_contacts)
    TextView mEtContacts;
    //数量
    @BindView(R.id.id_et_number)
    EditText mEtNumber;
    //联系方式
    @BindView(R.id.id_et_contact_number)
    TextView mEtContactNumber;
    //供应详情
    @BindView(R.id.id_et_supply_demand_details)
    EditText mEtSupplyDemandDetails;
    //省名称
    @BindView(R.id.id_tv_province)
    TextView mSelectProvinceTv;
    //市名称
    @BindView(R.id.id_tv_city)
    TextView mSelectCityTv;
    //县名称
    @BindView(R.id.id_tv_district)
    TextView mSelectCountyTv;
    //分类
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    //数量title
    @BindView(R.id.id_tv_number)
    TextView mTvNumber;
    //供应详情title
    @BindView(R.id.id_tv_supply_demand_details)
    TextView mTvSupplyDemandDetails;
    //数量单位
    @BindView(R.id.id_tv_release_number_unit)
    TextView mTvReleaseNumberUnit;
    /**
     * Video slot; it shows the chosen video's thumbnail and is the entry point for picking,
     * replacing or deleting the single video.
     */
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;

    /**
     * Created only when release starts; each failure branch of the upload chain and both callbacks
     * of the final post dismiss it.
     */
    private RadishDialog radishDialog;
    private AreaUntil areaUntil;
    /**
     * Fixed by setTabLayoutView. A supplyType of "2" selects the supply wording in validation
     * toasts, and both values are posted with the form.
     */
    String memberType, supplyType;
    /**
     * Request codes that let onActivityResult tell the image picker and the video picker apart;
     * the image viewer uses the literal 10 instead.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    protected static final int CIRCLE_PICKER_VIDEO = 237;


    /**
     * Snapshot of the form text taken by getInputContent just before validation; mJudgeData and
     * mLoadData read these fields, not the views.
     */
    private String mStrTitle, mStrContacts, mStrNumber, mStrContactNumber, mStrSupplyDemandDetails;
    /**
     * Region parts start empty so validation rejects an unset region; setDistrict seeds them and
     * the area listeners reset the lower levels.
     */
    private String mProviceName = "";
    private String mCityName = "";
    private String mCountyName = "";
    /**
     * Category name and id are set together by the category dialog; a name of "全部" makes
     * validation clear the id instead of requiring one.
     */
    private String mClassifyStr = "";
    private String mClassifyId = "";
    /**
     * mNumUnit stays empty until getUnit succeeds or the user picks a unit; numUnit has a
     * one-entry default, so the unit picker has a choice before the server list arrives.
     */
    private String mNumUnit = "";
    private String[] numUnit = new String[]{"吨"};

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter holds mPicList; onItemClick treats position IMAGE_ITEM_ADD as the add tile and
     * any other position as a picture.
     */
    private ImagePickerAdapter adapter;
    //上传图片集合
    private List<File> fileList;
    /**
     * Comma-separated picture URLs built during one release. It is reset when release starts,
     * filled by uploadPictures, and sent as "pic" only when non-empty.
     */
    private StringBuffer thumbImgUrlS;
    /**
     * Grid paths, which can be local file paths or remote URLs; uploadPictures treats any path
     * containing "http" as already uploaded.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Grid cap passed to the adapter; the picker in selectPic allows up to 6 selections on its
     * own.
     */
    private int maxImgCount = 3;
    /**
     * videoFile is the picked local video and videoImageFile its extracted first frame; videoUrl
     * and videoPic hold their uploaded URLs and are posted even when empty.
     */
    File videoImageFile;//发布视频第一帧图片
    String videoUrl = "", videoPic = "";
    private File videoFile;

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_release;
    }

    /**
     * Created in initView; it must exist before any permission request because
     * onRequestPermissionsResult forwards to it.
     */
    MediaPermissionManager permissionManager;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the manager run the pending granted or denied callback for the request.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    /**
     * Creates the helpers and prefills the contact name, phone and region from stored values. It
     * then fixes the supply wording and starts the unit request.
     */
    @Override
    protected void initView() {
        permissionManager = new MediaPermissionManager(this);
        fileList = new ArrayList<>();

        areaUntil = new AreaUntil(mActivity);
        mEtContacts.setText(SPUtils.get(JGApplication.context, "name", ""));
        mEtContactNumber.setText(SPUtils.get(JGApplication.context, "phone", ""));

        setDistrict();

        setTabLayoutView();
        getUnit();
    }

    /**
     * Requests the unit list for module "6". On code "000" the data string is split on commas and
     * the first entry is preselected; for example, data "吨,箱" gives numUnit {"吨","箱"} and mNumUnit
     * "吨".
     */
    private void getUnit() {
        Map<String, String> map = new HashMap<>();
        map.put("module", "6");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    // Errors are ignored, so numUnit keeps its default and mNumUnit stays empty
                    // until the user picks a unit.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Any other code leaves the unit list and label unchanged.
                        if ("000".equals(baseBean.getCode())) {
                            String data = baseBean.getData();
                            numUnit = data.split(",");
                            mNumUnit=numUnit[0];
                            mTvReleaseNumberUnit.setText(numUnit[0]);
                        }
                    }
                });

    }

    //初始化区域
    private void setDistrict() {
        // The stored value is split on "/" and filled in the order province, city, county. A
        // missing part throws after the earlier parts are set: "A/B" sets the province and city
        // and leaves the county empty, which validation then rejects.
        String district = SPUtils.get(JGApplication.context, "district", "");
        String[] strs = district.split("/");
        try {
            mSelectProvinceTv.setText(strs[0]);
            mProviceName = strs[0];
            mCityName = strs[1];
            mSelectCityTv.setText(mCityName);
            mCountyName = strs[2];
            mSelectCountyTv.setText(mCountyName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTabLayoutView() {
        // Supply mode is fixed here, setting labels, hints and the type codes used by validation
        // and the post.
        memberType = "616";
        supplyType = "2";
        mTvNumber.setText(R.string.supply_volume);
        mEtNumber.setHint("请输入供应量");
        mEtSupplyDemandDetails.setHint("请输入供应详情");
        mTvSupplyDemandDetails.setText("供应详情：");

    }

    @Override
    protected void initTitle() {
        // The back arrow's listener is this activity, whose onClick finishes the screen.
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("发布供应").setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // The adapter and mPicList are the same list instance; later setImages calls pass the list
        // back after it has been changed in place.
        adapter = new ImagePickerAdapter(this, mPicList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add tile first asks for media permission and opens the picker only if it is granted;
        // a denial sends the user to the settings screen.
        if (position == IMAGE_ITEM_ADD) {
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
        } else {
            viewPluImg(position);
        }
    }

    /**
     * Opens the viewer with all current paths and the tapped index under request code 10.
     * onActivityResult acts only on result code 11, which carries the remaining "img_list".
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(mActivity, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * Picker selections are passed back as preselected, so reopening the picker keeps the earlier
     * choices; they are trimmed when pictures are removed in the viewer.
     */
    List<MediaItem> items = new ArrayList<>();

    /**
     * Opens the picker for images only, with multi-select, up to 6 items and the current items
     * preselected.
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

    /**
     * 回调结果处理
     * 图片处理：分为点击删除后回调处理和新增图片后返回处理两部分
     * 视频处理：选择新视频后更新显示缩略图
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 11 from the viewer keeps only the items whose path is still in the returned list,
        // then replaces the grid with that list; for example, items A,B,C and a returned list
        // [A,C] leave items A,C and grid A,C.
        if (requestCode == 10) {
            if (resultCode == 11) {
                ArrayList<String> mSelectIDS = data.getStringArrayListExtra("img_list");
                List<MediaItem> picDatas = new ArrayList<>();
                for (MediaItem item : items) {
                    if (mSelectIDS.contains(item.getPath())) {
                        picDatas.add(item);
                    }
                }
                items.clear();
                items.addAll(picDatas);

                mPicList.clear();
                mPicList.addAll(mSelectIDS);
                adapter.setImages(mPicList);
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            // A new picker result replaces items but merges into mPicList, adding only paths not
            // already there. For example, grid [R, a] plus picks a,b gives [R, a, b], keeping
            // remote URL R. Any exception while reading the result is caught and printed.
            try {
                ArrayList<MediaItem> selectedMediaItems =MediaPickerManager.getSelectedMediaItems(data);
                items.clear();
                items.addAll(selectedMediaItems);
                LogUtils.i(""+items.size());//选择的图片数
                LogUtils.i(""+mPicList.size());//数据图片数
                for (MediaItem mediaItem : selectedMediaItems) {
                    String path = mediaItem.getPath();
                    if (path != null && !mPicList.contains(path)) {
                        mPicList.add(path);
                    }
                }
                LogUtils.i(""+mPicList.size());//合并后图片数
                adapter.setImages(mPicList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CIRCLE_PICKER_VIDEO) {
            // Only the first selected path is used: it becomes videoFile, its thumbnail is loaded
            // into the slot, and its first frame is written to a file for upload.
            ArrayList<String> videos = MediaPickerManager.getSelectedPaths(data);
            LogUtils.i(videoPic);
            if (videos != null && !videos.isEmpty()) {
                // This local variable shadows the field; the field videoUrl changes only after a
                // successful upload.
                String videoUrl = videos.get(0);

                videoFile=new File(videoUrl);
                ImageLoaderManager.loadImage(mActivity,videoFile,mIvVideoUrl);
                // If extraction throws, the exception is printed and videoImageFile is not
                // reassigned.
                try {
                    videoImageFile=new File(VideoFrameExtractor.extractFirstFrame(mActivity,videoUrl));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back arrow is wired to this listener.
        finish();
    }

    /**
     * Opens the picker for a single video, without showing the last selection.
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
     * With no local video and no uploaded URL, the picker opens directly; otherwise a bottom list
     * offers delete or replace.
     */
    private void modifyVideo() {
        if (videoFile == null && !StringUtils.isNotEmpty(videoUrl)) {
            getVideo();
            return;
        }
        ArrayList<String> strings = new ArrayList<>();
        strings.add("删除视频");
        strings.add("上传视频");
        ListBottomDialog listBottomDialog = new ListBottomDialog(mActivity);
        listBottomDialog.setList(strings);
        listBottomDialog.setCallback(index -> {
            switch (index) {
                case 0:
                    // Clearing both files and both URLs makes the release chain skip its two video
                    // steps and post empty video fields.
                    videoFile = null;
                    videoImageFile = null;
                    videoPic = videoUrl = "";
                    mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                    break;
                case 1:
                    getVideo();
                    break;
            }
        });
        listBottomDialog.show();
    }

    @OnClick({R.id.id_btn_release, R.id.id_tv_classification, R.id.id_tv_province, R.id.id_tv_city,
            R.id.id_tv_district, R.id.id_tv_release_number_unit, R.id.id_iv_video_url})
    public void onViewClicked(View view) {
        // The video slot also asks for media permission first, then goes through modifyVideo.
        switch (view.getId()) {
            case R.id.id_iv_video_url:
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
            case R.id.id_btn_release://发布
                //防止重复点击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //判断是否登录
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                //获取输入内容
                getInputContent();
                //判断每项必填数据是否填写正确、规范!
                if (!mJudgeData()) {
                    return;
                }
                radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布供应");
                thumbImgUrlS = new StringBuffer();
                uploadVideo();
                break;

            case R.id.id_tv_province://选择区域
                // Province choices come back through OnProvinceClickListener.
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                // The city list needs a province; the "请选择" placeholder counts as unset.
                if (!TextUtils.isEmpty(mProviceName) && !"请选择".equals(mProviceName) && !"".equals(mProviceName)) {
                    areaUntil.getCityDatasName(mProviceName);
                } else {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                }
                break;
            case R.id.id_tv_district:
                // The county list needs both province and city names.
                if (!TextUtils.isEmpty(mCityName) && !"请选择".equals(mCityName) && !"".equals(mCityName)) {
                    areaUntil.getDistrictDatasName(mProviceName, mCityName);
                } else {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                }
                break;
            case R.id.id_tv_classification: // 选择分类
                // The dialog reports the id and name together, and both are stored for validation
                // and the post.
                SupplyDemandClassDialog classDialog = new SupplyDemandClassDialog(mActivity);
                classDialog.setOfferClassDialogClickListener(new SupplyDemandClassDialog.OnSupplyDemandClassDialogClickListener() {
                    @Override
                    public void OnSupplyDemandClassPopClickListener(String classId, String className) {
                        mClassifyId = classId;
                        mClassifyStr = className;
                        mTvClassification.setText(className);
                    }
                });
                classDialog.show();
                break;

            case R.id.id_tv_release_number_unit: // 选择数量单位
                AlertDialog.Builder building = new AlertDialog.Builder(mActivity);
                building.setTitle("单位");
                // Single choice over the current numUnit with nothing preselected; the tapped
                // entry becomes mNumUnit and the label, then the dialog closes.
                building.setSingleChoiceItems(numUnit, -1, (dialogInterface, i) -> {
                    mNumUnit = numUnit[i];
                    mTvReleaseNumberUnit.setText(mNumUnit);
                    dialogInterface.dismiss();
                });
                building.show();
                break;
        }
    }


    /**
     * 获取发布单中的内容
     */
    private void getInputContent() {
        // Title, contact and phone are trimmed; the details text is kept as typed.
        mStrTitle = mEtTitle.getText().toString().trim();
        mStrContacts = mEtContacts.getText().toString().trim();
        mStrNumber = mEtNumber.getText().toString().trim();
        mStrContactNumber = mEtContactNumber.getText().toString().trim();
        mStrSupplyDemandDetails = mEtSupplyDemandDetails.getText().toString();
    }

    // 判断输入内容
    private boolean mJudgeData() {
        // Checks run in a fixed order, and the first failure shows its toast and returns false:
        // title, category, contact, phone, region, quantity, unit. True means every check passed.
        if (TextUtils.isEmpty(mStrTitle) || "".equals(mStrTitle)) {
            ToastUtil.showShort(mActivity, "请输入标题！");
            return false;
        }


        //判断分类全部
        if ("全部".equals(mClassifyStr)) {
            mClassifyId = "";
        }else {
            if (TextUtils.isEmpty(mClassifyId) || "".equals(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
                ToastUtil.showShort(mActivity, "请选择分类！");
                return false;
            }
        }


        if (TextUtils.isEmpty(mStrContacts) || "".equals(mStrContacts)) {
            ToastUtil.showShort(mActivity, "请输入联系人！");
            return false;
        }

        if (!CheckFormatUtil.isPhoneNumberValid(mStrContactNumber)) {
            ToastUtil.showShort(mActivity, "手机号格式不正确!");
            return false;
        }

        if (TextUtils.isEmpty(mStrContactNumber) || "".equals(mStrContactNumber)) {
            ToastUtil.showShort(mActivity, "请输入联系方式！");
            return false;
        }

        // All three region parts must be non-empty, so clearing a level in the area listeners
        // blocks release until it is chosen again.
        if (TextUtils.isEmpty(mProviceName) || "".equals(mProviceName) ||
                TextUtils.isEmpty(mCityName) || "".equals(mCityName) ||
                TextUtils.isEmpty(mCountyName) || "".equals(mCountyName)) {
            ToastUtil.showShort(mActivity, "请选择所在地区！");
            return false;
        }


        if(TextUtils.isEmpty(mStrNumber)||"".equals(mStrNumber)){
            if ("2".equals(supplyType)) {
                ToastUtil.showShort(mActivity, "请输入供应量！");
            }else ToastUtil.showShort(mActivity, "请输入采购量！");
            return false;
        }
        // The quantity is parsed as a long, so "0" or "000" both give 0 and are rejected with the
        // supply or purchase wording.
        if (Long.parseLong(mStrNumber) == 0 ) {
            if ("2".equals(supplyType)) {
                ToastUtil.showShort(mActivity, "请重新输入供应量！");
            } else {
                ToastUtil.showShort(mActivity, "请重新输入采购量！");
            }
            return false;
        }
        if(TextUtils.isEmpty(mNumUnit)||"".equals(mNumUnit)){
            if ("2".equals(supplyType)) {
                ToastUtil.showShort(mActivity, "请选择供应量单位！");
            } else ToastUtil.showShort(mActivity, "请选择采购量单位！");
            return false;
        }


        return  true;

    }

    /**
     * First step: a local video is uploaded to "/video/supply", and a result code of 1 stores the
     * first https URL in videoUrl and continues. Any other result, or null, ends the chain; with
     * no video the step is skipped.
     */
    private void uploadVideo(){
        if (videoFile!=null){
            SavePhotoUtils.saveFile(videoFile, "/video/supply", new SavePhotoUtils.SavePhotoCallBack() {
                @Override
                public void CallBack(SavePhotoBean resultBean) {
                    if (resultBean != null && 1 == resultBean.getCode()) {
                        videoUrl = resultBean.getUrl().getHttps().get(0);
                        uploadVideoImage();
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showLong(mActivity, "供应发布失败");
                    }
                }
            });
        }else {
            uploadVideoImage();
        }
    }
    /**
     * Second step works the same way for the first-frame image, storing its URL in videoPic before
     * moving on to the pictures.
     */
    private void uploadVideoImage(){
        if (videoImageFile!=null){
            SavePhotoUtils.savePhoto(videoImageFile, "/video/supply", new SavePhotoUtils.SavePhotoCallBack() {
                @Override
                public void CallBack(SavePhotoBean resultBean) {
                    if (resultBean != null && 1 == resultBean.getCode()) {
                        videoPic = resultBean.getUrl().getHttps().get(0);
                        uploadPictures();
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showLong(mActivity, "供应发布失败");
                    }
                }
            });
        }else {
            uploadPictures();
        }
    }


    /**
     * Third step: a path with no "http" is collected as a file to upload, and any other path is
     * appended to the buffer with a trailing comma.
     */
    private void uploadPictures() {
        if (mPicList != null && mPicList.size() > 0) {
            fileList = new ArrayList<>();
            for (String mPicPath : mPicList) {
                if (mPicPath.indexOf("http")==-1) {
                    fileList.add(new File(mPicPath));
                } else {
                    thumbImgUrlS.append(mPicPath).append(",");
                }
            }
        }

        if (fileList != null && fileList.size() > 0) {
            // Uploaded URLs are appended with commas between them and none after the last; for
            // example, remote R plus uploads U1, U2 gives "R,U1,U2".
            SavePhotoUtils.savePhotoMore(mActivity, "/supply", fileList, new SavePhotoUtils.SavePhotoCallBack1() {
                @Override
                public void saveFileResultBean(SavePhotoBean resultBean) {
                    if (1 == resultBean.getCode()) {
                        //上传成功继续
                        SavePhotoBean.UrlBean urlBean = resultBean.getUrl();
                        for (int i = 0; i < urlBean.getHttps().size(); i++) {
                            if (urlBean.getHttps().size() - 1 != i) {
                                thumbImgUrlS.append(urlBean.getHttps().get(i) + ",");
                            } else {
                                thumbImgUrlS.append(urlBean.getHttps().get(i));
                            }
                        }
                        mLoadData();
                    } else {
                        // A failed upload posts nothing; the wait dialog closes with a message.
                        radishDialog.dismiss();
                        ToastUtil.showShort(mActivity, "图片上传失败");
                    }
                }
            });
        } else {
            mLoadData();
        }
    }

    /**
     * Final step: builds the form with modelId "1", the district joined as "province/city/county",
     * the title sent twice, the details sent as both "shareContent" and "remark", and the token
     * read from the stored "access_token". It then posts the form.
     */
    private void mLoadData() {
        Map<String, String> map = new HashMap<>();
        map.put("modelId", "1");
        map.put("memberType", memberType);
        map.put("district", StringUtils.appand(mProviceName, "/", mCityName, "/", mCountyName));
        // "pic" is left out entirely when no picture URL was collected.
        if (thumbImgUrlS.length() > 0) {
            map.put("pic", thumbImgUrlS.toString());
        }
        map.put("supplyType", supplyType);
        map.put("shareTitle", mStrTitle);
        map.put("title", mStrTitle);
        map.put("shareContent", mStrSupplyDemandDetails);
        map.put("categoryId", mClassifyId);
        map.put("userName", mStrContacts);
        map.put("userPhone", mStrContactNumber);
        map.put("remark", mStrSupplyDemandDetails);
        map.put("count", mStrNumber);
        map.put("unit", mNumUnit);
        map.put("videoUrl", videoUrl);
        map.put("videoPic", videoPic);


        LogUtils.i(map.toString());
        String access_token = SPUtils.get(JGApplication.context, "access_token", "");
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/add"))
                .addHeader("Authorization", "bearer" + access_token)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows a toast and leaves the screen open, so the user
                        // can release again.
                        ToastUtil.showLong(mActivity, "供应发布失败");
                        radishDialog.dismiss();
                        //得到的是错误信息
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        //取出数据
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Only code "000" acts here. Data "32" shows a notice that finishes the
                        // screen when confirmed; any other data shows the server message and
                        // finishes at once. Both paths post SupplyRefreshBus to subscribers; other
                        // codes leave the screen as it is.
                        if ("000".equals(baseBean.getCode())) {
                            if ("32".equals(baseBean.getData())) {
                                final GeneralDialog mGeneralDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                                mGeneralDialog.setTitleTxt("发布成功");
                                mGeneralDialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                                mGeneralDialog.setCure(8);
                                mGeneralDialog.setYesTxt("确定");
                                mGeneralDialog.setOnSureButtonClickListener(dialog -> {
                                    dialog.dismiss();
                                    finish();
                                });
                                mGeneralDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
                                mGeneralDialog.show();
                            } else {
                                ToastUtil.showShort(mActivity, baseBean.getMessage());
                                finish();
                            }
                            EventBus.getDefault().post(new SupplyRefreshBus());//刷新供应列表
                        }
                    }
                });
    }

    /**
     * Choosing a province clears the stored and displayed city and county, so a leftover lower
     * level cannot pass validation.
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

    /**
     * Choosing a city clears the county in the same way.
     */
    @Override
    public void OnCityClickListener(String cityName, String cityId) {
        mSelectCountyTv.setText("");
        mCountyName = "";
        mCityName = cityName.trim();
        mSelectCityTv.setText(cityName);
    }

    /**
     * The trimmed name is stored for validation and the post, while the label shows the name as
     * received.
     */
    @Override
    public void OnCountyClickListener(String countyName, String countyId) {
        mCountyName = countyName.trim();
        mSelectCountyTv.setText(countyName);
    }

}
