/*
 * Sends an outgoing message again when its resend icon is tapped. It hides the icon first, then
 * dispatches by message type: 1 to executeSendTask, 2 to uploadImage and 3 to sendOverConnection.
 * Other types only hide the icon.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.ChatMessage;

class ResendTextClickListener implements View.OnClickListener {

    final MajorRoomChatAdapter adapter;
    private final ChatViewHolder2 holder;
    private final ChatMessage message;

    ResendTextClickListener(MajorRoomChatAdapter adapter, ChatViewHolder2 holder, ChatMessage message) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // Hiding the icon before the retry keeps it off screen until updateSendState stores a new
        // state and the row is bound again.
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
