/*
 * Reacts to message callbacks for the quiz room activity. On action 15 with what 1 it stores the
 * delivered ChatMessage on the activity, marks that a talk has happened, resets paging and reloads
 * the chat records. Any other action or what value is ignored.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.handler.MessageCallback;

class ChatMessageCallback implements MessageCallback {
    final MajorQuizRoomActivity activity;

    ChatMessageCallback(MajorQuizRoomActivity majorQuizRoomActivity) {
        this.activity = majorQuizRoomActivity;
    }

    @Override // cn.galnerel.happyhelp.handler.MessageCallback
    public void onMessage(int action, int what, Object obj) {
        if (action == 15) {
            switch (what) {
                case 1:
                    this.activity.pendingMessage = (ChatMessage) obj;
                    this.activity.haveTalk = true;
                    // Resetting to 10 drops any larger page size built up by pulling up, so the
                    // reload starts from a single page again.
                    this.activity.pageSize = 10;
                    this.activity.loadChatRecords();
                    return;
                default:
                    return;
            }
        }
    }
}
