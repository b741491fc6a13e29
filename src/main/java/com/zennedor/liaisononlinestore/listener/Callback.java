package com.zennedor.liaisononlinestore.listener;

/**
 * Hands one value back to the caller (e.g. the option picked in a dialog).
 */
public interface Callback<T> {

    void onCallback(T value);
}
