/*
 * Runnable that builds a "38,38" status query for the given target id, stamps it with the next
 * sequence number and sends it as a notice through the connection service.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.protocol.StatusQuery;
import cn.galnerel.happyhelp.net.SequenceGenerator;

class ChatQunRevokeTask implements Runnable {
	private final String targetId;
	final ChatQunActivity activity;

	ChatQunRevokeTask(ChatQunActivity activity, String targetId) {
		this.activity = activity;
		this.targetId = targetId;
	}

	@Override
	public void run() {
		StatusQuery request = new StatusQuery("38,38");
		// Throws NumberFormatException if targetId is not a decimal integer.
		request.setTargetId(Integer.parseInt(targetId));

		int sequence = SequenceGenerator.next();
		request.setSequence(sequence);
		ConnectionService.sendNoticeR(request);
	}
}
