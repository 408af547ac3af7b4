/*
 * Keeps a child view's expanded flag and an expanded-component id hint, writes both into a Bundle
 * and reads them back, and on restoring an expanded state asks a CoordinatorLayout parent to
 * recheck the views that depend on the child.
 */
package app.expand;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewParent;

/**
 * Persists expand state for a child View.
 */
public final class ExpandableState {
  private boolean expanded;
  private View child;
  private int expandedComponentId;

  public ExpandableState(View child) {
    this.child = child;
  }

  public boolean isExpanded() {
    return expanded;
  }

  public Bundle saveState() {
    Bundle bundle = new Bundle();
    // These keys must match the ones restoreState reads.
    bundle.putBoolean("expanded", expanded);
    bundle.putInt("expandedComponentIdHint", expandedComponentId);
    return bundle;
  }

  public void restoreState(Bundle state) {
    // Missing keys read as collapsed and id 0, so only a restored true flag notifies the parent.
    expanded = state.getBoolean("expanded", false);
    expandedComponentId = state.getInt("expandedComponentIdHint", 0);
    if (expanded) {
      notifyParentLayout();
    }
  }

  public void setExpandedComponentIdHint(int id) {
    expandedComponentId = id;
  }

  public int getExpandedComponentIdHint() {
    return expandedComponentId;
  }

  private void notifyParentLayout() {
    ViewParent parent = child.getParent();
    // Any other parent, or no parent at all, is left untouched.
    if (parent instanceof CoordinatorLayout) {
      ((CoordinatorLayout) parent).dispatchDependentViewsChanged(child);
    }
  }
}
