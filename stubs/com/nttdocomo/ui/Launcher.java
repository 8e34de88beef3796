/* The stand-in runtime's starter: reads the app's descriptor (ADF), creates its AppClass, calls start(),
 * then hands one command a line from its input to the frame on screen and prints the screen.
 * Settings (system properties): phone.scratchpad, the scratchpad file (default scratchpad.bin);
 * phone.png, a PNG file that takes the screen after each command; phone.irport, the loopback port that
 * stands for the infrared link (default 19650). */
package com.nttdocomo.ui;

import com.nttdocomo.io.HttpConnector;
import com.nttdocomo.io.ObexConnector;
import com.nttdocomo.io.ScratchpadConnector;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import javax.imageio.ImageIO;
import org.microemu.microedition.ImplFactory;

public class Launcher {
	/** Command words, in the order of Display's key codes. */
	static final List<String> KEYS = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "#",
			"left", "up", "right", "down", "soft1", "soft2");

	public static void main(String[] args) throws Exception {
		run(args.length > 0 ? args[0] : "csvstation.jam",
				new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)),
				new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
	}

	/** Starts the app that the ADF names and runs the commands of in until their end or terminate(). */
	public static IApplication run(String adf, BufferedReader in, PrintStream out) throws Exception {
		Properties descriptor = new Properties();
		try (FileReader reader = new FileReader(adf, StandardCharsets.UTF_8)) {
			descriptor.load(reader);
		}
		Display.in = in;
		Display.out = out;
		ImplFactory.registerGCF("scratchpad", new ScratchpadConnector(
				Path.of(System.getProperty("phone.scratchpad", "scratchpad.bin")),
				Integer.parseInt(descriptor.getProperty("SPsize", "0"))));
		ImplFactory.registerGCF("http", new HttpConnector());
		ImplFactory.registerGCF("obex", new ObexConnector(Integer.getInteger("phone.irport", 19650)));
		IApplication app = (IApplication) Class.forName(descriptor.getProperty("AppClass"))
				.getDeclaredConstructor().newInstance();
		String url = descriptor.getProperty("PackageURL", "");
		app.sourceURL = url.substring(0, url.lastIndexOf('/') + 1);
		app.args = descriptor.getProperty("AppParam", "").split(" ");
		IApplication.current = app;
		app.start();
		print(out);
		for (String line; !app.terminated && (line = in.readLine()) != null;) {
			command(line, out);
			print(out);
		}
		return app;
	}

	/** A key, or '=' and the text to type into the input box on screen and confirm. */
	static void command(String line, PrintStream out) {
		Frame frame = Display.current;
		if (line.startsWith("=")) {
			if (frame instanceof Panel) {
				Panel panel = (Panel) frame;
				for (Component c : panel.components) {
					if (c instanceof TextBox) {
						c.text = line.substring(1);
						panel.componentListener.componentAction(c, 0, 0);
						return;
					}
				}
			}
			out.println("(no input box on screen)");
			return;
		}
		int key = KEYS.indexOf(line.trim());
		if (key < 0) {
			out.println("(keys: " + String.join(" ", KEYS) + ", or =text)");
		} else if (frame instanceof Canvas) {
			((Canvas) frame).processEvent(Frame.KEY_PRESSED_EVENT, key);
		} else {
			Panel panel = (Panel) frame;
			if (key >= Display.KEY_SOFT1) {
				if (panel.softKeyListener != null) {
					panel.softKeyListener.softKeyPressed(key - Display.KEY_SOFT1);
				}
			} else if (panel.keyListener != null) {
				panel.keyListener.keyPressed(panel, key);
			}
		}
	}

	static void print(PrintStream out) throws IOException {
		Frame frame = Display.current;
		out.println("---- screen ----");
		for (String line : frame.screenText()) {
			out.println(line);
		}
		out.println("[soft1 " + frame.softLabels[0] + "] [soft2 " + frame.softLabels[1] + "]");
		String png = System.getProperty("phone.png");
		if (png != null) {
			ImageIO.write(Display.screen, "png", new File(png));
		}
	}
}
