/*
 * Checks the infrared exchange end to end. A receiving phone runs in a second JVM through the
 * launcher and shares a loopback port with the sending phone in this JVM. Its scratchpad file
 * lives in the receiver Phone's directory, so a later run of that Phone reads back what arrived. A
 * second test sends with nobody listening.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nttdocomo.ui.Launcher;
import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import javax.microedition.io.Connector;
import org.junit.Test;

/** Infrared: a second phone, in a process of its own, waits for a sheet; this one sends it. */
public class InfraredTest {
	/**
	 * Binding port 0 lets the system pick an unused port. The socket closes before the return, so
	 * the port is only likely to still be free when the phones use it.
	 */
	static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@Test
	public void aSentSampleArrivesWhole() throws Exception {
		int port = freePort();
		Phone receiver = new Phone();
		// The child JVM needs the launcher's classes and Connector's classes on its class path;
		// each code source location gives the directory or jar that holds them.
		String classPath = Path.of(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI())
				+ File.pathSeparator + Path.of(Connector.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Process other = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-Dfile.encoding=UTF-8", "-Dphone.irport=" + port,
				"-Dphone.scratchpad=" + receiver.dir.resolve("scratchpad.bin"), "-cp", classPath,
				"com.nttdocomo.ui.Launcher", "csvstation.jam")
				.redirectOutput(receiver.dir.resolve("out.txt").toFile()).redirectErrorStream(true).start();
		try {
			try (OutputStream keys = other.getOutputStream()) {
				// Closing the stream ends the receiver's input after these keys, so any later
				// yes/no dialog there reads end of input and gets no.
				keys.write("soft1\n7\n1\n".getBytes());
			}
			// The sender's connector is pointed at the same port the receiver was given on its
			// command line.
			System.setProperty("phone.irport", "" + port);
			Phone sender = new Phone();
			// Menu 6, item 9 loads the ninth sample, tv.csv, which is the sheet then sent.
			sender.run("soft1", "6", "9");
			csvstation sent = sender.run("soft1", "7", "2");
			// The receiver may not be accepting yet, and each failed send prints an error. The
			// send is retried every 100 ms, up to 100 more times, and each run replaces
			// sender.out.
			for (int tries = 0; sender.out.contains("[エラー]") && tries < 100; tries++) {
				Thread.sleep(100);
				sent = sender.run("soft1", "7", "2");
			}
			assertTrue(sender.out.contains("tv.csv(Ir送信完)"));
			// The receiver's process must exit by itself within 20 seconds; only then does a fresh
			// run of the receiver's Phone load the stored sheet.
			assertTrue(other.waitFor(20, TimeUnit.SECONDS));
			csvstation got = receiver.run();
			assertEquals("tv.csv", got.Sf);
			assertEquals(sent.nx, got.nx);
			assertEquals(sent.ny, got.ny);
			// Only the cells in use, nx*ny of them, are compared on each side.
			assertArrayEquals(Arrays.copyOf(sent.S, sent.nx * sent.ny), Arrays.copyOf(got.S, got.nx * got.ny));
		} finally {
			other.destroyForcibly();
		}
	}

	@Test
	public void sendingWithNobodyWaitingIsAnError() throws Exception {
		// A fresh free port with nothing listening makes the connection fail.
		System.setProperty("phone.irport", "" + freePort());
		Phone phone = new Phone();
		csvstation app = phone.run("soft1", "7", "2");
		assertTrue(phone.out.contains("[エラー] java.net.ConnectException"));
		assertEquals(0, app.irsw);
		// After the error, the last screen printed must still be the untouched new sheet's title
		// line.
		assertTrue(phone.out.substring(phone.out.lastIndexOf("---- screen ----")).contains("\nnew.csv(0/100)|s\n"));
	}
}
