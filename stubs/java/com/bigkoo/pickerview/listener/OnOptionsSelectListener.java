// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from the app's calls:
// receives the picked indexes when 确定 is tapped.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
