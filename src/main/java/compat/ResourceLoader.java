package compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/** SKELETON: to be written (issue 6). */
public class ResourceLoader {
    public static ColorStateList getColorStateList(Context context, int id) { return null; }
    public static Drawable getDrawable(Context context, int id) { return null; }
}
