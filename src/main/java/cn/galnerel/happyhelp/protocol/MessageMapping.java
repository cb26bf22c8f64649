/*
 * Turns a received header and body into the matching BaseMessage subclass. The constructor fills a
 * table from "main,vice" command strings to classes. parseMessage reads the two ids from the
 * header, creates the mapped class through its no-argument constructor, and lets it decode the
 * header and body joined into one array. getInstance returns one shared object, but the
 * constructor is public, and each new object builds its own table.
 */
package cn.galnerel.happyhelp.protocol;

import cn.galnerel.happyhelp.chat.protocol.LoginResponse;
import cn.galnerel.happyhelp.chat.sender.ByteArrayCopier;
import cn.galnerel.happyhelp.chat.sender.ByteUtils;
import com.fct.android.util.Logger;

import java.util.Hashtable;

public class MessageMapping implements Packet {
	private static final MessageMapping instance = new MessageMapping();
	/**
	 * Written only in the constructor; lookups afterwards only read it.
	 */
	private Hashtable<String, Class<?>> commandClasses = null;

	public MessageMapping() {
		commandClasses = new Hashtable<String, Class<?>>();
		// Keys must match the string built in parseMessage exactly, with no spaces. Several
		// commands share one class, for example 16,1 to 16,3 all map to UserListMessage, and
		// decode stores the actual command on the message.
		commandClasses.put("11,11", LoginResponse.class);
		commandClasses.put("99,99", KeepAliveMessage.class);
		commandClasses.put("16,1", UserListMessage.class);
		commandClasses.put("16,2", UserListMessage.class);
		commandClasses.put("16,3", UserListMessage.class);
		commandClasses.put("17,1", UserInfoMessage.class);
		commandClasses.put("17,2", UserInfoMessage.class);
		commandClasses.put("17,3", UserInfoMessage.class);
		commandClasses.put("54,54", RawDataMessage.class);
		commandClasses.put("18,1", LoginResultMessage.class);
		commandClasses.put("18,2", AckMessage.class);
		commandClasses.put("27,1", GroupInfoMessage.class);
		commandClasses.put("27,2", GroupInfoMessage.class);
		commandClasses.put("27,3", GroupInfoMessage.class);

		commandClasses.put("26,1", ChatMessage.class);
		commandClasses.put("26,2", ChatMessage.class);
		commandClasses.put("26,3", ChatMessage.class);
		commandClasses.put("36,1", NotifyMessage.class);
		commandClasses.put("36,2", NotifyMessage.class);
		commandClasses.put("36,3", NotifyMessage.class);
		commandClasses.put("37,1", RoomListMessage.class);
		commandClasses.put("37,2", RoomListMessage.class);
		commandClasses.put("37,3", RoomListMessage.class);
	}

	public static MessageMapping getInstance() {
		return instance;
	}

	/**
	 * 解析消息
	 * 
	 * @param headData
	 *            消息头
	 * @param bodyData
	 *            消息体
	 */
	public BaseMessage parseMessage(byte[] headData, byte[] bodyData) {
		// 1.先读取消息头
		// 读取主命令码,子命令码
		int MainMsgId = ByteUtils.readByteAt(headData, 8);
		// Offsets 8 and 9 come right after the four-byte length and four-byte sequence. Ids 26 and
		// 2 give "26,2", which maps to ChatMessage.
		int ViceMsgId = ByteUtils.readByteAt(headData, 9);
		String messageCommand =  String.valueOf(MainMsgId) + String.valueOf(",") +String.valueOf(ViceMsgId);
		// 2.根据消息命令获取对应的消息类型
		Class<?> cls = this.commandClasses.get(messageCommand);
		// An unknown command returns null, so callers must handle null.
		if (cls == null) {
			Logger.warn("BaseMessageMapping", "解析消息头失败,未知命令ID:"
					+ messageCommand);
			return null;
		}
		BaseMessage message = null;
		try {
			// The mapped class needs an accessible no-argument constructor. If it has none, the
			// exception is caught, logged and null is returned.
			message = (BaseMessage) cls.newInstance();
		} catch (InstantiationException e) {
			Logger.error("BaseMessageMapping", "构造对象[" + cls.getName()
					+ "]失败，发生InstantiationException异常，命令字" + messageCommand);
			return null;
		} catch (IllegalAccessException e) {
			Logger.error("BaseMessageMapping", "构造对象[" + cls.getName()
					+ "]失败，发生IllegalAccessException异常，命令字" + messageCommand);
			return null;
		}
		if (message == null) {
			return null;
		}
		// 3. 解析消息体
		if (bodyData == null || bodyData.length == 0) {// 只有消息头
			
			// With no body, decode parses only the header and never calls parseBody.
			message.decode(headData);
		} else {// 有消息体要解析
			// decode expects one buffer that starts with the header. A 10-byte header plus a
			// 30-byte body become a 40-byte array with the body at offset 10.
			byte[] data = new byte[headData.length + bodyData.length];
			ByteArrayCopier.copyInto(data, 0, headData);
			ByteArrayCopier.copyInto(data, headData.length, bodyData);
			message.decode(data);
		}
		return message;
	}

}
