/* Stand-in for the phone runtime's TextBox: an input box whose text the launcher types; its width
 * follows its column count. */
package com.nttdocomo.ui;

public class TextBox extends Component {
	public static final int NUMBER = 0, ALPHA = 1, KANA = 2;

	private final int columns;
	int inputMode = KANA;

	/**
	 * This stub ignores rows; the runtime's box is that many rows tall.
	 */
	public TextBox(String text, int columns, int rows, int mode) {
		super(text);
		this.columns = columns;
	}

	public int getWidth() {
		return width >= 0 ? width : columns * Font.getDefaultFont().getBBoxWidth("0") + 4;
	}

	public String getText() {
		return text;
	}

	public void setInputMode(int mode) {
		inputMode = mode;
	}
}
