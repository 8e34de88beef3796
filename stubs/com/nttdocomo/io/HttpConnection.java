/* Stand-in for the phone runtime's HTTP connection type: the members the app calls. */
package com.nttdocomo.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import javax.microedition.io.Connection;

public interface HttpConnection extends Connection {
	void setRequestMethod(String method) throws IOException;

	void setRequestProperty(String key, String value) throws IOException;

	OutputStream openOutputStream() throws IOException;

	void connect() throws IOException;

	InputStream openInputStream() throws IOException;
}
