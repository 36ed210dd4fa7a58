/*
 * Keeps app settings that are not tied to the user in one private SharedPreferences file, reached
 * through static save/get pairs. The file handle is opened once, when the class loads, from
 * JGApplication.context, so that context must be set before any method here is first used. Every
 * save uses apply(), which updates the in-memory values at once and writes to disk in the
 * background. Every get supplies a default for a missing key.
 */
package com.callevo.paraffin.utlis;

import android.content.Context;
import android.content.SharedPreferences;

import com.callevo.paraffin.config.JGApplication;

/**
 * 除用户相关外的SharedPreferences帮助类
 */
public class SharedPreferencesHelper {

    /**
     * SharedPreferences文件名
     */
    private static final String KEY_SPS_NAME = "SharedPreferences_name";

    /**
     * Key for a boolean flag, not a string; getRegistrationID reads it back with default false.
     */
    private static final String KEY_REGISTRATION_ID = "key_registration_id";
    /**
     * 是否有上传权限
     */
    private static final String KEY_AUTHORITY = "key_authority ";

    /**
     * 权限开关
     */
    private static final String KEY_POWER_PERMISSION = "key_Power_permission";

    /**
     * 上传地址
     */
    private static final String KEY_UPLOAD_ADDRESS = "key_upload_Address";

    /**
     * 上传项目名称
     */
    private static final String KEY_UPLOAD_PROJECT_NAME= "key_upload_Project_Name";
    private static final SharedPreferences sp = JGApplication.context
            .getSharedPreferences(KEY_SPS_NAME, Context.MODE_PRIVATE);


    /**
     * 是否显示banner
     */
    public static void saveBannerView(String result,boolean show) {
        // The banner methods take their key from the caller, so those keys share this file with
        // the fixed keys above and must not collide with them.
        sp.edit().putBoolean(result,show).apply();
    }

    public static Boolean getBannerView(String result) {
        return sp.getBoolean(result, false);
    }

    /**
     * 记录时间
     */
    public static void saveBannerViewTime(String result,Long time){
        // The Long is unboxed for putLong, so time must not be null.
        sp.edit().putLong(result,time).apply();
    }

    public static Long getBannerViewTime(String result){
        // A key that was never saved reads as 0.
        return sp.getLong(result,0);
    }

    public static void saveRegistrationId(boolean registrationId){
        sp.edit().putBoolean(KEY_REGISTRATION_ID,registrationId).apply();
    }

    public static Boolean getRegistrationID(){
        return sp.getBoolean(KEY_REGISTRATION_ID,false);
    }

    /**
     * 保存是否有上传的权限
     */
    public static void saveAuthority(boolean authority) {
        sp.edit().putBoolean(KEY_AUTHORITY,authority).apply();
    }

    /**
     * 返回是否有上传的权限
     */
    public static Boolean getAuthority() {
        return sp.getBoolean(KEY_AUTHORITY, false);
    }


    /**
     * 保存权限开关
     * @param isPermission 权限开关
     */
    public static void savePowerPermission(boolean isPermission) {
        sp.edit().putBoolean(KEY_POWER_PERMISSION,isPermission).apply();
    }

    /**
     * 返回权限开关，默认开启
     */
    public static Boolean getPowerPermission(){
        // Unlike the other flags, a missing value reads as true, so the switch counts as on until
        // savePowerPermission(false) is stored.
        return sp.getBoolean(KEY_POWER_PERMISSION, true);
    }


    /**
     * 保存上传地址
     * @param address 地址
     */
    public static void saveUploadAddress(String address) {
        sp.edit().putString(KEY_UPLOAD_ADDRESS,address).apply();
    }

    /**
     * 返回上传地址
     */
    public static String getUploadAddress(){
        // A missing address reads as the empty string, not null.
        return sp.getString(KEY_UPLOAD_ADDRESS, "");
    }

    /**
     * 保存上传项目名称
     */
    public static void saveUploadProjectName(String projectName) {
        sp.edit().putString(KEY_UPLOAD_PROJECT_NAME,projectName).apply();
    }

    /**
     * 返回上传项目名称
     */
    public static String getUploadProjectName(){
        return sp.getString(KEY_UPLOAD_PROJECT_NAME, "");
    }
}
