/*
 * Shows an introduction as an auto-playing banner of three images, with the start button visible
 * only while the last image is selected. Pressing the button opens MainActivity when a saved token
 * exists, and LoginActivity otherwise, then closes this screen. initView finds the views and loads
 * the banner, and addLisener then attaches listeners to those same views.
 */
package com.zennedor.liaisononlinestore.activity.splash;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.MainActivity;
import com.zennedor.liaisononlinestore.activity.login.LoginActivity;
import com.netease.nim.uikit.common.statusbar.StatuBarUtils;
import com.qinyang.qybaseutil.app.BaseActivity;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {
    private MZBannerView viewPager;
    private Button start;
    /**
     * Image resources in display order; the array's length also decides which page counts as the
     * last one.
     */
    private int images[] = {R.drawable.welcome_01
            , R.drawable.welcome_02
            , R.drawable.welcome_03};
    @Override
    protected void initView() {
        StatuBarUtils.setImmerseLayout(this,false);
        viewPager = findViewById(R.id.splase_viewpager);
        start = findViewById(R.id.splase_start_btn);
        initBanner(addData());
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        start.setOnClickListener(this);
        // The listener goes on the banner's inner ViewPager, which is where page selection is
        // reported.
        viewPager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images, only position 2 shows the button; before any page change, the
                // button's visibility comes from the layout.
                if(position == images.length-1){
                    start.setVisibility(View.VISIBLE);
                }else{
                    start.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {

    }
    /**
     * Boxes the resource ids into a list, because setPages takes a List<Integer>.
     */
    private List<Integer> addData() {
        List<Integer> imagesList = new ArrayList<>();
        for (int image : images) {
            imagesList.add(image);
        }
        return imagesList;
    }

    private void initBanner(List<Integer> imagesList) {
        // Once start() is called, pages advance automatically every 3000 ms.
        viewPager.setDelayedTime(3000);
        //设置指示器是否可见
        viewPager.setIndicatorVisible(true);
        //设置指示器容器中的指示符图片资源 默认 圆点 可不传
        viewPager.setIndicatorRes(R.drawable.icon_gray,R.drawable.icon_red);
        //设置指示器的位置 居中 左 右
        viewPager.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
        viewPager.setDuration(100);
        viewPager.setBannerPageClickListener((view, position) -> {

        });
        //设置数据
        viewPager.setPages(imagesList, () -> new BannerViewHolder());
        //开始播放
        viewPager.start();
    }
    /**
     * createView must run before onBind, because onBind uses the ImageView that createView cached.
     */
    private class BannerViewHolder implements MZViewHolder<Integer> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.layout_image, null);
            imageView = view.findViewById(R.id.gimg);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            // 对页面数据进行绑定
            imageView.setImageResource(data);
        }

    }

    @Override
    public void onClick(View v) {
        // An empty stored token, including the "" default when nothing was saved, sends the user
        // to login.
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        Intent intent= !TextUtils.isEmpty(token) ? new Intent(this, MainActivity.class): new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
