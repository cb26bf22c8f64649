/*
 * Opens a confirmation dialog when a member's delete icon is tapped. The left button only closes
 * the dialog. The right button closes it and asks the adapter to delete the member at the position
 * given to this listener.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

class DeleteMemberClickListener implements View.OnClickListener
{
	final GroupMemberAdapter adapter;
	private final int position;

	DeleteMemberClickListener(GroupMemberAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		final CustomDialog dialog = new CustomDialog(adapter.context);
		dialog.showTitle(true);
		dialog.setTitle("确定要删除该成员么？");
		dialog.setInputVisible(false);
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setLeftButtonText(R.string.hh_btn_cancelTv);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.setRightButtonText(R.string.hh_btn_okTv);
		dialog.show();
		// Button listeners are attached after show(). The confirm listener receives this object so
		// it can reach the adapter through it.
		dialog.setLeftButtonListener(new DialogDismissListener(dialog));
		dialog.setRightButtonListener(new DeleteMemberConfirmListener(this, dialog, position));
	}

}
