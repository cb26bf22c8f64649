/*
 * Uses command "99,99" with no body, so encode produces only the ten-byte header. Any incoming
 * body is ignored.
 */
package cn.galnerel.happyhelp.protocol;

public class KeepAliveMessage extends BaseMessage {

	public KeepAliveMessage() {
		super("99,99");
	}

	@Override
	public void parseBody(byte[] bodyData) {
	}

	@Override
	public byte[] buildBody() {
		return null;
	}

}
