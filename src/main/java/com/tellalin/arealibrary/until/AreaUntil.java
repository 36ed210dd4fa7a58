/*
 * Reads a province, city and county hierarchy from the areaInfo.json asset with Gson and shows one
 * level at a time as a single-choice AlertDialog, passing the tapped entry's name and id string to
 * the registered OnAreaClickListener. The parsed province list and the most recent city list live
 * in fields shared by all methods: getProvinceDatas always reparses, the city methods rebuild the
 * city list for the province they match, and the district methods search whatever city list is
 * already held, filling it only when it is empty. Each dialog dismisses itself on a tap, and empty
 * or unmatched data shows no dialog.
 */
package com.tellalin.arealibrary.until;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.tellalin.arealibrary.model.CModel;
import com.tellalin.arealibrary.model.DModel;
import com.tellalin.arealibrary.model.PModel;

import java.util.ArrayList;
import java.util.List;

public class AreaUntil {

    Context context;
    OnAreaClickListener onAreaClickListener;

    /**
     * Top-level entries parsed from the asset; getProvinceDatas overwrites it on each call, while
     * the other methods parse only when it is still empty.
     */
    List<PModel.SubBeanXX> mProvinceDatas = new ArrayList<>();
    /**
     * Cities of the last province matched by a city or district method; the district methods reuse
     * it as long as it is non-empty, so it can still hold cities from an earlier choice.
     */
    List<CModel> mCityDatas = new ArrayList<>();

    public AreaUntil(Context context) {
        this.context = context;
    }

