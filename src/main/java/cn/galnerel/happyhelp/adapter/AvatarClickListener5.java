/*
 * Handles a tap on a chat row's avatar. It records an analytics event and starts a timer under the
 * same key. It then opens either the other user's profile or the local user's personal center,
 * depending on the message's direction.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.PersonalCenterActivity;
import cn.galnerel.happyhelp.bean.ChatPMMessage;
import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

class AvatarClickListener5 implements android.view.View.OnClickListener {
	final ChatAdapter2 adapter;
	private final ChatPMMessage message;

	AvatarClickListener5(ChatAdapter2 adapter,
			ChatPMMessage message) {
		this.adapter = adapter;
		this.message = message;
	}
	@Override
	public void onClick(View v) {
		// 友盟事件统计
		MobclickAgent.onEvent(adapter.context, "J_AVATAR_CLICK");
		EventTimer.startEvent(adapter.context, "J_AVATAR_CLICK");
		// Direction 1 is a received message, shown in the left layout by ChatAdapter2, so the
		// sender's details are fetched by the message's receiver ID. Direction 2 is the user's own
		// message. Any other direction only records the event.
		if (1 == message.getMsgDirect()) {
			// 查询其它用户的详细信息
			NetRequests.fetchOtherUserInfo(adapter.context,
					message.getReceiverID(), "");
		} else if (2 == message.getMsgDirect()) {
			// 查看自己的个人信息
			Intent intent = new Intent(adapter.context,
					PersonalCenterActivity.class);
			adapter.context.startActivity(intent);
		}
	}
}
