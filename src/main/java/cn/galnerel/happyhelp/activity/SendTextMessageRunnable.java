/*
 * Builds and sends one text chat message on whatever thread runs it. The ChatRequest carries the
 * room, the target and the text as UTF-8 bytes. A Gson-serialized profile of the sender goes along
 * as its extra. One sequence number is shared by three buildChatMessage calls: status 2 before
 * sending, then 0 if sendRequest returns null, or 1 otherwise.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.ChatStrToJsonBean;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.net.SequenceGenerator;

import com.google.gson.Gson;

import java.nio.charset.Charset;

class SendTextMessageRunnable implements Runnable {
	private final String content;
	private final String targetId;
	private final String targetName;
	final MajorRoomActivity activity;

	SendTextMessageRunnable(MajorRoomActivity activity, String targetId,String targetName, String content) {
		this.activity = activity;
		this.targetId = targetId;
		this.targetName = targetName;
		this.content = content;
	}

	@Override
	public void run() {

		ChatRequest chatRequest = new ChatRequest("16,1");
		// peerRoomId must be a decimal integer string; otherwise parseInt throws and nothing is
		// sent.
		chatRequest.setRoomId(Integer.parseInt(activity.peerRoomId));
		chatRequest.setChatType(activity.chatType);
		chatRequest.setTargetId(targetId);
		chatRequest.setTargetName(targetName);
		chatRequest.setReceiverId(activity.partnerHhpid);
		chatRequest.setDuration(0);
		// Naming UTF-8 keeps the bytes the same whatever the platform's default charset is.
		chatRequest.setContent(content.getBytes(Charset.forName("UTF-8")));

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

		// Taken once so the pending, failed and succeeded rows share one sequence.
		final int sequence = SequenceGenerator.nextSequence();

		/* 更新界面 上传中 */
		chatRequest.setSequence(sequence);
		activity.buildChatMessage(sequence, 2, 1, content, targetId,
				targetName, activity.peerRoomId, 2, json, "", "", "");

		if (null == ConnectionService.sendRequest(chatRequest)) {
			// 更新界面 上传失败
			activity.adapter.setUserId(json);
			activity.buildChatMessage(sequence, 2, 1, content, targetId,
					targetName, activity.peerRoomId, 0, json, "", "", "");
		} else {
			// 更新界面 上传成功
			activity.buildChatMessage(sequence, 2, 1, content, targetId,
					targetName, activity.peerRoomId, 1, json, "", "", "");
		}
	}
}
