// Stand-in for the qybaseutil library, written from the app's calls: outcome callbacks of
// IMvpModel (delivered on the main thread).
package com.qinyang.qybaseutil.interfaces;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public interface IMvpModelCallBackLisener {
    void success(int id, String json, HashMap<String, Object> head, File file);

    void failure(int id, int code, IOException e);

    void netWorkError(int id);

    void linkedRequestEnd();
}
