// Stand-in for the qybaseutil library, written from the app's calls: sends HTTP requests with
// OkHttp and delivers the outcome to its IMvpModelCallBackLisener on the main thread.
package com.qinyang.qybaseutil.mvp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.qinyang.qybaseutil.app.BaseAppliction;
import com.qinyang.qybaseutil.interfaces.IMvpModelCallBackLisener;
import com.qinyang.qybaseutil.network.QyOkhttpUtil;
import com.qinyang.qybaseutil.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class IMvpModel {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private volatile IMvpModelCallBackLisener lisener;
    private final List<Call> calls = new ArrayList<>();

    public IMvpModel(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        this.context = app != null ? app : (context != null ? context : BaseAppliction.getContext());
    }

    public void setMvpModelCallBackLisener(IMvpModelCallBackLisener lisener) {
        this.lisener = lisener;
    }

    public void exectGet(int id, String url, HashMap<String, ?> params, HashMap<String, File> files) {
        exect(RequestType.GET, id, url, params, files);
    }

    public void exectPost(int id, String url, HashMap<String, ?> params, HashMap<String, File> files) {
        exect(RequestType.POST, id, url, params, files);
    }

    public void exectDelete(int id, String url, HashMap<String, ?> params, HashMap<String, File> files) {
        exect(RequestType.DELETE, id, url, params, files);
    }

    /** Sends the request asynchronously; exactly one of success/failure/netWorkError follows, then linkedRequestEnd. */
    public void exect(int requestType, int id, String url, Map<String, ?> params, HashMap<String, File> files) {
        if (!isNetworkAvailable()) {
            MAIN.post(() -> {
                IMvpModelCallBackLisener l = lisener;
                if (l != null) {
                    l.netWorkError(id);
                    l.linkedRequestEnd();
                }
            });
            return;
        }
        final Request request;
        try {
            request = QyOkhttpUtil.buildRequest(requestType, url, params);
        } catch (IOException e) {
            deliverFailure(id, -1, e);
            return;
        }
        LogUtil.v("QyOkhttp", request.method() + " " + request.url());
        Call call = QyOkhttpUtil.getClient().newCall(request);
        synchronized (calls) {
            calls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                forget(c);
                if (!c.isCanceled()) {
                    deliverFailure(id, -1, e);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                forget(c);
                String body;
                try (ResponseBody rb = response.body()) {
                    body = rb == null ? "" : rb.string();
                } catch (IOException e) {
                    deliverFailure(id, -1, e);
                    return;
                }
                LogUtil.v("QyOkhttp", response.code() + " " + request.url() + " " + body);
                if (!response.isSuccessful()) {
                    deliverFailure(id, response.code(), new IOException("HTTP " + response.code()));
                    return;
                }
                HashMap<String, Object> head = new HashMap<>();
                for (String name : response.headers().names()) {
                    head.put(name, response.header(name));
                }
                MAIN.post(() -> {
                    IMvpModelCallBackLisener l = lisener;
                    if (l != null) {
                        l.success(id, body, head, null);
                        l.linkedRequestEnd();
                    }
                });
            }
        });
    }

    /** Cancels the requests still running; their callbacks are not delivered. */
    public void cancelAll() {
        synchronized (calls) {
            for (Call c : calls) {
                c.cancel();
            }
            calls.clear();
        }
    }

    private void forget(Call c) {
        synchronized (calls) {
            calls.remove(c);
        }
    }

    private void deliverFailure(int id, int code, IOException e) {
        MAIN.post(() -> {
            IMvpModelCallBackLisener l = lisener;
            if (l != null) {
                l.failure(id, code, e);
                l.linkedRequestEnd();
            }
        });
    }

    @SuppressWarnings("deprecation")
    private boolean isNetworkAvailable() {
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
