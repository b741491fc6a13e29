// Stand-in for the qybaseutil library, written from the app's calls: a full-screen swipeable
// image gallery. Extras: "resList" (Serializable List<String> of image URLs/paths), "position"
// (start index), "isBlack" (black background). Tapping an image closes it.
package com.qinyang.qybaseutil.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShowImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        List<String> images = new ArrayList<>();
        Serializable extra = getIntent().getSerializableExtra("resList");
        if (extra instanceof List) {
            for (Object o : (List<?>) extra) {
                if (o != null) {
                    images.add(o.toString());
                }
            }
        }
        int position = getIntent().getIntExtra("position", 0);
        boolean black = getIntent().getBooleanExtra("isBlack", true);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(black ? Color.BLACK : Color.WHITE);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView counter = new TextView(this);
        counter.setTextColor(black ? Color.WHITE : Color.BLACK);
        counter.setTextSize(16);
        int margin = (int) (24 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = margin;
        root.addView(counter, lp);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(ShowImageActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finishAfterTransition());
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                if (!isDestroyed()) {
                    Glide.with(ShowImageActivity.this).load(images.get(index)).into(image);
                }
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                counter.setText((index + 1) + "/" + images.size());
            }
        });
        int start = images.isEmpty() ? 0 : Math.max(0, Math.min(position, images.size() - 1));
        pager.setCurrentItem(start, false);
        counter.setText(images.isEmpty() ? "" : (start + 1) + "/" + images.size());
    }
}
