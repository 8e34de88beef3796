/* Stand-in for the phone runtime's KeyListener: a panel's key presses. */
package com.nttdocomo.ui;

public interface KeyListener {
	void keyPressed(Panel panel, int key);

	void keyReleased(Panel panel, int key);
}
