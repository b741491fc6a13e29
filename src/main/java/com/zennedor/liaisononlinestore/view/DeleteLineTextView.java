package com.zennedor.liaisononlinestore.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is struck through (an original price next to the selling price).
 */
public class DeleteLineTextView extends TextView {

    public DeleteLineTextView(Context context) {
        super(context);
        strike();
    }

    public DeleteLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strike();
    }

    public DeleteLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strike();
    }

    private void strike() {
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
