// Stand-in for the qybaseutil library, written from the app's calls: result callback of
// mystartActivityForResult.
package com.qinyang.qybaseutil.interfaces;

import android.content.Intent;

public interface ActivityCallBackLisener {
    void CallBack(int requestCode, int resultCode, Intent data);
}
