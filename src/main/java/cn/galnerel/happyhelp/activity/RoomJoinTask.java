/*
 * Runnable that sends a HistoryQuery with code string "18,18" for the given room through
 * ConnectionService.sendNoticeP, tagged with the next sequence number.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.protocol.HistoryQuery;
import cn.galnerel.happyhelp.net.SequenceGenerator;

/**
 * 加入专业房间任务
 */
class RoomJoinTask implements Runnable {
    final MajorRoomActivity activity;
    private final String roomId;

    RoomJoinTask(MajorRoomActivity majorRoomActivity, String id) {
        this.activity = majorRoomActivity;
        this.roomId = id;
    }

    public void run() {
        HistoryQuery historyQuery = new HistoryQuery("18,18");
        // The room id string must be a decimal integer; otherwise Integer.parseInt throws
        // NumberFormatException inside run.
        historyQuery.setRoomId(Integer.parseInt(this.roomId));
        historyQuery.setSequence(SequenceGenerator.next());

        ConnectionService.sendNoticeP(historyQuery);
    }
}
