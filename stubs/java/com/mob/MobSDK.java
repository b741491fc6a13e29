// Stand-in for MobSDK (the ShareSDK base): the vendor service is not rebuilt, init does nothing; written from the app's calls.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
