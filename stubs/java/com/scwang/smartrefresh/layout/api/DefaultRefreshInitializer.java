// Stand-in for SmartRefreshLayout v1's global initializer callback, written from the app's (context, layout) lambda.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshInitializer {
    void initialize(Context context, RefreshLayout layout);
}
