/*
 * Checks for a newer app version. Update() sends a GET to the version endpoint, and the callback
 * goes on only when code is "000" and data is present. It then compares the server's versionName
 * with the installed one, part by part, and shows the dialog only for a strictly newer server
 * version. The confirm button opens downloadUrl with an ACTION_VIEW intent, leaving the download
 * to whichever app handles the link. Failures only reach the log.
 */
package com.callevo.paraffin.utlis;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.callevo.paraffin.config.InterfaceUrl;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.PackageUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 版本更新检查
 * Asks the server for the newest version ({code, data{versionName, downloadUrl, updateContent}})
 * and, when it is newer than the installed one, offers to open the download address.
 */
public class UpdateManagerUtils {

    /**
     * The activity provides the installed version name and hosts the dialog, so it is held until
     * the request answers.
     */
    private final Activity mActivity;

    /**
     * 检查类型，0 启动时检查
     */
    private final int type;

    public UpdateManagerUtils(Activity activity, int type) {
        this.mActivity = activity;
        this.type = type;
    }

    public void Update() {
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.CONFIG_GET_NEW_VERSION))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("版本更新" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("版本更新" + response);
                        JSONObject bean = JSON.parseObject(response);
                        // Any other code, including a missing one, ends the check silently.
                        if (!"000".equals(bean.getString("code"))) {
                            return;
                        }
                        JSONObject data = bean.getJSONObject("data");
                        if (data == null) {
                            return;
                        }
                        String versionName = data.getString("versionName");
                        String current = PackageUtils.getVersionName(mActivity);
                        // Example: server "1.3.0" against installed "1.2.9" differs first at part
                        // two, and 3 − 2 = 1 > 0 shows the dialog. Equal versions give 0 and
                        // nothing happens.
                        if (compareVersion(versionName, current) > 0) {
                            showUpdateDialog(versionName, data.getString("updateContent"),
                                    data.getString("downloadUrl"));
                        }
                    }
                });
    }

    private void showUpdateDialog(String versionName, String content, String downloadUrl) {
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt(StringUtils.appand("发现新版本 V", versionName));
        dialog.setContentTxt(StringUtils.isNotEmpty(content) ? content : "有新版本可以更新，是否立即更新？");
        dialog.setYesTxt("立即更新");
        dialog.setCureTxt("以后再说");
        dialog.setOnSureButtonClickListener(generalDialog -> {
            generalDialog.dismiss();
            // With an empty download address, the confirm button only closes the dialog.
            if (StringUtils.isNotEmpty(downloadUrl)) {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
            }
        });
        dialog.setOnCureButtonClickListener(generalDialog -> generalDialog.dismiss());
        dialog.show();
    }

    /**
     * 比较版本号，如 "1.2.10" 与 "1.2.9"：前者大返回正数，相同返回0，前者小返回负数
     */
    private static int compareVersion(String version1, String version2) {
        // An empty server version counts as older, so it never brings up the dialog. An empty
        // installed version counts as older than any server version.
        if (StringUtils.isEmpty(version1)) {
            return -1;
        }
        if (StringUtils.isEmpty(version2)) {
            return 1;
        }
        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");
        // Missing trailing parts count as 0, so "1.2" equals "1.2.0".
        int length = Math.max(v1.length, v2.length);
        for (int i = 0; i < length; i++) {
            int n1 = i < v1.length ? parse(v1[i]) : 0;
            int n2 = i < v2.length ? parse(v2[i]) : 0;
            if (n1 != n2) {
                // Returns the difference at the first unequal part; "1.2.10" against "1.2.9" gives
                // 1. The parts are compared as numbers, which puts 10 above 9 where a string
                // comparison would not.
                return n1 - n2;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            // Non-digits are stripped first, so "3-beta" reads as 3. A part with no digits, or too
            // many digits for an int, throws and counts as 0.
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
