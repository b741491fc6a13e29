// Stand-in for the qybaseutil library, written from the app's calls: the view side of the MVP
// contract; every callback arrives on the main thread.
package com.qinyang.qybaseutil.mvp;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public interface IMvpView {
    void startRequest(int requestId);

    void onViewResponse(int requestId, String body, HashMap<String, Object> extra, File file);

    void onViewFailure(int requestId, int code, IOException e);

    void onViewNetWorkError(int requestId);

    void onViewComplete(int requestId, boolean success);
}
