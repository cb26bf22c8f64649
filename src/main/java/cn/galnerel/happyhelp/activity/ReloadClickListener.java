/*
 * Click handler that asks the activity to send the text message and then clears the input view.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final MajorQuizRoomActivity activity;

    ReloadClickListener(MajorQuizRoomActivity majorQuizRoomActivity) {
        this.activity = majorQuizRoomActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.sendTextMessage();
        this.activity.inputView.clearInput();
    }
}
