/* Stand-in for the phone runtime's Component: text, location, size and colours. Without a size set,
 * it is its text's size in the default font plus a small margin. */
package com.nttdocomo.ui;

import java.awt.Color;
import java.awt.Graphics2D;

public class Component {
	String text;
	int x, y, width = -1, height = -1, background = -1, foreground;

	Component(String text) {
		this.text = text;
	}

	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width >= 0 ? width : Font.getDefaultFont().stringWidth(text) + 4;
	}

	public int getHeight() {
		return height >= 0 ? height : Font.getDefaultFont().getBBoxHeight(text) + 4;
	}

	public void setBackground(int rgb) {
		background = rgb;
	}

	public void setForeground(int rgb) {
		foreground = rgb;
	}

	/** Draws the component on a panel: its background, a frame for boxes and buttons, its text. */
	void draw(Graphics2D g) {
		if (background >= 0) {
			g.setColor(new Color(background));
			g.fillRect(x, y, getWidth(), getHeight());
		}
		g.setColor(new Color(foreground));
		if (this instanceof Button || this instanceof TextBox) {
			g.drawRect(x, y, getWidth() - 1, getHeight() - 1);
		}
		g.drawString(text, x + 2, y + 2 + g.getFontMetrics().getAscent());
	}
}
