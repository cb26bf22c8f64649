/*
 * Holds one mutable offset that ByteUtils cursor methods read and advance across successive calls.
 */
package cn.galnerel.happyhelp.chat.sender;

public class BufferCursor {	
	private int offset=0;
	
	public BufferCursor(int offset){
		this.offset=offset;
	}
	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getOffset() {
		return offset;
	}
}
