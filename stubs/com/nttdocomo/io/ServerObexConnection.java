/* Stand-in for the phone runtime's infrared (OBEX) receiving connection type: the members the app calls. */
package com.nttdocomo.io;

import java.io.IOException;
import java.io.InputStream;
import javax.microedition.io.Connection;

public interface ServerObexConnection extends Connection {
	void accept() throws IOException;

	void receiveRequest() throws IOException;

	int getOperation();

	String getName();

	String getType();

	long getTime();

	InputStream openInputStream() throws IOException;

	void sendResponse(int code) throws IOException;
}
