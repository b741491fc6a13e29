// Stand-in for the com.xl.ratingbar star rating view: a TextView showing five stars, filled up to the rating (halves rounded up); written from the app's calls.
package com.xl.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyRatingBar extends TextView {
    private static final int STAR_COUNT = 5;
    private float star;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.parseColor("#FFB400"));
        setStar(0);
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        int filled = (int) Math.ceil(this.star);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < STAR_COUNT; i++) {
            sb.append(i < filled ? '★' : '☆');
        }
        setText(sb);
    }
}
