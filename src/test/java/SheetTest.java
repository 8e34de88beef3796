/*
 * Drives the sheet through the launcher's keys. Each test instance has one Phone and scratchpad,
 * so edits carry from run to run; tel() first loads the third sample, tel.csv, a 2-column, 16-row
 * sheet. The tests cover paging, edits, font, frame and colour settings (checked by pixel counts
 * on the saved screen image), search, sort, insert, delete, copy and cut, setting ranges, the
 * samples, help and saving.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The sheet, its menus and settings, each through the launcher's keys; the tel sample is 100番電話. */
public class SheetTest {
	final Phone phone;

	public SheetTest() throws Exception {
		phone = new Phone();
	}

	csvstation tel(String... commands) throws Exception {
		// Menu 6, item 3 loads tel.csv; the test's own keys then run in a second launch.
		phone.run("soft1", "6", "3");
		return phone.run(commands);
	}

	@Test
	public void movesTheCursorAndPages() throws Exception {
		csvstation app = phone.run("down", "down", "#", "*");
		// Rows per page are lmax minus hl. From row 3, # shows row rows+1 and * goes back to row
		// rows.
		int rows = app.lmax - app.hl;
		assertTrue(phone.out.contains("new.csv(3/100)"));
		assertTrue(phone.out.contains("new.csv(" + (rows + 1) + "/100)"));
		assertTrue(phone.out.contains("new.csv(" + rows + "/100)"));
		// A new run starts at row 1 again. * there jumps to row 100, and left then shows row 99
		// with cno 9.
		app = phone.run("*", "left");
		assertTrue(phone.out.contains("new.csv(100/100)"));
		assertTrue(phone.out.contains("new.csv(99/100)"));
		assertEquals(9, app.cno);
	}

	@Test
	public void editsTheHeadingAndACellOnTheSecondPage() throws Exception {
		csvstation app = tel("up", "soft2", "=.番号", "down", "#", "soft2", "=x");
		assertEquals(".番号", app.S[0]);
		// The second page starts at row lmax-hl+1, and with two columns its first cell is
		// S[(lmax-hl+1)*2].
		assertEquals("x", app.S[(app.lmax - app.hl + 1) * 2]);
		// A run with no keys reloads from the scratchpad, which proves the heading was stored.
		assertEquals(".番号", phone.run().S[0]);
	}

	@Test
	public void cyclesTheFontSize() throws Exception {
		// Key 1 changes the font setting nf[0]. At 0 the rows are smaller, so lmax grows; at 2,
		// lmax returns to its starting value.
		int large = phone.run().lmax;
		csvstation app = phone.run("1");
		assertEquals(0, app.nf[0]);
		assertTrue(app.lmax > large);
		app = phone.run("1", "1");
		assertEquals(2, app.nf[0]);
		assertEquals(large, app.lmax);
	}

	@Test
	public void drawsTheFramesInTheChosenStyle() throws Exception {
		phone.run();
		// Frame style 2 must add more than 1000 black pixels to the saved screen image.
		int black = phone.pixels(0);
		assertEquals(2, phone.run("2", "2").nf[1]);
		assertTrue(phone.pixels(0) > black + 1000);
	}

	@Test
	public void paintsTheChosenBackgroundColour() throws Exception {
		phone.run();
		// At start, lime covers more than 20000 pixels. After key 3, with nf[2] at 13, no lime
		// remains and aqua covers that much instead.
		assertTrue(phone.pixels(0x00ff00) > 20000);
		assertEquals(13, phone.run("3").nf[2]);
		assertEquals(0, phone.pixels(0x00ff00));
		assertTrue(phone.pixels(0x00ffff) > 20000);
	}

	@Test
	public void searchesAllColumnsOrOneThenGoesBack() throws Exception {
		// Choice 1 searches all columns for 10. The heading plus the matches give 7 rows, with 108
		// in row 5.
		csvstation app = tel("4", "=10", "1");
		assertEquals(7, app.ny);
		assertEquals(".℡", app.S[0]);
		assertEquals("108", app.S[10]);
		// Choice 2, from column 1, searches that column only and titles the result 検索結果(1/1);
		// after soft2 the sheet holds all 16 rows.
		app = phone.run("right", "4", "=10", "2", "soft2");
		assertTrue(phone.out.contains("検索結果(1/1)"));
		assertEquals(16, app.ny);
		app = phone.run("4", "=10", "1", "4", "1");
		assertEquals(16, app.ny);
		assertEquals(0, app.nf[0]);
		// A search with no match leaves the full 16-row sheet.
		phone.run("4", "=zzz", "1", "*", "1");
		assertEquals(16, phone.run().ny);
	}

	@Test
	public void sortsTheRowsBelowTheHeading() throws Exception {
		// Sorting keeps the heading row in place. Choice 1 on column 1 puts 100番電話 first and
		// ｺﾚｸﾄｺｰﾙ last, in row 15.
		csvstation app = tel("right", "5", "1");
		assertEquals(".℡", app.S[0]);
		assertEquals("100番電話", app.S[3]);
		assertEquals("ｺﾚｸﾄｺｰﾙ", app.S[31]);
		// Choice 2 in a new run orders the other way: 177 comes first and 100 last.
		app = phone.run("5", "2");
		assertEquals(".℡", app.S[0]);
		assertEquals("177", app.S[2]);
		assertEquals("100", app.S[30]);
	}

