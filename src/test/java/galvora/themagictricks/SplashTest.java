/*
 * Checks the splash screen's animations while the paused choreographer follows the looper clock.
 * texthome and menus share one slide-up animation of 800 ms, delayed by 300 ms. The background and
 * the splash text begin at no offset. Midway, the background is rising, the text is partly down
 * and the clover is still opaque. Once the clover has faded out, the background sits at -1900, and
 * the text sits at 140 and is transparent.
 */
package galvora.themagictricks;

import static galvora.themagictricks.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.animation.Animation;
import galvora.themagictricks.recyclerviewsnap.splashexample;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(AppTestRunner.class)
public class SplashTest {
  @Test
  public void backgroundSlidesUpThenCloverFadesAndTextsAnimate() throws Exception {
    ShadowChoreographer.setPaused(true); // frames follow the clock, so the animations are seen midway
    splashexample activity = Robolectric.buildActivity(splashexample.class).setup().get();
    View background = activity.findViewById(R.id.bgapp), clover = activity.findViewById(R.id.clover);
    View splashText = activity.findViewById(R.id.textsplash);
    Animation slideUp = shadowOf((View) activity.findViewById(R.id.texthome)).getAnimations().get(0);
    // assertSame: both views hold the very same Animation object, not two equal ones.
    assertSame(slideUp, shadowOf((View) activity.findViewById(R.id.menus)).getAnimations().get(0));
    assertEquals(800, slideUp.getDuration());
    assertEquals(300, slideUp.getStartOffset());
    assertEquals(0f, background.getTranslationY(), 0f);
    assertEquals(0f, splashText.getTranslationY(), 0f);

    waitFor("background slides", () -> background.getTranslationY() < 0);
    // The text lies strictly between 0 and 140 while the clover's alpha is still 1, so the clover
    // fades only after the slide has begun.
    assertTrue(splashText.getTranslationY() > 0 && splashText.getTranslationY() < 140);
    assertEquals(1f, clover.getAlpha(), 0f);

    waitFor("clover faded", () -> clover.getAlpha() == 0f);
    assertEquals(-1900f, background.getTranslationY(), 0f);
    assertEquals(140f, splashText.getTranslationY(), 0f);
    assertEquals(0f, splashText.getAlpha(), 0f);
  }
}
