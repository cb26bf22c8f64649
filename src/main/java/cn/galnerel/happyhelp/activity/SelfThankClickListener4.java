/*
 * Click handler on the thank dialog that takes the self-thank path. It records an analytics event
 * and starts its timer, closes the dialog, and opens SelfThankActivity. The intent carries the
 * room id, the room master in a one-element list, the room's reward and the "selfThankMajorRoom"
 * type. It then finishes the quiz room activity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.view.CustomDialog;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

class SelfThankClickListener4 implements View.OnClickListener {
    final ThankClickListener thankListener;
    private final CustomDialog dialog;

    SelfThankClickListener4(ThankClickListener thankClickListener, CustomDialog customDialog) {
        this.thankListener = thankClickListener;
        this.dialog = customDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        MobclickAgent.onEvent(this.thankListener.activity.context, "N_SOLVE_EVENT_SLEF_THANK");
        EventTimer.startEvent(this.thankListener.activity.context, "N_SOLVE_EVENT_SLEF_THANK");
        this.dialog.dismiss();
        Intent intent = new Intent(this.thankListener.activity.context, SelfThankActivity.class);
        intent.putExtra("roomId", this.thankListener.activity.myselfBean.getRoomid());
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(this.thankListener.activity.majorRoom.getMaster());
        // The master is wrapped in an ArrayList, so "user_bean" carries a list even though it
        // holds a single user.
        intent.putExtra("user_bean", arrayList);
        intent.putExtra("reward", this.thankListener.activity.majorRoom.getHhpb());
        intent.putExtra("selfThankType", "selfThankMajorRoom");
        this.thankListener.activity.startActivity(intent);
        // finish() runs after startActivity, so the room activity closes and Back from
        // SelfThankActivity does not return to it.
        this.thankListener.activity.finish();
    }
}
