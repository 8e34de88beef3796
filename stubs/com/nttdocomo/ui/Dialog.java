/* Stand-in for the phone runtime's Dialog: show() prints it; a yes/no dialog (type 3) reads its answer
 * from the launcher's input, "yes" for yes and anything else, or the end of input, for no. */
package com.nttdocomo.ui;

import java.io.IOException;

public class Dialog {
	private final int type;
	private final String title;
	private String text = "";

	public Dialog(int type, String title) {
		this.type = type;
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int show() {
		Display.out.println("[" + title + "] " + text.replace('\n', ' ') + (type == 3 ? " (yes/no)" : ""));
		if (type != 3) {
			return 1;
		}
		try {
			String answer = Display.in == null ? null : Display.in.readLine();
			return answer != null && answer.trim().equals("yes") ? 4 : 8;
		} catch (IOException e) {
			return 8;
		}
	}
}
