package cw;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * An activity whose toolbar serves as its action bar.
 */
public class BaseActivity extends AppCompatActivity {

    /** Shows the title; screens with their own toolbar layout override this. */
    public void setupToolbar(int title, boolean showHome) {
        setTitle(title);
    }

    public void setToolbar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar actionBar() {
        return getSupportActionBar();
    }
}
