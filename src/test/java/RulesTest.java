/*
 * Calls the app's checks directly. numCheck gives 0 for digits only and 1 otherwise, empty
 * included. KeyComp gives 1 when the first key orders first and 2 otherwise, equal keys included.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules that the sheet rests on, called directly. */
public class RulesTest {
	final csvstation app = new csvstation();

	@Test
	public void numCheckPassesDigitsOnly() {
		assertEquals(0, app.numCheck("0"));
		assertEquals(0, app.numCheck("52"));
		assertEquals(1, app.numCheck(""));
		assertEquals(1, app.numCheck("-1"));
		assertEquals(1, app.numCheck("1a"));
	}

	@Test
	public void keyCompOrdersByCharacterThenShorterFirst() {
		assertEquals(1, app.KeyComp("ab", "b"));
		assertEquals(2, app.KeyComp("b", "ab"));
		assertEquals(1, app.KeyComp("ab", "abc"));
		assertEquals(2, app.KeyComp("abc", "ab"));
		assertEquals(2, app.KeyComp("ab", "ab"));
	}
}
