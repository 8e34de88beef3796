/* Stand-in for the phone runtime's Label: a line of text on a panel. */
package com.nttdocomo.ui;

public class Label extends Component {
	public Label(String text) {
		super(text);
	}

	/**
	 * This stub ignores alignment; the runtime's Label aligns its text by it.
	 */
	public Label(String text, int alignment) {
		super(text);
	}
}
