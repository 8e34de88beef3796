/* Stand-in for the phone runtime's ComponentListener: told when a panel's input box is confirmed. */
package com.nttdocomo.ui;

public interface ComponentListener {
	void componentAction(Component source, int type, int param);
}
