// Stand-in for the qybaseutil library, written from the app's calls: shows a one-, two- or
// three-level OptionsPickerView inside the given ViewGroup.
package com.qinyang.qybaseutil.util;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

public class OptionsPickerSelectUtil {
    public static void OptionsPickerSelect(Context context, ViewGroup decorView, String title, int index,
                                           List<String> items, OnOptionsSelectListener listener) {
        OptionsPickerView<String> picker = builder(context, decorView, title, listener).build();
        picker.setPicker(items);
        picker.setSelectOptions(index);
        picker.show();
    }

    public static <T> void OptionsPickerSelect(Context context, ViewGroup decorView, String title, int index1, int index2,
                                               List<T> options1, List<List<T>> options2, OnOptionsSelectListener listener) {
        OptionsPickerView<T> picker = builder(context, decorView, title, listener).build();
        picker.setPicker(options1, options2);
        picker.setSelectOptions(index1, index2);
        picker.show();
    }

    public static <T> void OptionsPickerSelect(Context context, ViewGroup decorView, String title, int index1, int index2,
                                               int index3, List<T> options1, List<List<T>> options2,
                                               List<List<List<T>>> options3, OnOptionsSelectListener listener) {
        OptionsPickerView<T> picker = builder(context, decorView, title, listener).build();
        picker.setPicker(options1, options2, options3);
        picker.setSelectOptions(index1, index2, index3);
        picker.show();
    }

    private static OptionsPickerBuilder builder(Context context, ViewGroup decorView, String title,
                                                OnOptionsSelectListener listener) {
        return new OptionsPickerBuilder(context, listener).setDecorView(decorView).setTitleText(title);
    }
}
