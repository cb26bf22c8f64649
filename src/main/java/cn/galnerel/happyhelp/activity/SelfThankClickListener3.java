/*
 * Right-button listener of the dialog that ThankDialogCallback builds. It dismisses the activity's
 * current dialog and opens SelfThankActivity with the room id, room users, reward and the incoming
 * pageType. It then finishes this activity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

class SelfThankClickListener3 implements View.OnClickListener {
	final ThankDialogCallback owner;

	SelfThankClickListener3(ThankDialogCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// activity.dialog is read when the button is clicked, so this closes whichever dialog the
		// field holds at that moment.
		owner.activity.dialog.dismiss();
		Intent selfThankIntent = new Intent(owner.activity.context, SelfThankActivity.class);
		selfThankIntent.putExtra("roomId", owner.activity.roomId);
		selfThankIntent.putExtra("user_bean", owner.activity.roomUsers);
		selfThankIntent.putExtra("reward", owner.activity.commonRoom.getHhpb());
		selfThankIntent.putExtra("pageType", owner.activity.getIntent()
				.getStringExtra("pageType"));
		owner.activity.startActivity(selfThankIntent);
		owner.activity.finish();
	}
}
