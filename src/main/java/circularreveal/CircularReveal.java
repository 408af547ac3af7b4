package circularreveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A view that RevealDelegate draws inside a reveal circle, with a scrim and an overlay. */
public interface CircularReveal {
    void buildRevealCache();

    void destroyRevealCache();

    void setRevealInfo(RevealInfo revealInfo);

    RevealInfo getRevealInfo();

    void setCircularRevealScrimColor(int color);

    int getCircularRevealScrimColor();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    /** Draws the view itself, without the reveal. */
    void drawCardView(Canvas canvas);

    /** The view's own opacity, without the reveal. */
    boolean isCardOpaque();

    /** Centre and radius of the reveal circle, in view coordinates. */
    class RevealInfo {
        public float centerX;
        public float centerY;
        public float radius;

        public RevealInfo(float centerX, float centerY, float radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
        }
    }
}
