/*
 * Base for binary protocol messages with a ten-byte header: a four-byte length, a four-byte
 * sequence and two one-byte ids, which form the command string "main,vice". decode reads the
 * header and passes any remaining bytes to the subclass's parseBody. encode takes buildBody's
 * bytes and prefixes a header unless onlyUseBody is set. waitFor and wakeUp let one thread block
 * on this object until another notifies it, and response holds the reply to attach.
 */
package cn.galnerel.happyhelp.protocol;

import cn.galnerel.happyhelp.chat.sender.BufferCursor;
import cn.galnerel.happyhelp.chat.sender.ByteUtils;
import com.fct.android.util.Logger;

public abstract class BaseMessage implements Packet {
	private int sequence;
	private int length;
	private String command;
	public boolean onlyUseBody = false;
	private BaseMessage response = null;

	public BaseMessage(String command) {
		this.command = command;
	}

	/**
	 * Overwrites command with the ids read from the bytes, so subclasses built with an empty
	 * command get their real command here. parseBody runs only if bytes remain after the ten
	 * header bytes.
	 */
	public final void decode(byte[] header) {
		BufferCursor cursor = new BufferCursor(0);
		// 解析消息头
		this.length = ByteUtils.readInt(header, cursor);
		this.sequence = ByteUtils.readInt(header, cursor);
		int MainMsgId = ByteUtils.readByte(header, cursor);
		int ViceMsgId = ByteUtils.readByte(header, cursor);
		this.command = String.valueOf(MainMsgId) + "," + String.valueOf(ViceMsgId);
		// 解析消息体
		if (header.length > cursor.getOffset()) {// 全部数组减去已经解析的数组
			byte[] bodyData = ByteUtils.readRemaining(header, cursor);
			parseBody(bodyData);
		}
	}

	/**
	 * 解析消息体
	 */
	public abstract void parseBody(byte[] bodyData);

	public final byte[] encode() {
		byte[] data = null;
		// Sends buildBody's result as is with no header; the result may be null.
		if (onlyUseBody) {
			data = buildBody();
		} else {
			byte[] body = buildBody();
			
			// 构建消息
			if ((body != null) && (body.length != 0)) {
				
				// Length counts the sequence (4), the ids (2) and the body, but not the length
				// field itself. The array is therefore length + 4: a 5-byte body gives length 11,
				// a 15-byte array, and the body copied at offset 10.
				this.length = body.length + 4 + 2;
				byte[] header = buildHeader();
				data = new byte[length + 4];
				ByteUtils.copyAt(data, 0, header);// 消息头
				ByteUtils.copyAt(data, 10, body);// 消息体
			} else {
				// With no body the length is 6 and the output is just the ten-byte header.
				this.length = 2 + 4;
				data = buildHeader();
			}
		}
		return data;
	}

	/**
	 * 构建消息体
	 */
	public abstract byte[] buildBody();

	/**
	 * 构建消息头
	 */
	private byte[] buildHeader() {
		byte[] header = new byte[10];//4+4+1+1
		BufferCursor cursor = new BufferCursor(0);
		ByteUtils.writeInt(header, cursor, this.length);
		ByteUtils.writeInt(header, cursor, this.sequence);
		// The command must split into exactly two parts. Otherwise the error is logged and an
		// empty header is returned; a part that is not numeric makes parseInt throw.
		String[] commandArray = command.split(",");
		if (commandArray.length != 2) {
			Logger.error("BaseMessage", "wrong messageCommand[" + command + "]");
			header = new byte[0];
		} else {
			int MainMsgId = Integer.parseInt(commandArray[0]);
			int ViceMsgId = Integer.parseInt(commandArray[1]);
			ByteUtils.writeByte(header, cursor, MainMsgId);// 主协议id
			ByteUtils.writeByte(header, cursor, ViceMsgId);// 子协议id
		}
		return header;
	}

	public void onReset() {

	}

	/**
	 * Codes 0, 1 and 2 map to fixed user messages; any other code gets the unknown-error text.
	 */
	public static String getResultMessage(int resultCode) {
		String message = "未知错误！";
		switch (resultCode) {
		case 0:
			message = "成功";
			break;
		case 1:
			message = "系统错误，请稍后再试！";
			break;
		case 2:
			message = "等待超时，请稍后再试！";
			break;
		}
		return message;
	}

	/**
	 * Both methods are synchronized, so callers need not hold the lock. wait returns on a notify,
	 * on the timeout or spuriously, so the caller should check response afterwards. wakeUp's
	 * notify releases one waiting thread.
	 */
	public synchronized void waitFor(long timeout) throws InterruptedException {
		wait(timeout);
	}

	public synchronized void wakeUp() {
		this.notify();
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int messageSequence) {
		this.sequence = messageSequence;
	}

	public String getCommand() {
		return command;
	}

	public BaseMessage getResponse() {
		return response;
	}

	public void setResponse(BaseMessage response) {
		this.response = response;
	}

	@Override
	public String toString() {
		return "BaseMessage [msgSequence=" + sequence + ", msgLength=" + length + ", msgCommand=" + command + ", onlyUseBody=" + onlyUseBody + ", response="
				+ response + "]";
	}
}
