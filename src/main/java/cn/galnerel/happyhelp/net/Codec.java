/*
 * Converts between a byte stream and message objects for a connection, and names the format.
 */
package cn.galnerel.happyhelp.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class Codec {

	public abstract Object decode(InputStream is) throws IOException;

	public abstract void encode(Object data, OutputStream os);

	public abstract String getName();
}
