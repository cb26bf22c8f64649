/*
 * Opens a profile when a row's avatar is tapped, chosen by message direction. For direction 1 it
 * requests the other user's info using the message's receiver id. For direction 2 it starts the
 * personal center screen. In every case it then logs an analytics event and starts a timer for
 * that event.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.PersonalCenterActivity;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

/**
 * Attached only when avatars are shown.
 */
class AvatarClickListener3 implements View.OnClickListener {
    final MajorRoomChatAdapter adapter;
    private final ChatMessage message;

    AvatarClickListener3(MajorRoomChatAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
		// Any direction other than 1 or 2 opens nothing, but it still records the analytics event
		// below.
		if (1 == message.getMsgDirect()) {// 接收到
			NetRequests.fetchOtherUserInfo(adapter.context, message.getReceiverID(), "");
		} else if (2 == message.getMsgDirect()) {// 发送
			Intent intent = new Intent(adapter.context, PersonalCenterActivity.class);
			adapter.context.startActivity(intent);
		}
		MobclickAgent.onEvent(adapter.context, "J_AVATAR_CLICK");
		EventTimer.startEvent(adapter.context, "J_AVATAR_CLICK");
    }
}
