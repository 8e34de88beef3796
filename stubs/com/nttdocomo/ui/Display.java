/* Stand-in for the phone's display (part of the host runtime, not the real one): a 240 x 240 screen
 * drawn into a headless image, the key codes, and the frame on screen. */
package com.nttdocomo.ui;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.PrintStream;

public class Display {
	/** Key codes; Launcher.KEYS names them in this order. */
	public static final int KEY_0 = 0, KEY_1 = 1, KEY_2 = 2, KEY_3 = 3, KEY_4 = 4, KEY_5 = 5, KEY_6 = 6,
			KEY_7 = 7, KEY_8 = 8, KEY_9 = 9, KEY_ASTERISK = 10, KEY_POUND = 11, KEY_LEFT = 12, KEY_UP = 13,
			KEY_RIGHT = 14, KEY_DOWN = 15, KEY_SOFT1 = 16, KEY_SOFT2 = 17;

	static {
		System.setProperty("java.awt.headless", "true");
	}

	static final BufferedImage screen = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
	static Frame current;
	/** The launcher's input and output, which dialogs share. */
	static BufferedReader in;
	static PrintStream out = System.out;

	public static int getWidth() {
		return screen.getWidth();
	}

	public static int getHeight() {
		return screen.getHeight();
	}

	public static void setCurrent(Frame frame) {
		current = frame;
		frame.paintScreen();
	}
}
