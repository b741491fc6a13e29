/*
 * Download manager for the app-update library whose download and cancel are empty, so no file is
 * fetched and the listener is never called.
 */
package com.zennedor.liaisononlinestore.util;

import com.azhon.appupdate.base.BaseHttpDownloadManager;
import com.azhon.appupdate.listener.OnDownloadListener;

public class LDownloadManager extends BaseHttpDownloadManager {

    @Override
    public void download(String url, String path, OnDownloadListener listener) {

    }

    @Override
    public void cancel() {

    }
}
