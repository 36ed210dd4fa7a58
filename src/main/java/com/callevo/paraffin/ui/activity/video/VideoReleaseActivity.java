/*
 * Lets a user pick one video, write a description of up to 300 characters and publish both.
 * Tapping the preview asks for video permission and then opens the media picker; if a video is
 * already chosen, it first offers to delete it or pick again. The picked path comes back through
 * onActivityResult into videoFile. Publishing checks both inputs, uploads the file through
 * SavePhotoUtils, and posts the video record only with the returned URL. A "000" reply shows a
 * review notice whose button closes the screen.
 */
package com.callevo.paraffin.ui.activity.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.utlis.SavePhotoUtils;
import com.callevo.paraffin.view.HorizontalProgressBarWithNumber;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.view.dialog.ListBottomDialog;
import com.elvaza.framelibrary.dialog.RadishDialog;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.VideoUtlis;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;
import com.elvaza.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.mediapicker.manager.MediaPermissionManager;
import com.tellalin.mediapicker.manager.MediaPickerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class VideoReleaseActivity extends MyBaseActivity {

    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;

    @BindView(R.id.circle_release_content_et)
    EditText mEditText;

    @BindView(R.id.circle_release_input_num_tv)
    TextView mControlInputTv;
    private HorizontalProgressBarWithNumber mProgress;
    private Dialog downloadDialog;
    private File videoFile;
    /**
     * Created in initView; onRequestPermissionsResult forwards results to it, so it must exist
     * before any permission result arrives.
     */
    MediaPermissionManager permissionManager;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to the manager, which then calls the callback given in
        // onViewClicked.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_video_release;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("发布视频")
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void initView() {
        permissionManager=new MediaPermissionManager(this);
    }

    private void showDownloadDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle("视频压缩中");


        builder.setCancelable(false);
        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(activity);
        final View v = inflater.inflate(R.layout.progress, null);
        mProgress = v.findViewById(R.id.progress);
        builder.setView(v);
        // 显示更新进度
        downloadDialog = builder.create();
        downloadDialog.show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        // Keeps a live remaining-count label under the field and trims input that goes past 300
        // characters.
        mEditText.addTextChangedListener(new TextWatcher() {

            //记录输入的字数
            private CharSequence temp;
            //定义光标位置
            private int editStart;
            //定义光标结束位置
            private int editEnd;
            //最大字数限制
            int MAX_LENGTH = 300;
            //剩余字数
            int Rest_Length = MAX_LENGTH;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Shows the count from the previous edit and keeps a reference to s for the length
                // check in afterTextChanged.
                mControlInputTv.setText(Html.fromHtml("您还可以输入:<font color=\"red\">" + Rest_Length + "</font>字"));
                temp = s;
            }


            // The remaining count comes from the field's full current text: 280 characters gives
            // 20. It turns negative once the text exceeds 300.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //还可输入字数 = 最大字数-已输入字数
                Rest_Length = MAX_LENGTH - mEditText.getText().length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label shows the count computed in onTextChanged.
                mControlInputTv.setText(Html.fromHtml("您还可以输入:<font color=\"red\">" + Rest_Length + "</font>字"));
                //光标开始位置

                editStart = mEditText.getSelectionStart();
                editEnd = mEditText.getSelectionEnd();
                //如果输入的文字超过最大限制，则现实出对应的提示

                if (temp.length() > MAX_LENGTH) {
                    // Removes the single character just before the cursor (from editStart - 1 to
                    // editEnd), writes the text back and returns the cursor to editStart.
                    ToastUtil.showShort(mActivity, "您输入的字数已经超过了限制！");

                    //删除超出最大字数限制的字符字符串
                    s.delete(editStart - 1, editEnd);
                    //返回超出前的编辑位置继续编辑
                    int tempSelection = editStart;
                    mEditText.setText(s);
                    //设置光标开始
                    mEditText.setSelection(tempSelection);
                }

            }


        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10086 is the request code getVideo passes to the picker. Only the first returned path is
        // used, and an empty selection leaves the previous video in place.
        if (requestCode == 10086) {
            ArrayList<String> paths = MediaPickerManager.getSelectedPaths(data);
            if (paths != null && !paths.isEmpty()) {
                String path = paths.get(0);
                videoFile =new File(path);
                ImageLoaderManager.loadImage(mActivity,videoFile,mIvVideoUrl);
            }
        }

    }

    @OnClick({R.id.id_btn_release, R.id.id_iv_video_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_release:
                //发布

                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                // After the double-tap guard, an empty description and then a missing video each
                // stop publishing with a toast.
                if (StringUtils.isEmpty(mEditText.getText().toString())) {
                    ToastUtil.showShort(mActivity, "请添加描述");
                    return;
                }
                if (videoFile == null || StringUtils.isEmpty(videoFile.getPath())) {
                    ToastUtil.showShort(mActivity, "请上传视频");
                    return;
                }

                uploadVideo();


                break;
            case R.id.id_iv_video_url:
                // The picker opens only after video permission is granted; a denial sends the user
                // to the app's settings screen.
                permissionManager.requestVideoPermission(new MediaPermissionManager.PermissionCallback() {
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
        }
    }

    /**
     * With a video already chosen, a bottom list offers index 0 to clear it (file, uploaded URL
     * and preview) or index 1 to pick another. With no video chosen, the picker opens directly.
     */
    private void modifyVideo() {
        if (videoFile != null) {
            //删除或重新上传视频
            ArrayList<String> stringArrayList = new ArrayList<>();
            stringArrayList.add("删除视频");
            stringArrayList.add("上传视频");
            ListBottomDialog listBottomDialog = new ListBottomDialog(mActivity);
            listBottomDialog.setList(stringArrayList);
            listBottomDialog.setCallback(i -> {
                switch (i) {
                    case 0:
                            videoFile=null;
                            videoUrl="";
                            // Restores the add placeholder so the preview no longer shows the
                            // removed video.
                            mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;
                }
            });
            listBottomDialog.show();
        }else {
            getVideo();
        }
    }

    private void getVideo() {

        // Single-select, video-only picker; its result returns to onActivityResult under request
        // code 10086.
        MediaPickerManager.with(this)
                .multiSelect(false)
                .showImage(false)
                .showVideo(true)
                .maxSelectCount(1)
                .showLastSelected(false)
                .start(10086);

    }

    /**
     * Remote address of the uploaded file; uploadVideo fills it, mLoadData sends it, and deleting
     * the video clears it.
     */
    String videoUrl = "";

    /**
     * 对地址进行处理
     */
    private void videoOk(String mSelectVideo) {
        LogUtils.i(mSelectVideo);
        videoFile = new File(mSelectVideo);
        Bitmap videoThumbnail = VideoUtlis.getVideoThumbnail(mSelectVideo);
        mIvVideoUrl.setImageBitmap(videoThumbnail);
    }

    /**
     * Uploads the chosen file to the "/video" folder first. The record is posted only when the
     * callback reports code 1, using the first HTTPS URL in the result. Other codes are shown as a
     * toast, and a null result does nothing.
     */
    private void uploadVideo() {
        if (videoFile != null) {
            SavePhotoUtils.saveFile(videoFile, "/video", savePhotoBean -> {
                if (savePhotoBean != null) {
                    if (1 == savePhotoBean.getCode()) {
                        videoUrl = savePhotoBean.getUrl().getHttps().get(0);
                        mLoadData();
                    } else {
                        ToastUtil.showLong(VideoReleaseActivity.this, savePhotoBean.getCode());
                    }
                }
            });

        } else {
            ToastUtil.showShort(mActivity, "请上传视频");

        }
    }
    RadishDialog radishDialog;

    /**
     * Posts the uploaded URL and the description, which is sent both as describe and as
     * shareContent, plus the share title from the system config.
     */
    private void mLoadData() {

        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("videoAddress", videoUrl);
        postMap.put("describe", mEditText.getText().toString());
        postMap.put("shareContent", mEditText.getText().toString());
        postMap.put("shareTitle", JGApplication.getConfigSystem().getData().getShareTitle());

        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/video/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(postMap)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                 // Only a "000" code shows the review notice, and its confirm
                                 // button dismisses the dialog and closes the screen. Other codes
                                 // and request errors show no message.
                                 if ("000".equals(baseBean.getCode())) {

                                     GeneralDialog radishDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                                     radishDialog.setTitleTxt("提示");
                                     radishDialog.setContentTxt("您的视频已提交，请等待管理员审核。");
                                     radishDialog.setCure(View.GONE);
                                     radishDialog.setYesTxt("确定");
                                     radishDialog.setOnSureButtonClickListener(dialog -> {
                                         dialog.dismiss();
                                         finish();
                                     });
                                     radishDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
                                     radishDialog.show();
                                 }

                             }
                         }

                );
    }
}
