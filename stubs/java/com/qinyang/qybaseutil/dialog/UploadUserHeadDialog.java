// Stand-in for the qybaseutil library, written from the app's calls: a bottom sheet offering
// 拍照 (type 1, system camera) and 相册 (type 2, system picker); the chosen image is saved as a
// local file whose path goes to the callback.
package com.qinyang.qybaseutil.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.qinyang.qybaseutil.app.QyResultFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadUserHeadDialog {
    public interface DialogCallBack {
        void callBack(int type, String photoPath);
    }

    public static void show(Activity activity, DialogCallBack callBack) {
        float density = activity.getResources().getDisplayMetrics().density;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView camera = item(activity, "拍照", density);
        TextView album = item(activity, "相册", density);
        TextView cancel = item(activity, "取消", density);
        root.addView(camera);
        root.addView(line(activity, density));
        root.addView(album);
        View gap = new View(activity);
        gap.setBackgroundColor(0xFFF2F2F2);
        root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (8 * density)));
        root.addView(cancel);

        camera.setOnClickListener(v -> {
            dialog.dismiss();
            start(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1, callBack);
        });
        album.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            start(activity, intent, 2, callBack);
        });
        cancel.setOnClickListener(v -> dialog.dismiss());

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private static void start(Activity activity, Intent intent, int type, DialogCallBack callBack) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        try {
            QyResultFragment.get((FragmentActivity) activity).startForResult(intent, (resultCode, data) -> {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    return;
                }
                String path = type == 1 ? saveThumbnail(activity, data) : copyUri(activity, data.getData());
                if (path != null && callBack != null) {
                    callBack.callBack(type, path);
                }
            });
        } catch (ActivityNotFoundException e) {
            // no camera / picker app installed
        }
    }

    /** The camera result without EXTRA_OUTPUT: a Bitmap under "data", or a Uri. */
    private static String saveThumbnail(Context context, Intent data) {
        Object bitmap = data.getExtras() == null ? null : data.getExtras().get("data");
        if (bitmap instanceof Bitmap) {
            try {
                File file = newCacheFile(context);
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return file.getAbsolutePath();
            } catch (IOException e) {
                return null;
            }
        }
        return copyUri(context, data.getData());
    }

    /** Copies a picked content/file Uri into the cache dir. */
    private static String copyUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            File file = newCacheFile(context);
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static File newCacheFile(Context context) throws IOException {
        return File.createTempFile("qy_image_", ".jpg", context.getCacheDir());
    }

    private static TextView item(Context context, String text, float density) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(0xFF333333);
        tv.setGravity(Gravity.CENTER);
        tv.setClickable(true);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        return tv;
    }

    private static View line(Context context, float density) {
        View v = new View(context);
        v.setBackgroundColor(0xFFEEEEEE);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (density / 2))));
        return v;
    }
}
