// Stand-in for AndroidTagView's TagView: one tag shown as a bordered TextView, and the tag click listener; written from the app's calls.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);
    }

    public TagView(Context context, String text) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int h = (int) (8 * density), v = (int) (3 * density);
        setPadding(h, v, h, v);
        setTextSize(12);
        setTextColor(Color.parseColor("#FF5722"));
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(4 * density);
        border.setStroke(Math.max(1, (int) density), Color.parseColor("#FF5722"));
        setBackground(border);
        setText(text);
    }
}
