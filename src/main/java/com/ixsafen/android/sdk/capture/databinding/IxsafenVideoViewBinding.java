package com.ixsafen.android.sdk.capture.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Holds the views of the liveness video player: its root and the video. */
public final class IxsafenVideoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VideoView videoView;

  public IxsafenVideoViewBinding(@NonNull View rootView, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
