// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from the app's calls:
// one to three linked option wheels inside the picker overlay; 确定 reports the selected indexes.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;

    public OptionsPickerView(Context context, ViewGroup decorView, OnOptionsSelectListener listener, String title,
                             Integer titleColor, Integer submitColor, Integer cancelColor, Integer titleBgColor, Integer bgColor) {
        super(context, decorView);
        this.listener = listener;
        setTitle(title);
        setColors(titleColor, submitColor, cancelColor, titleBgColor, bgColor);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options2 == null ? null : options3;
        if (wheel1 == null) {
            wheel1 = addWheel();
            wheel1.setOnItemSelectedListener(index -> {
                fillSecond(index);
                fillThird(index, wheel2 == null ? 0 : wheel2.getCurrentItem());
            });
        }
        // A wheel once added stays in the row. A later setPicker without options2 leaves wheel2
        // showing an empty list, whereas the public library hides a wheel it has no data for.
        if (this.options2 != null && wheel2 == null) {
            wheel2 = addWheel();
            wheel2.setOnItemSelectedListener(index -> fillThird(wheel1.getCurrentItem(), index));
        }
        if (this.options3 != null && wheel3 == null) {
            wheel3 = addWheel();
        }
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1));
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        if (wheel1 == null) {
            return;
        }
        wheel1.setCurrentItem(option1);
        fillSecond(wheel1.getCurrentItem());
        if (wheel2 != null) {
            wheel2.setCurrentItem(option2);
        }
        fillThird(wheel1.getCurrentItem(), wheel2 == null ? 0 : wheel2.getCurrentItem());
        if (wheel3 != null) {
            wheel3.setCurrentItem(option3);
        }
    }

    private void fillSecond(int index1) {
        if (wheel2 != null) {
            wheel2.setAdapter(new ArrayWheelAdapter<>(item(options2, index1)));
            wheel2.setCurrentItem(0);
        }
    }

    private void fillThird(int index1, int index2) {
        if (wheel3 != null) {
            wheel3.setAdapter(new ArrayWheelAdapter<>(item(item(options3, index1), index2)));
            wheel3.setCurrentItem(0);
        }
    }

    private static <E> E item(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    @Override
    protected void onSubmit(View submitButton) {
        if (listener != null) {
            listener.onOptionsSelect(wheel1 == null ? 0 : wheel1.getCurrentItem(),
                    wheel2 == null ? 0 : wheel2.getCurrentItem(),
                    wheel3 == null ? 0 : wheel3.getCurrentItem(), submitButton);
        }
    }
}
