/*
 * Confirm button of the kick-user dialog: passes the user id, the room id and the long-pressed
 * avatar view to postUserPush, then dismisses the dialog.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class KickUserClickListener implements View.OnClickListener {
	final UserClickListener owner;
	private final String userId;
	private final View view;
	private final CustomDialog dialog;

	KickUserClickListener(UserClickListener owner, String userId, View view, CustomDialog dismissRoomDialog) {
		this.owner = owner;
		this.userId = userId;
		this.view = view;
		this.dialog = dismissRoomDialog;
	}

	@Override
	public void onClick(View view) {
		// this.view is the avatar saved at long-press time, not the clicked button passed to
		// onClick.
		owner.activity.postUserPush(userId, owner.activity.roomId, this.view);
		dialog.dismiss();
	}
	}
