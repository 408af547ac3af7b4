package circularreveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** SKELETON: to be written (issue 6). */
public class RevealDelegate {
    public void buildRevealCache() {}
    public void destroyRevealCache() {}
    public void setRevealInfo(CircularReveal.RevealInfo info) {}
    public CircularReveal.RevealInfo getRevealInfo() { return null; }
    public void setCircularRevealScrimColor(int color) {}
    public int getCircularRevealScrimColor() { return 0; }
    public Drawable getCircularRevealOverlayDrawable() { return null; }
    public void setCircularRevealOverlayDrawable(Drawable drawable) {}
    public void draw(Canvas canvas) {}
    public boolean isOpaque() { return false; }
}
