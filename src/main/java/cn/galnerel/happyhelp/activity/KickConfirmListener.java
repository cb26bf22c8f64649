/*
 * Runs when the kick dialog is confirmed. partnerHhpid is set first because pushUserToRoom reads
 * it back. Then the dialog is dismissed and DBUtil deletes the stored chat records for this room
 * and user.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.view.CustomDialog;

class KickConfirmListener implements OnClickListener {
	final ChatUserSelectListener listener;
	private final String hhpid;
	/**
	 * The avatar item that was long-pressed, passed on to pushUserToRoom.
	 */
	private final View itemView;
	private final CustomDialog dialog;


	@Override
	public void onClick(View view) {
		listener.activity.partnerHhpid = hhpid;
		listener.activity.pushUserToRoom(listener.activity.partnerHhpid, listener.activity.roomId, itemView, hhpid);
		dialog.dismiss();
		DBUtil.deleteChatRecord(listener.activity.context, listener.activity.roomId, listener.activity.partnerHhpid);
	}

	KickConfirmListener(ChatUserSelectListener chatUserSelectListener, String s, View view1, CustomDialog customDialog) {
		super();
		listener = chatUserSelectListener;
		hhpid = s;
		itemView = view1;
		dialog = customDialog;
	}
}
