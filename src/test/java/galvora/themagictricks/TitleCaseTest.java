/*
 * Pins the title-case helper used on the Home rows. Each space-separated word gets an upper-case
 * first character and lower-case rest, so "SALT SHAKER" gives "Salt Shaker". Digits stay as they
 * are, runs of spaces are kept, "" gives "" and null gives null.
 */
package galvora.themagictricks;

import static galvora.themagictricks.ScrollerVideos.ScrollerVideoAdapter.convertToTitleCaseIteratingChars;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class TitleCaseTest {
  /** The video names the Home rows title-case before showing them. */
  @Test
  public void titleCasesEachSpaceSeparatedWordOfVideoNames() {
    assertEquals("Vanishing Coin For Beginners", convertToTitleCaseIteratingChars("Vanishing Coin for Beginners"));
    assertEquals("Find The Chosen Card", convertToTitleCaseIteratingChars("find the chosen card"));
    assertEquals("Salt Shaker", convertToTitleCaseIteratingChars("SALT SHAKER"));
    // A hyphen does not start a word, so the U after it is lowered: "Close-Up" becomes "Close-up".
    assertEquals("Close-up Magic Night", convertToTitleCaseIteratingChars("Close-Up Magic Night"));
    assertEquals("Magician's Starter Box", convertToTitleCaseIteratingChars("Magician's Starter Box"));
    assertEquals("The Magic Number 1089", convertToTitleCaseIteratingChars("The Magic Number 1089"));
    // Both spaces survive, so splitting must not collapse empty words.
    assertEquals("Coin  Roll", convertToTitleCaseIteratingChars("coin  roll"));
    assertEquals("", convertToTitleCaseIteratingChars(""));
    assertNull(convertToTitleCaseIteratingChars(null));
  }
}
