/*
 * Stand-in for UniversalVideoView (com.universalvideoview) as StrimingDemo1 calls it: a framework
 * VideoView with short names (a seek, b playing, c pause, d start), full screen and callbacks.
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
                    callback.b(mediaPlayer);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    callback.a(mediaPlayer);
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

    public void a(int position) {
        seekTo(position);
    }

    public void d() {
        start();
        controller.showPlaying(true);
        callback.d(player);
    }

    public boolean b() {
        return isPlaying();
    }

    public void c() {
        pause();
        controller.showPlaying(false);
        callback.c(player);
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        callback.a(fullscreen);
    }

    public interface VideoViewCallback {
        void a(boolean isFullscreen);
        void c(MediaPlayer mediaPlayer);
        void d(MediaPlayer mediaPlayer);
        void b(MediaPlayer mediaPlayer);
        void a(MediaPlayer mediaPlayer);
    }
}
