// Stand-in for the qybaseutil library, written from the app's calls: WebView setup, loading an
// HTML fragment whose images report taps to a callback, and listing the fragment's image URLs.
package com.qinyang.qybaseutil.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewUtil {
    private static final String BRIDGE = "qyImageBridge";
    private static final Pattern IMG_SRC =
            Pattern.compile("<img\\b[^>]*?\\bsrc\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE);

    public interface WebViewCallBackLisener {
        void callBack(String url);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public static void initView(WebView webView, WebViewCallBackLisener callBack) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
        Handler main = new Handler(Looper.getMainLooper());
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void openImage(String url) {
                if (callBack != null) {
                    main.post(() -> callBack.callBack(url));
                }
            }
        }, BRIDGE);
    }

    /** Loads the HTML fragment; the page's own script reports image taps (src attribute) to the bridge. */
    public static void InitData(WebView webView, String html) {
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;padding:0 8px;word-wrap:break-word;}</style>"
                + "</head><body>" + (html == null ? "" : html)
                + "<script>(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){"
                + "if(window." + BRIDGE + "){window." + BRIDGE + ".openImage(this.getAttribute('src'));}};}})();</script>"
                + "</body></html>";
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    /** The src values of the fragment's <img> tags in document order; empty for null. */
    public static String[] getImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (html != null) {
            Matcher m = IMG_SRC.matcher(html);
            while (m.find()) {
                String src = m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3);
                urls.add(src.replace("&amp;", "&"));
            }
        }
        return urls.toArray(new String[0]);
    }
}
