// Stand-in for the qybaseutil library, written from the app's calls: HTTP method selectors for
// IMvpPresenter.request.
package com.qinyang.qybaseutil.mvp;

public final class RequestType {
    public static final int GET = 1;
    public static final int POST = 2;
    public static final int DELETE = 3;

    private RequestType() {
    }
}
