// Stand-in for SwipeDelMenuLayout's SwipeMenuLayout: a horizontal row whose first child (the content) takes the free width and whose other children (the menu buttons) stay visible after it; written from the app's calls.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SwipeMenuLayout extends LinearLayout {

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content fills what the menu buttons leave, so the buttons are never pushed off the row.
        if (getChildCount() > 1) {
            ViewGroup.LayoutParams lp = getChildAt(0).getLayoutParams();
            if (lp instanceof LinearLayout.LayoutParams && ((LinearLayout.LayoutParams) lp).weight == 0) {
                lp.width = 0;
                ((LinearLayout.LayoutParams) lp).weight = 1;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The menu is always shown in this stand-in, so there is nothing to slide shut. */
    public void quickClose() {
    }

    /** The menu is always shown in this stand-in, so there is nothing to slide shut. */
    public void smoothClose() {
    }
}
