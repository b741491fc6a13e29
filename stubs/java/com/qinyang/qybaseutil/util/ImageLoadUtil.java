// Stand-in for the qybaseutil library, written from the app's calls: loads an image URL or local
// path into an ImageView with Glide.
package com.qinyang.qybaseutil.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoadUtil {
    public static void showImage(Context context, String url, ImageView target) {
        if (target == null || isDestroyed(context)) {
            return;
        }
        Glide.with(context).load(url).into(target);
    }

    public static void showImage(Context context, String url, int placeholderRes, int errorRes, ImageView target) {
        if (target == null || isDestroyed(context)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes))
                .into(target);
    }

    private static boolean isDestroyed(Context context) {
        return context == null || (context instanceof Activity && ((Activity) context).isDestroyed());
    }
}
