/*
 * Stand-in for the phone's message network, in place of the emulator's sms:// connection, which
 * opens nothing (the emulator looks this class name up for sms:// addresses). A sent text message
 * goes to a plain outbox: its number and text are printed on standard output. An address with no
 * number fails with IOException.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {

	private static final String PROTOCOL = "sms://";

	private boolean closed;

	public javax.microedition.io.Connection open(String name) throws IOException {
		return new Connection();
	}

	public Message newMessage(String type) {
		return newMessage(type, null);
	}

	public Message newMessage(String type, String address) {
		if (!TEXT_MESSAGE.equals(type)) {
			throw new IllegalArgumentException("only text messages: " + type);
		}
		return new Text(address);
	}

	public void send(Message message) throws IOException {
		if (closed) {
			throw new IOException("connection closed");
		}
		String address = message.getAddress();
		if (address == null || !address.startsWith(PROTOCOL) || address.length() == PROTOCOL.length()) {
			throw new IOException("no number in " + address);
		}
		System.out.println("SMS to " + address.substring(PROTOCOL.length()) + ": " + ((TextMessage) message).getPayloadText());
	}

	public int numberOfSegments(Message message) {
		// Throws for every message, where the JSR-120 method returns a segment count.
		throw new IllegalArgumentException("the outbox does not count segments");
	}

	public Message receive() throws IOException {
		throw new IOException("the outbox receives nothing");
	}

	public void setMessageListener(MessageListener listener) throws IOException {
		throw new IOException("the outbox receives nothing");
	}

	public void close() {
		closed = true;
	}

	/** A text message on its way to the outbox. */
	private static class Text implements TextMessage {
		private String address;
		private String text;

		Text(String address) {
			this.address = address;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public Date getTimestamp() {
			// only received messages carry a time
			return null;
		}

		public String getPayloadText() {
			return text;
		}

		public void setPayloadText(String text) {
			this.text = text;
		}
	}
}
