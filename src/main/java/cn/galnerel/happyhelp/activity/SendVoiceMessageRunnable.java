/*
 * Builds and sends one voice chat message, using the bytes read from recordUri as content. It
 * follows the text sender's steps. The same sender-profile JSON is the extra, and one sequence
 * ties buildChatMessage status 2 before sending to 0 or 1 after. adapter.setUserId(json) runs on
 * both outcomes, and the receiver is the activity's receiverId.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.ChatStrToJsonBean;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.net.SequenceGenerator;
import cn.galnerel.happyhelp.util.MediaCache;

import com.google.gson.Gson;

class SendVoiceMessageRunnable implements Runnable {
	private final String targetId;
	private final String targetName;
	/**
	 * Duration as text, parsed with Integer.parseInt; a non-numeric value throws before anything
	 * is sent.
	 */
	private final String duration;
	private final String recordUri;
	final MajorRoomActivity activity;

	SendVoiceMessageRunnable(MajorRoomActivity activity, String targetId, String targetName, String duration, String recordUri) {
		this.activity = activity;
		this.targetId = targetId;
		this.targetName = targetName;
		this.duration = duration;
		this.recordUri = recordUri;
	}

	@Override
	public void run() {

		ChatRequest chatRequest = new ChatRequest("16,3");
		chatRequest.setRoomId(Integer.parseInt(activity.peerRoomId));
		chatRequest.setChatType(activity.chatType);
		chatRequest.setTargetId(targetId);
		chatRequest.setTargetName(targetName);
		chatRequest.setReceiverId(activity.receiverId);
		// Example: "0" or "-1" sends duration 0, and "5" sends 5. The raw string still goes to
		// buildChatMessage unchanged.
		if (Integer.parseInt(duration) < 1) {
			chatRequest.setDuration(0);
		} else {
			chatRequest.setDuration(Integer.parseInt(duration));
		}
		chatRequest.setContent(MediaCache.readFileBytes(recordUri));

		ChatStrToJsonBean bean = new ChatStrToJsonBean();
		bean.setIsRoomOwner(activity.roomBean.getMaster().getHhpid());
		bean.setNickName(activity.settings.getNickName());
		bean.setRoomType(activity.roomType);
		bean.setAvatarHeadImg(activity.settings.getHeadImg());
		bean.setAvatarCircle(activity.settings.getAvatarCircle());
		bean.setUserLevel(activity.settings.getUserLevel() + "");
		bean.setUserSLevel(activity.settings.getUserSLevel() + "");
		bean.setRoomId(activity.roomBean.getRoomid());

		Gson gson = new Gson();
		String json = gson.toJson(bean);
		chatRequest.setExtra(json);

		final int sequence = SequenceGenerator.nextSequence();
		/* 更新界面 上传中 */
		chatRequest.setSequence(sequence);
		// The local message row gets the record URI, not the file bytes, as its content.
		activity.buildChatMessage(sequence, 2, 3, recordUri, targetId,
				targetName, activity.peerRoomId, 2, json, "", "", duration);

		if (null == ConnectionService.sendRequest(chatRequest)) {
			// 更新界面 上传失败
			activity.adapter.setUserId(json);
			activity.buildChatMessage(sequence, 2, 3, recordUri, targetId,
					targetName, activity.peerRoomId, 0, json, "", "", duration);
		} else {
			// 更新界面 上传成功
			activity.adapter.setUserId(json);
			activity.buildChatMessage(sequence, 2, 3, recordUri, targetId,
					targetName, activity.peerRoomId, 1, json, "", "", duration);
		}
	}
}
