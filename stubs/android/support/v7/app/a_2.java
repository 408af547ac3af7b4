/*
 * Stand-in for the support library's action bar as this app calls it, forwarding to the framework
 * ActionBar under the short names the app uses.
 */
package android.support.v7.app;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar bar;

    a_2(ActionBar bar) {
        this.bar = bar;
    }

    /** Home-as-up indicator. */
    public void a(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }

    /** Home shown as up. */
    public void a(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** Home button enabled. */
    public void b(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    /** Title shown. */
    public void c(boolean enabled) {
        bar.setDisplayShowTitleEnabled(enabled);
    }

    /** Home shown. */
    public void d(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    public void b() {
        bar.show();
    }

    public void c() {
        bar.hide();
    }
}
