// Stand-in for GSYVideoPlayer's GSYVideoManager: no video is decoded; it records which URL is set up and whether it is playing; written from the app's calls.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private String url;
    private boolean playing;
    private final IPlayerManager playerManager = () -> playing;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** The current player's manager, or null when no video is set up. */
    public IPlayerManager getCurPlayerManager() {
        return url == null ? null : playerManager;
    }

    public static void releaseAllVideos() {
        INSTANCE.url = null;
        INSTANCE.playing = false;
    }

    /** Used by the player stand-in: the URL now playing, or paused when playing is false. */
    public void setPlaying(String url, boolean playing) {
        this.url = url;
        this.playing = playing;
    }

    public String getPlayingUrl() {
        return url;
    }
}
