/*
 * Clicks each of the seven cards on the Trending page. Each click must start categoriesVideos with
 * that card's video id, and with the text of the card's first child as the title, numbered "1." to
 * "7.".
 */
package galvora.themagictricks;

import static galvora.themagictricks.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class TrendingTest {
  /**
   * CARDS and VIDEOS are parallel arrays: the card at index i must open the video at index i, so
   * both need the same length and order.
   */
  static final int[] CARDS = {R.id.card_view, R.id.card_view2, R.id.card_view4, R.id.card_view5, R.id.card_view7,
      R.id.card_view8, R.id.card_view71};
  static final String[] VIDEOS = {"PNDjg3409BI", "o0rQKaTHSoA", "TJdWOJrDEGc", "V3NljG-mpBg", "V-f_SWEie8o",
      "qRbFozzJFK8", "PytQASvCKk4"};

  @Test
  public void eachOfSevenCardsOpensItsVideoWithItsTitle() {
    ViewGroup view = (ViewGroup) page(launch("Trending"), FragmentTrending.class).requireView();
    for (int i = 0; i < CARDS.length; i++) {
      ViewGroup card = view.findViewById(CARDS[i]);
      card.performClick();
      Intent intent = started();
      assertEquals(categoriesVideos.class.getName(), intent.getComponent().getClassName());
      assertEquals(VIDEOS[i], extra(intent, "video"));
      // The card's first child is cast to TextView, so each card's layout must begin with its
      // title text.
      assertEquals(((TextView) card.getChildAt(0)).getText().toString(), extra(intent, "title"));
      // i + 1 is added before the string join. For i = 0 this gives "1.", which is compared with
      // the first two characters of the title; that holds only for one-digit numbers.
      assertEquals(i + 1 + ".", extra(intent, "title").substring(0, 2));
    }
  }
}
