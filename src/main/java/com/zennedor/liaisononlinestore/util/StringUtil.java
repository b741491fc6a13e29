/*
 * Formatting helpers for prices, split strings, dates and SKU spec JSON. The three SKU methods
 * parse a JSON object of spec name to value into a LinkedHashMap, so the output keeps the JSON
 * order. They differ in layout and in where they look for the default marker "(&默认)". The date
 * methods parse through TimeFormatUtil and return "" when the input is empty or does not parse.
 */
package com.zennedor.liaisononlinestore.util;

import android.text.TextUtils;

import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.TimeFormatUtil;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class StringUtil {

    /**
     * Rounds to two decimals; e.g. 3.456 gives "3.46" and 5 gives "5.00".
     */
    public static String formatPrice(double price) {
        return String.format(Locale.CHINA, "%.2f", price);
    }

    /**
     * split reads mark as a regular expression; e.g. "a,b" with "," gives [a, b]. Text without
     * mark gives a one-element array, and null or empty text returns null.
     */
    public static String[] String2Array(String str, String mark) {
        if (!TextUtils.isEmpty(str)) {
            if (str.contains(mark)) {
                return str.split(mark);
            } else {
                return new String[]{str};
            }
        }
        return null;
    }

    /**
     * Builds "name-value" pairs joined by commas; e.g. {"color":"red","size":"L"} gives
     * "color-red,size-L".
     */
    public static String getSkuStr(String sku) {
        if (TextUtils.isEmpty(sku)) {
            return "";
        }
        // A single leading "&" is removed so that the rest can be parsed as JSON.
        if (sku.indexOf("&") == 0) {
            sku = sku.substring(1);
        }

        //{"规则名称":"规则值","规则名称":"规则值"}

        Map<String, String> rule = GsonUtil.BeanFormToJson(sku, LinkedHashMap.class);

        StringBuffer stringBuffer = new StringBuffer();
        Set<String> keys = rule.keySet();

        for (String key : keys) {
            // A key holding the marker ends the loop at once and returns the marker text alone,
            // dropping any pairs already appended.
            if (key.contains("(&默认)")) {
                return "默认";
            }
            stringBuffer.append(key + "-" + rule.get(key) + ",");
        }
        // Drops the trailing comma; an empty map gives an empty string.
        if (stringBuffer.length() == 0) return "";
        return stringBuffer.substring(0, stringBuffer.lastIndexOf(","));
    }

    /**
     * Lists values only, each followed by a space; e.g. {"color":"red","size":"L"} gives "red L ".
     * The marker is looked for in the joined values.
     */
    public static String getInfoSkuStr(String sku) {
        if (TextUtils.isEmpty(sku)) {
            return "";
        }

        //{"规则名称":"规则值","规则名称":"规则值"}

        Map<String, String> rule = GsonUtil.BeanFormToJson(sku, LinkedHashMap.class);

        StringBuffer stringBuffer = new StringBuffer();
        Set<String> keys = rule.keySet();

        for (String key : keys) {

            stringBuffer.append(rule.get(key) + " ");
        }
        if (stringBuffer.toString().contains("(&默认)")) {
            return "默认";
        }
        return stringBuffer.toString();
    }

    /**
     * Reads a "yyyy-MM-dd" string and returns it as month and day with unit characters; an
     * unparsable input gives "".
     */
    public static String getTimeDay(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        Date date = TimeFormatUtil.string2date(dateTime, "yyyy-MM-dd");
        if (date == null) {
            return "";
        }
        return TimeFormatUtil.date2string(date, "MM月dd日");
    }

    /**
     * Gives "name:value " pairs, e.g. "color:red size:L ". Here the marker check covers keys and
     * values alike.
     */
    public static String getOrderSkuStr(String sku) {
        if (TextUtils.isEmpty(sku)) {
            return "";
        }

        //{"规则名称":"规则值","规则名称":"规则值"}

        Map<String, String> rule = GsonUtil.BeanFormToJson(sku, LinkedHashMap.class);

        StringBuffer stringBuffer = new StringBuffer();
        Set<String> keys = rule.keySet();

        for (String key : keys) {
            stringBuffer.append(key + ":" + rule.get(key) + " ");
        }
        if (stringBuffer.toString().contains("(&默认)")) {
            return "默认";
        }
        return stringBuffer.toString();
    }

    /**
     * Keeps only the date part of a "yyyy-MM-dd HH:mm:ss" string, still dash-separated.
     */
    public static String getFormatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = TimeFormatUtil.string2date(time, "yyyy-MM-dd HH:mm:ss");
        if (date != null) {
            return TimeFormatUtil.date2string(date, "yyyy-MM-dd");
        } else {
            return "";
        }
    }

    /**
     * Like getFormatTime, but the output date is separated by dots.
     */
    public static String getFormatTimes(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = TimeFormatUtil.string2date(time, "yyyy-MM-dd HH:mm:ss");
        if (date != null) {
            return TimeFormatUtil.date2string(date, "yyyy.MM.dd");
        } else {
            return "";
        }
    }
}
