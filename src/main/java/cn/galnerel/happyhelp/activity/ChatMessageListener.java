/*
 * Reacts to chat callbacks for a ChatActivity. A message from someone other than the current peer
 * raises a local "chatNewMsg" broadcast and marks the sender as having new messages, but only
 * while HelperService is running. Every handled message then triggers a history reload.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import cn.galnerel.happyhelp.bean.ChatPMMessage;
import cn.galnerel.happyhelp.handler.MessageCallback;
import cn.galnerel.happyhelp.util.NetworkUtil;

class ChatMessageListener implements MessageCallback {
    final ChatActivity activity;

    ChatMessageListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(int code, int type, Object data) {
        // Only code 0x19 with type 0x1 is handled; every other code and type pair is ignored.
        if (code == 0x19) {
            switch (type) {
                case 0x1: {
                    ChatPMMessage message = (ChatPMMessage) data;
                    // Messages from the open conversation's own peer skip the unread bookkeeping
                    // and only refresh the visible history.
                    if (!message.getSenderID().equals(activity.peerAccount) && NetworkUtil.isServiceRunning(activity.context, "cn.galnerel.happyhelp.service.HelperService")) {
                        Intent intent = new Intent("chatNewMsg");
                        Bundle bundle = new Bundle();
                        intent.putExtras(bundle);
                        LocalBroadcastManager.getInstance(activity.context).sendBroadcast(intent);
                        activity.settings.addPrivateChatId(message.getSenderID());
                        activity.settings.setHasNewMsg(true);
                    }
                    // The page limit is reset to 10 before reloading, so the history reloads at
                    // that size whatever the limit was before.
                    activity.pageLimit = 0x0A;
                    activity.loadHistory();
                    break;
                }
                default:
                    break;
            }
        }
    }
}
