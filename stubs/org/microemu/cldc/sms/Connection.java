package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

/**
 * Stand-in for the phone's SMS radio: the class MicroEmulator opens for {@code sms://} URLs.
 * Each sent message is printed as {@code SMS to <address>: <payload>}; nothing is delivered back.
 */
public class Connection implements ClosedConnection, MessageConnection {

	private String url;

	public javax.microedition.io.Connection open(String name) throws IOException {
		Connection c = new Connection();
		c.url = name;
		return c;
	}

	public Message newMessage(String type) {
		if (!TEXT_MESSAGE.equals(type)) {
			throw new IllegalArgumentException("message type " + type);
		}
		Text m = new Text();
		m.address = url;
		return m;
	}

	public void send(Message msg) throws IOException {
		if (url == null) {
			throw new IOException("connection closed");
		}
		// JSR-120 throws IllegalArgumentException for a missing address or over-long payload; this
		// stub prints regardless.
		String address = msg.getAddress() == null ? url : msg.getAddress();
		System.out.println("SMS to " + address + ": " + ((TextMessage) msg).getPayloadText());
	}

	public void close() {
		url = null;
	}

	/** A text message held in memory until it is sent. */
	private static final class Text implements TextMessage {
		String address;
		String text;

		public void setAddress(String a) {
			address = a;
		}

		public String getAddress() {
			return address;
		}

		public void setPayloadText(String t) {
			text = t;
		}

		public String getPayloadText() {
			return text;
		}
	}
}
