// Stand-in for the Android-PickerView / WheelView library, written from the app's calls:
// a scrollable column of the adapter's items; tapping one selects it (highlighted) and reports
// it to the OnItemSelectedListener. Item text: IPickerViewData.getPickerViewText() or toString().
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * The public WheelView is a drawn wheel where the item that settles in the middle after a scroll
 * or fling becomes the selection. This stub lists every item as a TextView in a ScrollView and
 * selects only on a tap, so scrolling alone never changes the selection or calls the listener.
 */
public class WheelView extends ScrollView {
    private final LinearLayout itemContainer;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private int gravity = Gravity.CENTER;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        addView(itemContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        itemContainer.removeAllViews();
        int count = getItemsCount();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(getContentText(adapter.getItem(i)));
            tv.setTextSize(16);
            tv.setGravity(gravity);
            tv.setSingleLine();
            int pad = (int) (10 * density);
            tv.setPadding(pad, pad, pad, pad);
            final int index = i;
            tv.setOnClickListener(v -> {
                setCurrentItem(index);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(index);
                }
            });
            itemContainer.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        refresh();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Selects the item without notifying the listener. */
    public void setCurrentItem(int currentItem) {
        int count = getItemsCount();
        this.currentItem = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        refresh();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** Gravity of the item texts (e.g. Gravity.CENTER). */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            ((TextView) itemContainer.getChildAt(i)).setGravity(gravity);
        }
    }

    private void refresh() {
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            TextView tv = (TextView) itemContainer.getChildAt(i);
            boolean selected = i == currentItem;
            tv.setSelected(selected);
            tv.setTextColor(selected ? 0xFF2A2A2A : 0xFFA8A8A8);
            tv.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tv.setBackgroundColor(selected ? 0xFFF0F0F0 : 0x00000000);
        }
        post(this::scrollToCurrent);
    }

    private void scrollToCurrent() {
        if (currentItem < itemContainer.getChildCount()) {
            View child = itemContainer.getChildAt(currentItem);
            scrollTo(0, Math.max(0, child.getTop() - (getHeight() - child.getHeight()) / 2));
        }
    }

    private static String getContentText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item.toString();
    }
}
