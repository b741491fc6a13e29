// Stand-in for GSYVideoPlayer's player manager interface (no video decoding is rebuilt), written from the app's calls.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
    boolean isPlaying();
}
