/* Stand-in for the phone's HTTP, the "http" scheme behind Connector, over java.net.HttpURLConnection.
 * The request body is sent on connect(), and the whole response body is read then, so that the app's
 * one read gets it, as the handset delivered it. An HTTP error status is an IOException. */
package com.nttdocomo.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import javax.microedition.io.Connection;
import org.microemu.microedition.io.ConnectorAdapter;

public class HttpConnector extends ConnectorAdapter {
	public Connection open(String name, int mode, boolean timeouts) throws IOException {
		return new Http((HttpURLConnection) new URL(name).openConnection());
	}

	private static class Http implements HttpConnection {
		private final HttpURLConnection connection;
		private ByteArrayOutputStream body;
		private byte[] response;

		Http(HttpURLConnection connection) {
			this.connection = connection;
		}

		public void setRequestMethod(String method) throws IOException {
			connection.setRequestMethod(method);
		}

		public void setRequestProperty(String key, String value) {
			connection.setRequestProperty(key, value);
		}

		public OutputStream openOutputStream() {
			body = new ByteArrayOutputStream();
			return body;
		}

		public void connect() throws IOException {
			if (body != null) {
				connection.setDoOutput(true);
				try (OutputStream out = connection.getOutputStream()) {
					body.writeTo(out);
				}
			}
			int status = connection.getResponseCode();
			if (status >= 400) {
				throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
			}
			try (InputStream in = connection.getInputStream()) {
				response = in.readAllBytes();
			}
		}

		public InputStream openInputStream() {
			return new ByteArrayInputStream(response);
		}

		public void close() {
			connection.disconnect();
		}
	}
}
