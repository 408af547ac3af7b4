/*
 * Stand-in for the design library's CoordinatorLayout: a FrameLayout whose dispatchDependentViewsChanged(View) tells the
 * changed child's dependents (here its sibling children) to lay out again.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dispatchDependentViewsChanged(View child) {
        for (int i = 0; i < getChildCount(); i++) {
            View dependent = getChildAt(i);
            if (dependent != child) {
                dependent.requestLayout();
            }
        }
    }
}
