/*
 * Stand-in for the support library's ContextCompat, with the one member this app calls under the
 * name it calls it by: a(Context, int) loads a drawable.
 */
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }
}
