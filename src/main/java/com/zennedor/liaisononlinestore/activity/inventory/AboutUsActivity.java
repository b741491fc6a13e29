/*
 * Shows the app name and a version label that reads 版本 followed by BuildConfig.VERSION_NAME, under
 * a title bar styled for the status bar.
 */
package com.zennedor.liaisononlinestore.activity.inventory;

import android.widget.TextView;

import com.zennedor.liaisononlinestore.BuildConfig;
import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.qinyang.qybaseutil.view.AppTitleBar;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends LBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        // findViewById below finds views only after the layout from getLayoutId is the content
        // view.
        super.initView();
        AppTitleBar appBar = findViewById(R.id.appBar);
        setStatusBarStyle(appBar.getAppbarRoot(), true);
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + BuildConfig.VERSION_NAME);
    }
}
