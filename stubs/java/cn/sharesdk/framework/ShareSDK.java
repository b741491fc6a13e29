// Stand-in for ShareSDK: hands out Platform objects by name and keeps the last share request for reading back; written from the app's calls.
package cn.sharesdk.framework;

public class ShareSDK {
    private static String lastPlatformName;
    private static Platform.ShareParams lastShareParams;

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    static synchronized void record(String platformName, Platform.ShareParams params) {
        lastPlatformName = platformName;
        lastShareParams = params;
    }

    /** Name of the platform of the last share() call, or null. */
    public static synchronized String getLastSharePlatformName() {
        return lastPlatformName;
    }

    /** Params of the last share() call, or null. */
    public static synchronized Platform.ShareParams getLastShareParams() {
        return lastShareParams;
    }
}
