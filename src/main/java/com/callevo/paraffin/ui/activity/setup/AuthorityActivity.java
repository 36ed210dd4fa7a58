/*
 * Lists five permission groups and a privacy-policy link. Each row shows whether the app holds the
 * related runtime permissions, and tapping a row opens the system's details screen for this app.
 * initView builds the title bar and wires the row listeners. initData writes 已开启 or 去设置 into each
 * row from a Permissions.isHasPermission check. onClick closes the page for the back image and
 * sends all five rows to the app's settings page, where the user can change permissions. The
 * privacy link opens MyWebActivity instead.
 */
package com.callevo.paraffin.ui.activity.setup;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.ui.activity.other.MyWebActivity;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.permissions.Permissions;

/**
 * 说明：权限管理
 */
public class AuthorityActivity extends MyBaseActivity implements View.OnClickListener {


    /**
     * Package-visible so that AuthorityActivity_ViewBinding in this package can assign them; each
     * id must exist in activity_authority.
     */
    @BindView(R.id.id_tv_storage_authority_management)
    TextView mTvStorageAuthorityManagement;
    @BindView(R.id.id_tv_camera_authority_management)
    TextView mTvCameraAuthorityManagement;
    @BindView(R.id.id_tv_phone_authority_management)
    TextView mTvPhoneAuthorityManagement;
    @BindView(R.id.id_tv_audio_authority_management)
    TextView mTvAudioAuthorityManagement;
    @BindView(R.id.id_tv_position_authority_management)
    TextView mTvPositionAuthorityManagement;

    @Override
    protected void initView() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("权限说明")
                .setLeftTextOrImageListener(this);
        mTvStorageAuthorityManagement.setOnClickListener(this);
        mTvCameraAuthorityManagement.setOnClickListener(this);
        mTvPhoneAuthorityManagement.setOnClickListener(this);
        mTvAudioAuthorityManagement.setOnClickListener(this);
        mTvPositionAuthorityManagement.setOnClickListener(this);
        // The privacy link is looked up through findView rather than bound as a field.
        // MyWebActivity receives the page title under "name" and the address under "url".
        findView(R.id.id_tv_login_privacy_clause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, MyWebActivity.class)
                        .putExtra("name","隐私协议")
                        .putExtra("url","https://h5.service.example/api/privacyPolicy.html"));
            }
        });
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {
        // Where a row covers more than one permission, that row's check passes all of them in one
        // call. The row reads 已开启 when the call returns true and 去设置 otherwise; the text reflects
        // the state at the time initData runs.
        if (Permissions.isHasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //已授权
            mTvStorageAuthorityManagement.setText("已开启");
        } else {
            //未授权
            mTvStorageAuthorityManagement.setText("去设置");
        }
        if (Permissions.isHasPermission(mActivity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //已授权
            mTvCameraAuthorityManagement.setText("已开启");
        } else {
            //未授权
            mTvCameraAuthorityManagement.setText("去设置");
        }
        if (Permissions.isHasPermission(mActivity, Manifest.permission.READ_PHONE_STATE)) {
            //已授权
            mTvPhoneAuthorityManagement.setText("已开启");
        } else {
            //未授权
            mTvPhoneAuthorityManagement.setText("去设置");
        }
        if (Permissions.isHasPermission(mActivity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            //已授权
            mTvAudioAuthorityManagement.setText("已开启");
        } else {
            //未授权
            mTvAudioAuthorityManagement.setText("去设置");
        }
        if (Permissions.isHasPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            //已授权
            mTvPositionAuthorityManagement.setText("已开启");
        } else {
            //未授权
            mTvPositionAuthorityManagement.setText("去设置");
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_authority;
    }

    @Override
    public void onClick(View v) {
        // title_left_imageview is the back image of the title bar built in initView with this
        // listener; the five permission rows share one branch.
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.id_tv_storage_authority_management:
            case R.id.id_tv_camera_authority_management:
            case R.id.id_tv_phone_authority_management:
            case R.id.id_tv_audio_authority_management:
            case R.id.id_tv_position_authority_management:
                // setAction below replaces the action passed to this constructor. The package URI
                // built from getPackageName() makes the settings screen open on this app's own
                // details page.
                Intent intent = new Intent("/");
                //权限设置
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                //对应包的信息页
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                break;
        }
    }
}
