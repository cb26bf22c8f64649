/*
 * Returns the ID stored in ConnectionService plus one, wrapping from Integer.MAX_VALUE to 1, and
 * stores the result back.
 */
package cn.galnerel.happyhelp.net;

import cn.galnerel.happyhelp.service.ConnectionService;

public class SequenceGenerator2 {

	// 保存最大ID，用于下一次值的生成
	public static int sequence = 0;

	public synchronized static int nextId() {
		sequence = ConnectionService.getUserIdAlt();
		if (sequence < Integer.MAX_VALUE) {
			sequence = sequence + 1;
		} else {
			sequence = 1;
		}
		ConnectionService.setUserIdAlt(sequence);
		return sequence;
	}
}
