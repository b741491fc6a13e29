package com.zennedor.liaisononlinestore.nimkit;

/**
 * Session set-up that LApplication runs after NimUIKit.init in the main process. The app opens its
 * chats with the UI kit's default P2P session (NimUIKit.startP2PSession), so there is nothing of its
 * own to register.
 */
public class SessionHelper {

    public static void init() {
    }
}
