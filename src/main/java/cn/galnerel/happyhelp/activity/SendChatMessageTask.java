/*
 * Sends a recorded media file as a chat packet to the activity's peer. It builds a ChatPacket of
 * kind "26,3" with the file bytes as body and a JSON extra holding the sender's profile. It
 * records the message locally with status 2 under a fresh sequence number and sends it through
 * ConnectionService. It then records it again with status 0 or 1, depending on whether sendQuery
 * returned null.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.ChatStrToJsonBean;
import cn.galnerel.happyhelp.net.SequenceGenerator;
import cn.galnerel.happyhelp.protocol.ChatPacket;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.util.MediaCache;

import com.google.gson.Gson;

class SendChatMessageTask implements Runnable {
    final ChatActivity activity;
    private final String    mediaPath;

    private final String    type;

    SendChatMessageTask(ChatActivity chatActivity, String s, String s1) {
        activity = chatActivity;
        type = s;
        mediaPath = s1;
    }

    @Override
    public void run() {
        ChatPacket msg = new ChatPacket("26,3");
        msg.setReceiver(activity.peerAccount);
        // type carries the clip length, and values below 1 are raised to 1: "0" sends 1 and "4"
        // sends 4. A non-numeric value throws.
        if (Integer.parseInt(type) < 1) {
            msg.setLength(1);
        } else {
            msg.setLength(Integer.parseInt(type));
        }

        msg.setBody(MediaCache.readFileBytes(mediaPath));
        ChatStrToJsonBean json = new ChatStrToJsonBean();
        json.setIsRoomOwner("");
        json.setNickName(activity.settings.getNickName());
        json.setRoomType("");
        json.setLagerUrl("");
        json.setAvatarHeadImg(activity.settings.getAvatarHeadImg());
        json.setAvatarCircle(activity.settings.getAvatarCircle());
        json.setUserLevel((new StringBuilder()).append(activity.settings.getUserLevel()).toString());
        json.setUserSLevel((new StringBuilder()).append(activity.settings.getUserSLevel()).toString());
        String j = (new Gson()).toJson(json);
        msg.setExtra(j);
        int sequence = SequenceGenerator.nextSequence();
        msg.setSequence(sequence);
        // Both buildMessage calls use the same sequence number, so the second call refers to the
        // entry made here.
        activity.buildMessage(sequence, 2, 3, mediaPath, 2, "", j, "", type);
        // A null reply from sendQuery gives status 0 and also sets the adapter's user name from
        // the extra JSON. A non-null reply gives status 1.
        if (ConnectionService.sendQuery(msg) == null) {
            activity.chatAdapter.setUserName(j);
            activity.buildMessage(sequence, 2, 3, mediaPath, 0, "", j, "", type);
        } else {
            activity.buildMessage(sequence, 2, 3, mediaPath, 1, "", j, "", type);
        }
    }
}
