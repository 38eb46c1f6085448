package galvora.themagictricks;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import webapi.WebApiServer;

/** Shared steps of the tests: the web API stand-in, the wait loop, pages, taps and started intents. */
final class TestSupport {
  static {
    // Runs once, the first time a test calls into this class, so in every test the server is up
    // before launch() starts an activity.
    WebApiServer.start();
  }

  /** Runs the main looper (and its clock) until cond holds; fails after 20 s. */
  static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
    // Real time, not the looper's clock, since idleFor moves that clock on by itself; the sleep
    // gives other threads time to answer.
    long end = System.currentTimeMillis() + 20_000;
    while (!cond.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
    }
  }

  /** Starts MainActivity as the launcher does and shows the page with this tab title. */
  static MainActivity launch(String title) {
    return launch(Robolectric.buildActivity(MainActivity.class).setup(), title);
  }

  static MainActivity launch(ActivityController<MainActivity> controller, String title) {
    MainActivity activity = controller.get();
    ViewPager pager = activity.findViewById(R.id.pager);
    // No break, so with repeated titles the last match wins. An unknown title fails nothing and
    // leaves the current page.
    for (int i = 0; i < pager.getAdapter().getCount(); i++) {
      if (title.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) pager.setCurrentItem(i, false);
    }
    // Runs the work the page change posted before the caller looks up the fragment.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /** The fragment of this class that MainActivity's pager holds. */
  static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
    // Only fragments of the activity's own manager are searched, and the first of the class wins.
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(fragment)) return type.cast(fragment);
    }
    throw new AssertionError("no page " + type.getSimpleName());
  }

  /** A bare host showing this fragment (the screens that allow it), so the video table starts empty. */
  static void show(AppCompatActivity host, Fragment fragment) {
    // commitNow, so the fragment's view exists when this returns.
    host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
  }

  static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  /** A finger's tap on the middle of this child: a down and an up event through its parent's touch handling. */
  static void tap(View parent, View child) {
    // getLeft and getTop are in the parent's coordinates, which dispatchTouchEvent expects. A
    // child at left 0 and 360 wide gives x 180.
    float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    // The up follows 50 ms later, well short of a long press.
    parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The next activity the app started, or null. */
  static Intent started() {
    // Takes the intent off the queue, so each call returns a different start;
    // peekNextStartedActivity leaves it there.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  static String extra(Intent intent, String key) {
    // A missing key gives "null". An intent with no extras at all throws here.
    return String.valueOf(intent.getExtras().get(key));
  }
}
