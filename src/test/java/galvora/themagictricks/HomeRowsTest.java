/*
 * Robolectric tests of the Home page, whose nine horizontal rows each list videos of one category
 * after the bundled import. ROWS and CATIDS pair by index, so row n must show category CATIDS[n].
 * The first test also follows a video tap, a heading tap and two menu items to the screens they
 * start. The second holds the import's background work across an activity recreate, to check that
 * the rows are filled only once.
 */
package galvora.themagictricks;

import static galvora.themagictricks.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.DbHandler.DBHandlerCategory;
import galvora.themagictricks.ScrollerVideos.ScrollerVideosFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(AppTestRunner.class)
public class HomeRowsTest {
  static final int[] ROWS = {R.id.recycler_horizontalGeneral, R.id.recycler_horizontalListen, R.id.recycler_horizont3,
      R.id.recycler_horizont4, R.id.recycler_horizont5, R.id.recycler_horizont6, R.id.recycler_horizont7,
      R.id.recycler_horizont8, R.id.recycler_horizont9};
  /**
   * Category 7 is absent, so the seventh row shows category 8, which matches the Heading7 tap
   * below.
   */
  static final String[] CATIDS = {"1", "2", "3", "4", "5", "6", "8", "9", "10"};

  @Test
  public void importsBundledVideosIntoNineRowsOpensTappedVideoHeadingAndMenuScreens() throws Exception {
    MainActivity activity = launch("Home");
    ScrollerVideosFragment home = page(activity, ScrollerVideosFragment.class);
    RecyclerView first = home.requireView().findViewById(ROWS[0]);
    waitFor("rows", () -> first.getAdapter() != null && first.getChildCount() > 0);
    for (int row = 0; row < ROWS.length; row++) {
      RecyclerView recycler = home.requireView().findViewById(ROWS[row]);
      // After the import, every row holds three videos.
      assertEquals(3, recycler.getAdapter().getItemCount());
      assertEquals(CATIDS[row], ((TextView) recycler.getChildAt(0).findViewById(R.id.ptxt_subcat_catid)).getText().toString());
    }
    tap(first, first.getChildAt(0));
    Intent video = started();
    assertEquals(categoriesVideos.class.getName(), video.getComponent().getClassName());
    assertEquals("1", extra(video, "catid"));
    // The title and video extras must match the tapped cell's visible title and its hidden id
    // text.
    assertEquals(((TextView) first.getChildAt(0).findViewById(R.id.title)).getText().toString(), extra(video, "title"));
    assertEquals(((TextView) first.getChildAt(0).findViewById(R.id.ptxt_gpid)).getText().toString(), extra(video, "video"));

    // Heading7 opens the full list of category 8.
    home.requireView().findViewById(R.id.Heading7).performClick();
    Intent list = started();
    assertEquals(VideosList.class.getName(), list.getComponent().getClassName());
    assertEquals("8", extra(list, "catid"));

    shadowOf(activity).clickMenuItem(R.id.action_snap);
    assertEquals(galvora.themagictricks.recyclerviewsnap.Main.class.getName(), started().getComponent().getClassName());
    shadowOf(activity).clickMenuItem(R.id.action_splash);
    assertEquals(galvora.themagictricks.recyclerviewsnap.splashexample.class.getName(), started().getComponent().getClassName());
  }

  @Test
  public void turningThePhoneWhileTheFirstImportRunsFillsTheRowsOnceSoATapOpensOneVideo() throws Exception {
    List<Runnable> held = new ArrayList<>();
    // Queuing AsyncTask work instead of running it keeps the first import paused until after the
    // recreate.
    ShadowPausedAsyncTask.overrideExecutor(held::add);
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    launch(controller, "Home");
    // The import has stored its first video when the phone turns.
    new DBHandlerCategory(RuntimeEnvironment.getApplication()).addCategory(new Category("First", "1", "img", "yt", null, "1:00", "", "", null, ""));
    // Recreating while one row is already stored mimics turning the phone mid-import; restoring
    // the real executor afterwards runs the held tasks.
    controller.recreate();
    ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    held.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);

    RecyclerView first = page(controller.get(), ScrollerVideosFragment.class).requireView().findViewById(ROWS[0]);
    // Four items means the pre-stored video plus the three imported ones, each listed once rather
    // than doubled by a second import.
    waitFor("imported rows", () -> first.getAdapter() != null && first.getAdapter().getItemCount() == 4 && first.getChildCount() > 0);
    tap(first, first.getChildAt(0));
    assertNotNull(started());
    // No second started intent follows the tap, so the tap opened exactly one screen.
    assertNull(started());
  }
}
