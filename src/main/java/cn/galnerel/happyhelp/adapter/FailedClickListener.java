/*
 * Tap handler for the failure icon on the user's voice rows (statusIcon). It hides rightIcon and
 * restarts sending by message type: text and image go through the resend methods and voice through
 * sendVoice. Any other type does nothing.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.ChatPMMessage;

class FailedClickListener implements android.view.View.OnClickListener {
	final ChatAdapter2 adapter;
	private final RecordViewHolder viewHolder;
	private final ChatPMMessage message;

	FailedClickListener(ChatAdapter2 adapter, RecordViewHolder viewHolder,
			ChatPMMessage message) {
		this.adapter = adapter;
		this.viewHolder = viewHolder;
		this.message = message;
	}
	@Override
	public void onClick(View v) {
		viewHolder.rightIcon.setVisibility(View.GONE);
		switch (message.getMsgType()) {
		case 1:
			adapter.resendText(message);
			break;
		case 2:
			adapter.resendImage(message);
			break;
		case 3:
			adapter.sendVoice(message);
			break;
		default:
			break;
		}
	}
}
