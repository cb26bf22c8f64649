/*
 * Reads and writes big-endian ints, single bytes, byte runs and NUL-terminated strings in byte
 * arrays; cursor methods advance a shared BufferCursor past each field, while the At methods take
 * a fixed offset and keep no state.
 */
package cn.galnerel.happyhelp.chat.sender;

import java.io.UnsupportedEncodingException;

public class ByteUtils {

	/**
	 * Only readString uses this; if the runtime lacked it, decoding would fall back to the
	 * platform default charset.
	 */
	private static String defaultCharset = "UTF-8";

	public static int readInt(byte[] buf, BufferCursor cursor) {
		int offset = cursor.getOffset();
		cursor.setOffset(offset + 4);
		// Most significant byte first, with & 0xFF keeping each byte unsigned: bytes 00 00 01 02
		// give 258.
		int r = (buf[offset + 3] & 0xFF) << 0;
		r += (buf[offset + 2] & 0xFF) << 8;
		r += (buf[offset + 1] & 0xFF) << 16;
		r += (buf[offset + 0] & 0xFF) << 24;
		return r;
	}

	public static int readByte(byte[] buf, BufferCursor cursor) {
		int offset = cursor.getOffset();
		cursor.setOffset(offset + 1);
		int r = (buf[offset + 0] & 0xFF) << 0;
		return r;
	}

	public static byte[] readBytes(byte[] buf, BufferCursor cursor, int length) {
		int offset = cursor.getOffset();
		int len;
		byte[] r = new byte[length];
		// When fewer than length bytes remain, only those are copied and the tail of r stays zero,
		// yet the cursor still advances by the full length.
		if (length + offset <= buf.length) {
			len = length;
			System.arraycopy(buf, offset, r, 0, len);
		} else {
			len = buf.length - offset;
			System.arraycopy(buf, offset, r, 0, len);
		}
		cursor.setOffset(offset + length);
		return r;
	}
	
	public static byte[] readRemaining(byte[] buf, BufferCursor cursor) {
		int offset = cursor.getOffset();
		byte[] r = new byte[buf.length - offset];
		System.arraycopy(buf, offset, r, 0, buf.length - offset);
		cursor.setOffset(offset + r.length);
		return r;
	}
	
	public static String readString(byte[] buf, BufferCursor cursor, int length) {
		int offset = cursor.getOffset();
		int i = 0;
		// Stops at a NUL, at length or at the buffer end; the cursor still moves by length, so
		// length 8 over "ab" then NUL yields "ab" and skips all 8 bytes.
		for (; i < length && offset + i < buf.length && buf[offset + i] != 0; i++);
		byte[] r = new byte[i];
		System.arraycopy(buf, offset, r, 0, i);
		String s;
		try {
			s = new String(r,defaultCharset);
		} catch (UnsupportedEncodingException e) {
			s = new String(r);
		}
		cursor.setOffset(offset + length);
		return s;
	}

	public static void writeInt(byte[] buf, BufferCursor cursor, int val) {
		int offset = cursor.getOffset();
		// High byte first, the inverse of readInt; buf needs four bytes from the cursor position.
		buf[offset + 3] = (byte) (val >>> 0);
		buf[offset + 2] = (byte) (val >>> 8);
		buf[offset + 1] = (byte) (val >>> 16);
		buf[offset + 0] = (byte) (val >>> 24);
		cursor.setOffset(offset + 4);
	}

	public static void writeByte(byte[] buf, BufferCursor cursor, int val) {
		int offset = cursor.getOffset();
		buf[offset + 0] = (byte) (val >>> 0);
		cursor.setOffset(offset + 1);
	}

	public static void writeBytes(byte[] buf, BufferCursor cursor,
			byte[] valBytes) {
		int offset = cursor.getOffset();
		System.arraycopy(valBytes, 0, buf, offset, valBytes.length);
		cursor.setOffset(offset + valBytes.length);
	}

	public static int readIntAt(byte[] buf, int offset) {
		int r = (buf[offset + 3] & 0xFF) << 0;
		r += (buf[offset + 2] & 0xFF) << 8;
		r += (buf[offset + 1] & 0xFF) << 16;
		r += (buf[offset + 0] & 0xFF) << 24;
		return r;
	}

	public static int readByteAt(byte[] buf, int offset) {
		int r = (buf[offset + 0] & 0xFF) << 0;
		return r;
	}
	
	public static int copyAt(byte[] targetBytes, int targetOffset,
			byte[] sourceBytes) {
		System.arraycopy(sourceBytes, 0, targetBytes, targetOffset,
				sourceBytes.length);
		return targetOffset + sourceBytes.length;
	}

}
