/*
 * Opens a yes/no dialog when a row's follow button is tapped; the cancel side just closes it and
 * the confirm side starts the unfollow for this row through ConfirmCancelFocusListener.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

class FollowButtonClickListener implements View.OnClickListener {
	final FriendListAdapter adapter;// 父适配器
	private final FriendViewHolder holder;
	private final int position;

	FollowButtonClickListener(FriendListAdapter adapter, FriendViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 弹出取消关注确认框
		CustomDialog dialog = new CustomDialog(adapter.context);
		dialog.showTitle(true);
		dialog.setTitle("确定取消关注？");
		dialog.setInputVisible(false);
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setLeftButtonText(R.string.hh_btn_cancelTv);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.setRightButtonText(R.string.hh_btn_okTv);
		dialog.show();
		// Listeners are attached after show(); the row holder and position are passed on so the
		// confirm side knows which user to unfollow.
		dialog.setLeftButtonListener(new DismissClickListener(this, dialog));
		dialog.setRightButtonListener(new ConfirmCancelFocusListener(this, dialog, holder, position));
	}
}