	@Test
	public void insertsAndDeletesAColumnAndARow() throws Exception {
		// From row 1, column 1, choice 1 inserts a column and choice 2 a row, taking the sheet
		// from 2 by 16 to 3 by 17; S[1] and S[6] come out blank.
		csvstation app = tel("down", "right", "6", "1", "6", "2");
		assertEquals(3, app.nx);
		assertEquals(17, app.ny);
		assertEquals("", app.S[1]);
		assertEquals("用件", app.S[2]);
		assertEquals("", app.S[6]);
		assertEquals("番号案内", app.S[11]);
		assertEquals(1, app.n[4]);
		assertEquals(3, app.n[5]);
		// Choice 4 deletes the cursor's row and choice 3 its column, returning the sheet to 2 by
		// 16.
		app = phone.run("down", "6", "4", "right", "6", "3");
		assertEquals(2, app.nx);
		assertEquals(16, app.ny);
		assertEquals("104", app.S[4]);
		assertEquals("番号案内", app.S[5]);
		assertEquals(3, app.n[3]);
		// Deletes and blanked size settings shrink the sheet to 1 by 1. Deleting its last column
		// and its last row is then refused, each with a range message.
		app = phone.run("6", "3", "soft1", "right", "right", "soft2", "=1", "soft1", "6", "3", "6", "4");
		assertEquals(1, app.nx);
		assertEquals(1, app.ny);
		assertTrue(phone.out.contains("0←1-52列超！") && phone.out.contains("0←1-5000行超！"));
		// After the second sample, memo.csv, is loaded, inserting an eleventh column is refused
		// and nx stays 10.
		assertEquals(10, phone.run("soft1", "6", "2", "6", "1").nx);
		assertTrue(phone.out.contains("11←1-10列超！"));
	}

	@Test
	public void copiesACellAndCutsARowAndAColumn() throws Exception {
		// Key 7 choice 1 takes the cell; after down, keys 8 then 9 put it there, so 100 goes from
		// S[2] to S[4].
		csvstation app = tel("7", "1", "down", "8", "9");
		assertEquals("100", app.S[2]);
		assertEquals("100", app.S[4]);
		app = phone.run("down", "7", "6", "down", "8", "9");
		assertEquals("", app.S[4]);
		assertEquals("番号案内", app.S[7]);
		phone.run("right", "7", "5", "left", "8", "9");
		app = phone.run();
		assertEquals("用件", app.S[0]);
		assertEquals("", app.S[1]);
		assertEquals("番号案内", app.S[6]);
	}

	@Test
	public void setsTheSheetAndColumnsAndRefusesValuesOutOfRange() throws Exception {
		// Soft1 opens the settings screen for the sheet name, the column and row counts, and
		// per-column values. Each out-of-range entry must be refused with its message, and the
		// next valid entry kept.
		csvstation app = phone.run("soft1", "soft2", "=a.csv", "right", "soft2", "=0", "soft2", "=51", "soft2", "=3",
				"right", "soft2", "=1667", "soft2", "=20", "down", "soft2", "=99", "soft2", "=5",
				"down", "soft2", "=4", "soft2", "=", "soft2", "=2", "down", "soft2", "=4", "soft2", "=3");
		assertEquals("a.csv", app.Sf);
		assertEquals(3, app.nx);
		assertEquals(20, app.ny);
		assertEquals(5, app.n[2]);
		assertEquals(2, app.n[5]);
		assertEquals(3, app.n[8]);
		for (String error : new String[] {"0←1-50列超！", "51←1-50列超！", "1667←1-1666行超！",
				"99←0-" + app.col + "桁超！", "4←1-3以外！", "] ←1-3以外！", "4←0-3以外！"}) {
			assertTrue(error, phone.out.contains(error));
		}
	}

	@Test
	public void loadsEachSample() throws Exception {
		String[] names = {"new", "memo", "tel", "password", "jikanhyo", "mail", "enoshima", "tsuka", "tv"};
		// These are the row counts of the nine samples, in menu 6 order.
		int[] rows = {100, 500, 16, 10, 7, 13, 21, 19, 20};
		for (int k = 0; k < 9; k++) {
			csvstation app = phone.run("soft1", "6", "" + (k + 1));
			assertEquals(names[k] + ".csv", app.Sf);
			assertEquals(rows[k], app.ny);
		}
	}

	@Test
	public void showsTheHelpPage() throws Exception {
		csvstation app = phone.run("soft1", "9", "soft2");
		assertTrue(phone.out.contains("ﾍﾙﾌﾟ(項目説明)\n"));
		assertTrue(phone.out.contains("\n1-" + app.col + "\n"));
		assertTrue(phone.out.endsWith("[soft1 ｼｰﾄ] [soft2 入力]\n"));
	}

	@Test
	public void savesAutomaticallyOrOnRequest() throws Exception {
		// After menu 0 choice 2, key 0 asks before saving and no discards the edit; yes keeps it.
		phone.run("soft1", "0", "2", "soft2", "=one", "0", "no");
		assertEquals("", phone.run().S[0]);
		phone.run("soft2", "=two", "0", "yes");
		assertEquals("two", phone.run().S[0]);
		// Leaving the sheet with soft1 after an edit asks [更新確認], and yes stores the edit.
		phone.run("soft2", "=three", "soft2", "soft1", "yes");
		assertTrue(phone.out.contains("[更新確認]"));
		assertEquals("three", phone.run().S[0]);
		// With menu 0 choice 1, an edit is stored without asking.
		phone.run("soft1", "0", "1", "soft2", "=four");
		assertEquals("four", phone.run().S[0]);
	}
}
