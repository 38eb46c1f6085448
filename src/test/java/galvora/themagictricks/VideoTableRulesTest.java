/*
 * Pins the query rules of the video table through DBHandlerCategory and DBHandlerScrollerVideos.
 * Joined lists keep only videos whose catid has a top category, leave out catid 11 even when it
 * has one, and put the highest _id first. The _id range is inclusive at both ends. Counted deletes
 * drop the smallest ids. Quiz options are matched on the exact question id. Image and parent
 * lookups, and the scroller handler, see the same rows.
 */
package galvora.themagictricks;

import static org.junit.Assert.*;

import galvora.themagictricks.DbHandler.Category;
import galvora.themagictricks.DbHandler.DBHandlerCategory;
import galvora.themagictricks.DbHandler.clsOptions;
import galvora.themagictricks.ScrollerVideos.DBHandlerScrollerVideos;
import galvora.themagictricks.ScrollerVideos.ScrollerVideoArrayList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class VideoTableRulesTest {
  /**
   * JUnit makes a new test object for each test, so every test gets its own handler.
   */
  final DBHandlerCategory db = new DBHandlerCategory(RuntimeEnvironment.getApplication());

  /** Stores videos in this order, so their _id is their place (from 1). */
  void videos(String... nameCatid) {
    // The arguments come in name/catid pairs, so their count must be even or nameCatid[i + 1]
    // overflows. The links become link0, link2, link4 and so on.
    for (int i = 0; i < nameCatid.length; i += 2) {
      db.addCategory(new Category(nameCatid[i], nameCatid[i + 1], "img", "link" + i, null, "1:00", "", "", null, ""));
    }
  }

  static List<String> names(List<Category> rows) {
    List<String> names = new ArrayList<>();
    for (Category row : rows) names.add(row.getName());
    return names;
  }

  @Test
  public void joinedListsLeaveOutVideosWithoutTopCategoryAndCatid11AndIdBoundsAreInclusive() {
    db.AddTopCategory(new Category("Beginner", "1", null, null, null, null, null, null, null, null));
    db.AddTopCategory(new Category("Shows", "11", null, null, null, null, null, null, null, null));
    // _ids: One 1, Show 2, Orphan 3, Two 4, Three 5. Show is dropped for catid 11 and Orphan for
    // catid 7 having no top category.
    videos("One", "1", "Show", "11", "Orphan", "7", "Two", "1", "Three", "1");
    assertEquals(Arrays.asList("Three", "Two", "One"), names(db.getAllCategory()));
    assertEquals(Arrays.asList("Three", "Two", "One"), names(db.getAllCategoryWhere("1")));
    assertEquals(Arrays.asList(), names(db.getAllCategoryWhere("7")));
    // The range 1 to 4 keeps One (1) and Two (4), so both bounds are included.
    assertEquals(Arrays.asList("Two", "One"), names(db.getAllCategory(1, 4)));
  }

  @Test
  public void deleteCountRemovesThatManySmallestIdsShopKeepsPriceAndQuizOptionsMatchTextId() {
    videos("Oldest", "1", "Older", "1", "Newer", "1");
    db.addCategory(new Category("Card Deck", "15", "img", "deck", null, "1:20", "https://shop.example/deck", "4.99", null, ""));
    // Of ids 1 to 4, the two smallest, Oldest and Older, are removed.
    db.deleteCategoryCount(2);
    // Card Deck comes before Newer though Newer has the smaller _id, which matches ascending
    // names.
    assertEquals(Arrays.asList("Card Deck", "Newer"), names(db.getAllCategorybyorderasc()));
    Category item = db.getShopData().get(0);
    assertEquals("4.99", item.getPrice());
    assertEquals("https://shop.example/deck", item.getbuyUrl());

    for (String id : new String[] {"1", "2", "12"}) {
      clsOptions option = new clsOptions();
      option.setQuizQuestionID(id);
      option.setOption1("pic" + id);
      option.setCorrectOne("1");
      db.AddOptions(option);
    }
    // Question ids 1, 2 and 12 are stored; asking for 2 returns one option, so "12" does not match
    // 2.
    List<clsOptions> options = db.getQuizOptions(2);
    assertEquals(1, options.size());
    assertEquals("pic2", options.get(0).getOption1());
  }

  @Test
  public void imageAndLinkLookupsFindTheirRowsAndScrollerRowsKeepTheirTime() {
    videos("One", "1");
    // Child is inserted raw with an image parent of "img" and zero ids, so the lookups by image
    // and ids below must find it.
    android.content.ContentValues child = new android.content.ContentValues();
    child.put(DBHandlerCategory.KEY_NAME, "Child");
    child.put(DBHandlerCategory.KEY_parentOfGP, "img");
    child.put(DBHandlerCategory.KEY_grandParent, "0");
    child.put(DBHandlerCategory.KEY__parentcatID, "0");
    db.getWritableDatabase().insert(DBHandlerCategory.TABLE_NAME, null, child);
    // One was also built with "img", yet only Child comes back.
    assertEquals(Arrays.asList("Child"), db.spinnerallCatwhere("img"));
    assertEquals(Arrays.asList("Child"), names(db.getAllCategoryWhere2("img", "0")));
    assertEquals(Arrays.asList("Child"), names(db.getAllCategoryWhere3("img", "0", "0")));

    DBHandlerScrollerVideos scroller = new DBHandlerScrollerVideos(RuntimeEnvironment.getApplication());
    scroller.addCategory(new ScrollerVideoArrayList("Coin", "pic", "https://videos.example/coin", null, "2:30"));
    // The scroller handler returns the Child row inserted through DBHandlerCategory, so both read
    // one table.
    assertEquals(Arrays.asList("Child"), scroller.spinnerallCatwhere("img"));
    assertEquals("Child", scroller.getAllCategoryWhere2("img", "0").get(0).getName());
    assertEquals("Child", scroller.getAllCategoryWhere3("img", "0", "0").get(0).getName());
    // The fifth constructor argument, "2:30", is read back as the create time.
    assertEquals("2:30", scroller.getAllCategory().get(0).getcreatetime());
  }
}
