/*
 * Shows an app-update prompt built from an AppVersion record and runs the download through
 * DownloadManager, which reports back through this dialog's OnDownloadListener methods. init gives
 * the manager the apk name, the URL and a configuration that routes callbacks here. The update
 * button starts the download, downloading drives the progress bar, and done stores the file and
 * switches the button's tag to installFlag so the next tap installs. error re-enables the button
 * for a retry. A compel type of 2 makes the update forced: there is no close icon, and neither
 * back nor an outside touch dismisses it. Every dismissal is reported to OnUpdateListener.
 */
package com.zennedor.liaisononlinestore.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.dialog.NumberProgressBar;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.azhon.appupdate.utils.ApkUtil;
import com.azhon.appupdate.utils.Constant;
import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.entity.AppVersionEntity;
import com.qinyang.qybaseutil.app.BaseDialog;
import com.qinyang.qybaseutil.util.DisplayUtil;

import java.io.File;
import java.util.List;

public class UpdateDialog extends BaseDialog implements OnDownloadListener {

    /**
     * Button tag meaning "apk downloaded". The tag starts at 0, so taps download until done sets
     * this value.
     */
    private final int installFlag = 1119;
    private TextView btnUpdateNow;
    private Context context;
    private DownloadManager manager;
    private File apk;
    private boolean forcedUpgrade;
    private AppVersionEntity.AppVersion updateData;
    private NumberProgressBar progressBar;
    private OnUpdateListener listener;

    private UpdateDialog(Context context) {
        super(context, R.style.bottom_dialog, R.layout.dialog_update_layout);
        init(context);
    }

    private UpdateDialog(Context context, AppVersionEntity.AppVersion updateData, OnUpdateListener listener) {
        super(context, R.style.normal_dialog, R.layout.dialog_update_layout);
        this.listener = listener;
        // Only compel type 2 forces the update; every other value leaves the dialog closable.
        this.forcedUpgrade = updateData.getCompelType() == 2;
        this.updateData = updateData;
        init(context);
    }

    /**
     * Public entry point; it uses the constructor that sets updateData before init reads it.
     */
    public static void show(Context context, AppVersionEntity.AppVersion updateData, OnUpdateListener listener) {
        new UpdateDialog(context, updateData, listener).show();
    }

    private void init(Context context) {
        this.context = context;
        this.manager = DownloadManager.getInstance(context);

        UpdateConfiguration configuration = new UpdateConfiguration();
        // With notifications off, progress is shown only in this dialog's bar.
        configuration.setOnDownloadListener(this);
        configuration.setShowNotification(false);
        // The apk name combines the version name and number, so init must run after updateData is
        // assigned.
        manager.setApkName("示例商家端_" + updateData.getVersionName() + "_" + updateData.getVersionNumber() + ".apk")
                .setApkUrl(updateData.getAppPath())
                .setConfiguration(configuration)
                .setSmallIcon(R.mipmap.ic_launcher);


    }


    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Fixed 300 by 484 dp, converted to pixels and applied on each start.
            params.width = DisplayUtil.dip2px(300);
            params.height = DisplayUtil.dip2px(484);
            getWindow().setAttributes(params);

        }
    }

    @Override
    public void OnBindViewHolder(ViewHolder holder) {
        progressBar = holder.getView(R.id.np_bar);
        btnUpdateNow = holder.getView(R.id.tv_update_now);
        btnUpdateNow.setTag(0);
        setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        // A forced update can be closed only by the browser link or by dismissal in code.
        setCanceledOnTouchOutside(!forcedUpgrade);
        setCancelable(!forcedUpgrade);
        if (forcedUpgrade) {
            // Returns true only for KEYCODE_BACK, so back is consumed and other keys pass through.
            setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }

        btnUpdateNow.setOnClickListener(v -> {
            if ((int) btnUpdateNow.getTag() == installFlag) {
                //安装
                installApk();
            } else {
                // Disabling the button stops repeat taps; the isDownloading check also skips
                // download() if one is already running.
                btnUpdateNow.setEnabled(false);
                btnUpdateNow.setText(R.string.background_downloading);
                //点击下载
                if (!manager.isDownloading()) {
                    manager.download();
                }
            }
        });
        TextView updateNowBrowser = holder.getView(R.id.tv_update_now_browser);
        updateNowBrowser.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        updateNowBrowser.getPaint().setAntiAlias(true);
        // Opens the download page in a browser through ACTION_VIEW, then dismisses, even for a
        // forced update.
        holder.setOnClickListener(R.id.tv_update_now_browser, v -> {
            Uri uri = Uri.parse("https://www.merchant-store.example/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
            dismiss();
        });
        holder.getView(R.id.iv_update_close).setVisibility(forcedUpgrade ? View.GONE : View.VISIBLE);
        holder.setOnClickListener(R.id.iv_update_close, v -> dismiss());
        TextView tvVersion = holder.getView(R.id.tv_version);
        tvVersion.setText(updateData.getVersionName());
        TextView content = holder.getView(R.id.tv_update_desc);
        content.setText(updateData.getAppDescribe());
    }

    private void installApk() {
        ApkUtil.installApk(context, Constant.AUTHORITIES, apk);
    }

    @Override
    public void downloading(int max, int progress) {
        if (max != -1) {
            progressBar.setVisibility(View.VISIBLE);
            // Double division avoids an integer result of 0: progress 2500 of max 10000 gives 0.25
            // × 100 = 25. When max is -1, the bar is hidden instead.
            int value = (int) ((double) progress / max * 100);
            progressBar.setProgress(value);
        } else {
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void done(File apk) {
        progressBar.setVisibility(View.GONE);
        // Kept for installApk, which the click handler can reach only after the tag below is set.
        this.apk = apk;
        btnUpdateNow.setTag(installFlag);
        btnUpdateNow.setEnabled(true);
        btnUpdateNow.setText(R.string.click_hint);
    }

    @Override
    public void error(Exception e) {
        // The button is offered again, so the download can be retried.
        progressBar.setVisibility(View.GONE);
        btnUpdateNow.setEnabled(true);
        btnUpdateNow.setText("立即更新");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {

    }

    @Override
    public void start() {

    }

    public interface OnUpdateListener {
        void onDismiss();
    }
}
