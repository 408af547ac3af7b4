/* SKELETON: to be written (issue 5). */
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UniversalMediaController extends FrameLayout {
    public UniversalMediaController(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setTitle(String title) {}
    public void d() {}
}
