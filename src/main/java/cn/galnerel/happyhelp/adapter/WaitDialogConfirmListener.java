/*
 * Confirm button of the queue dialog: closes the dialog first, then asks the owner's adapter to
 * join the queue for the stored room id, tying the reply to the stored position.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.MajorRoomListBean;
import cn.galnerel.happyhelp.view.CustomDialog;

class WaitDialogConfirmListener implements View.OnClickListener{

	final MajorRoomClickListener owner;
	private final CustomDialog dialog;
	private final int position;
	private final MajorRoomListBean room;

	WaitDialogConfirmListener(MajorRoomClickListener owner, CustomDialog dialog, int position, MajorRoomListBean room){
		this.owner = owner;
		this.dialog = dialog;
		this.position = position;
		this.room = room;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.adapter.joinQueue(position, room.getId());
	}
}
