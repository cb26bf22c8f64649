/*
 * Confirm button of the unfollow dialog: closes the dialog, refreshes the list and asks
 * FriendListAdapter to send the unfollow request for the row position captured when the row was
 * bound.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class ConfirmCancelFocusListener implements View.OnClickListener {
	final FollowButtonClickListener parent; // 嵌套父对象
	private final CustomDialog dialog;
	private final int position;
	private final FriendViewHolder holder;

	ConfirmCancelFocusListener(FollowButtonClickListener parent, CustomDialog dialog, FriendViewHolder holder, int position) {
		this.parent = parent;
		this.dialog = dialog;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		parent.adapter.notifyDataSetChanged();
		parent.adapter.cancelFocus(holder, position);
	}
}
