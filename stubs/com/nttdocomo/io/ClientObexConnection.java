/* Stand-in for the phone runtime's infrared (OBEX) sending connection type: the members the app calls. */
package com.nttdocomo.io;

import java.io.IOException;
import java.io.OutputStream;
import javax.microedition.io.Connection;

public interface ClientObexConnection extends Connection {
	void connect() throws IOException;

	void setOperation(int operation);

	void setName(String name);

	void setType(String type);

	void setTime(long time);

	OutputStream openOutputStream() throws IOException;

	void sendRequest() throws IOException;

	int getResponseCode() throws IOException;
}
