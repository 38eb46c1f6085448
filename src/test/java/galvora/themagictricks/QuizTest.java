/*
 * Robolectric tests of the quiz page, where each game shows four option pictures in a grid.
 * pictures waits until all four hold bitmaps, popup reads the latest popup window, and gameCount
 * reads the game counter from the MyPref preferences. The first test checks that a wrong tap
 * toasts, a right tap opens a popup with the chosen picture, and Next closes it and loads the
 * following game. The second checks that a recreate keeps the same game without raising the count.
 */
package galvora.themagictricks;

import static galvora.themagictricks.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class QuizTest {
  /** Waits until the grid shows the four option pictures of the current game. */
  static void pictures(GridView grid) throws InterruptedException {
    waitFor("option pictures", () -> {
      if (grid.getAdapter() == null || grid.getChildCount() != 4) return false;
      for (int i = 0; i < 4; i++) {
        if (!(((ImageView) grid.getChildAt(i).findViewById(R.id.imageView1)).getDrawable() instanceof BitmapDrawable)) return false;
      }
      return true;
    });
  }

  static PopupWindow popup() {
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
  }

  static int gameCount() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("GameCount", 0);
  }

  @Test
  public void downloadsGamesWrongAnswerToastsRightAnswerPopupNextLoadsNextGameAndCountIsKept() throws Exception {
    GridView grid = page(launch("Quiz"), FragmentQuestions.class).grdviewlatestvideos;
    pictures(grid);
    // Opening the page counts the first game, so the counter reads 1.
    assertEquals(1, gameCount());
    tap(grid, grid.getChildAt(0)); // question 1's right picture is the third
    waitFor("wrong toast", () -> "Wrong".equals(ShadowToast.getTextOfLatestToast()));
    assertNull(popup());

    ImageView right = grid.getChildAt(2).findViewById(R.id.imageView1);
    tap(grid, grid.getChildAt(2));
    waitFor("success popup", () -> popup() != null && popup().isShowing());
    PopupWindow first = popup();
    // assertSame shows the popup reuses the very drawable of the tapped picture rather than a
    // separately loaded one.
    assertSame(right.getDrawable(), ((ImageView) first.getContentView().findViewById(R.id.topimage)).getDrawable());

    // Clearing the toasts lets the final check show that the right answer in game two raised none.
    ShadowToast.reset();
    first.getContentView().findViewById(R.id.btnNext).performClick();
    assertFalse(first.isShowing());
    assertEquals(2, gameCount());
    pictures(grid);
    tap(grid, grid.getChildAt(0)); // question 2's right picture is the first
    waitFor("second popup", () -> popup() != first && popup().isShowing());
    assertNull(ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void rotatingDuringAGameShowsTheSameGame() throws Exception {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    FragmentQuestions quiz = page(launch(controller, "Quiz"), FragmentQuestions.class);
    pictures(quiz.grdviewlatestvideos);
    controller.recreate();
    FragmentQuestions again = page(controller.get(), FragmentQuestions.class);
    pictures(again.grdviewlatestvideos);
    // The count staying at 1 shows the recreate reused the current game instead of starting
    // another.
    assertEquals(1, gameCount());
  }
}
