// Stand-in for azhon AppUpdate's UpdateConfiguration, written from the app's calls.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListener;

public class UpdateConfiguration {
    private OnDownloadListener onDownloadListener;
    private boolean showNotification = true;

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        return this;
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }

    /** Kept only: the stand-in posts no notification. */
    public UpdateConfiguration setShowNotification(boolean show) {
        this.showNotification = show;
        return this;
    }
}
