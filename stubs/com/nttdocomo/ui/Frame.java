/* Stand-in for the phone runtime's Frame: what Display shows, with its two soft key labels. */
package com.nttdocomo.ui;

import java.util.List;

public abstract class Frame {
	public static final int SOFT_KEY_1 = 0, SOFT_KEY_2 = 1, KEY_PRESSED_EVENT = 0;

	final String[] softLabels = {"", ""};

	public void setSoftLabel(int key, String label) {
		softLabels[key] = label;
	}

	/** Draws the frame onto the screen image. */
	abstract void paintScreen();

	/** The screen as lines of text. */
	abstract List<String> screenText();
}
