/*
 * Right button of the thank dialog from ThankDialogClickListener. It closes the dialog and opens
 * the self-thank screen with the room id, the room users, the room's hhpb value as reward, and the
 * incoming pageType extra. It then finishes the room activity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class SelfThankClickListener2 implements View.OnClickListener {

    final ThankDialogClickListener owner;
    private final CustomDialog dialog;

    SelfThankClickListener2(ThankDialogClickListener thankDialogClickListener, CustomDialog dialog) {
        owner = thankDialogClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(owner.activity.context, SelfThankActivity.class);
        intent.putExtra("roomId", owner.activity.roomId);
        intent.putExtra("user_bean", owner.activity.roomUsers);
        intent.putExtra("reward", owner.activity.commonRoom.getHhpb());
        intent.putExtra("pageType", owner.activity.getIntent().getStringExtra("pageType"));
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
