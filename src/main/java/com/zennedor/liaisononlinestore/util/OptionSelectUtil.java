/*
 * Static helpers that open a one-, two- or three-level picker through OptionsPickerSelectUtil,
 * starting on the entry that matches the text a TextView already shows. Show1 compares the whole
 * trimmed text with each string in the list. Show2 and Show3 split the text on "-" and match each
 * part level by level, always searching a lower level only in the list under the index found above
 * it. When a list the picker needs is empty, they show a toast and return without opening
 * anything.
 */
package com.zennedor.liaisononlinestore.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.zennedor.liaisononlinestore.entity.MarketListEntity;
import com.zennedor.liaisononlinestore.entity.ShopTypeBean;
import com.qinyang.qybaseutil.util.OptionsPickerSelectUtil;
import com.qinyang.qybaseutil.util.ToastUtils;

import java.util.List;

public class OptionSelectUtil {

    /**
     * Starts the picker on the first entry equal to the trimmed text, or on 0 when the text is
     * empty or matches nothing; e.g. text "B" with list [A, B, C] opens at 1. The picked string is
     * written back to textView.
     */
    public static void Show1(Context mContext, ViewGroup mViewGroup, String title, List<String> strings,
                             TextView textView) {
        String currentText = textView.getText().toString().trim();
        int selectedIndex = 0;
        if (!TextUtils.isEmpty(currentText)) {
            for (int i = 0; i < strings.size(); i++) {
                if (currentText.equals(strings.get(i))) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        OptionsPickerSelectUtil.OptionsPickerSelect(mContext, mViewGroup, title, selectedIndex, strings,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the picked position in strings, so the TextView ends up
                        // showing exactly that list entry.
                        textView.setText(strings.get(options1));

                    }
                });
    }

