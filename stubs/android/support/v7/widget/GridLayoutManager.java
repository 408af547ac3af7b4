/*
 * Stand-in for the support library's GridLayoutManager. The RecyclerView stand-in lays its rows out
 * in one column, which is what a span count of 1 gives.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
    }
}
