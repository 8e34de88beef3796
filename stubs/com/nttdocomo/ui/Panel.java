/* Stand-in for the phone runtime's Panel: its components in the order added, at the locations given,
 * and its three listeners. */
package com.nttdocomo.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public class Panel extends Frame {
	final List<Component> components = new ArrayList<>();
	ComponentListener componentListener;
	KeyListener keyListener;
	SoftKeyListener softKeyListener;

	public void setLayoutManager(LayoutManager manager) {
	}

	public void add(Component component) {
		components.add(component);
	}

	public void setComponentListener(ComponentListener listener) {
		componentListener = listener;
	}

	public void setKeyListener(KeyListener listener) {
		keyListener = listener;
	}

	public void setSoftKeyListener(SoftKeyListener listener) {
		softKeyListener = listener;
	}

	void paintScreen() {
		Graphics2D g = Display.screen.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, Display.getWidth(), Display.getHeight());
		g.setFont(Font.getDefaultFont().awt);
		for (Component c : components) {
			c.draw(g);
		}
	}

	List<String> screenText() {
		List<String> lines = new ArrayList<>();
		for (Component c : components) {
			lines.add(c.text);
		}
		return lines;
	}
}
