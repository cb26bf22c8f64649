/*
 * Sends a message again when the voice failure icon is tapped. It uses the same type dispatch as
 * the text resend listener. It hides rightStatusIcon, so failIcon changes only when the row is
 * bound again.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.ChatMessage;

class ResendVoiceClickListener implements View.OnClickListener {

    final MajorRoomChatAdapter adapter;
    private final ChatViewHolder2 holder;
    private final ChatMessage message;

    ResendVoiceClickListener(MajorRoomChatAdapter adapter, ChatViewHolder2 holder, ChatMessage message) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        holder.rightStatusIcon.setVisibility(View.GONE);
        switch (message.getMsgType()) {
            case 1:
                adapter.executeSendTask(message);
                break;
            case 2:
                adapter.uploadImage(message);
                break;
            case 3:
                adapter.sendOverConnection(message);
                break;
        }
    }
}
