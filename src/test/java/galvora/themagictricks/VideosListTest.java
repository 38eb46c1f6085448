/*
 * Tests the VideosList screen. store() seeds top categories 2 and 7 and their videos, and start()
 * launches the screen as Home's "See all" does while recording which fragment views were created.
 * The screen first shows a loading fragment and then a RecyclerViewFragment with category 2's
 * videos, newest first. Tapping a row opens it, and Up and Back finish the screen. A video entry
 * shows its title. Native ads handed over after the screen has been stopped are still placed, and
 * refreshMenuAds spaces ads through the list.
 */
package galvora.themagictricks;

import static galvora.themagictricks.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.DbHandler.DBHandlerCategory;
import galvora.themagictricks.youtube.LoadingScreenFragment;
import galvora.themagictricks.youtube.RecyclerViewFragment;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class VideosListTest {
  /** Top categories 2 and 7, videos v0..v(n-1) in category 2 and one video in category 7. */
  static void store(int n) {
    DBHandlerCategory db = new DBHandlerCategory(RuntimeEnvironment.getApplication());
    for (String id : new String[] {"2", "7"}) {
      Category top = new Category();
      top.setName("Category " + id);
      top.setCatId(id);
      db.AddTopCategory(top);
    }
    // Video i is named v<i> with image img<i> and link yt<i>, so a row's title tells which link it
    // should open.
    for (int i = 0; i < n; i++) db.addCategory(new Category("v" + i, "2", "img" + i, "yt" + i, null, "1:00", "", "", null, ""));
    // The category 7 video must not appear in category 2's list: the count stays at n.
    db.addCategory(new Category("other", "7", "img", "ytOther", null, "1:00", "", "", null, ""));
  }

  /** VideosList as Home's "See all" starts it; records the fragments whose views were created, in order. */
  static ActivityController<VideosList> start(List<String> shown) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideosList.class)
        .putExtra("catid", "2").putExtra("video", "").putExtra("title", "Category 2").putExtra("page", "2");
    // Only create() runs here, so the lifecycle callback below is in place before the activity
    // starts.
    ActivityController<VideosList> controller = Robolectric.buildActivity(VideosList.class, intent).create();
    controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
      @Override
      public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle b) {
        shown.add(f.getClass().getSimpleName());
      }
    }, false);
    return controller.start().resume().visible();
  }

  static RecyclerView list(VideosList activity) throws InterruptedException {
    // The container first holds the loading fragment; the wait ends once RecyclerViewFragment has
    // replaced it.
    waitFor("list", () -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof RecyclerViewFragment);
    RecyclerView recycler = activity.findViewById(R.id.recycler_view);
    waitFor("rows", () -> recycler.getChildCount() > 0);
    return recycler;
  }

  @Test
  public void showsLoadingThenCategoryVideosOpensTappedOneAndCloses() throws Exception {
    store(3);
    List<String> shown = new ArrayList<>();
    VideosList activity = start(shown).get();
    RecyclerView recycler = list(activity);
    assertEquals(LoadingScreenFragment.class.getSimpleName(), shown.get(0));
    assertEquals(3, recycler.getAdapter().getItemCount());
    for (int i = 0; i < 3; i++) {
      // Rows run from the highest _id down: child 0 is v2 and child 2 is v0.
      assertEquals("v" + (2 - i), ((TextView) recycler.getChildAt(i).findViewById(R.id.txttitlename)).getText().toString());
    }

    // Child 1 is v1, so the started video must be yt1 with title v1.
    tap(recycler, recycler.getChildAt(1));
    Intent video = started();
    assertEquals(categoriesVideos.class.getName(), video.getComponent().getClassName());
    assertEquals("yt1", extra(video, "video"));
    assertEquals("v1", extra(video, "title"));

    // The Up (home) item finishes the activity; a second instance checks that Back also finishes
    // it.
    shadowOf(activity).clickMenuItem(android.R.id.home);
    assertTrue(activity.isFinishing());
    VideosList second = start(new ArrayList<>()).get();
    second.onBackPressed();
    assertTrue(second.isFinishing());
  }

  @Test
  public void aVideoEntryShowsItsTitleAndListAndAdsAnsweringAfterLeavingDoNotCrash() throws Exception {
    store(2);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideosList.class)
        .putExtra("catid", "2").putExtra("video", "yt0").putExtra("title", "Coin Trick").putExtra("page", "1");
    VideosList activity = Robolectric.buildActivity(VideosList.class, intent).create().start().resume().visible().get();
    assertEquals("Coin Trick", text(activity.findViewById(android.R.id.content), R.id.txtTitle));
    assertEquals(2, list(activity).getAdapter().getItemCount());

    VideosList left = Robolectric.buildActivity(VideosList.class, intent).create().start().resume()
        .pause().saveInstanceState(new Bundle()).stop().get();
    VideosList.getNativeAds(left).add(new Ad());
    VideosList.refreshMenuAds(left); // what the ad loader's callback does once its batch is in
    // The single ad lands at index 1 of the stopped screen's items, and no exception is thrown.
    assertTrue(left.getRecyclerViewItems().get(1) instanceof UnifiedNativeAd);
  }

  @Test
  public void refreshMenuAdsSpacesAdsEvenlyAndDropsThoseBeyondTheList() throws Exception {
    store(20);
    VideosList activity = start(new ArrayList<>()).get();
    list(activity);
    for (int i = 0; i < VideosList.NUMBER_OF_ADS; i++) VideosList.getNativeAds(activity).add(new Ad());
    VideosList.refreshMenuAds(activity);
    List<Integer> adAt = new ArrayList<>();
    for (int i = 0; i < activity.getRecyclerViewItems().size(); i++) {
      if (activity.getRecyclerViewItems().get(i) instanceof UnifiedNativeAd) adAt.add(i);
    }
    // With 20 videos, each ad sits five slots after the previous one, leaving four videos between
    // ads: 1, 6, 11, 16, 21. That makes 20 videos plus 5 ads, so 25 items in all.
    assertEquals(List.of(1, 6, 11, 16, 21), adAt);
    assertEquals(25, activity.getRecyclerViewItems().size());
  }

  /**
   * A minimal ad for the lists: fixed headline and call to action, and null icon, rating and
   * advertiser.
   */
  static class Ad extends UnifiedNativeAd {
    public String getHeadline() { return "ad"; }
    public String getCallToAction() { return "go"; }
    public NativeAd.Image getIcon() { return null; }
    public Double getStarRating() { return null; }
    public String getAdvertiser() { return null; }
  }
}
