/* Stand-in for the phone's scratchpad, the "scratchpad" scheme behind Connector: a file of the ADF's
 * SPsize bytes, all zero until written, as on a new handset. Writing past SPsize fails. */
package com.nttdocomo.io;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import javax.microedition.io.Connection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import org.microemu.microedition.io.ConnectorAdapter;

public class ScratchpadConnector extends ConnectorAdapter {
	private final Path file;
	private final int size;

	public ScratchpadConnector(Path file, int size) {
		this.file = file;
		this.size = size;
	}

	public Connection open(String name, int mode, boolean timeouts) {
		return new Scratchpad();
	}

	/** The file's bytes, padded with zeros to SPsize. */
	private byte[] read() throws IOException {
		return Arrays.copyOf(Files.exists(file) ? Files.readAllBytes(file) : new byte[0], size);
	}

	private class Scratchpad implements InputConnection, OutputConnection {
		public InputStream openInputStream() throws IOException {
			return new ByteArrayInputStream(read());
		}

		public DataInputStream openDataInputStream() throws IOException {
			return new DataInputStream(openInputStream());
		}

		/** Writes from the start of the scratchpad; the file takes the bytes on close. */
		public OutputStream openOutputStream() throws IOException {
			byte[] image = read();
			return new OutputStream() {
				private int position;

				public void write(int b) throws IOException {
					if (position >= size) {
						throw new IOException("scratchpad full: " + size + " bytes");
					}
					image[position++] = (byte) b;
				}

				public void close() throws IOException {
					Files.write(file, image);
				}
			};
		}

		public DataOutputStream openDataOutputStream() throws IOException {
			return new DataOutputStream(openOutputStream());
		}

		public void close() {
		}
	}
}
