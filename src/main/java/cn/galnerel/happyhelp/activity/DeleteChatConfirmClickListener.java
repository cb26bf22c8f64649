package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * Confirms the clear-chat dialog: deletes the whole list or a single chat,
 * shows the "no data" image and dismisses the dialog.
 */
class DeleteChatConfirmClickListener implements OnClickListener {

    final PrivateChatListActivity activity;
    private final String chatId;
    private final CustomDialog dialog;

    DeleteChatConfirmClickListener(PrivateChatListActivity activity, String chatId,
                                    CustomDialog dialog) {
        this.activity = activity;
        this.chatId = chatId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An empty or null chatId is the clear-all request from the top button.
        if (TextUtils.isEmpty(chatId)) {
            // Empty id means "clear all" — delete the entire chat list.
            DBUtil.deleteAllPrivateChatList(activity.context);
            activity.adapter.clearItems();
            // Clear-all also resets the private-chat setting; a single delete reloads the list
            // instead of editing the adapter.
            activity.settings.resetPrivateChat();
        } else {
            // Delete just this chat row.
            DBUtil.deletePrivateChatList(activity.context, chatId);
            activity.loadChats();
        }
        // chatType picks the no-data image; values other than "1" and "2" show none.
        if ("1".equals(activity.chatType)) {
            activity.showImage(activity.noDataIv, true, R.drawable.private_chat_no_user_data);
        } else if ("2".equals(activity.chatType)) {
            activity.showImage(activity.noDataIv, true, R.drawable.private_chat_no_other_user_data);
        }
        // Dismissed last, after the database work.
        dialog.dismiss();
    }
}
