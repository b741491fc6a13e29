// Stand-in for the qybaseutil library, written from the app's calls: a FrameLayout content
// wrapper that can show a loading overlay (a ProgressBar) over its children.
package com.qinyang.qybaseutil.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ContentLayout extends FrameLayout {
    private FrameLayout loadingView;

    public ContentLayout(Context context) {
        super(context);
    }

    public ContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the loading overlay on top of the content (idempotent). */
    public void showLoading() {
        if (loadingView == null) {
            loadingView = new FrameLayout(getContext());
            loadingView.setClickable(true);
            ProgressBar progressBar = new ProgressBar(getContext());
            loadingView.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (loadingView.getParent() != this) {
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            loadingView.bringToFront();
        }
        loadingView.setVisibility(VISIBLE);
    }

    /** Hides the loading overlay. */
    public void showContent() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }
}
