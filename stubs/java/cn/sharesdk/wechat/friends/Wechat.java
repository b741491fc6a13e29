// Stand-in for ShareSDK's Wechat platform: only its name, written from the app's calls.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
