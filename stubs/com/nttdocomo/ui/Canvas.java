/* Stand-in for the phone runtime's Canvas: painted at once when shown, and again on repaint(). */
package com.nttdocomo.ui;

import java.util.List;

public abstract class Canvas extends Frame {
	private Graphics drawn;

	public abstract void paint(Graphics g);

	public void processEvent(int type, int param) {
	}

	public void repaint() {
		if (Display.current == this) {
			paintScreen();
		}
	}

	void paintScreen() {
		drawn = new Graphics(Display.screen);
		paint(drawn);
	}

	List<String> screenText() {
		return drawn.text();
	}
}
