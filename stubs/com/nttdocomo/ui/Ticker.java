/* Stand-in for the phone runtime's Ticker: a line of text on a panel, shown still. */
package com.nttdocomo.ui;

public class Ticker extends Component {
	public Ticker(String text) {
		super(text);
	}
}
