/*
 * Sends one text chat message for the quiz room and reports its progress back through the
 * activity. run builds a ChatRequest from the activity's room id, chat type and owner id, plus the
 * target and the UTF-8 text. It attaches a Gson-serialized ChatStrToJsonBean describing the sender
 * and tags the request with a fresh sequence number. buildChatMessage is called once before the
 * send with seventh argument 2. It is called again with 0 if sendRequest returns null, or with 1
 * otherwise. All activity fields it reads must be set before the task runs.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.ChatStrToJsonBean;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.net.SequenceGenerator;

import com.google.gson.Gson;

import org.xmlpull.v1.XmlPullParser;

import java.nio.charset.Charset;

class ChatSendTask implements Runnable {
    final MajorQuizRoomActivity activity;
    private final String targetId;
    private final String targetName;
    private final String text;

    ChatSendTask(MajorQuizRoomActivity majorQuizRoomActivity, String str, String str2, String str3) {
        this.activity = majorQuizRoomActivity;
        this.targetId = str;
        this.targetName = str2;
        this.text = str3;
    }

    @Override // java.lang.Runnable
    public void run() {
        ChatRequest request = new ChatRequest("16,1");
        // parseInt throws NumberFormatException if activeRoomId is not a decimal integer, and run
        // does not catch it, so the task ends before anything is built or sent.
        request.setRoomId(Integer.parseInt(this.activity.activeRoomId));
        request.setChatType(this.activity.chatType);
        request.setTargetId(this.targetId);
        request.setTargetName(this.targetName);
        request.setOwnerId(this.activity.masterHhpid);
        request.setDuration(0);
        // The content is always encoded as UTF-8, whatever the platform default charset is.
        request.setContent(this.text.getBytes(Charset.forName("UTF-8")));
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
        // One sequence number is shared by the request and by all three buildChatMessage calls for
        // this message.
        int seq = SequenceGenerator.next();
        request.setSequence(seq);
        // This call runs before the network send, so a message is built even when the send later
        // fails.
        this.activity.buildChatMessage(seq, 2, 1, this.text, this.targetId, this.targetName, 2, jsonStr, XmlPullParser.NO_NAMESPACE, XmlPullParser.NO_NAMESPACE, XmlPullParser.NO_NAMESPACE);
        // A null return counts as a failed send. Both branches set the adapter's user id to the
        // same JSON and then rebuild the message. They differ only in the seventh argument: 0
        // here, 1 below.
        if (ConnectionService.sendRequest(request) == null) {
            this.activity.chatAdapter.setUserId(jsonStr);
            this.activity.buildChatMessage(seq, 2, 1, this.text, this.targetId, this.targetName, 0, jsonStr, XmlPullParser.NO_NAMESPACE, XmlPullParser.NO_NAMESPACE, XmlPullParser.NO_NAMESPACE);
            return;
        }
        this.activity.chatAdapter.setUserId(jsonStr);
        this.activity.buildChatMessage(seq, 2, 1, this.text, this.targetId, this.targetName, 1, jsonStr, XmlPullParser.NO_NAMESPACE, XmlPullParser.NO_NAMESPACE, XmlPullParser.NO_NAMESPACE);
    }
}
