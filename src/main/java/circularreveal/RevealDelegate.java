/*
 * Draws a CircularReveal view clipped to a circle, with an optional scrim colour and overlay
 * drawable laid over the result. The view hands its reveal state to the setters, and each setter
 * invalidates the view so the next draw uses the change. draw and isOpaque then read that state.
 * buildRevealCache snapshots the card into a bitmap shader so draw can fill the circle from it
 * instead of redrawing the card, and destroyRevealCache drops the shader so drawing falls back to
 * drawCardView.
 */
package circularreveal;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;
import circularreveal.CircularReveal.RevealInfo;

/** Draws a CircularReveal view clipped to its reveal circle, with scrim and overlay on top. */
public class RevealDelegate {
    private final CircularReveal reveal;
    private final View view;
    private final Path circle = new Path();
    private Paint cachePaint;
    private RevealInfo revealInfo;
    private int scrimColor = Color.TRANSPARENT;
    private Drawable overlay;

    public RevealDelegate(CircularReveal reveal) {
        this.reveal = reveal;
        // The cast means the CircularReveal passed in must itself be a View, or construction
        // throws ClassCastException.
        this.view = (View) reveal;
    }

    public void buildRevealCache() {
        // The bitmap takes the view's current size, so call this after layout; createBitmap throws
        // when the width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        reveal.drawCardView(new Canvas(bitmap));
        cachePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cachePaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public void destroyRevealCache() {
        cachePaint = null;
    }

    public void setRevealInfo(RevealInfo info) {
        revealInfo = info;
        view.invalidate();
    }

    public RevealInfo getRevealInfo() {
        return revealInfo;
    }

    public void setCircularRevealScrimColor(int color) {
        scrimColor = color;
        view.invalidate();
    }

    public int getCircularRevealScrimColor() {
        return scrimColor;
    }

    public Drawable getCircularRevealOverlayDrawable() {
        return overlay;
    }

    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        overlay = drawable;
        view.invalidate();
    }

    public void draw(Canvas canvas) {
        // Read once into a local so the null check and the drawing below use the same info.
        RevealInfo info = revealInfo;
        // The save count lets restoreToCount undo the clip taken below.
        int count = canvas.save();
        if (info == null) {
            reveal.drawCardView(canvas);
        } else {
            // rewind reuses the path's storage on each frame instead of allocating a new Path.
            circle.rewind();
            circle.addCircle(info.centerX, info.centerY, info.radius, Path.Direction.CW);
            canvas.clipPath(circle);
            if (cachePaint != null) {
                // The shader's bitmap has the view's size and origin, so drawing the circle with
                // it paints the card's own pixels in place.
                canvas.drawCircle(info.centerX, info.centerY, info.radius, cachePaint);
            } else {
                reveal.drawCardView(canvas);
            }
        }
        // A fully transparent scrim is skipped; otherwise the scrim fills the current clip, which
        // during a reveal is only the circle.
        if (Color.alpha(scrimColor) != 0) {
            canvas.drawColor(scrimColor);
        }
        if (overlay != null) {
            overlay.setBounds(0, 0, view.getWidth(), view.getHeight());
            overlay.draw(canvas);
        }
        canvas.restoreToCount(count);
    }

    /** Opaque only when the card is and the reveal circle covers every corner. */
    public boolean isOpaque() {
        RevealInfo info = revealInfo;
        if (info == null) {
            return reveal.isCardOpaque();
        }
        // dx and dy reach the farthest corner. For example, a 100x200 view with its centre at (30,
        // 50) gives dx 70 and dy 150, so the radius must be at least about 165.5 to count as
        // opaque.
        float dx = Math.max(info.centerX, view.getWidth() - info.centerX);
        float dy = Math.max(info.centerY, view.getHeight() - info.centerY);
        return reveal.isCardOpaque() && info.radius >= Math.hypot(dx, dy);
    }
}
