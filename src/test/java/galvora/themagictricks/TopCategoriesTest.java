/*
 * Exercises the Categories page of MainActivity against the local web API that TestSupport starts.
 * With the network up and an empty table, the page downloads ten top categories, stores them and
 * lists them. Tapping a row starts VideosList with the row's catid and title and page "2". Offline
 * with an empty table, nothing is listed. A table that already holds rows is listed as stored. The
 * feedback popup opens a rating dialog or a mail chooser, and the policy link opens a browser
 * view.
 */
package galvora.themagictricks;

import static galvora.themagictricks.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.DbHandler.DBHandlerCategory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(AppTestRunner.class)
public class TopCategoriesTest {
  /**
   * requireView() throws if the Categories fragment has no view yet, so launch() must have
   * selected and idled its page.
   */
  static View categories(MainActivity activity) {
    return page(activity, FirstFragmentCategories.class).requireView();
  }

  @Test
  public void downloadsStoresAndListsCategoriesWhenEmptyAndTapOpensVideosList() throws Exception {
    View view = categories(launch("Categories"));
    ListView list = view.findViewById(R.id.left_drawer);
    // The download runs after launch, so the loop waits both for an adapter and for a laid-out
    // row.
    waitFor("categories", () -> list.getAdapter() != null && list.getChildCount() > 0);
    // The downloaded rows are written to the top-category table, which holds 10 just as the
    // adapter does.
    assertEquals(10, new DBHandlerCategory(RuntimeEnvironment.getApplication()).getTopCategoryCount());
    assertEquals(10, list.getAdapter().getCount());
    View first = list.getChildAt(0);
    assertEquals("Beginner Tricks", ((TextView) first.findViewById(R.id.textView1)).getText().toString());
    assertEquals(0xff4eb8f9, ((CardView) first.findViewById(R.id.card_view)).getCardBackgroundColor().getDefaultColor());
    assertEquals(R.drawable.miscellaneous, shadowOf(((ImageView) first.findViewById(R.id.imageRight)).getDrawable()).getCreatedFromResId());
    assertEquals(View.GONE, first.findViewById(R.id.txtnew).getVisibility());
    // Row 9 may not be on screen, so its view is built directly from the adapter with no view to
    // reuse.
    View science = list.getAdapter().getView(9, null, list);
    assertEquals("Magic of Science", ((TextView) science.findViewById(R.id.textView1)).getText().toString());
    assertEquals(R.drawable.signs, shadowOf(((ImageView) science.findViewById(R.id.imageRight)).getDrawable()).getCreatedFromResId());
    // The "new" label is shown on the tenth category but gone on the first.
    assertEquals(View.VISIBLE, science.findViewById(R.id.txtnew).getVisibility());

    // The tap is sent as touch events through the ListView, so its item click handling runs, not
    // just the row's own click.
    tap(list, first);
    Intent intent = started();
    assertEquals(VideosList.class.getName(), intent.getComponent().getClassName());
    assertEquals("1", extra(intent, "catid"));
    assertEquals("Beginner Tricks", extra(intent, "title"));
    assertEquals("2", extra(intent, "page"));
  }

  @Test
  public void offlineListsEmptyTableWithoutDownloadAndStoredTableIsListed() throws Exception {
    ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = connectivity.getActiveNetworkInfo();
    shadowOf(connectivity).setActiveNetworkInfo(null);
    ListView offline = categories(launch("Categories")).findViewById(R.id.left_drawer);
    // The count is read at once without waiting, and it is 0: nothing was fetched into the empty
    // table.
    assertEquals(0, offline.getAdapter().getCount());

    shadowOf(connectivity).setActiveNetworkInfo(network);
    Category stored = new Category();
    stored.setName("Stored Tricks");
    stored.setCatId("3");
    // Only name and catid are set on the stored row. With the network back, the list shows this
    // single row (count 1, not 10), so a filled table is listed without downloading.
    new DBHandlerCategory(RuntimeEnvironment.getApplication()).AddTopCategory(stored);
    ListView online = categories(launch("Categories")).findViewById(R.id.left_drawer);
    assertEquals(1, online.getAdapter().getCount());
    waitFor("row", () -> online.getChildCount() > 0);
    assertEquals("Stored Tricks", ((TextView) online.getChildAt(0).findViewById(R.id.textView1)).getText().toString().trim());
  }

  @Test
  public void feedbackMenuRatesOrMailsAndPolicyOpensBrowser() throws Exception {
    View view = categories(launch("Categories"));
    ListView list = view.findViewById(R.id.left_drawer);
    // Waiting for the adapter means the download has ended before the menu is used.
    waitFor("download", () -> list.getAdapter() != null);
    view.findViewById(R.id.btnNext).performClick();
    PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
    assertEquals("Great", popup.getMenu().getItem(0).getTitle().toString());
    // The popup's listener is called directly with the first item ("Great"), which must show the
    // "Please Rate Us Now" dialog.
    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
    AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(rate.isShowing());
    assertEquals("Please Rate Us Now", shadowOf(rate).getTitle().toString());

    // The second item starts a chooser wrapping an ACTION_SEND of type message/rfc822, which is an
    // e-mail.
    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
    Intent chooser = started();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, mail.getAction());
    assertEquals("message/rfc822", mail.getType());

    // The policy text starts ACTION_VIEW on the privacy policy address.
    view.findViewById(R.id.txtpolicy).performClick();
    Intent policy = started();
    assertEquals(Intent.ACTION_VIEW, policy.getAction());
    assertEquals("https://www.magic-app.example/privacy-policy.html", policy.getDataString());
  }
}
