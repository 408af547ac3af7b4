/*
 * Stand-in for UniversalVideoView (com.universalvideoview) as StrimingDemo1 calls it: a framework
 * VideoView whose start and pause also update the controller and the callback, with full screen.
 */
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {
    private UniversalMediaController controller;
    private VideoViewCallback callback;
    private MediaPlayer player;
    boolean fullscreen;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                player = mediaPlayer;
            }
        });
        setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    callback.onBufferingStart(mediaPlayer);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    callback.onBufferingEnd(mediaPlayer);
                }
                return false;
            }
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        this.controller = controller;
        controller.videoView = this;
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        super.start();
        controller.showPlaying(true);
        callback.onStart(player);
    }

    @Override
    public void pause() {
        super.pause();
        controller.showPlaying(false);
        callback.onPause(player);
    }

    /**
     * Only stores the flag and tells the callback; the library's setFullscreen also changes the
     * activity's screen orientation.
     */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        callback.onScaleChange(fullscreen);
    }

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);
        void onPause(MediaPlayer mediaPlayer);
        void onStart(MediaPlayer mediaPlayer);
        void onBufferingStart(MediaPlayer mediaPlayer);
        void onBufferingEnd(MediaPlayer mediaPlayer);
    }
}
