/*
 * Robolectric tests of how ExpandableState restores from a Bundle. An expanded restore must report
 * its child to a CoordinatorLayout parent exactly once. saveState must carry the expansion flag
 * and the component id hint into a fresh state. Collapsed or empty bundles must restore quietly
 * with their defaults.
 */
package app.expand;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpandableStateTest {
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Filled by the recording coordinator below; JUnit builds a new test instance for each test, so
   * every test starts with this list empty.
   */
  private final List<View> notified = new ArrayList<>();

  private View childOf(FrameLayout parent) {
    View child = new View(context);
    parent.addView(child);
    return child;
  }

  private View childOfCoordinator() {
    // Records each view passed to dispatchDependentViewsChanged instead of running the real
    // dispatch, so the tests can check which child was reported and how often.
    return childOf(new CoordinatorLayout(context) {
      @Override public void dispatchDependentViewsChanged(View changed) { notified.add(changed); }
    });
  }

  @Test
  public void expandedRestoreNotifiesOnlyCoordinatorParentWithTheChild() {
    View child = childOfCoordinator();
    ExpandableState state = new ExpandableState(child);
    Bundle saved = new Bundle();
    saved.putBoolean("expanded", true);
    saved.putInt("expandedComponentIdHint", 7);
    state.restoreState(saved);
    assertEquals(List.of(child), notified);

    ExpandableState copy = new ExpandableState(childOf(new FrameLayout(context)));
    copy.restoreState(state.saveState());
    assertTrue(copy.isExpanded());
    assertEquals(7, copy.getExpandedComponentIdHint());
    assertEquals(1, notified.size());
  }

  @Test
  public void collapsedOrMissingKeysRestoreWithoutNotifying() {
    ExpandableState state = new ExpandableState(childOfCoordinator());
    Bundle collapsed = new Bundle();
    collapsed.putInt("expandedComponentIdHint", 3);
    state.restoreState(collapsed);
    assertEquals(3, state.getExpandedComponentIdHint());
    // An empty bundle resets the hint to 0 and expanded to false.
    state.restoreState(new Bundle());
    assertFalse(state.isExpanded());
    assertEquals(0, state.getExpandedComponentIdHint());
    assertTrue(notified.isEmpty());
  }
}
