// Stand-in for azhon AppUpdate's DownloadManager: downloads the APK over HTTP on a background thread into the app's cache dir and reports progress on the main thread; written from the app's calls.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Unlike the public library, which runs the download in its own service and can show a progress
 * notification, this stub downloads on a plain thread named apk-download into the app's cache
 * directory. It posts no notification and reports start, progress, done and error to the
 * configured listener on the main thread.
 */
public class DownloadManager {
    private static DownloadManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private volatile boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        Constant.AUTHORITIES = instance.context.getPackageName() + ".fileProvider";
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /** Kept only: the stand-in posts no notification. */
    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void download() {
        if (downloading) {
            return;
        }
        downloading = true;
        final OnDownloadListener listener = configuration == null ? null : configuration.getOnDownloadListener();
        // The public library fetches the configured URL as it is. This stub first passes it
        // through redirectToBackend, so the backend.url system property can send the request to
        // another host.
        final String url = redirectToBackend(apkUrl);
        final File apk = new File(context.getCacheDir(), apkName);
        post(() -> {
            if (listener != null) {
                listener.start();
            }
        });
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                final int max = conn.getContentLength();
                int progress = 0;
                int lastReported = -1;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        progress += n;
                        int percent = max > 0 ? (int) (100L * progress / max) : -1;
                        if (percent != lastReported) {
                            lastReported = percent;
                            final int p = progress;
                            post(() -> {
                                if (listener != null) {
                                    listener.downloading(max, p);
                                }
                            });
                        }
                    }
                }
                downloading = false;
                post(() -> {
                    if (listener != null) {
                        listener.done(apk);
                    }
                });
            } catch (final Exception e) {
                downloading = false;
                post(() -> {
                    if (listener != null) {
                        listener.error(e);
                    }
                });
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }, "apk-download").start();
    }

    private void post(Runnable r) {
        main.post(r);
    }

    /**
     * With the Java system property "backend.url" set (for example http://127.0.0.1:8080), the
     * URL's scheme://host[:port] is replaced by it and its path and query are kept.
     */
    private static String redirectToBackend(String url) {
        String backend = System.getProperty("backend.url");
        if (backend == null || backend.isEmpty() || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', start + 3);
        String rest = pathStart < 0 ? "" : url.substring(pathStart);
        String base = backend.endsWith("/") ? backend.substring(0, backend.length() - 1) : backend;
        return base + rest;
    }
}
