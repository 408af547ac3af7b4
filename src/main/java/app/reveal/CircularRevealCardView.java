/*
 * A CardView that hands every CircularReveal call to a RevealDelegate, which each constructor
 * creates for this view. Drawing and opacity also go through the delegate once it exists.
 * drawCardView and isCardOpaque reach CardView's own draw and opacity, bypassing the overrides
 * here. Code inside the reveal drawing can call them without looping back into draw.
 */
package app.reveal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.support.v7.widget.CardView;

import circularreveal.CircularReveal;
import circularreveal.RevealDelegate;

/**
 * This class overrides draw() so that it can draw the CardView and its background with a circular
 * reveal.
 */
public class CircularRevealCardView extends CardView implements CircularReveal {

  private RevealDelegate delegate;

  @Override
  public void buildRevealCache() {
    delegate.buildRevealCache();
  }

  @Override
  public void destroyRevealCache() {
    delegate.destroyRevealCache();
  }

  @Override
  public void setRevealInfo(RevealInfo revealInfo) {
    delegate.setRevealInfo(revealInfo);
  }

  @Override
  public RevealInfo getRevealInfo() {
    return delegate.getRevealInfo();
  }

  @Override
  public void setCircularRevealScrimColor(int color) {
    delegate.setCircularRevealScrimColor(color);
  }

  @Override
  public int getCircularRevealScrimColor() {
    return delegate.getCircularRevealScrimColor();
  }

  public Drawable getCircularRevealOverlayDrawable() {
    return delegate.getCircularRevealOverlayDrawable();
  }

  @Override
  public void setCircularRevealOverlayDrawable(Drawable drawable) {
    delegate.setCircularRevealOverlayDrawable(drawable);
  }

  @Override
  public void draw(Canvas canvas) {
    // The delegate is assigned only after super() returns, so any draw or isOpaque call made
    // during superclass construction falls back to the plain card.
    if (delegate != null) {
      delegate.draw(canvas);
    } else {
      super.draw(canvas);
    }
  }

  @Override
  public void drawCardView(Canvas canvas) {
    // Calls CardView's draw directly, skipping the override above, so a call from the reveal
    // drawing does not recurse into the delegate.
    super.draw(canvas);
  }

  @Override
  public boolean isOpaque() {
    if (delegate != null) {
      return delegate.isOpaque();
    }
    return super.isOpaque();
  }

  @Override
  public boolean isCardOpaque() {
    // Gives CardView's own opacity, independent of the delegate, as drawCardView does for drawing.
    return super.isOpaque();
  }

  protected CircularRevealCardView(Context context) {
    super(context);
    delegate = new RevealDelegate(this);
  }

  /** The constructor that layout inflation calls. */
  public CircularRevealCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    delegate = new RevealDelegate(this);
  }
}
