/*
 * Stand-in for UniversalMediaController (com.universalvideoview): a title over the video and a bar
 * with a play/pause button and a full-screen button.
 */
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UniversalMediaController extends FrameLayout {
    private final TextView title;
    private final Button playButton;
    UniversalVideoView videoView;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x99000000);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playButton = new Button(context);
        playButton.setText("Play");
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
        Button fullscreenButton = new Button(context);
        fullscreenButton.setText("Full screen");
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                videoView.setFullscreen(!videoView.fullscreen);
            }
        });
        LinearLayout bar = new LinearLayout(context);
        bar.addView(playButton);
        bar.addView(fullscreenButton);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Only makes the controller visible and sets no timeout to hide it again, unlike the library's
     * show(), which hides the controller after a delay.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    void showPlaying(boolean playing) {
        playButton.setText(playing ? "Pause" : "Play");
    }
}
