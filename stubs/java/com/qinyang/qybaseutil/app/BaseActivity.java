// Stand-in for the qybaseutil library, written from the app's calls: the base activity
// (content view, ButterKnife binding, presenter from @CreatePresenter, initView/initData/addLisener,
// status bar styling, activity start helpers with result callbacks).
package com.qinyang.qybaseutil.app;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.qinyang.qybaseutil.interfaces.ActivityCallBackLisener;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {
    /** The stack of open activities (appManager.finishAllActivity() on logout). */
    protected AppManager appManager = AppManager.getAppManager();
    private IMvpPresenter mvpPresenter;
    private final SparseArray<ActivityCallBackLisener> resultCallBacks = new SparseArray<>();
    private final Set<View> paddedViews = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager.addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mvpPresenter = PresenterHelper.create(this);
        initView();
        initData();
        addLisener();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void addLisener() {
    }

    /** The presenter created from @CreatePresenter, or null. */
    public IMvpPresenter getMvpPresenter() {
        return mvpPresenter;
    }

    @Override
    protected void onDestroy() {
        // Bindings stay: subclasses still use bound views after super.onDestroy().
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        appManager.removeActivity(this);
        super.onDestroy();
    }

    /** Transparent status bar drawn over the content; titleRoot gets the status bar height as top padding. */
    protected void setStatusBarStyle(View titleRoot, boolean darkIcons) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (titleRoot != null && paddedViews.add(titleRoot)) {
            titleRoot.setPadding(titleRoot.getPaddingLeft(), titleRoot.getPaddingTop() + getStatusBarHeight(),
                    titleRoot.getPaddingRight(), titleRoot.getPaddingBottom());
        }
    }

    protected void setStatusBarStyle(boolean darkIcons) {
        setStatusBarStyle((View) null, darkIcons);
    }

    /** Solid status bar colour (e.g. "#F2F2F2"). */
    protected void setStatusBarStyle(String colorHex, boolean darkIcons) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(colorHex));
        int flags = 0;
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    private int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    protected void mystartActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void mystartActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    protected void mystartActivity(Class<?> cls, ActivityOptions options, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent, options == null ? null : options.toBundle());
    }

    protected void mystartActivityForResult(Class<?> cls, int requestCode, ActivityCallBackLisener callBack) {
        mystartActivityForResult(cls, null, requestCode, callBack);
    }

    /** callBack receives every result for requestCode (any result code, data may be null). */
    protected void mystartActivityForResult(Class<?> cls, Bundle extras, int requestCode, ActivityCallBackLisener callBack) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        resultCallBacks.put(requestCode, callBack);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode & 0xffff0000) != 0) {
            return; // a fragment's request, delivered to the fragment by super
        }
        ActivityCallBackLisener callBack = resultCallBacks.get(requestCode);
        if (callBack != null) {
            callBack.CallBack(requestCode, resultCode, data);
        }
    }
}
