// Stand-in for the qybaseutil library, written from the app's calls: input checks.
package com.qinyang.qybaseutil.verify;

import java.util.regex.Pattern;

public class UserVerify {
    /** True when the whole text matches regex. */
    public static boolean VerifyText(String regex, String text) {
        return regex != null && text != null && Pattern.matches(regex, text);
    }

    /** True when the text contains at least one letter and one digit. */
    public static boolean isContainAll(String text) {
        if (text == null) {
            return false;
        }
        boolean letter = false;
        boolean digit = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                letter = true;
            } else if (c >= '0' && c <= '9') {
                digit = true;
            }
        }
        return letter && digit;
    }
}
