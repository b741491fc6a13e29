// Stand-in for azhon AppUpdate's Constant: AUTHORITIES is the FileProvider authority, set by DownloadManager.getInstance to <package>.fileProvider.
package com.azhon.appupdate.utils;

public class Constant {
    public static String AUTHORITIES;
}
