// Stand-in for azhon AppUpdate's pluggable downloader base class, written from the app's calls.
package com.azhon.appupdate.base;

import com.azhon.appupdate.listener.OnDownloadListener;

public abstract class BaseHttpDownloadManager {
    public abstract void download(String apkUrl, String apkName, OnDownloadListener listener);

    public abstract void cancel();
}
