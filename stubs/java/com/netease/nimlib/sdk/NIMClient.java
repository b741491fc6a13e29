// Stand-in for NetEase NIM's NIMClient: no IM service is rebuilt; it keeps the login info and the profile fields the app updates, and serves small working AuthService/UserService objects; written from the app's calls.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.EnumMap;
import java.util.Map;

public class NIMClient {
    private static LoginInfo loginInfo;
    private static SDKOptions options;
    private static final Map<UserInfoFieldEnum, Object> userInfo = new EnumMap<>(UserInfoFieldEnum.class);

    private static final AuthService AUTH_SERVICE = () -> {
        synchronized (NIMClient.class) {
            loginInfo = null;
            userInfo.clear();
        }
    };

    private static final UserService USER_SERVICE = fields -> {
        synchronized (NIMClient.class) {
            userInfo.putAll(fields);
        }
        return new InvocationFuture<>(null);
    };

    public static synchronized void init(Context context, LoginInfo info, SDKOptions sdkOptions) {
        loginInfo = info;
        options = sdkOptions;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) {
            return (T) AUTH_SERVICE;
        }
        if (clazz == UserService.class) {
            return (T) USER_SERVICE;
        }
        throw new IllegalArgumentException("No stand-in for NIM service " + clazz.getName());
    }

    /** The login info given at init, or null (also after AuthService.logout()). */
    public static synchronized LoginInfo getLoginInfo() {
        return loginInfo;
    }

    /** The profile fields last set with UserService.updateUserInfo (cleared by logout). */
    public static synchronized Map<UserInfoFieldEnum, Object> getUserInfo() {
        return new EnumMap<>(userInfo);
    }
}
