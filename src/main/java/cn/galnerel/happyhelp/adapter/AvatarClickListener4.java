/*
 * Click handler for a chat message's avatar that branches on the message's direction value and
 * then logs an analytics click event.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.PersonalCenterActivity;
import cn.galnerel.happyhelp.bean.ChatGroupMessage;
import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

class AvatarClickListener4 implements View.OnClickListener {
	final ChatGroupAdapter adapter;
	private final ChatGroupMessage message;

	AvatarClickListener4(ChatGroupAdapter chatGroupAdapter, ChatGroupMessage chatGroupMessage) {
		adapter = chatGroupAdapter;
		message = chatGroupMessage;

	}

	@Override
	public void onClick(View v) {
		// Direction 1 requests the profile of the message's receiver ID through the network layer.
		// Direction 2 opens the personal center screen. Any other value only logs the event.
		if (1 == message.getMsgDirect()) {
			NetRequests.fetchOtherUserInfo(adapter.context, message
					.getReceiverID(), "");
		} else if(2 == message.getMsgDirect()){
			Intent intent = new Intent(adapter.context,
					PersonalCenterActivity.class);
			adapter.context.startActivity(intent);
		}
		// The same key is both counted and timed on every click, whatever the direction.
		MobclickAgent.onEvent(adapter.context, "J_AVATAR_CLICK");
		EventTimer.startEvent(adapter.context, "J_AVATAR_CLICK");
	}

}