    public void getProvinceDatas() {
        String JsonData = GetJsonDataUtil.GetJSONString(context, "areaInfo.json");
        PModel jsonBean = new Gson().fromJson(JsonData, PModel.class);
        mProvinceDatas = jsonBean.getSub();
        // An empty province list shows no dialog and no callback fires.
        if (mProvinceDatas.size() != 0) {
            List listName = new ArrayList();
            List listId = new ArrayList();
            for (int i = 0; i < mProvinceDatas.size(); i++) {
                listName.add(mProvinceDatas.get(i).getName());
                // Ids are turned into strings here because the listener receives strings, and the
                // id list grows in step with the name list so both share indexes.
                String idstr = Integer.toString(mProvinceDatas.get(i).getId());
                listId.add(idstr);
            }
            final int arraysize = listName.size();
            final int arraysizeId = listId.size();
            // Names and ids form parallel arrays, so tapping the third row sends array[2] together
            // with arrayId[2].
            final String array[] = (String[]) listName.toArray(new String[arraysize]);
            final String arrayId[] = (String[]) listId.toArray(new String[arraysizeId]);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("省");
            // Passing -1 checks no item in advance, so the dialog opens with nothing marked and
            // the first tap reaches onClick.
            builder.setSingleChoiceItems(array, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onAreaClickListener != null) {
                        onAreaClickListener.OnProvinceClickListener(array[which], arrayId[which]);
                    }
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    public void getCityDatas(String id) {
        // A fresh list on each call keeps cities from a previously chosen province out of the
        // result.
        mCityDatas = new ArrayList<>();
        if (mProvinceDatas.size() == 0) {
            String JsonData = GetJsonDataUtil.GetJSONString(context, "areaInfo.json");
            PModel jsonBean = new Gson().fromJson(JsonData, PModel.class);
            mProvinceDatas = jsonBean.getSub();
        }
        if (mProvinceDatas.size() != 0) {
            for (int i = 0; i < mProvinceDatas.size(); i++) {
                String idstr = Integer.toString(mProvinceDatas.get(i).getId());
                // Ids are compared as strings, so an argument of "11" matches a province whose
                // integer id is 11, while "011" matches nothing.
                if (id.equals(idstr)) {
                    mCityDatas.addAll(mProvinceDatas.get(i).getSub());
                    break;
                }
            }
            // When no province id matched, or the match has no cities, nothing is shown.
            if (mCityDatas.size() != 0) {
                List listName = new ArrayList();
                List listId = new ArrayList();
                for (int i = 0; i < mCityDatas.size(); i++) {
                    listName.add(mCityDatas.get(i).getName());
                    String idstr = Integer.toString(mCityDatas.get(i).getId());
                    listId.add(idstr);
                }

                final int arraysize = listName.size();
                final int arraysizeId = listId.size();
                final String array[] = (String[]) listName.toArray(new String[arraysize]);
                final String arrayId[] = (String[]) listId.toArray(new String[arraysizeId]);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("市");
                builder.setSingleChoiceItems(array, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onAreaClickListener != null) {
                            onAreaClickListener.OnCityClickListener(array[which], arrayId[which]);
                        }
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Works like getCityDatas but finds the province by name; only the stored name is trimmed, so
     * spaces around the argument prevent a match.
     */
    public void getCityDatasName(String provinceName) {
        mCityDatas = new ArrayList<>();
        if (mProvinceDatas.size() == 0) {
            String JsonData = GetJsonDataUtil.GetJSONString(context, "areaInfo.json");
            PModel jsonBean = new Gson().fromJson(JsonData, PModel.class);
            mProvinceDatas = jsonBean.getSub();
        }
        if (mProvinceDatas.size() != 0) {
            for (int i = 0; i < mProvinceDatas.size(); i++) {
                String name = mProvinceDatas.get(i).getName().trim();
                if (provinceName.equals(name)) {
                    mCityDatas.addAll(mProvinceDatas.get(i).getSub());
                    break;
                }
            }
            if (mCityDatas.size() != 0) {
                List listName = new ArrayList();
                List listId = new ArrayList();

                for (int i = 0; i < mCityDatas.size(); i++) {
                    listName.add(mCityDatas.get(i).getName());
                    String idstr = Integer.toString(mCityDatas.get(i).getId());
                    listId.add(idstr);
                }

                final int arraysize = listName.size();
                final int arraysizeId = listId.size();
                final String array[] = (String[]) listName.toArray(new String[arraysize]);
                final String arrayId[] = (String[]) listId.toArray(new String[arraysizeId]);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("市");
                builder.setSingleChoiceItems(array, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onAreaClickListener != null) {
                            onAreaClickListener.OnCityClickListener(array[which], arrayId[which]);
                        }
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Finds the city by id among the held cities and shows its counties; ProvinceId is used only
     * when no cities are held yet.
     */
    public void getDistrictDatas(String ProvinceId, String cityId) {
        // A non-empty city list from an earlier call is searched as is, so ProvinceId is ignored
        // in that case.
        if (mCityDatas.size() == 0) {
            if (mProvinceDatas.size() == 0) {
                String JsonData = GetJsonDataUtil.GetJSONString(context, "areaInfo.json");
                PModel jsonBean = new Gson().fromJson(JsonData, PModel.class);
                mProvinceDatas = jsonBean.getSub();
            }
            for (int i = 0; i < mProvinceDatas.size(); i++) {
                String idstr = Integer.toString(mProvinceDatas.get(i).getId());
                if (ProvinceId.equals(idstr)) {
                    mCityDatas.addAll(mProvinceDatas.get(i).getSub());
                    break;
                }
            }
        }
        if (mCityDatas.size() != 0) {
            // Local to this call, so county lists are never kept between calls.
            List<DModel> mDistrictDatas = new ArrayList<>();
            for (int i = 0; i < mCityDatas.size(); i++) {
                String idstr = Integer.toString(mCityDatas.get(i).getId());
                if (cityId.equals(idstr)) {
                    mDistrictDatas.addAll(mCityDatas.get(i).getSub());
                    break;
                }
            }
            if (mDistrictDatas.size() != 0) {
                List listName = new ArrayList();
                List listId = new ArrayList();
                for (int i = 0; i < mDistrictDatas.size(); i++) {
                    listName.add(mDistrictDatas.get(i).getName());
                    // District ids are added without conversion, so the copy into a String array
                    // below relies on DModel.getId already returning strings.
                    listId.add(mDistrictDatas.get(i).getId());
                }

                final int arraysize = listName.size();
                final int arraysizeId = listId.size();
                final String array[] = (String[]) listName.toArray(new String[arraysize]);
                final String arrayId[] = (String[]) listId.toArray(new String[arraysizeId]);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Counties use the same parallel name and id arrays, and a tap reports through
                // OnCountyClickListener.
                builder.setTitle("县");
                builder.setSingleChoiceItems(array, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onAreaClickListener != null) {
                            onAreaClickListener.OnCountyClickListener(array[which], arrayId[which]);
                        }
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Same flow as getDistrictDatas, but the province and city are matched by name; provinceName
     * matters only when no cities are held yet.
     */
    public void getDistrictDatasName(String provinceName, String cityName) {
        if (mCityDatas.size() == 0) {
            if (mProvinceDatas.size() == 0) {
                String JsonData = GetJsonDataUtil.GetJSONString(context, "areaInfo.json");
                PModel jsonBean = new Gson().fromJson(JsonData, PModel.class);
                mProvinceDatas = jsonBean.getSub();
            }
            for (int i = 0; i < mProvinceDatas.size(); i++) {
                String name = mProvinceDatas.get(i).getName().trim();
                if (provinceName.equals(name)) {
                    mCityDatas.addAll(mProvinceDatas.get(i).getSub());
                    break;
                }
            }
        }
        if (mCityDatas.size() != 0) {
            List<DModel> mDistrictDatas = new ArrayList<>();
            for (int i = 0; i < mCityDatas.size(); i++) {
                // City names are compared without trimming, unlike the province names matched
                // above.
                String name = mCityDatas.get(i).getName();
                if (cityName.equals(name)) {
                    mDistrictDatas.addAll(mCityDatas.get(i).getSub());
                    break;
                }
            }
            // A city that matched but has no counties, or no matching city, shows no dialog.
            if (mDistrictDatas.size() != 0) {
                List listName = new ArrayList();
                List listId = new ArrayList();
                for (int i = 0; i < mDistrictDatas.size(); i++) {
                    listName.add(mDistrictDatas.get(i).getName());
                    listId.add(mDistrictDatas.get(i).getId());
                }

                final int arraysize = listName.size();
                final int arraysizeId = listId.size();
                final String array[] = (String[]) listName.toArray(new String[arraysize]);
                final String arrayId[] = (String[]) listId.toArray(new String[arraysizeId]);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("县");
                builder.setSingleChoiceItems(array, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onAreaClickListener != null) {
                            onAreaClickListener.OnCountyClickListener(array[which], arrayId[which]);
                        }
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Each dialog reports through exactly one of these callbacks, passing the tapped entry's
     * display name and its id as a string.
     */
    public interface OnAreaClickListener {
        void OnProvinceClickListener(String provinceName, String provinceId);

        void OnCityClickListener(String cityName, String cityId);

        void OnCountyClickListener(String countyName, String countyId);
    }

    /**
     * The field is read when an item is tapped, not when the dialog is built, so a listener set
     * after a dialog opens still receives that dialog's tap.
     */
    public void setOnAreaClickListener(OnAreaClickListener onAreaClickListener) {
        this.onAreaClickListener = onAreaClickListener;
    }

}
