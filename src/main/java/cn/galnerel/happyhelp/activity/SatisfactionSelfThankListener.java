/*
 * Closes the thank dialog, opens the self-thank screen for the room, and then finishes the room
 * activity. It reaches the activity through two owner hops. It passes the room id, the room users,
 * the room's hhpb value as reward, and the incoming pageType extra.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class SatisfactionSelfThankListener implements View.OnClickListener {
    final SatisfactionNoListener owner;
    private final CustomDialog dialog;

    SatisfactionSelfThankListener(SatisfactionNoListener satisfactionNoListener, CustomDialog dialog) {

        this.owner = satisfactionNoListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(owner.owner.activity.context, SelfThankActivity.class);
        intent.putExtra("roomId", owner.owner.activity.roomId);
        intent.putExtra("user_bean", owner.owner.activity.roomUsers);
        intent.putExtra("reward", owner.owner.activity.commonRoom.getHhpb());
        intent.putExtra("pageType", owner.owner.activity.getIntent().getStringExtra("pageType"));
        owner.owner.activity.startActivity(intent);
        owner.owner.activity.finish();
    }

}
