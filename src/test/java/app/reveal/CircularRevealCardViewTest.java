/*
 * Robolectric tests that draw a 100 by 100 CircularRevealCardView into a bitmap and sample its
 * centre and one corner. They check that a reveal circle clips the card, the scrim colour and the
 * overlay drawable, and that a reveal cache freezes drawing until it is destroyed. They also check
 * when the view reports itself opaque.
 */
package app.reveal;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import circularreveal.CircularReveal.RevealInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Canvas drawing produce real pixels, which draw() reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircularRevealCardViewTest {
  private CircularRevealCardView card;

  @Before
  public void setUp() {
    card = new CircularRevealCardView(RuntimeEnvironment.getApplication());
    card.setBackgroundColor(Color.RED);
    card.layout(0, 0, 100, 100);
  }

  /** Pixels at the circle's centre (50, 50) and at a corner outside it. */
  private int[] draw() {
    Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
    card.draw(new Canvas(bitmap));
    return new int[] {bitmap.getPixel(50, 50), bitmap.getPixel(5, 5)};
  }

  @Test
  public void drawsCardScrimAndOverlayInsideRevealCircleOnly() {
    assertArrayEquals(new int[] {Color.RED, Color.RED}, draw());
    card.setRevealInfo(new RevealInfo(50, 50, 20));
    // Corner (5, 5) lies about 63.6 px from the centre (50, 50), beyond radius 20, so it stays
    // transparent (0).
    assertArrayEquals(new int[] {Color.RED, 0}, draw());
    card.setCircularRevealScrimColor(Color.BLUE);
    assertArrayEquals(new int[] {Color.BLUE, 0}, draw());
    card.setCircularRevealOverlayDrawable(new ColorDrawable(Color.GREEN));
    assertArrayEquals(new int[] {Color.GREEN, 0}, draw());
  }

  @Test
  public void cachedCardIsDrawnUntilCacheDestroyed() {
    card.setRevealInfo(new RevealInfo(50, 50, 20));
    card.buildRevealCache();
    card.setBackgroundColor(Color.BLUE);
    // The cache built while the card was red keeps being drawn after the background turns blue.
    assertArrayEquals(new int[] {Color.RED, 0}, draw());
    card.destroyRevealCache();
    assertArrayEquals(new int[] {Color.BLUE, 0}, draw());
  }

  @Test
  public void opaqueOnlyWhenCardOpaqueAndRevealCoversEveryCorner() {
    assertTrue(card.isOpaque());
    // From (10, 10) the farthest corner (100, 100) is about 127.3 px away, so radius 128 covers
    // all four corners and 127 does not.
    card.setRevealInfo(new RevealInfo(10, 10, 128));
    assertTrue(card.isOpaque());
    card.setRevealInfo(new RevealInfo(10, 10, 127));
    assertFalse(card.isOpaque());
    card.setRevealInfo(null);
    card.setBackgroundColor(Color.TRANSPARENT);
    assertFalse(card.isOpaque());
  }

  @Test
  public void inflatedCardDrawsWithReveal() throws Exception {
    // Built through LayoutInflater with an empty attribute set, so the attribute-based constructor
    // path is drawn and checked as well.
    card = (CircularRevealCardView) LayoutInflater.from(RuntimeEnvironment.getApplication())
        .createView(CircularRevealCardView.class.getName(), null, Robolectric.buildAttributeSet().build());
    card.setBackgroundColor(Color.RED);
    card.layout(0, 0, 100, 100);
    card.setRevealInfo(new RevealInfo(50, 50, 20));
    assertArrayEquals(new int[] {Color.RED, 0}, draw());
  }
}
