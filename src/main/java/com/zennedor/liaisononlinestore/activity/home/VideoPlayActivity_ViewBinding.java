/*
 * Binds VideoPlayActivity's mVideoView to the PreviewVideo with id short_video, searching from the
 * window's decor view by default and throwing if the view is missing; unbind nulls the field and
 * throws if called twice.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.view.PreviewVideo;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error if short_video is absent or not a PreviewVideo.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.short_video, "field 'mVideoView'", PreviewVideo.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
  }
}