    /**
     * Same starting position as the other Show1, but the pick goes only to onOptionsSelect, so
     * textView changes only if that listener sets it.
     */
    public static void Show1(Context mContext, ViewGroup mViewGroup, String title, List<String> strings,
                             TextView textView, final OnOptionsSelectListener onOptionsSelect) {
        String currentText = textView.getText().toString().trim();
        int selectedIndex = 0;
        if (!TextUtils.isEmpty(currentText)) {
            for (int i = 0; i < strings.size(); i++) {
                if (currentText.equals(strings.get(i))) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        OptionsPickerSelectUtil.OptionsPickerSelect(mContext, mViewGroup, title, selectedIndex, strings, onOptionsSelect);
    }

    /**
     * shopCity runs parallel to shopProvince: shopCity.get(i) holds the second-level entries of
     * shopProvince.get(i). The pick goes only to listener.
     */
    public static void Show2(Context mContext, ViewGroup mViewGroup, String title,
                             List<MarketListEntity.DataBean.ListBean> shopProvince, List<List<MarketListEntity.DataBean.ListBean>> shopCity,
                             TextView textView, final OnOptionsSelectListener listener) {
        String currentText = textView.getText().toString().trim();
        int index1 = 0;
        int index2 = 0;

        // Checked before any get(...) so that the lookups below have at least one list to index.
        if (shopProvince.size() <= 0 || shopCity.size() <= 0) {
            ToastUtils.showToast("数据不完整", 1);
            return;
        }
        // Text like "North-East" splits into ["North", "East"]; if "North" is entry 2, index1
        // becomes 2 and "East" is looked for only in shopCity.get(2). Text without "-" skips
        // matching and opens at 0, 0.
        if (!TextUtils.isEmpty(currentText) && currentText.contains("-")) {
            String[] split = currentText.split("-");

            for (int i = 0; i < shopProvince.size(); i++) {
                if (split[0].equals(shopProvince.get(i).getName())) {
                    index1 = i;
                    break;
                }
            }

            // If the first part matched nothing, index1 is still 0, so the second part is searched
            // in the first city list.
            List<MarketListEntity.DataBean.ListBean> selectCitys = shopCity.get(index1);
            for (int j = 0; j < selectCitys.size(); j++) {
                if (split[1].equals(selectCitys.get(j).getName())) {
                    index2 = j;
                    break;
                }
            }
            if (shopProvince.size() <= 0 || shopCity.size() <= 0) {
                ToastUtils.showToast("数据不完整", 1);
                return;
            }
            // The picker opens on this second-level list, so it must hold at least one entry.
            if (shopCity.get(index1).size() <= 0) {
                ToastUtils.showToast("数据不完整", 1);
                return;
            }

        } else {

            if (shopProvince.size() <= 0 || shopCity.size() <= 0) {
                ToastUtils.showToast("数据不完整", 1);
                return;
            }
            // With no text to match, the picker opens at 0, 0, so the first city list must not be
            // empty.
            if (shopCity.get(0).size() <= 0) {
                ToastUtils.showToast("数据不完整", 1);
                return;
            }

        }
        OptionsPickerSelectUtil.OptionsPickerSelect(mContext, mViewGroup, title, index1, index2
                , shopProvince, shopCity, listener);
    }

    /**
     * Three levels: shopCity.get(i) belongs to shopProvince.get(i), and shopArea.get(i).get(j)
     * belongs to shopCity.get(i).get(j). Text is expected in the form "a-b-c".
     */
    public static void Show3(Context mContext, ViewGroup mViewGroup, String title,
                             List<ShopTypeBean> shopProvince, List<List<ShopTypeBean>> shopCity,
                             List<List<List<ShopTypeBean>>> shopArea, TextView textView,
                             final OnOptionsSelectListener listener) {
        String currentText = textView.getText().toString().trim();
        int index1 = 0;
        int index2 = 0;
        int index3 = 0;

        if (shopProvince.size() <= 0 || shopCity.size() <= 0 || shopArea.size() <= 0) {
            ToastUtils.showToast("数据不完整", 1);
            return;
        }
        if (!TextUtils.isEmpty(currentText) && currentText.contains("-")) {
            String[] split = currentText.split("-");

            for (int i = 0; i < shopProvince.size(); i++) {
                if (split[0].equals(shopProvince.get(i).getName())) {
                    index1 = i;
                    break;
                }
            }

            // Only the matched province's list counts, so index2 is the position under index1.
            for (int j = 0; j < shopCity.size(); j++) {
                List<ShopTypeBean> shopTypeBeans = shopCity.get(j);
                for (int k = 0; k < shopTypeBeans.size(); k++) {
                    if (j == index1 && split[1].equals(shopTypeBeans.get(k).getName())) {
                        index2 = k;
                        break;
                    }
                }
            }

            // Same as above for the third level: index3 comes from the list under index1/index2.
            for (int j = 0; j < shopArea.size(); j++) {
                List<List<ShopTypeBean>> shopTypeBeans = shopArea.get(j);
                for (int k = 0; k < shopTypeBeans.size(); k++) {
                    List<ShopTypeBean> bean = shopTypeBeans.get(k);
                    for (int l = 0; l < bean.size(); l++) {
                        if (j == index1 && k == index2 && split[2].equals(bean.get(l).getName())) {
                            index3 = l;
                            break;
                        }
                    }
                }
            }
            if (shopProvince.size() <= 0 || shopCity.size() <= 0 || shopArea.size() <= 0) {
                ToastUtils.showToast("数据不完整", 1);
                return;
            }
            // This checks the top-level item's own getMerchantTypeLevel2s list, separate from
            // shopCity, at the matched position.
            if (shopProvince.get(index1).getMerchantTypeLevel2s().size() <= 0) {
                ToastUtils.showToast("数据不完整", 1);
                return;
            }
            if (shopCity.get(index1).size() <= 0) {
                ToastUtils.showToast("数据不完整", 1);
                return;
            }
            // The third-level list the picker opens on must not be empty.
            if (shopArea.get(index1).get(index2).size() <= 0) {
                ToastUtils.showToast("数据不完整", 1);
                return;
            }

        } else {
            if (shopProvince.size() <= 0 || shopCity.size() <= 0 || shopArea.size() <= 0) {
                ToastUtils.showToast("数据不完整", 1);
                return;
            }
            if (shopProvince.size() <= 0) {
                ToastUtils.showToast("数据不完整", 1);
                return;
            }
            // Same checks as the matched branch, taken at position 0, 0, 0, where the picker opens
            // without text.
            if (shopProvince.get(0).getMerchantTypeLevel2s().size() <= 0) {
                ToastUtils.showToast("数据不完整", 1);
                return;
            }
            if (shopCity.get(0).size() <= 0) {
                ToastUtils.showToast("数据不完整", 1);
                return;
            }
            if (shopArea.get(0).get(0).size() <= 0) {
                ToastUtils.showToast("数据不完整", 1);
                return;
            }
        }
        // The picker opens on the matched positions; the pick is passed only to listener.
        OptionsPickerSelectUtil.OptionsPickerSelect(mContext, mViewGroup, title, index1, index2, index3
                , shopProvince, shopCity, shopArea, listener);
    }
}
