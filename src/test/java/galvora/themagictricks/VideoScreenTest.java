/*
 * Opens categoriesVideos with the extras of a shop item. It checks the title, the embedded player
 * address built from the video extra, and a buy button that shows the price and opens buyUrl. It
 * also checks a related list whose tapped row starts another categoriesVideos. When buyUrl is
 * null, the buy button is hidden.
 */
package galvora.themagictricks;

import static galvora.themagictricks.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class VideoScreenTest {
  /**
   * Every extra is fixed except buyUrl; isBuy stays true even when buyUrl is null.
   */
  static categoriesVideos open(String buyUrl) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), categoriesVideos.class)
        .putExtra("video", "ytShop").putExtra("catid", "15").putExtra("id", "4").putExtra("title", "Magic Wand")
        .putExtra("page", "1").putExtra("buyUrl", buyUrl).putExtra("price", "$9.99").putExtra("isBuy", true);
    return Robolectric.buildActivity(categoriesVideos.class, intent).setup().get();
  }

  @Test
  public void showsTitlePlaysVideoBuysAndOpensRelatedVideo() throws Exception {
    // store(3) writes four videos in all (three in category 2, one in 7), and the related list
    // below has exactly four rows, even though the intent names catid 15.
    VideosListTest.store(3);
    categoriesVideos activity = open("https://shop.example/wand");
    assertEquals("Magic Wand", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
    // The player loads the embed address formed from the "video" extra, ytShop.
    assertEquals("https://www.youtube.com/embed/ytShop", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());

    Button buy = activity.findViewById(R.id.btnBuy);
    assertEquals(View.VISIBLE, buy.getVisibility());
    assertEquals("$9.99", buy.getText().toString());
    buy.performClick();
    Intent shop = started();
    assertEquals(Intent.ACTION_VIEW, shop.getAction());
    assertEquals("https://shop.example/wand", shop.getDataString());

    ListView related = activity.findViewById(R.id.relatedList);
    // The related rows are waited for, because the list is not laid out right after setup.
    waitFor("related rows", () -> related.getChildCount() > 0);
    assertEquals(4, related.getAdapter().getCount());
    View row = related.getChildAt(0);
    tap(related, row);
    // peekNextStartedActivity() looks without taking, so started() on the next line still gets
    // that intent.
    waitFor("related video", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    Intent next = started();
    assertEquals(categoriesVideos.class.getName(), next.getComponent().getClassName());
    // The video id sent on comes from the row's ptxt_gpid text, and the title from textView1.
    assertEquals(((TextView) row.findViewById(R.id.ptxt_gpid)).getText().toString(), extra(next, "video"));
    assertEquals(((TextView) row.findViewById(R.id.textView1)).getText().toString(), extra(next, "title"));

    // With a null buyUrl the buy button is GONE, although isBuy is still true.
    assertEquals(View.GONE, open(null).findViewById(R.id.btnBuy).getVisibility());
  }
}
