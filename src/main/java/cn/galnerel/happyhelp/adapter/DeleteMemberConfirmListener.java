/*
 * Confirm-button handler for the member delete dialog: it closes the dialog first, then starts the
 * delete request for the stored position through the adapter reached via the originating click
 * listener.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class DeleteMemberConfirmListener implements View.OnClickListener
{
	final DeleteMemberClickListener clickListener;
	private final CustomDialog dialog;
	private final int position;

	DeleteMemberConfirmListener(DeleteMemberClickListener clickListener, CustomDialog dialog, int position)
	{
		this.clickListener = clickListener;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		clickListener.adapter.deleteMember(position);
	}

}
