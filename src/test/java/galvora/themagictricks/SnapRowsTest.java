/*
 * Checks the snapping rows screen. Three videos are seeded into the category table and Main is
 * launched. For each of its three outer rows, the test reads the heading, the orientation, the
 * inner adapter's item count and the names of the inner items that are laid out. Clicking the
 * first toolbar action turns every row vertical and renames that menu item. The vertical layout
 * must survive recreating the activity. The middle row reports 11 items whose names are not the
 * seeded videos.
 */
package galvora.themagictricks;

import static galvora.themagictricks.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.DbHandler.DBHandlerCategory;
import galvora.themagictricks.recyclerviewsnap.Main;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Fixing the screen at 360 by 900 dp sets how many inner children get laid out, and so which names
 * rows() collects: three in the horizontal start row but two in the vertical top row.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class SnapRowsTest {
  /** Each row's heading, orientation and item names (sorted: the stored rows come in random order). */
  static String rows(Main activity) throws InterruptedException {
    RecyclerView outer = activity.findViewById(R.id.recyclerView);
    // The outer rows are filled after setup, so the main looper is run until all three are
    // children; reading earlier would throw on a null child.
    waitFor("three rows", () -> outer.getChildCount() == 3);
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < 3; i++) {
      View row = outer.getChildAt(i);
      RecyclerView inner = row.findViewById(R.id.snapRecyclerView);
      Set<String> names = new TreeSet<>();
      // Only children that are laid out are read, so a row can report 11 items yet list three
      // names.
      for (int j = 0; j < inner.getChildCount(); j++) {
        names.add(((TextView) inner.getChildAt(j).findViewById(R.id.nameTextView)).getText().toString());
      }
      boolean horizontal = ((LinearLayoutManager) inner.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
      // One line per row, for example "Snap start H 11 [Gmail, Google+, Inbox]": the heading, H or
      // V, the adapter count, then the sorted names.
      out.append(((TextView) row.findViewById(R.id.snapTextView)).getText()).append(horizontal ? " H " : " V ")
          .append(inner.getAdapter().getItemCount()).append(' ').append(names).append('\n');
    }
    return out.toString();
  }

  @Test
  public void threeSnappingRowsToggleOrientationAndKeepItAfterRecreation() throws Exception {
    DBHandlerCategory db = new DBHandlerCategory(RuntimeEnvironment.getApplication());
    db.addCategory(new Category("Alpha", "1", "img", "yt1", null, "1:00", "", "", null, ""));
    db.addCategory(new Category("Beta", "1", "img", "yt2", null, "1:00", "", "", null, ""));
    // Alpha and Beta have catid 1 and Gamma has catid 2. Only the catid 1 pair shows in the centre
    // and end rows, with count 2.
    db.addCategory(new Category("Gamma", "2", "img", "yt3", null, "1:00", "", "", null, ""));
    ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
    assertEquals("Snap center H 2 [Alpha, Beta]\nSnap start H 11 [Gmail, Google+, Inbox]\nSnap end H 2 [Alpha, Beta]\n", rows(controller.get()));

    Toolbar toolbar = controller.get().findViewById(R.id.toolbar);
    // The toolbar's last child is taken as its menu view, and that view's first child as the
    // action that flips orientation.
    ViewGroup menu = (ViewGroup) toolbar.getChildAt(toolbar.getChildCount() - 1);
    menu.getChildAt(0).performClick();
    // After the switch, the item is titled with the orientation it would switch to next.
    assertEquals("Horizontal", toolbar.getMenu().findItem(R.id.layoutType).getTitle().toString());
    // In vertical mode the start and end headings become top and bottom.
    String vertical = "Snap center V 2 [Alpha, Beta]\nSnap top V 11 [Gmail, Google+]\nSnap bottom V 2 [Alpha, Beta]\n";
    assertEquals(vertical, rows(controller.get()));

    // recreate() destroys and rebuilds the activity, yet the same vertical text is expected.
    controller.recreate();
    assertEquals(vertical, rows(controller.get()));
  }
}
