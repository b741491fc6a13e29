/*
 * Shows a titled page of HTML, passed in the "title" and "content" intent extras, in a WebView.
 * Tapping an image in that page opens a full-screen image viewer. initView reads the extras and
 * registers this activity as the WebView's callback, and initData loads the content. Resume, pause
 * and destroy are forwarded to the WebView. Both back and finish step back through the WebView's
 * history before leaving.
 */
package com.zennedor.liaisononlinestore.activity.login;

import android.app.ActivityOptions;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.qinyang.qybaseutil.activity.ShowImageActivity;
import com.qinyang.qybaseutil.util.WebViewUtil;
import com.qinyang.qybaseutil.view.AppTitleBar;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class WebViwActivity extends LBaseActivity implements WebViewUtil.WebViewCallBackLisener {
    @BindView(R.id.appBar)
     AppTitleBar appBar;
    /**
     * Both values come from intent extras and are null when an extra is absent.
     */
    private String title, content;
    @BindView(R.id.web_view)
    WebView web_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_viw;
    }

    @Override
    protected void initView() {
            super.initView();
        setStatusBarStyle(appBar.getAppbarRoot(), true);

        WebViewUtil.initView(web_view, this);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        appBar.setTitleText(title);
    }

    @Override
    protected void initData() {
        super.initData();
        // isEmpty is also true for null, so a missing or empty content extra leaves the WebView
        // blank.
        if (!TextUtils.isEmpty(content)) {
            WebViewUtil.InitData(web_view, content);
        }
    }

    @OnClick({R.id.re_left_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.re_left_btn:
                onBackPressed();
                break;
        }
    }
      /*webview有关的代码*/

    @Override
    public void callBack(String url) {
        // url is the tapped image. The handler rebuilds the image list from content and finds the
        // url's index, e.g. a match on the third image gives position 2. With no match, position
        // stays 0 and the viewer opens at the first image.
        List<String> imagelist = Arrays.asList(WebViewUtil.getImageUrlsFromHtml(content));
        int position = 0;
        for (int i = 0; i < imagelist.size(); i++) {
            if (imagelist.get(i).equals(url)) {
                position = i;
                break;
            }
        }
        Bundle bundle = new Bundle();
        // The list from Arrays.asList is Serializable, which lets the cast and putSerializable
        // work.
        bundle.putSerializable("resList", (Serializable) imagelist);
        bundle.putInt("position", position);
        bundle.putBoolean("isBlack", true);
        mystartActivity(ShowImageActivity.class, ActivityOptions.makeSceneTransitionAnimation(this), bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        web_view.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        web_view.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        web_view.onPause();
    }

    @Override
    public void finish() {
        // Any call to finish, not only the back key, moves back in WebView history while there is
        // any. So finish() from code may leave the activity open.
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
