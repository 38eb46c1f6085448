/*
 * Renders one MainActivity page headlessly and reports what it shows. It starts WebApiServer and
 * picks the page whose title matches the screen system property, ignoring case. It then keeps
 * advancing the main looper and laying out a 720 by 1280 window until the visible texts stay
 * unchanged for two seconds, or until thirty seconds pass. Finally it prints the texts, writes a
 * PNG named after the property under target, and stops the server.
 */
package galvora.themagictricks;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import webapi.WebApiServer;

/** The start command: the host's part of a phone. Starts the web API stand-in and MainActivity, picks the page named
 *  by -Dscreen (default Home) through MainActivity's ViewPager, waits until it settles, prints its texts, saves a PNG. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
  @Test
  public void launch() throws Exception {
    WebApiServer.start();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ViewPager pager = activity.findViewById(R.id.pager);
    String screen = System.getProperty("screen", "Home");
    // A title with no match leaves the pager where it is; if several titles matched, the last one
    // would win.
    for (int i = 0; i < pager.getAdapter().getCount(); i++) {
      if (screen.equalsIgnoreCase(String.valueOf(pager.getAdapter().getPageTitle(i)))) pager.setCurrentItem(i, false);
    }
    View root = activity.getWindow().getDecorView();
    String shown = "", last = null;
    // stableSince resets whenever the text changes, so the loop ends once the output has held for
    // 2000 ms, or after 30000 ms in all.
    for (long stableSince = System.currentTimeMillis(), end = stableSince + 30_000;
        System.currentTimeMillis() < end && System.currentTimeMillis() - stableSince < 2_000; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      // The real sleep gives background work time to finish, since idling the looper only runs
      // work posted to the main thread.
      Thread.sleep(50);
      // 720 by 1280 pixels is 360 by 640 dp at xhdpi's factor of 2, matching the Config
      // qualifiers.
      root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, 720, 1280);
      StringBuilder texts = new StringBuilder();
      for (int i = 0; i < pager.getChildCount(); i++) {
        // Only the page whose left edge equals the pager's scroll offset is on screen; the
        // neighbouring pages the pager keeps are skipped.
        if (pager.getChildAt(i).getLeft() == pager.getScrollX()) texts(pager.getChildAt(i), texts);
      }
      shown = texts.toString();
      if (!shown.equals(last)) stableSince = System.currentTimeMillis();
      last = shown;
    }
    System.out.println("Page " + pager.getAdapter().getPageTitle(pager.getCurrentItem()) + " shows:\n" + shown);
    Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/" + screen + ".png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screen saved to target/" + screen + ".png");
    WebApiServer.stop();
  }

  static StringBuilder texts(View view, StringBuilder out) {
    // Views that are not visible prune their whole subtree, and empty TextViews add nothing; texts
    // are appended depth-first, one per line.
    if (view.getVisibility() != View.VISIBLE) return out;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }
    return out;
  }
}
