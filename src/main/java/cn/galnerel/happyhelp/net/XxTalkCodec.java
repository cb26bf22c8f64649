/*
 * Frames chat messages: decode reads a 10-byte header, takes its first four bytes as a big-endian
 * length, reads the body, and has MessageMapping build a BaseMessage from both; encode writes the
 * message's own bytes. Any failure sets connection.connected false; decode rethrows it as
 * IOException, encode does not.
 */
package cn.galnerel.happyhelp.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.galnerel.happyhelp.chat.sender.ByteUtils;
import cn.galnerel.happyhelp.protocol.BaseMessage;
import cn.galnerel.happyhelp.protocol.MessageMapping;
import com.fct.android.util.Logger;

class XxTalkCodec extends Codec {

	final ChatConnection connection;

	XxTalkCodec(ChatConnection connection) {
		this.connection = connection;
	}

	@Override
	public String getName() {
		return "XXTalk Coder";
	}

	@Override
	public Object decode(InputStream is) throws IOException {
		int len = 0;

		try {
			int headlen = 2 + 4 + 4;
			byte[] headbuf = new byte[headlen];
			int offset = 0;
			// read may return fewer bytes than asked, so it loops until all 10 arrive; end of
			// stream fails.
			while (offset < headlen) {
				int count = is.read(headbuf, offset, headlen - offset);
				if (-1 != count) {
					offset += count;
				} else {
					throw new IOException("读头数据异常。");
				}
			}
			len = ByteUtils.readIntAt(headbuf, 0);
			// Body length is the field minus six: a field of 26 gives a 20-byte body, while a
			// field of 5 gives -1, rejected next since -1 + 10 < 10.
			len = len - 4 - 2;
			if ((len + headlen) < headlen) {
				Logger.warn("MyConnection", "数据长度异常，数据包长度小于头结构的大小。");
				throw new IOException("数据长度异常，数据包长度小于头结构的大小。");
			}
			// The chunk buffer is capped at 8192 bytes however large the length field claims.
			int chunkSize = Math.min(len, 8192);
			ByteArrayOutputStream payload = new ByteArrayOutputStream(chunkSize);
			byte[] chunk = new byte[chunkSize];
			offset = 0;
			int count = 0;
			while (offset < len) {
				count = is.read(chunk, 0, Math.min(chunk.length, len - offset));
				if (-1 != count) {
					payload.write(chunk, 0, count);
					offset += count;
				} else {
					throw new IOException("读包体数据异常。");
				}
			}
			byte[] payloadBuf = payload.toByteArray();
			BaseMessage mdl = MessageMapping.getInstance().parseMessage(
					headbuf, payloadBuf);
			return mdl;

		} catch (Exception e) {
			this.connection.connected = false;
			Logger.warn("MyConnection", "解包失败:%s" + e.toString());
			throw new IOException("解包失败:" + e.toString());
		}

	}

	@Override
	public void encode(Object obj, OutputStream os) {
		try {
			os.write(((BaseMessage) obj).encode());
		} catch (IOException e) {
			connection.connected = false;
			Logger.warn("MyConnection", "封装报失败" + e.toString());
		}
	}

}
