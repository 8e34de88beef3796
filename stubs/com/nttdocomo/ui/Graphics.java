/* Stand-in for the phone runtime's Graphics: paints onto the screen image with java.awt, and keeps
 * each string drawn with its position for the launcher's text screen. */
package com.nttdocomo.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Graphics {
	/** RGB of the named colours: black, blue, lime, aqua, red, fuchsia, yellow, white, gray, navy,
	 * green, teal, maroon, purple, olive, silver. */
	private static final int[] NAMED = {0x000000, 0x0000ff, 0x00ff00, 0x00ffff, 0xff0000, 0xff00ff,
			0xffff00, 0xffffff, 0x808080, 0x000080, 0x008000, 0x008080, 0x800000, 0x800080, 0x808000,
			0xc0c0c0};

	private final Graphics2D g;
	/** Strings drawn: baseline, then x, then text. */
	private final Map<Integer, Map<Integer, String>> strings = new TreeMap<>();

	Graphics(BufferedImage image) {
		g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setFont(Font.getDefaultFont().awt);
	}

	public static int getColorOfName(int name) {
		return NAMED[name];
	}

	public void lock() {
	}

	public void unlock(boolean forced) {
	}

	public void setColor(int rgb) {
		g.setColor(new Color(rgb));
	}

	public void setFont(Font font) {
		g.setFont(font.awt);
	}

	public void fillRect(int x, int y, int width, int height) {
		g.fillRect(x, y, width, height);
	}

	public void drawRect(int x, int y, int width, int height) {
		g.drawRect(x, y, width, height);
	}

	public void fillPolygon(int[] xs, int[] ys, int count) {
		g.fillPolygon(xs, ys, count);
	}

	public void drawPolyline(int[] xs, int[] ys, int count) {
		g.drawPolyline(xs, ys, count);
	}

	public void drawString(String text, int x, int y) {
		g.drawString(text, x, y);
		strings.computeIfAbsent(y, k -> new TreeMap<>()).put(x, text);
	}

	/** One line per baseline, top to bottom; the strings on it left to right, split by '|'. */
	List<String> text() {
		List<String> lines = new ArrayList<>();
		for (Map<Integer, String> line : strings.values()) {
			lines.add(String.join("|", line.values()));
		}
		return lines;
	}
}
