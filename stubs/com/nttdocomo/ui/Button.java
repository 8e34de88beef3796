/* Stand-in for the phone runtime's Button: a framed text on a panel. */
package com.nttdocomo.ui;

public class Button extends Component {
	public Button(String text) {
		super(text);
	}
}
