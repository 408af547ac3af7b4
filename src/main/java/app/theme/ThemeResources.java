package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import compat.ResourceLoader;

/**
 * Helpers to read color state lists and drawables from a TypedArray.
 */
public class ThemeResources {

  /** Load ColorStateList from TypedArray. */
  public static ColorStateList loadColorStateList(
      Context context,
      TypedArray array,
      int index
  ) {
    // With no value at the index there is no resource id to resolve, so the TypedArray's own
    // result is returned as is.
    if (!array.hasValue(index)) {
      return array.getColorStateList(index);
    }

    // An id of 0 means the value is not a resource reference. ResourceLoader is tried only for
    // real ids, and a null from it falls back to the TypedArray.
    int resourceId = array.getResourceId(index, 0);
    if (resourceId != 0) {
      ColorStateList colorStateList =
          ResourceLoader.getColorStateList(context, resourceId);
      if (colorStateList != null) {
        return colorStateList;
      }
    }
    // Fallback to default behavior.
    return array.getColorStateList(index);
  }

  /** Load Drawable from TypedArray. */
  public static Drawable loadDrawable(
      Context context,
      TypedArray array,
      int index
  ) {
    // Same lookup order as loadColorStateList.
    if (!array.hasValue(index)) {
      return array.getDrawable(index);
    }

    int resourceId = array.getResourceId(index, 0);
    if (resourceId != 0) {
      Drawable drawable =
          ResourceLoader.getDrawable(context, resourceId);
      if (drawable != null) {
        return drawable;
      }
    }
    // Fallback to default behavior.
    return array.getDrawable(index);
  }
}
