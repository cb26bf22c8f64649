/*
 * Handles a tap on a chat avatar: it logs and starts timing an analytics event, then acts on the
 * message direction. Direction 1 fetches user info for the message's receiver ID in the adapter's
 * room. Direction 2 opens the personal center screen. Any other direction only records the event.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.PersonalCenterActivity;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

class AvatarClickListener implements View.OnClickListener
{
	final CommonRoomChatAdapter adapter;
	private final ChatMessage message;

	AvatarClickListener(CommonRoomChatAdapter adapter, ChatMessage message)
	{
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v)
	{
		MobclickAgent.onEvent(adapter.context, "J_AVATAR_CLICK");
		EventTimer.startEvent(adapter.context, "J_AVATAR_CLICK");
		if (1 == message.getMsgDirect())
		{
			NetRequests.fetchOtherUserInfo(adapter.context, message.getReceiverID(), adapter.roomName);
		}
		else if (2 == message.getMsgDirect())
		{
			Intent intent = new Intent(adapter.context, PersonalCenterActivity.class);
			adapter.context.startActivity(intent);
		}
	}
}
