// Stand-in for the qybaseutil library, written from the app's calls: a FrameLayout wrapping an
// androidx RecyclerView with its own layout manager (vertical list by default; qy_spanCount > 1
// gives a grid, qy_horizontal a horizontal one).
package com.qinyang.qybaseutil.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qinyang.qybaseutil.R;

public class QyRecyclerView extends FrameLayout {
    private final RecyclerView recyclerView;

    public QyRecyclerView(Context context) {
        this(context, null);
    }

    public QyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QyRecyclerView);
        int spanCount = a.getInt(R.styleable.QyRecyclerView_qy_spanCount, 1);
        boolean horizontal = a.getBoolean(R.styleable.QyRecyclerView_qy_horizontal, false);
        a.recycle();
        int orientation = horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL;
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(spanCount > 1
                ? new GridLayoutManager(context, spanCount, orientation, false)
                : new LinearLayoutManager(context, orientation, false));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
