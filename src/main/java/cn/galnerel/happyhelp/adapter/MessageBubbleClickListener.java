/*
 * Resends a chat message when its bubble is tapped. It hides the row's failure icon, then
 * dispatches by message type: 1 to sendTextMessage, 2 to uploadImageMessage, 3 to
 * sendEncryptedMessage.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.ChatMessage;

class MessageBubbleClickListener implements View.OnClickListener
{
	final CommonRoomChatAdapter adapter;
	private final ChatViewHolder holder;
	private final ChatMessage message;

	MessageBubbleClickListener(CommonRoomChatAdapter adapter, ChatViewHolder holder, ChatMessage message)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.message = message;
	}

	@Override
	public void onClick(View v)
	{
		holder.failIcon.setVisibility(View.GONE);
		// Any other type only hides the failure icon and resends nothing.
		switch (message.getMsgType())
		{
		case 1:
			adapter.sendTextMessage(message);
			break;
		case 2:
			adapter.uploadImageMessage(message);
			break;
		case 3:
			adapter.sendEncryptedMessage(message);
			break;
		}
	}

}
