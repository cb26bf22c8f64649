/*
 * Click handler for a chat bubble. It hides the row's loading view and resends the message through
 * the adapter, choosing the path by message type.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.ChatGroupMessage;

class MessageBubbleClickListener2 implements View.OnClickListener {
	final ChatGroupAdapter adapter;
	private final ChatGroupMessage message;
	private final ChatViewHolder3 holder;

	MessageBubbleClickListener2(ChatGroupAdapter chatGroupAdapter,
			ChatViewHolder3 chatViewHolder, ChatGroupMessage chatGroupMessage) {
		adapter = chatGroupAdapter;
		holder = chatViewHolder;
		message = chatGroupMessage;
	}

	@Override
	public void onClick(View v) {
		holder.loadingView.setVisibility(View.GONE);

		// Type 1 is sent as a chat message, type 2 is uploaded as an image first, and type 3 goes
		// straight over the socket. Other types only hide the loading view.
		switch (message.getMsgType()) {
		case 1:
			adapter.sendChatMessage(message);
			break;
		case 2:
			adapter.uploadImageMessage(message);
			break;
		case 3:
			adapter.sendOverSocket(message);
			break;

		default:
			break;
		}
	}
}
