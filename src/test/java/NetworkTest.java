/*
 * Tests download and upload over HTTP. Before each test, a local server serves a temporary www
 * directory seeded with fruit.csv, and the phone gets its own ADF pointing at that server; the
 * server stops after each test. The tests drive menu 8 with a file name, then choice 1 to download
 * or choice 2 to upload.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import site.WebSite;

/** Download and upload against the stand-in site, on a free port with a copy of its sample file. */
public class NetworkTest {
	Phone phone;
	Path www;
	HttpServer site;

	@Before
	public void startTheSite() throws Exception {
		phone = new Phone();
		www = Files.createDirectory(phone.dir.resolve("www"));
		Files.copy(Path.of("stubs/site/www/fruit.csv"), www.resolve("fruit.csv"));
		// Port 0 makes the server choose a free port, which the next line reads back into the base
		// URL.
		site = WebSite.start(0, www);
		String url = "http://localhost:" + site.getAddress().getPort() + "/";
		phone.adf = phone.dir.resolve("phone.jam").toString();
		// AppParam carries the server's base URL, and SPsize sets the scratchpad size in bytes.
		Files.writeString(Path.of(phone.adf),
				"AppClass = csvstation\nPackageURL = " + url + "csvstation.jar\nAppParam = " + url + "\nSPsize = 102400\n");
	}

	@After
	public void stopTheSite() {
		site.stop(0);
	}

	@Test
	public void downloadsAFileByName() throws Exception {
		csvstation app = phone.run("soft1", "8", "=fruit.csv", "1");
		assertEquals("fruit.csv", app.Sf);
		assertEquals(3, app.nx);
		assertEquals(4, app.ny);
		// Cells are row-major, nx wide. With nx 3, S[3] is row 1, column 0, and S[11] = 3*3+2 is
		// row 3, column 2.
		assertEquals("りんご", app.S[3]);
		assertEquals("300", app.S[11]);
		// The blank line must not become a row: two rows result, and c sits at S[2], row 1, column
		// 0.
		Files.writeString(www.resolve("gap.csv"), "a,b\n\nc,d\n");
		app = phone.run("soft1", "8", "=gap.csv", "1");
		assertEquals(2, app.ny);
		assertEquals("c", app.S[2]);
	}

	@Test
	public void uploadsTheEditedSheet() throws Exception {
		// Downloads the sheet, moves right twice, enters 150 and uploads. The server's file must
		// then hold the whole edited sheet.
		phone.run("soft1", "8", "=fruit.csv", "1", "right", "right", "soft2", "=150", "soft1", "8", "=fruit.csv", "2");
		assertTrue(phone.out.contains("fruit.csv(ｱｯﾌﾟﾛｰﾄﾞ完)"));
		String sheet = ".果物,産地,値段\nりんご,青森,150\nみかん,愛媛,80\nぶどう,山梨,300\n";
		assertEquals(sheet, Files.readString(www.resolve("fruit.csv")));
		// A name without an extension works too, once that file exists on the server.
		Files.writeString(www.resolve("fruit"), "");
		phone.run("soft1", "8", "=fruit", "2");
		assertEquals(sheet, Files.readString(www.resolve("fruit")));
	}

	@Test
	public void aNameTheSiteLacksIsAnErrorAndTheCellsStay() throws Exception {
		phone.run("soft2", "=kept");
		csvstation app = phone.run("soft1", "8", "=none.csv", "1", "8", "=none.csv", "2");
		// A split with limit -1 keeps trailing pieces, so the piece count minus one counts the 404
		// errors: one for the download and one for the upload.
		assertEquals(2, phone.out.split("\\[エラー\\] java.io.IOException: HTTP 404", -1).length - 1);
		assertEquals(0, app.netsw);
		assertEquals("new.csv", app.Sf);
		// The failed download must leave the sheet's name, its size and the earlier edit in place.
		assertEquals("kept", app.S[0]);
	}
}
