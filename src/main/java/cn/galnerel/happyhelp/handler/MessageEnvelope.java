/*
 * Carries a message code that is fixed at construction, plus a settable int argument and payload.
 * MessageHandler reads it from Message.obj.
 */
package cn.galnerel.happyhelp.handler;

public class MessageEnvelope {
	private int what;
	private int arg1;
	private Object payload;
	
	public MessageEnvelope(int what) {
		this.what = what;
	}
	
	public int getWhat() {
		return what;
	}
	
	public int getArg1() {
		return arg1;
	}

	public void setArg1(int arg1) {
		this.arg1 = arg1;
	}
	
	public Object getPayload() {
		return payload;
	}
	
	public void setPayload(Object payload) {
		this.payload = payload;
	}
}
