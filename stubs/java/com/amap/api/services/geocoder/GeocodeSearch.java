// Stand-in for the AMap search SDK's GeocodeSearch (the real one asks the vendor's servers): geocode and
// reverse geocode answered by the backend stand-in from its own area data (common/geocode and
// common/regeocode, reached through the backend.url setting). Results reach the listener on the main
// thread with code 1000, or null and 1804 when the request fails. Written from the app's calls.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.qinyang.qybaseutil.network.QyOkhttpUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";
    private static final String BASE = "https://app.shop.example/leno/common/";
    private static final int SUCCESS = 1000;
    private static final int NETWORK_ERROR = 1804;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        String url = BASE + "geocode?address=" + Uri.encode(query.getLocationName()) + "&city=" + Uri.encode(query.getCity());
        new Thread(() -> {
            GeocodeResult result = null;
            try {
                List<GeocodeAddress> list = new Gson().fromJson(fetch(url).get("list"),
                        new TypeToken<List<GeocodeAddress>>() {
                        }.getType());
                result = new GeocodeResult(query, list);
            } catch (Exception e) {
                // no answer: the listener gets null
            }
            GeocodeResult r = result;
            main.post(() -> {
                if (listener != null) {
                    listener.onGeocodeSearched(r, r == null ? NETWORK_ERROR : SUCCESS);
                }
            });
        }, "geocode").start();
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        String url = BASE + "regeocode?lat=" + query.getPoint().getLatitude() + "&lng=" + query.getPoint().getLongitude()
                + "&radius=" + query.getRadius();
        new Thread(() -> {
            RegeocodeResult result = null;
            try {
                result = new RegeocodeResult(query, new Gson().fromJson(fetch(url), RegeocodeAddress.class));
            } catch (Exception e) {
                // no answer: the listener gets null
            }
            RegeocodeResult r = result;
            main.post(() -> {
                if (listener != null) {
                    listener.onRegeocodeSearched(r, r == null ? NETWORK_ERROR : SUCCESS);
                }
            });
        }, "regeocode").start();
    }

    /** The data object of the backend's {code, msg, data} answer; fails unless code is 200. */
    private static JsonObject fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(QyOkhttpUtil.resolveUrl(url)).openConnection();
        c.setConnectTimeout(15000);
        c.setReadTimeout(15000);
        try (InputStream in = c.getInputStream()) {
            JsonObject env = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (env.get("code").getAsInt() != 200) {
                throw new IllegalStateException(env.get("msg").getAsString());
            }
            return env.getAsJsonObject("data");
        } finally {
            c.disconnect();
        }
    }
}
