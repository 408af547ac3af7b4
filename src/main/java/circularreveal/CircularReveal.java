package circularreveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** SKELETON: to be written (issue 6). */
public interface CircularReveal {
    void buildRevealCache();

    void destroyRevealCache();

    void setRevealInfo(RevealInfo revealInfo);

    RevealInfo getRevealInfo();

    void setCircularRevealScrimColor(int color);

    int getCircularRevealScrimColor();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    void drawCardView(Canvas canvas);

    boolean isCardOpaque();

    class RevealInfo {
    }
}
