// Stand-in for the Android-PickerView / WheelView library, written from the app's calls:
// an item that supplies its own wheel text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
