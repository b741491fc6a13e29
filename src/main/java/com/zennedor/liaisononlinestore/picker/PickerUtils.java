/*
 * Turns a province, city and county hierarchy into the data for a cascading address picker and
 * shows that picker. Data is loaded either from the bundled province_data.json or from a supplied
 * list. It goes into three static, parallel lists: provinces, cities per province, and counties
 * per city. Load the data before calling OptionsPickerSelect or findById, because both read those
 * shared lists. The picker starts on the address already shown in a TextView and hands the chosen
 * names and ids to an OnSelectLisener.
 */
package com.zennedor.liaisononlinestore.picker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.picker.entity.ProvinceEntity;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PickerUtils {
    /**
     * Provinces in picker order; position i here is province i in the other two lists.
     */
    private static List<ProvinceEntity> options1Items = new ArrayList<>();
    /**
     * Entry i holds the cities of province i, in the same order as that province's getCityAreas().
     */
    private static List<List<ProvinceEntity.Citys>> options2Items = new ArrayList<>();
    /**
     * Entry i, j holds the counties of city j in province i.
     */
    private static List<List<List<ProvinceEntity.Citys.Areas>>> options3Items = new ArrayList<>();

    /**
     * Reads the bundled JSON asset and parses it as an array of ProvinceEntity, then derives the
     * city and county levels from it.
     */
    public static void initJsonData(Context context) {

        String JsonData = LocalJsonResolutionUtils.getJson(context, "province_data.json");
        // The array is wrapped in a new ArrayList because Arrays.asList alone gives a fixed-size
        // list, and the list overload later calls clear() and addAll() on it.
        options1Items = new ArrayList<>(Arrays.asList(GsonUtil.BeanFormToJson(JsonData, ProvinceEntity[].class)));

        for (int i = 0; i < options1Items.size(); i++) {
            List<ProvinceEntity.Citys> CityList = new ArrayList<>();
            List<List<ProvinceEntity.Citys.Areas>> Province_AreaList = new ArrayList<>();

            // Cities and their county lists are added in step, so county index j always belongs to
            // city index j.
            List<ProvinceEntity.Citys> c = options1Items.get(i).getCityAreas();
            for (int c1 = 0; c1 < c.size(); c1++) {
                CityList.add(c.get(c1));//添加城市
                Province_AreaList.add(c.get(c1).getCountyAreas());
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }

    }

    /**
     * 用省市区列表初始化选择器数据
     *
     * @param provincialAreas
     */
    public static void initJsonData(List<ProvinceEntity> provincialAreas) {
        // All three lists are emptied first, so a reload replaces the old data instead of
        // appending to it and shifting the indices.
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        // Copies the elements rather than keeping the caller's list, so later changes to that list
        // are not seen here.
        options1Items.addAll(provincialAreas);

        for (int i = 0; i < provincialAreas.size(); i++) {
            List<ProvinceEntity.Citys> CityList = new ArrayList<>();
            List<List<ProvinceEntity.Citys.Areas>> Province_AreaList = new ArrayList<>();

            List<ProvinceEntity.Citys> c = options1Items.get(i).getCityAreas();
            for (int c1 = 0; c1 < c.size(); c1++) {
                CityList.add(c.get(c1));//添加城市
                Province_AreaList.add(c.get(c1).getCountyAreas());
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Each getter returns the live static list, so a caller that edits it changes what the picker
     * shows.
     */
    public static List<ProvinceEntity> getOptions1Items() {
        return options1Items;
    }

    public static List<List<ProvinceEntity.Citys>> getOptions2Items() {
        return options2Items;
    }

    public static List<List<List<ProvinceEntity.Citys.Areas>>> getOptions3Items() {
        return options3Items;
    }

    /**
     * Works out a preselected province and city, checks that the data is usable, then builds and
     * shows a two-column picker; any failure shows a toast and returns without showing it.
     */
    public static void OptionsPickerSelect(Context context,
                                           ViewGroup decorView, String titleStr,
                                           TextView textView, List<ProvinceEntity.Citys.Areas.Streets> county,
                                           OnSelectLisener lisener) {
        // Both indices default to 0, so an address that is unmatched or missing opens the picker
        // on the first province and its first city.
        int unSelectP = 0;
        int unSelectC = 0;
        if (options1Items.size() > 0 && options2Items.size() > 0 && options3Items.size() > 0) {
            String addressStr1 = textView.getText().toString();
            // The text is expected to be space-separated, with at least three parts before any
            // name lookup is done. For example, "A B C" splits to ["A","B","C"]: the province
            // whose picker text equals "A" sets unSelectP, then the city "B" is searched for only
            // inside that province.
            if (!TextUtils.isEmpty(addressStr1) && addressStr1.contains(" ")) {
                String[] addressStr = addressStr1.split(" ");
                if (addressStr.length >= 3) {
                    if (options1Items.size() < 1) {
                        ToastUtils.showToast("\u4e3a\u83b7\u53d6\u5230\u7701", 100);
                        return;
                    }
                    // The first matching province wins; if no name matches, the index stays 0.
                    for (int i = 0; i < options1Items.size(); i++) {
                        if (options1Items.get(i).getPickerViewText().equals(addressStr[0])) {
                            unSelectP = i;
                            break;
                        }
                    }
                    if (options2Items.size() < 1) {
                        ToastUtils.showToast("\u672a\u83b7\u53d6\u5230\u5e02", 100);
                        return;
                    }
                    // Only the cities of the chosen province are searched, so a city name that
                    // also exists under another province does not match.
                    for (int i = 0; i < options2Items.get(unSelectP).size(); i++) {
                        if (options2Items.get(unSelectP).get(i).getPickerViewText().equals(addressStr[1])) {
                            unSelectC = i;
                            break;
                        }
                    }
                }
                // The preselected province must have cities, otherwise the second picker column
                // would be empty.
                if (options1Items.size() > 0 && options2Items.size() > 0) {
                    if (options1Items.get(unSelectP).getCityAreas().size() > 0) {
                        if (options2Items.get(unSelectP).size() <= 0) {
                            ToastUtils.showToast("\u5730\u533a\u6570\u636e\u4e0d\u5b8c\u6574", 1);
                            return;
                        }
                    } else {
                        ToastUtils.showToast("\u5730\u533a\u6570\u636e\u4e0d\u5b8c\u6574", 1);
                        return;
                    }
                } else {
                    ToastUtils.showToast("\u5730\u533a\u6570\u636e\u4e0d\u5b8c\u6574", 1);
                    return;
                }
            } else {
                // With no usable address text, the same completeness check is applied to province
                // 0, which is the default selection.
                if (options1Items.size() <= 0 || options2Items.size() <= 0 || options3Items.size() <= 0) {
                    ToastUtils.showToast("\u5730\u533a\u6570\u636e\u4e0d\u5b8c\u6574", 1);
                    return;
                } else {
                    if (options1Items.get(unSelectP).getCityAreas().size() > 0) {
                        if (options2Items.get(unSelectP).size() <= 0) {
                            ToastUtils.showToast("\u5730\u533a\u6570\u636e\u4e0d\u5b8c\u6574", 1);
                            return;
                        }
                    } else {
                        ToastUtils.showToast("\u5730\u533a\u6570\u636e\u4e0d\u5b8c\u6574", 1);
                        return;
                    }
                }
            }


            // The selection callback repeats the check for the province the user actually chose
            // before it reads any city entry.
            OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    if (options1Items.size() <= 0 || options2Items.size() <= 0) {
                        ToastUtils.showToast("\u5730\u533a\u6570\u636e\u4e0d\u5b8c\u6574", 1);
                        return;
                    }
                    if (options1Items.get(options1).getCityAreas().size() > 0) {
                        if (options2Items.get(options1).size() <= 0) {
                            ToastUtils.showToast("\u5730\u533a\u6570\u636e\u4e0d\u5b8c\u6574", 1);
                            return;
                        }
                    } else {
                        ToastUtils.showToast("\u5730\u533a\u6570\u636e\u4e0d\u5b8c\u6574", 1);
                        return;
                    }
                    // Reports the province and city names and ids. The county name at index
                    // options3 is sent, or "" when that city has no counties. The street argument
                    // is always null.
                    lisener.getId(options1Items.get(options1).getAreaName(),
                            options2Items.get(options1).get(option2).getAreaName(),
                            options1Items.get(options1).getAreaId(),
                            options2Items.get(options1).get(option2).getAreaId(),
                            options3Items.get(options1).get(option2).size() <= 0 ? "" : options3Items.get(options1).get(option2).get(options3).getAreaName(),
                            null
                    );
                }
            })
                    .setDecorView(decorView)//挂在decorView中显示
                    .setTitleText(titleStr)
                    .setTitleColor(context.getResources().getColor(R.color.timePickerTitleColor))
                    .setSubmitColor(context.getResources().getColor(R.color.timePickerSubmitColor))
                    .setCancelColor(context.getResources().getColor(R.color.timePickerCancelColor))
                    .setTitleBgColor(context.getResources().getColor(R.color.timePickerTitleBgColor))
                    .setBgColor(context.getResources().getColor(R.color.timePickerBgColor))
                    .build();

            // Only the province and city lists are passed in, so counties are never shown as a
            // column.
            pvOptions.setPicker(options1Items, options2Items);//二级选择器
            pvOptions.setSelectOptions(unSelectP, unSelectC);
            pvOptions.show();

        } else {
            ToastUtils.showToast("\u5730\u533a\u6570\u636e\u4e0d\u5b8c\u6574", 1);
        }
    }

    /**
     * Scans every city of every province for a matching area id and returns "province city" joined
     * by one space. It returns "" for an empty id, for no loaded data, or when nothing matches.
     */
    public static String findById(String cityId) {
        Log.v("map", "cityId=" + cityId + "options1Items=" + options1Items.size());
        if (TextUtils.isEmpty(cityId) || options1Items.size() <= 0) {
            return "";
        }
        for (int i = 0; i < options1Items.size(); i++) {
            ProvinceEntity provinceEntity = options1Items.get(i);
            List<ProvinceEntity.Citys> cityAreas = provinceEntity.getCityAreas();
            for (int j = 0; j < cityAreas.size(); j++) {
                ProvinceEntity.Citys citys = cityAreas.get(j);
                if (cityId.equals(citys.getAreaId())) {
                    return provinceEntity.getAreaName() + " " + citys.getAreaName();
                }
            }
        }
        return "";
    }

    /**
     * Callback argument order: province name, city name, province id, city id, county name, street
     * name.
     */
    public interface OnSelectLisener {
        void getId(String pPickStr, String cPickStr,
                   String pPickId, String cPickId, String countyStr, String streetStr);
    }

}
