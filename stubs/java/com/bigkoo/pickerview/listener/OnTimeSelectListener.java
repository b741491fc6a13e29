// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from the app's calls:
// receives the picked date when 确定 is tapped.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
