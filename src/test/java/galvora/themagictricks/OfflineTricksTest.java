/*
 * Robolectric test of the Offline Tricks page. After launch the list downloads four tricks, and
 * the first row shows its title and description. A tap starts ScrollViewActivity with title,
 * description and image URL extras. That screen then shows both texts and loads the image into a
 * bitmap.
 */
package galvora.themagictricks;

import static galvora.themagictricks.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import galvora.themagictricks.OfflineTricks.FragmentOfflineTricks;
import galvora.themagictricks.OfflineTricks.ScrollViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class OfflineTricksTest {
  static final String DESC = "The digits of any multiple of 9 add up to 9.";

  @Test
  public void downloadsStoresListsAndOpensTappedTrickWithTitleImageAndDescription() throws Exception {
    MainActivity activity = launch("Offline Tricks");
    ListView list = page(activity, FragmentOfflineTricks.class).listView;
    waitFor("rows", () -> list.getAdapter() != null && list.getChildCount() > 0);
    // Four rows are stored, and only the first is checked in detail.
    assertEquals(4, list.getAdapter().getCount());
    assertEquals("Magic Number 9", ((TextView) list.getChildAt(0).findViewById(R.id.txttitlename)).getText().toString());
    assertEquals(DESC, ((TextView) list.getChildAt(0).findViewById(R.id.txtcatname)).getText().toString());

    tap(list, list.getChildAt(0));
    Intent trick = started();
    assertEquals(ScrollViewActivity.class.getName(), trick.getComponent().getClassName());
    assertEquals("Magic Number 9", extra(trick, "title"));
    assertEquals(DESC, extra(trick, "desc"));
    assertEquals("http://magictricks.example/images/o4.png", extra(trick, "Imageurl"));

    ScrollViewActivity screen = Robolectric.buildActivity(ScrollViewActivity.class, trick).setup().get();
    assertEquals("Magic Number 9", ((TextView) screen.findViewById(R.id.txtTitle)).getText().toString());
    assertEquals(DESC, ((TextView) screen.findViewById(R.id.txtDesc)).getText().toString());
    ImageView image = screen.findViewById(R.id.imgTrick);
    // The ImageView holds a BitmapDrawable only after the image load has finished.
    waitFor("trick image", () -> image.getDrawable() instanceof BitmapDrawable);
  }
}
