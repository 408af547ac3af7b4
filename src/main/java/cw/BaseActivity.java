package cw;

import android.support.v7.app.a_2;
import android.support.v7.app.c_2;
import android.support.v7.widget.Toolbar;

/**
 * An activity whose toolbar serves as its action bar.
 */
public class BaseActivity extends c_2 {

    /** Shows the title; screens with their own toolbar layout override this. */
    public void setupToolbar(int title, boolean showHome) {
        setTitle(title);
    }

    public void setToolbar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a_2 actionBar() {
        return g();
    }
}
