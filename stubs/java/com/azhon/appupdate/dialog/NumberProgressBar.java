// Stand-in for azhon AppUpdate's NumberProgressBar: a horizontal ProgressBar from 0 to 100; written from the app's calls.
package com.azhon.appupdate.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class NumberProgressBar extends ProgressBar {

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
