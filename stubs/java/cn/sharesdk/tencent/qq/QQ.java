// Stand-in for ShareSDK's QQ platform: only its name, written from the app's calls.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
