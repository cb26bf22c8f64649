/*
 * Tap handler for the resend icon (rightIcon) on the user's text and image rows. It hides the icon
 * and restarts sending by message type, with voice going through sendVoice. Any other type does
 * nothing.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.ChatPMMessage;

class ResendClickListener implements android.view.View.OnClickListener {
	final ChatAdapter2 adapter;
	private final RecordViewHolder viewHolder;
	private final ChatPMMessage message;

	ResendClickListener(ChatAdapter2 adapter, RecordViewHolder viewHolder,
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
