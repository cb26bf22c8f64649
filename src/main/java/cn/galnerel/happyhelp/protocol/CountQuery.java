package cn.galnerel.happyhelp.protocol;

/**
 * "28,28": asks for the messages kept while offline. Send-only, no body.
 */
public class CountQuery extends BaseMessage {

	public CountQuery(String command) {
		super(command);
	}

	@Override
	public void parseBody(byte[] bodyData) {
	}

	@Override
	public byte[] buildBody() {
		return null;
	}
}
