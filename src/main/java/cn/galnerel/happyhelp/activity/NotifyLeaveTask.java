/*
 * Runnable that builds a HistoryQuery from the fixed "18,18" argument for one room, stamps it with
 * the next sequence number and sends it through ConnectionService.sendNoticeP.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.net.SequenceGenerator;
import cn.galnerel.happyhelp.protocol.HistoryQuery;
import cn.galnerel.happyhelp.service.ConnectionService;

class NotifyLeaveTask implements Runnable {
	final CommonRoomActivity activity;
	private final String roomId;

	NotifyLeaveTask(CommonRoomActivity activity, String roomId) {
		this.activity = activity;
		this.roomId = roomId;
	}

	@Override
	public void run() {
		HistoryQuery query = new HistoryQuery("18,18");
		// If roomId is not a decimal integer string, parseInt throws and nothing is sent.
		query.setRoomId(Integer.parseInt(roomId));
		query.setSequence(SequenceGenerator.next());
		ConnectionService.sendNoticeP(query);
	}
}
