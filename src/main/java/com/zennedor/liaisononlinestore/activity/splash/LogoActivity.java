/*
 * Runs the start-up screen: it shows the logo, asks the server whether a newer version exists, and
 * then decides where to go next. A 200 reply opens the update dialog, and navigation waits until
 * that dialog is closed; any other code, a failure or no network navigates at once.
 * launcherActivity waits 1.5 s and then sends a first-time user to GuideActivity, a returning user
 * with a stored ad image through a countdown to MainActivity, and everyone else to MainActivity or
 * LoginActivity depending on the saved token. The countdown is a self-reposting Handler message,
 * which onDestroy and both skip paths cancel.
 */
package com.zennedor.liaisononlinestore.activity.splash;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.MainActivity;
import com.zennedor.liaisononlinestore.activity.login.LoginActivity;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.dialog.UpdateDialog;
import com.zennedor.liaisononlinestore.entity.AppVersionEntity;
import com.zennedor.liaisononlinestore.util.ToolNetwork;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

@CreatePresenter(IMvpPresenter.class)
public class LogoActivity extends LBaseActivity implements IMvpView{
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.welcome_ad)
    ImageView ivWelcomeAd;
    @BindView(R.id.btn_skip)
    TextView btn_skip;
    @BindView(R.id.layout_banner)
    RelativeLayout layout_banner;
    private IMvpPresenter presenter;
    private String image="";
    private String gotoUrl="https://www.shop.example";
    /**
     * Countdown value shown on the skip button; getCount decrements it once per tick.
     */
    private int count = 5;
    /**
     * Delay in milliseconds before launcherActivity chooses the next screen.
     */
    private final static int TIME = 1500;
    private static  final String NAME = "appini";
    /**
     * Tag sent with the version request and matched in onViewResponse to pick out its reply.
     */
    private int  checkVersionReqId = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_logo;
    }
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = (IMvpPresenter) getMvpPresenter();
        // Registers this activity to receive the request callbacks below.
        presenter.setModel(this);
        setImmerseLayout();
        gotoUrl= (String) SharedPreferencesUtils.getParam("gotourl","https://www.shop.example");
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(this)
                .load(R.drawable.logo)
                .apply(options)
                .into(ivLogo);

        getSpash();
    }

    @Override
    protected void initData() {
        super.initData();
        HashMap<String, String> timeMap = new HashMap<>();
        timeMap.put("appType","2");
        timeMap.put("appTerrace","1");
        long code = 0;
        try {
            // From API 28 the long version code is read; older releases only have the int
            // versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                code = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).getLongVersionCode();
            } else {
                code = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        timeMap.put("versionNumber", String.valueOf(code));
        presenter.request(RequestType.POST, checkVersionReqId, "https://app.shop.example/leno/user/inspectUpApp", timeMap, null);
    }


    private void launcherActivity() {
        new Handler().postDelayed(() -> {
            // Left with back during the delay: no next screen opens.
            if (isFinishing()) return;
            // Defaults to true when nothing is stored, so a fresh install counts as a first start.
            boolean isFirstStart= (Boolean) SharedPreferencesUtils.getParam("First",true);
            // The ad countdown needs both a stored "img" value and a previous start; on a first
            // start the guide always takes priority.
            if(!TextUtils.isEmpty((String) SharedPreferencesUtils.getParam("img","")) && !isFirstStart){
                into();
            }else{
                Intent intent;
                if(isFirstStart){
                   intent= new Intent(this, GuideActivity.class);
                }else{
                    String token = (String) SharedPreferencesUtils.getParam("token", "");
                    intent= !TextUtils.isEmpty(token)? new Intent(this, MainActivity.class):new Intent(this, LoginActivity.class);
                }
                // First is stored only on this branch; the ad branch can only be reached once
                // First is already false.
                SharedPreferencesUtils.setParam("First",false);
                startActivity(intent);
                finish();
            }
        }, TIME);
    }
    /**
     * 跳转广告页面
     */
    private void into() {
        // Without a network, the dialog offers either the wireless settings or finishing the
        // activity; neither choice moves on to another screen.
        if(ToolNetwork.isOpenNetwork()){
            layout_banner.setVisibility(View.VISIBLE);
            // The first tick fires after 1 s.
            handler.sendEmptyMessageDelayed(0, 1000);
        }else{
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,  AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            alertDialog.setTitle("没有可用的网络");
            alertDialog.setMessage("是否对网络进行设置?");
            alertDialog.setPositiveButton("确定", (dialog, which) -> {
                Intent intent = new Intent( android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            });
            alertDialog.setNegativeButton("取消", (dialog, which) -> finish());
            alertDialog.show();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                btn_skip.setText(String.format(Locale.CHINA,"%ds跳过",getCount()));
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * Example: count starts at 5, so the ticks at 1, 2 and 3 s show 4, 3 and 2; the tick at 4 s
     * drops it to 1, which opens MainActivity without any token check and finishes.
     */
    private int getCount() {
        --count;
        if (count == 1) {
            startActivity(new Intent(LogoActivity.this,
                    MainActivity.class));
            finish();
        }
        return count;
    }
    @OnClick({R.id.btn_skip})
    void skipAd() {
        // Removing pending ticks first keeps getCount from opening MainActivity a second time.
        handler.removeMessages(0);
        startActivity(new Intent(LogoActivity.this,
                MainActivity.class));
        // The finish is delayed by 1000 ms after MainActivity is started.
        new Handler().postDelayed(this::finish, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the loop so that no tick runs against a destroyed activity.
        handler.removeMessages(0);
        super.onDestroy();
    }
    private void getSpash() {
    }
    protected void setImmerseLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 清除flag，不然后面的无效
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Lays content out beneath the status and navigation bars; together with the
            // transparent colours set below, the layout shows through both bars.
            window.getDecorView().
                    setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else {
            Window window = getWindow();
            // Below API 21 only a translucent status bar is applied.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Does the same as skipAd, except that it finishes immediately instead of after a delay.
     */
    public void gotoBanner(View view) {
        handler.removeMessages(0);
        startActivity(new Intent(LogoActivity.this,
                MainActivity.class));
        finish();
    }

    @Override
    public void startRequest(int reqID) {

    }
    @Override
    public void onViewComplete(int reqID, boolean success) {

    }
    @Override
    public void onViewResponse(int reqID, String response, HashMap<String, Object> tag, File file) {
        // Replies carrying any other request id are ignored.
        if(reqID == checkVersionReqId){
            AppVersionEntity appVersionEntity = GsonUtil.BeanFormToJson(response, AppVersionEntity.class);
            // Only code 200 shows the dialog; navigation then waits for the dialog's close
            // callback.
            if(appVersionEntity.getCode()==200){
                showUpdateDialog(appVersionEntity.getData());
            }else {
                //如果未获取到信息的话，就启动应用
                launcherActivity();
            }
        }
    }

    private void showUpdateDialog(AppVersionEntity.AppVersion data) {
        UpdateDialog.show(this, data, ()->{
            //---关闭dialog回调---
            launcherActivity();
        });
    }
    @Override
    public void onViewFailure(int reqID, int code, IOException e) {
        //异常情况下，启动应用
        launcherActivity();
    }

    @Override
    public void onViewNetWorkError(int reqID) {
        //无网络，启动应用
        launcherActivity();
    }
}
