/*
 * Sends one reward chat message for the quiz room and reports its progress back through the
 * activity. run builds a ChatRequest whose duration field carries the reward amount, raised to at
 * least 1. Its content is the bytes that MediaCache.readFileBytes returns for content. The sender
 * details go along as Gson JSON. As in ChatSendTask, buildChatMessage runs before the send with
 * seventh argument 2. It runs again with 0 when sendRequest returns null, or with 1 otherwise, and
 * the reward amount is the last argument each time.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.ChatStrToJsonBean;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.net.SequenceGenerator;
import cn.galnerel.happyhelp.util.MediaCache;

import com.google.gson.Gson;

import org.xmlpull.v1.XmlPullParser;

class RewardSendTask implements Runnable {
    final MajorQuizRoomActivity activity;
    private final String content;
    private final String rewardAmount;
    private final String targetId;
    private final String targetName;

    RewardSendTask(MajorQuizRoomActivity majorQuizRoomActivity, String str, String str2, String str3, String str4) {
        this.activity = majorQuizRoomActivity;
        this.targetId = str;
        this.targetName = str2;
        this.rewardAmount = str3;
        this.content = str4;
    }

    @Override // java.lang.Runnable
    public void run() {
        ChatRequest request = new ChatRequest("16,3");
        // A non-numeric activeRoomId throws NumberFormatException here, which run does not catch,
        // so nothing is built or sent.
        request.setRoomId(Integer.parseInt(this.activity.activeRoomId));
        request.setChatType(this.activity.chatType);
        request.setTargetId(this.targetId);
        request.setTargetName(this.targetName);
        request.setOwnerId(this.activity.masterHhpid);
        // Amounts below 1 are sent as 1: "0" or "-5" give duration 1, while "20" gives 20. A
        // non-numeric amount throws before anything is built.
        if (Integer.parseInt(this.rewardAmount) < 1) {
            request.setDuration(1);
        } else {
            request.setDuration(Integer.parseInt(this.rewardAmount));
        }
        request.setContent(MediaCache.readFileBytes(this.content));
        ChatStrToJsonBean chatStrToJsonBean = new ChatStrToJsonBean();
        chatStrToJsonBean.setIsRoomOwner(this.activity.majorRoom.getMaster().getHhpid());
        chatStrToJsonBean.setNickName(this.activity.settings.getNickName());
        chatStrToJsonBean.setRoomType(this.activity.roomTypeCode);
        chatStrToJsonBean.setAvatarHeadImg(this.activity.settings.getAvatarHeadImg());
        chatStrToJsonBean.setAvatarCircle(this.activity.settings.getAvatarCircle());
        chatStrToJsonBean.setUserLevel(new StringBuilder(String.valueOf(this.activity.settings.getUserLevel())).toString());
        chatStrToJsonBean.setUserSLevel(new StringBuilder(String.valueOf(this.activity.settings.getUserSLevel())).toString());
        chatStrToJsonBean.setRoomId(this.activity.majorRoom.getRoomid());
        String jsonStr = new Gson().toJson(chatStrToJsonBean);
        request.setExtraJson(jsonStr);
        int seq = SequenceGenerator.next();
        request.setSequence(seq);
        // buildChatMessage receives the raw rewardAmount string, not the raised value. For "0",
        // the request carries 1 while the built message carries "0".
        this.activity.buildChatMessage(seq, 2, 3, this.content, this.targetId, this.targetName, 2, jsonStr, XmlPullParser.NO_NAMESPACE, XmlPullParser.NO_NAMESPACE, this.rewardAmount);
        if (ConnectionService.sendRequest(request) == null) {
            this.activity.chatAdapter.setUserId(jsonStr);
            this.activity.buildChatMessage(seq, 2, 3, this.content, this.targetId, this.targetName, 0, jsonStr, XmlPullParser.NO_NAMESPACE, XmlPullParser.NO_NAMESPACE, this.rewardAmount);
            return;
        }
        this.activity.chatAdapter.setUserId(jsonStr);
        this.activity.buildChatMessage(seq, 2, 3, this.content, this.targetId, this.targetName, 1, jsonStr, XmlPullParser.NO_NAMESPACE, XmlPullParser.NO_NAMESPACE, this.rewardAmount);
    }
}
