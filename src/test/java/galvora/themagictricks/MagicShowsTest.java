/*
 * Robolectric tests of FragmentMagicShows, which lists category 11 videos in a grid with wide
 * cells at positions 0 and 5 and refreshes on pull. resetStatics clears the fragment's static
 * title and counter before each test, so that state does not leak between tests. store seeds the
 * shared database, grid waits for laid-out cells, pull fires the refresh listener as a finished
 * swipe would, and links reads each stored row's link in the order getAllCategorybyorderasc
 * returns.
 */
package galvora.themagictricks;

import static galvora.themagictricks.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.DbHandler.DBHandlerCategory;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MagicShowsTest {
  @Before
  public void resetStatics() {
    FragmentMagicShows.setTitle(null);
    FragmentMagicShows.setCounter(0);
  }

  /** Stores videos show{from}..show{to} of this category, the newest last. */
  static DBHandlerCategory store(String catid, int from, int to) {
    DBHandlerCategory db = new DBHandlerCategory(RuntimeEnvironment.getApplication());
    // Rows are added in index order, so the highest index is the newest.
    for (int i = from; i <= to; i++) db.addCategory(new Category("show" + i, catid, "img" + i, "yt" + i, null, "1:00", "", "", null, ""));
    return db;
  }

  static RecyclerView grid(FragmentMagicShows shows) throws InterruptedException {
    RecyclerView grid = shows.requireView().findViewById(R.id.hacksRecycler);
    waitFor("grid", () -> grid.getChildCount() > 0);
    return grid;
  }

  @Test
  public void showsStoredMagicShowsWithEveryFifthWideAndOpensTappedOne() throws Exception {
    // The category 1 row must be left out, so only the six category 11 rows appear.
    store("1", 0, 0);
    store("11", 1, 6);
    RecyclerView grid = grid(page(launch("Magic Shows"), FragmentMagicShows.class));
    assertEquals(6, grid.getAdapter().getItemCount());
    View wide = grid.getChildAt(0), left = grid.getChildAt(1), right = grid.getChildAt(2), next = grid.getChildAt(3);
    // Newest first: show6 takes the wide first cell, then show5 and show4 share the next line,
    // left to right.
    assertEquals("show6", text(wide, R.id.textView1));
    // Being wider than one and a half narrow cells shows that the first cell spans the whole line.
    assertTrue(wide.getWidth() > 3 * left.getWidth() / 2);
    assertEquals(left.getTop(), right.getTop());
    assertTrue(right.getLeft() > left.getLeft());
    assertTrue(next.getTop() > left.getTop());
    for (int i = 0; i < grid.getChildCount(); i++) assertEquals("11", text(grid.getChildAt(i), R.id.ptxt_subcat_catid));

    // The right cell is the third item, show4, so its link yt4 is passed.
    tap(grid, right);
    Intent video = started();
    assertEquals(categoriesVideos.class.getName(), video.getComponent().getClassName());
    assertEquals("11", extra(video, "catid"));
    assertEquals("yt4", extra(video, "video"));
    assertEquals("show4", extra(video, "title"));

    int wideWidth = wide.getWidth();
    // Position 5, show1, is the next wide cell and must match the width of position 0.
    grid.scrollToPosition(5);
    waitFor("sixth row", () -> grid.findViewHolderForAdapterPosition(5) != null);
    assertEquals(wideWidth, grid.findViewHolderForAdapterPosition(5).itemView.getWidth());
  }

  @Test
  public void downloadsVideosWhenEmptyAndOnline() throws Exception {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
    ((ViewPager) controller.get().findViewById(R.id.pager)).setCurrentItem(3, false); // before the first layout: Home is never made
    FragmentMagicShows shows = page(controller.start().resume().visible().get(), FragmentMagicShows.class);
    waitFor("download", () -> shows.grdviewlatestvideos.getAdapter() != null);
    DBHandlerCategory db = new DBHandlerCategory(RuntimeEnvironment.getApplication());
    assertEquals(20, db.getCategoryCount());
    List<String> names = new ArrayList<>();
    for (Category show : db.getAllmagicshows()) names.add(show.getName());
    // getAllmagicshows returns three of the twenty downloaded videos.
    assertEquals(List.of("Close-up Show", "Escape Artist Live", "Grand Stage Illusion"), names);
  }

  /** The server counts 20 videos: 17 stored fetch the 3 newest, 20 stay as they are, 21 lose the oldest. */
  @Test
  public void pullToRefreshFetchesMissingNewestRowsKeepsEqualAndDeletesSurplus() throws Exception {
    // Seventeen rows are stored against the server's twenty, so the refresh must add the three
    // newest.
    DBHandlerCategory db = store("11", 1, 17);
    FragmentMagicShows shows = page(launch("Magic Shows"), FragmentMagicShows.class);
    RecyclerView grid = grid(shows);
    RecyclerView.Adapter<?> before = grid.getAdapter();
    pull(shows);
    // A new adapter instance marks the end of a refresh that added rows.
    waitFor("newest rows", () -> grid.getAdapter() != before);
    List<String> links = links(db);
    assertEquals(20, links.size());
    // The three downloaded rows come ahead of yt17, the newest of the stored ones.
    assertEquals(List.of("demoVideo20", "demoVideo19", "demoVideo18", "yt17"), links.subList(0, 4));

    pull(shows);
    // With equal counts nothing is stored or deleted; only the refreshing flag clears.
    waitFor("equal count", () -> !shows.materialRefreshLayout.isRefreshing());
    assertEquals(links, links(db));

    // A twenty-first row, yt99, pushes the count above the server's twenty, so the pull deletes
    // the oldest row, yt1.
    store("11", 99, 99);
    pull(shows);
    waitFor("surplus deleted", () -> db.getCategoryCount() == 20);
    links.add(0, "yt99");
    links.remove("yt1");
    assertEquals(links, links(db));
  }

  /** What a finished pull does: the layout shows it is refreshing and calls its OnRefreshListener. */
  static void pull(FragmentMagicShows shows) throws Exception {
    // SwipeRefreshLayout keeps its listener in a private field, so reflection reads it;
    // setRefreshing(true) first recreates the state a real swipe leaves.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    shows.materialRefreshLayout.setRefreshing(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(shows.materialRefreshLayout)).onRefresh();
  }

  static List<String> links(DBHandlerCategory db) {
    List<String> links = new ArrayList<>();
    // getgrandParent returns the video link, which was passed as the fourth constructor argument
    // in store.
    for (Category row : db.getAllCategorybyorderasc()) links.add(row.getgrandParent());
    return links;
  }
}
