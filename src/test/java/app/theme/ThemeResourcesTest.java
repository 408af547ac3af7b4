/*
 * Robolectric test of ThemeResources and ResourceLoader. A styled attribute that references a
 * resource is loaded by its id, a literal value falls back to the TypedArray, and an unset
 * attribute yields null. ResourceLoader loads valid ids and returns null for an id it cannot
 * resolve.
 */
package app.theme;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import compat.ResourceLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeResourcesTest {
  @Test
  public void loadsByResourceIdThenFallsBackToTypedArray() {
    Context context = RuntimeEnvironment.getApplication();
    // Indexes below follow this attrs array: 0 textColor, 1 textColorHint, 2 background, 3
    // foreground, 4 divider; divider has no value in the attribute set.
    TypedArray array = context.obtainStyledAttributes(
        Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.textColor, "@android:color/white")
            .addAttribute(android.R.attr.textColorHint, "#ff0000")
            .addAttribute(android.R.attr.background, "@android:drawable/ic_delete")
            .addAttribute(android.R.attr.foreground, "#00ff00")
            .build(),
        new int[] {android.R.attr.textColor, android.R.attr.textColorHint,
            android.R.attr.background, android.R.attr.foreground, android.R.attr.divider});
    assertEquals(Color.WHITE, ThemeResources.loadColorStateList(context, array, 0).getDefaultColor());
    // #ff0000 is a literal with no resource id behind it, so this result comes from the TypedArray
    // fallback.
    assertEquals(Color.RED, ThemeResources.loadColorStateList(context, array, 1).getDefaultColor());
    assertNull(ThemeResources.loadColorStateList(context, array, 4));
    assertTrue(ThemeResources.loadDrawable(context, array, 2) instanceof BitmapDrawable);
    assertEquals(Color.GREEN, ((ColorDrawable) ThemeResources.loadDrawable(context, array, 3)).getColor());
    assertNull(ThemeResources.loadDrawable(context, array, 4));
    assertEquals(Color.WHITE,
        ResourceLoader.getColorStateList(context, android.R.color.white).getDefaultColor());
    assertNotNull(ResourceLoader.getDrawable(context, android.R.drawable.ic_delete));
    // The test expects both loaders to return null for this id rather than throw.
    assertNull(ResourceLoader.getColorStateList(context, 0x7f7f0001));
    assertNull(ResourceLoader.getDrawable(context, 0x7f7f0001));
    // Recycled only after every read from the array is done.
    array.recycle();
  }
}
