/* Stand-in for the phone runtime's IApplication: the app that the launcher created from the ADF. */
package com.nttdocomo.ui;

public abstract class IApplication {
	static IApplication current;
	String[] args = {};
	String sourceURL = "";
	boolean terminated;

	public static IApplication getCurrentApp() {
		return current;
	}

	/** The ADF's AppParam, split at spaces. */
	public String[] getArgs() {
		return args;
	}

	/** The ADF's PackageURL up to and including its last '/'. */
	public String getSourceURL() {
		return sourceURL;
	}

	/**
	 * This stub only sets a flag, which ends the launcher's command loop; the phone runtime ends
	 * the app.
	 */
	public void terminate() {
		terminated = true;
	}

	public abstract void start();
}
