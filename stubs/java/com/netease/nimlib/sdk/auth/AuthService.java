// Stand-in for NetEase NIM's AuthService, written from the app's calls.
package com.netease.nimlib.sdk.auth;

public interface AuthService {
    void logout();
}
