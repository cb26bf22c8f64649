package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.ChatMessage;

/**
 * Attached only when avatars are shown. A click does nothing.
 */
class AvatarClickListener3 implements View.OnClickListener {
    final MajorRoomChatAdapter adapter;
    private final ChatMessage message;

    AvatarClickListener3(MajorRoomChatAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View paramView) {
    }
}
