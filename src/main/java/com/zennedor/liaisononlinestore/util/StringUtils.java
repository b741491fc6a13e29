/*
 * Sets a TextView's text, showing a fallback instead when the text is null, empty or the literal
 * string "null".
 */
package com.zennedor.liaisononlinestore.util;

import android.text.TextUtils;
import android.widget.TextView;

public class StringUtils {

     public static void setText(TextView textView, String text) {
        setText(textView, text, "");
    }

    public static void setText(TextView textView, String text, String value) {
        if (TextUtils.isEmpty(text) || "null".equals(text)) {
            textView.setText(value);
        } else {
            textView.setText(text);
        }
    }
}
