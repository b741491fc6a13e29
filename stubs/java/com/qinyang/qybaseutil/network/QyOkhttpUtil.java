// Stand-in for the qybaseutil library, written from the app's calls: the shared OkHttp client,
// the default headers registered by the app, request building and the backend URL setting.
package com.qinyang.qybaseutil.network;

import android.text.TextUtils;

import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class QyOkhttpUtil {
    private static volatile OkHttpClient client;
    /** Default headers; a null value is read from SharedPreferencesUtils under the same key at send time. */
    private static final LinkedHashMap<String, String> defaultHeaders = new LinkedHashMap<>();

    public static void QyOkinit(List<HashMap<String, String>> headers) {
        synchronized (defaultHeaders) {
            defaultHeaders.clear();
            if (headers != null) {
                for (HashMap<String, String> map : headers) {
                    if (map != null) {
                        defaultHeaders.putAll(map);
                    }
                }
            }
        }
        client = newClient();
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (QyOkhttpUtil.class) {
                if (client == null) {
                    client = newClient();
                }
            }
        }
        return client;
    }

    private static OkHttpClient newClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * When the system property "backend.url" is set (e.g. http://127.0.0.1:40123), replaces the
     * URL's scheme://host[:port] with it, keeping path and query; otherwise returns the URL as written.
     */
    public static String resolveUrl(String url) {
        String backend = System.getProperty("backend.url");
        if (url == null || backend == null || backend.trim().isEmpty()) {
            return url;
        }
        backend = backend.trim();
        while (backend.endsWith("/")) {
            backend = backend.substring(0, backend.length() - 1);
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int end = scheme + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        return backend + url.substring(end);
    }

    /** GET and DELETE carry params in the query string, POST as a form-urlencoded body. Null values are skipped. */
    public static Request buildRequest(int requestType, String url, Map<String, ?> params) throws IOException {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(resolveUrl(url));
        if (httpUrl == null) {
            throw new IOException("Bad url: " + url);
        }
        Request.Builder builder = new Request.Builder();
        if (requestType == RequestType.POST) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        form.add(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
            }
            builder.url(httpUrl).post(form.build());
        } else {
            HttpUrl.Builder ub = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        ub.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
            }
            builder.url(ub.build());
            if (requestType == RequestType.DELETE) {
                builder.delete();
            } else {
                builder.get();
            }
        }
        Map<String, String> headers;
        synchronized (defaultHeaders) {
            headers = new LinkedHashMap<>(defaultHeaders);
        }
        for (Map.Entry<String, String> h : headers.entrySet()) {
            String value = h.getValue();
            if (value == null) {
                Object stored = SharedPreferencesUtils.getParam(h.getKey(), "");
                value = stored == null ? "" : String.valueOf(stored);
            }
            if (TextUtils.isEmpty(h.getKey()) || TextUtils.isEmpty(value)) {
                continue;
            }
            try {
                builder.header(h.getKey(), value);
            } catch (IllegalArgumentException ignored) {
                // a value OkHttp cannot send as a header is left out
            }
        }
        return builder.build();
    }
}
