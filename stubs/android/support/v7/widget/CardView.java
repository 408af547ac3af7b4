/* SKELETON: to be written (issue 6). */
package android.support.v7.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context) {
        super(context);
    }
}
