/*
 * Runnable that sends a history query for one room. It parses the room id string to an int,
 * attaches a fresh sequence number and sends the query through ConnectionService.sendNoticeP. A
 * non-numeric id throws NumberFormatException before anything is sent.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.protocol.HistoryQuery;
import cn.galnerel.happyhelp.net.SequenceGenerator;
import cn.galnerel.happyhelp.service.ConnectionService;

class SendRoomMessageTask2 implements Runnable {
	private final String roomId;
	final MajorQuizRoomActivity activity;

	@Override
	public void run() {
		HistoryQuery historyQuery = new HistoryQuery("18,18");
		historyQuery.setRoomId(Integer.parseInt(roomId));
		historyQuery.setSequence(SequenceGenerator.next());
		ConnectionService.sendNoticeP(historyQuery);

	}

	SendRoomMessageTask2(MajorQuizRoomActivity majorQuizRoomActivity, String s) {
		super();
		activity = majorQuizRoomActivity;
		roomId = s;
	}
}
