/*
 * Closes the CustomDialog passed in at construction whenever the view this listener is set on is
 * clicked; the chat activity itself is left untouched.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class ChatDialogDismissListener implements View.OnClickListener {
    private final CustomDialog dialog;
    final ChatActivity chatActivity;

    ChatDialogDismissListener(ChatActivity chatActivity, CustomDialog dialog) {
        this.chatActivity = chatActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
