import com.nttdocomo.ui.Launcher;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;

/** Test helper: one phone with its own scratchpad file, started as the launcher starts it. */
class Phone {
	/**
	 * Each phone gets its own temp dir, so two phones in one JVM never share a scratchpad or
	 * screenshot.
	 */
	final Path dir;
	String adf = "csvstation.jam";
	/** What the last run printed: screens and dialogs. */
	String out;

	Phone() throws Exception {
		dir = Files.createTempDirectory("phone");
	}

	csvstation run(String... commands) throws Exception {
		// These are set on every run, not once, because all Phones in one JVM share the system
		// properties.
		System.setProperty("phone.scratchpad", dir.resolve("scratchpad.bin").toString());
		System.setProperty("phone.png", dir.resolve("screen.png").toString());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		csvstation app = (csvstation) Launcher.run(adf,
				new BufferedReader(new StringReader(String.join("\n", commands))), new PrintStream(bytes, true, "UTF-8"));
		out = bytes.toString("UTF-8");
		return app;
	}

	/** How many pixels of the last screen have this colour. */
	int pixels(int rgb) throws Exception {
		BufferedImage image = ImageIO.read(dir.resolve("screen.png").toFile());
		int n = 0;
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				// The alpha byte is masked off, so rgb is matched as 24 bits, e.g. 0x00ff00.
				n += (image.getRGB(x, y) & 0xffffff) == rgb ? 1 : 0;
			}
		}
		return n;
	}
}
