// Stand-in for NetEase NIM's SDKOptions (IM settings; no IM service is rebuilt), written from the app's calls.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
}
