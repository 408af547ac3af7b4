/*
 * Stand-in for the support library's compat activity as this app calls it, built on the framework
 * Activity: g() gives the action bar, wrapped in a_2, or null when the window has none.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class c_2 extends Activity {

    public a_2 g() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a_2(bar);
    }
}
