/*
 * Robolectric tests of the all-videos screen and its paging adapter. The first test shows the
 * categories fragment before FragmentAllVideos in the same host, because the joined list draws on
 * stored top categories. It then checks the two-column grid, the newest-first order, a second page
 * loaded at the end, and the intent sent for a tapped row. The second test cuts the network to
 * reach the empty view. The third drives DataAdapter's load-more listener directly on a bare
 * RecyclerView.
 */
package galvora.themagictricks;

import static galvora.themagictricks.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.OfflineTricks.DataAdapter;
import galvora.themagictricks.OfflineTricks.FragmentAllVideos;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class AllVideosTest {
  @Test
  public void downloadsThenListsNewestFirstInTwoColumnsLoadsMoreAtEndAndOpensTappedVideo() throws Exception {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    FirstFragmentCategories categories = new FirstFragmentCategories();
    show(host, categories); // stores the top categories the joined list needs, as the Categories page does
    waitFor("top categories", () -> categories.adapter != null);
    FragmentAllVideos all = new FragmentAllVideos();
    show(host, all);
    RecyclerView list = all.mRecyclerView;
    waitFor("rows", () -> list.getAdapter() != null && list.getChildCount() > 0);
    assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    assertEquals(View.GONE, all.tvEmptyView.getVisibility());
    assertEquals("Sugar Cube Surprise", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    // More than 12 items with loading false means the second page was appended and the adapter
    // re-armed; no null progress row may remain afterwards.
    waitFor("more rows", () -> list.getAdapter().getItemCount() > 12 && !all.mAdapter.loading);
    assertFalse(all.categoryList.contains(null));

    list.scrollToPosition(0);
    waitFor("top row", () -> list.findViewHolderForAdapterPosition(0) != null);
    // Tapping the top row must start the video screen with that row's link, title and category id
    // as extras.
    tap(list, list.findViewHolderForAdapterPosition(0).itemView);
    Intent video = started();
    assertEquals(categoriesVideos.class.getName(), video.getComponent().getClassName());
    assertEquals("demoVideo20", extra(video, "video"));
    assertEquals("Sugar Cube Surprise", extra(video, "title"));
    assertEquals("1", extra(video, "catid"));
  }

  @Test
  public void showsEmptyViewWhenNoVideos() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // With no active network and nothing stored, the fragment cannot download, so it shows the
    // empty text and hides the list.
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    FragmentAllVideos all = new FragmentAllVideos();
    show(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), all);
    assertEquals(View.VISIBLE, all.tvEmptyView.getVisibility());
    assertEquals(View.GONE, all.mRecyclerView.getVisibility());
  }

  @Test
  public void loadMoreAsksOnceNearTheEndUntilLoadedAndNullRowShowsProgress() {
    Context app = RuntimeEnvironment.getApplication();
    List<Category> rows = new ArrayList<>();
    // Twenty rows make the list far taller than the 480-pixel viewport, so the first layout is not
    // near the end and asks for nothing.
    for (int i = 0; i < 20; i++) rows.add(new Category("video " + i, "1", null, "v" + i, null, null, null, null, null, null));
    RecyclerView list = new RecyclerView(app);
    list.setLayoutManager(new LinearLayoutManager(app));
    DataAdapter adapter = new DataAdapter(app, rows, list);
    int[] calls = {0};
    adapter.setOnLoadMoreListener(() -> calls[0]++);
    list.setAdapter(adapter);
    // Measuring and laying out by hand gives the list a real 320 by 480 viewport; without it no
    // children are bound and no scroll callbacks fire.
    list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 320, 480);
    assertEquals("far from the end", 0, calls[0]);
    // Scrolling 100000 pixels clamps at the end, which triggers exactly one load-more request and
    // sets loading.
    list.scrollBy(0, 100_000);
    assertEquals(1, calls[0]);
    assertTrue(adapter.loading);
    // Scrolling back and forth near the end while loading is true must not ask again.
    list.scrollBy(0, -30);
    list.scrollBy(0, 30);
    assertEquals("asked once while loading", 1, calls[0]);
    // setLoaded clears the loading flag, so the next scroll event near the end asks a second time.
    adapter.setLoaded();
    list.scrollBy(0, -30);
    assertEquals("re-armed", 2, calls[0]);

    // A null row is the placeholder the adapter draws as a progress view; position 20 sits just
    // past the twenty video rows.
    rows.add(null);
    adapter.notifyItemInserted(20);
    list.scrollBy(0, 100_000);
    list.layout(0, 0, 320, 480);
    assertTrue(list.findViewHolderForAdapterPosition(20) instanceof DataAdapter.ProgressViewHolder);
  }
}
