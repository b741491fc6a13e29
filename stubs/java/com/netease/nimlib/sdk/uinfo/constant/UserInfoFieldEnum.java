// Stand-in for NetEase NIM's user profile field names, written from the app's calls.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    AVATAR
}
