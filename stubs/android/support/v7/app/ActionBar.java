/*
 * Stand-in for the support library's ActionBar as this app calls it, forwarding to the framework
 * ActionBar.
 */
package android.support.v7.app;

public class ActionBar {
    /**
     * Every call goes to this framework action bar, whereas the support library's ActionBar is an
     * abstract class.
     */
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setHomeAsUpIndicator(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
        bar.setDisplayShowTitleEnabled(enabled);
    }

    public void setDisplayShowHomeEnabled(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    public void show() {
        bar.show();
    }

    public void hide() {
        bar.hide();
    }
}
