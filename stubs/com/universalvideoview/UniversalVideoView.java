/* SKELETON: to be written (issue 5). */
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {
    public UniversalVideoView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setMediaController(UniversalMediaController controller) {}
    public void setVideoViewCallback(VideoViewCallback callback) {}
    public void a(int position) {}
    public void d() {}
    public boolean b() { return false; }
    public void c() {}
    public void setFullscreen(boolean fullscreen) {}

    public interface VideoViewCallback {
        void a(boolean isFullscreen);
        void c(MediaPlayer mediaPlayer);
        void d(MediaPlayer mediaPlayer);
        void b(MediaPlayer mediaPlayer);
        void a(MediaPlayer mediaPlayer);
    }
}
