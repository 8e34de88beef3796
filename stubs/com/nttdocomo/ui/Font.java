/* Stand-in for the phone runtime's Font: sizes 12, 16 and 20 px of a Japanese java.awt font, measured
 * with java.awt's FontMetrics. */
package com.nttdocomo.ui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class Font {
	private static final Font DEFAULT = new Font(16);

	final java.awt.Font awt;
	private final FontMetrics metrics;

	private Font(int size) {
		awt = new java.awt.Font("IPAGothic", java.awt.Font.PLAIN, size);
		metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(awt);
	}

	/** Bits 8-15 of type give the size: 1 small, 2 medium, 3 large. */
	public static Font getFont(int type) {
		return new Font(8 + 4 * ((type >> 8) & 0xff));
	}

	public static Font getDefaultFont() {
		return DEFAULT;
	}

	public int getBBoxWidth(String text) {
		return metrics.stringWidth(text);
	}

	public int stringWidth(String text) {
		return metrics.stringWidth(text);
	}

	public int getBBoxHeight(String text) {
		return metrics.getAscent() + metrics.getDescent();
	}

	public int getDescent() {
		return metrics.getDescent();
	}
}
