package cn.galnerel.happyhelp.protocol;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Writes request bodies in the framing of the received messages: numbers big-endian, a text
 * or byte field after its length (one byte for short fields, four for contents). A null field
 * is written empty.
 */
class BodyWriter {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	static byte[] utf8(String text) {
		return text == null ? null : text.getBytes(UTF8);
	}

	BodyWriter int4(int value) {
		out.write(value >>> 24);
		out.write(value >>> 16);
		out.write(value >>> 8);
		out.write(value);
		return this;
	}

	BodyWriter byte1(int value) {
		out.write(value);
		return this;
	}

	/** A text of at most 255 UTF-8 bytes after its one-byte length. */
	BodyWriter shortText(String text) {
		byte[] bytes = text == null ? new byte[0] : utf8(text);
		if (bytes.length > 255) {
			throw new IllegalArgumentException("field longer than 255 bytes: " + text);
		}
		out.write(bytes.length);
		out.write(bytes, 0, bytes.length);
		return this;
	}

	BodyWriter longBytes(byte[] bytes) {
		if (bytes == null) {
			bytes = new byte[0];
		}
		int4(bytes.length);
		out.write(bytes, 0, bytes.length);
		return this;
	}

	BodyWriter longText(String text) {
		return longBytes(utf8(text));
	}

	byte[] toBytes() {
		return out.toByteArray();
	}
}
