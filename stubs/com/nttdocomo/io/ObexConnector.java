/* Stand-in for the phones' infrared port, the "obex" scheme behind Connector: a TCP connection on the
 * loopback, on one port for both phones. obex:/irserver waits for a sender; any other name sends.
 * A request carries the operation, name, type, time and body; closing the sender's side ends the
 * exchange, which the receiver's next receiveRequest() reports as operation 129, DISCONNECT. */
package com.nttdocomo.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import javax.microedition.io.Connection;
import org.microemu.microedition.io.ConnectorAdapter;

public class ObexConnector extends ConnectorAdapter {
	private static final int DISCONNECT = 129;
	private final int port;

	public ObexConnector(int port) {
		this.port = port;
	}

	public Connection open(String name, int mode, boolean timeouts) {
		return name.endsWith("irserver") ? new Server() : new Client();
	}

	/** One phone's end of the link. */
	private abstract static class Link {
		Socket socket;
		DataInputStream in;
		DataOutputStream out;

		void use(Socket socket) throws IOException {
			this.socket = socket;
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
		}

		public void close() throws IOException {
			if (socket != null) {
				socket.close();
			}
		}
	}

	private class Client extends Link implements ClientObexConnection {
		private int operation;
		private String name = "", type = "";
		private long time;
		private final ByteArrayOutputStream body = new ByteArrayOutputStream();

		public void connect() throws IOException {
			use(new Socket(InetAddress.getLoopbackAddress(), port));
		}

		public void setOperation(int operation) {
			this.operation = operation;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setTime(long time) {
			this.time = time;
		}

		public OutputStream openOutputStream() {
			return body;
		}

		public void sendRequest() throws IOException {
			out.writeInt(operation);
			out.writeUTF(name);
			out.writeUTF(type);
			out.writeLong(time);
			out.writeInt(body.size());
			body.writeTo(out);
			out.flush();
		}

		public int getResponseCode() throws IOException {
			return in.readInt();
		}
	}

	private class Server extends Link implements ServerObexConnection {
		private int operation;
		private String name, type;
		private long time;
		private byte[] body;

		public void accept() throws IOException {
			try (ServerSocket server = new ServerSocket()) {
				server.setReuseAddress(true);
				server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
				use(server.accept());
			}
		}

		public void receiveRequest() throws IOException {
			try {
				operation = in.readInt();
			} catch (EOFException e) {
				operation = DISCONNECT;
				return;
			}
			name = in.readUTF();
			type = in.readUTF();
			time = in.readLong();
			body = new byte[in.readInt()];
			in.readFully(body);
		}

		public int getOperation() {
			return operation;
		}

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}

		public long getTime() {
			return time;
		}

		public InputStream openInputStream() {
			return new ByteArrayInputStream(body);
		}

		public void sendResponse(int code) throws IOException {
			out.writeInt(code);
			out.flush();
		}
	}
}
