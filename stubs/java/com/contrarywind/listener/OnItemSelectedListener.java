// Stand-in for the Android-PickerView / WheelView library, written from the app's calls:
// told the index a WheelView's user picked.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
