/*
 * Stand-in for the support library's ActivityCompat, with only the member this app calls, built on
 * the framework's Context.
 */
package android.support.v4.app;

import android.content.Context;

public class ActivityCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
