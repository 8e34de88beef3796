/* Stand-in for the phone runtime's Panel: its components in the order added, its layout manager and its
 * three listeners. With its default layout it places the components one after another, left to right,
 * starting a new line where the next one doesn't fit the screen's width; after setLayoutManager(null)
 * it draws them at the locations given. */
package com.nttdocomo.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public class Panel extends Frame {
	final List<Component> components = new ArrayList<>();
	LayoutManager layoutManager = new LayoutManager() {
	};
	ComponentListener componentListener;
	KeyListener keyListener;
	SoftKeyListener softKeyListener;

	public void setLayoutManager(LayoutManager manager) {
		layoutManager = manager;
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
		int x = 0, y = 0, lineHeight = 0;
		for (Component c : components) {
			if (layoutManager != null) {
				if (x > 0 && x + c.getWidth() > Display.getWidth()) {
					x = 0;
					y += lineHeight;
					lineHeight = 0;
				}
				c.setLocation(x, y);
				x += c.getWidth();
				lineHeight = Math.max(lineHeight, c.getHeight());
			}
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
