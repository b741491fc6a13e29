// Stand-in for the qybaseutil library, written from the app's calls: a plain image view.
package com.qinyang.qybaseutil.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class QyImageView extends AppCompatImageView {
    public QyImageView(Context context) {
        super(context);
    }

    public QyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
