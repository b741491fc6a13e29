/*
 * Plays one video on a full page with GSYVideoPlayer, using the intent extras "video" and, when
 * present, "firstFrame" as the cover. initView sets up the PreviewVideo, wires the fullscreen and
 * back buttons to OrientationUtils and starts playback. onPause pauses only while the global
 * player manager reports playing, onBackPressed rotates back before leaving, and onDestroy
 * releases the player and the orientation listener.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.base.LBaseActivity;
import com.zennedor.liaisononlinestore.view.PreviewVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * @description: 视频播放页面
 */
public class VideoPlayActivity extends LBaseActivity {

    @BindView(R.id.short_video)
    PreviewVideo mVideoView;
    private String coverPath, videoPath;
    private OrientationUtils orientationUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initView() {
        super.initView();
        coverPath = getIntent().getStringExtra("firstFrame");
        videoPath = getIntent().getStringExtra("video");
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        setStatusBarStyle(true);
        mVideoView = findViewById(R.id.short_video);
        mVideoView.getBackButton().setVisibility(View.VISIBLE);
        mVideoView.setBackgroundColor(Color.BLACK);
        // This later call overrides the default type set above, so 4 is the show type in effect
        // for playback.
        GSYVideoType.setShowType(4);
        mVideoView.getTitleTextView().setVisibility(View.GONE);
        // The empty title matches the title view hidden just before.
        mVideoView.setUp(videoPath, true, "");
        // Without a cover path, no cover image is loaded.
        if (!TextUtils.isEmpty(coverPath)) {
            mVideoView.loadCoverImage(coverPath, R.drawable.default_image);
        }
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, mVideoView);
        mVideoView.getFullscreenButton().setOnClickListener(v -> {
            //切换横竖屏
            orientationUtils.resolveByClick();
        });
        // Turns on touch gestures on the player surface.
        mVideoView.setIsTouchWiget(true);
        mVideoView.getBackButton().setOnClickListener((v -> onBackPressed()));
        mVideoView.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each null check guards the pause for the case where no current player or player manager
        // exists yet.
        if (mVideoView.getCurrentPlayer() != null && GSYVideoManager.instance().getCurPlayerManager() != null
                && GSYVideoManager.instance().getCurPlayerManager().isPlaying()) {
            mVideoView.onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player globally and the orientation listener, so nothing keeps playing,
        // listening or holding resources after the screen closes.
        GSYVideoManager.releaseAllVideos();
        orientationUtils.releaseListener();

    }

    /**
     * 屏幕类型为 0 时先切换屏幕方向，否则直接返回上一个界面
     */
    @Override
    public void onBackPressed() {
        // SCREEN_ORIENTATION_LANDSCAPE is 0, the screen type named in the comment above.
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            orientationUtils.resolveByClick();
        } else {
            super.onBackPressed();
        }
    }
}
