package com.zennedor.liaisononlinestore.listener;

/**
 * Tells the caller that something happened (e.g. a dialog button was pressed).
 */
public interface OnEventListener {

    void onEvent();
}
