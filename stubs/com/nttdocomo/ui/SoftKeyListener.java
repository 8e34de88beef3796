/* Stand-in for the phone runtime's SoftKeyListener: a panel's soft key presses. */
package com.nttdocomo.ui;

public interface SoftKeyListener {
	void softKeyPressed(int key);

	void softKeyReleased(int key);
}
