/*
 * Stand-in for the support library's AppCompatActivity as this app calls it, built on the framework
 * Activity: getSupportActionBar() gives the action bar, wrapped in ActionBar, or null when the
 * window has none.
 */
package android.support.v7.app;

public class AppCompatActivity extends android.app.Activity {

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
