/*
 * Left-button listener that calls postAddSystemComment with the room id and whichever dialog
 * activity.dialog holds when the button is clicked.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ThankDialogOkListener implements View.OnClickListener {
	final ThankDialogCallback owner;

	ThankDialogOkListener(ThankDialogCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.postAddSystemComment(owner.activity.roomId, owner.activity.dialog);
	}
}
