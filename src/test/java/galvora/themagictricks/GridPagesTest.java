/*
 * Robolectric tests of the grid pages reached through MainActivity's ViewPager, and of two grid
 * fragments shown alone. imported waits for Home to finish importing the bundled videos before
 * turning pages, so the All Tricks and Shop grids read a filled table. branches runs a screen
 * through three start states: offline and empty, online and empty, then filled. All three share
 * one database and one connectivity shadow. FragmentVideos and LatestVideosFragment both go
 * through it.
 */
package galvora.themagictricks;

import static galvora.themagictricks.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.DbHandler.DBHandlerCategory;
import galvora.themagictricks.ScrollerVideos.ScrollerVideosFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(AppTestRunner.class)
public class GridPagesTest {
  /** MainActivity once Home has imported the bundled videos, turned to the page with this title. */
  static MainActivity imported(String title) throws InterruptedException {
    MainActivity activity = launch("Home");
    // The first Home row filling with children is the sign that the import has finished.
    RecyclerView row = page(activity, ScrollerVideosFragment.class).requireView().findViewById(R.id.recycler_horizontalGeneral);
    waitFor("import", () -> row.getChildCount() > 0);
    ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(Arrays.asList(MainActivity.TITLES).indexOf(title), false);
    // Idling the main looper lets the page switch, made without animation, create and lay out the
    // chosen fragment.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  static GridView grid(Fragment fragment, int id) throws InterruptedException {
    GridView grid = fragment.requireView().findViewById(id);
    // Waiting for at least one laid-out child keeps the getChildAt calls that follow from
    // returning null.
    waitFor("grid", () -> grid.getChildCount() > 0);
    return grid;
  }

  @Test
  public void allTricksShowsMagicShowsAndOpensTappedOne() throws Exception {
    MainActivity activity = imported("All Tricks");
    GridView grid = grid(page(activity, AllTricksFragment.class), R.id.gridview2);
    assertEquals(4, grid.getAdapter().getCount());
    // Every laid-out All Tricks cell must carry category 11.
    for (int i = 0; i < grid.getChildCount(); i++) assertEquals("11", text(grid.getChildAt(i), R.id.ptxt_subcat_catid));
    assertEquals("The Mentalist Live", text(grid.getChildAt(0), R.id.textView1));
    tap(grid, grid.getChildAt(1));
    Intent video = started();
    assertEquals(categoriesVideos.class.getName(), video.getComponent().getClassName());
    assertEquals("11", extra(video, "catid"));
    assertEquals("4LbyoVFz8uZ", extra(video, "video"));
    assertEquals("Street Magic Special", extra(video, "title"));
  }

  @Test
  public void shopShowsBuyNowRowsAndTappedOneShowsItsPriceOnBuy() throws Exception {
    MainActivity activity = imported("Shop");
    GridView grid = grid(page(activity, ShopFragment.class), R.id.grdviewlatestvideos);
    assertEquals(3, grid.getAdapter().getCount());
    assertEquals("Magician's Starter Box", text(grid.getChildAt(0), R.id.textView1));
    // Shop cells show the label Buy Now in the price field; the real price reaches the buy screen
    // only through the intent extras.
    for (int i = 0; i < grid.getChildCount(); i++) assertEquals("Buy Now", text(grid.getChildAt(i), R.id.txtprice));
    tap(grid, grid.getChildAt(0));
    Intent buy = started();
    assertEquals(categoriesVideos.class.getName(), buy.getComponent().getClassName());
    assertEquals("https://shop.example/item/3", extra(buy, "buyUrl"));
    assertEquals("$24.99", extra(buy, "price"));
    assertTrue(buy.getBooleanExtra("isBuy", false));
    // Starting categoriesVideos with the same intent checks that isBuy true makes the buy button
    // visible and labels it with the price.
    Button button = Robolectric.buildActivity(categoriesVideos.class, buy).setup().get().findViewById(R.id.btnBuy);
    assertEquals(View.VISIBLE, button.getVisibility());
    assertEquals("$24.99", button.getText().toString());
  }

  @Test
  public void videosDownloadsOnlyWhenEmptyAndOnlineElseShowsTableAndOpensTapped() throws Exception {
    GridView stored = branches(FragmentVideos::new);
    tap(stored, stored.getChildAt(0));
    Intent video = started();
    assertEquals(categoriesVideos.class.getName(), video.getComponent().getClassName());
    assertEquals("1", extra(video, "catid"));
    assertEquals("demoVideo20", extra(video, "video"));
    assertEquals("Sugar Cube Surprise", extra(video, "title"));
  }

  @Test
  public void latestVideosDownloadsOnlyWhenEmptyAndOnlineElseShowsTable() throws Exception {
    branches(LatestVideosFragment::new);
  }

  /** The screen alone in a bare host, three times: offline with an empty table, it shows the empty table at once;
   *  online and empty, it downloads the 20 videos and shows those of stored top categories; then it shows the
   *  stored rows at once. Returns that last grid. */
  static GridView branches(Supplier<Fragment> screen) throws InterruptedException {
    // A stored top category with id 1 decides which downloaded videos the screen lists; the
    // database persists across the three hosts within one test.
    DBHandlerCategory db = new DBHandlerCategory(RuntimeEnvironment.getApplication());
    Category top = new Category();
    top.setName("Beginner Tricks");
    top.setCatId("1");
    db.AddTopCategory(top);
    ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    ShadowConnectivityManager network = shadowOf(manager);
    // The connected network info is saved before it is cleared, so the online run can restore it.
    NetworkInfo online = manager.getActiveNetworkInfo();
    network.setActiveNetworkInfo(null);
    // Offline with an empty table, the screen sets an empty adapter at once and downloads nothing,
    // so both counts stay 0.
    assertEquals(0, host(screen.get()).getAdapter().getCount());
    assertEquals(0, db.getCategoryCount());

    network.setActiveNetworkInfo(online);
    GridView fetched = host(screen.get());
    // Online and empty, no adapter is set until the download ends; then 20 rows are stored, but
    // only the 3 in category 1 are shown.
    assertNull(fetched.getAdapter());
    waitFor("download", () -> fetched.getChildCount() == 3);
    assertEquals(20, db.getCategoryCount());
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < 3; i++) titles.add(text(fetched.getChildAt(i), R.id.textView1));
    assertEquals(List.of("Sugar Cube Surprise", "Jumping Rubber Band", "Vanishing Pencil"), titles);

    // The third host finds rows already stored and sets the adapter synchronously, so the count is
    // known before any layout.
    GridView stored = host(screen.get());
    assertEquals(3, stored.getAdapter().getCount());
    waitFor("rows", () -> stored.getChildCount() == 3);
    return stored;
  }

  static GridView host(Fragment screen) {
    show(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), screen);
    // Both screens use the grid id grdviewlatestvideos, which lets one helper serve them.
    return screen.requireView().findViewById(R.id.grdviewlatestvideos);
  }
}
