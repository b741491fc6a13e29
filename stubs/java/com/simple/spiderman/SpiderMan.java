// Stand-in for the SpiderMan crash viewer: a crash screen is not rebuilt, init does nothing; written from the app's calls.
package com.simple.spiderman;

import android.content.Context;

public class SpiderMan {
    public static void init(Context context) {
    }
}
