/* SKELETON: to be written (issue 6). */
package android.support.design.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public void b(View child) {
    }
}
