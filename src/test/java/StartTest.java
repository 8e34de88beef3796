/*
 * Checks the first start: with no scratchpad, the app builds new.csv, 10 by 100. Edits are stored,
 * a comma is refused, and the next start reads the edits back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
	@Test
	public void firstStartBuildsTheNewSheetAndTheNextStartLoadsIt() throws Exception {
		Phone phone = new Phone();
		csvstation app = phone.run();
		assertEquals("new.csv", app.Sf);
		assertEquals(10, app.nx);
		assertEquals(100, app.ny);
		assertTrue(phone.out.contains("new.csv(1/100)"));
		phone.run("soft2", "=hello", "right", "soft2", "=world", "soft2", "=a,b");
		assertTrue(phone.out.contains("a,b←ｶﾝﾏ厳禁！"));
		app = phone.run();
		assertEquals("hello", app.S[0]);
		assertEquals("world", app.S[1]);
		assertTrue(phone.out.contains("hello|world|"));
	}
}
