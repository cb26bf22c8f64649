/*
 * Click handler that does nothing except close the given dialog; it serves as the delete dialog's
 * cancel button.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class DialogDismissListener implements View.OnClickListener
{
	private final CustomDialog dialog;

	DialogDismissListener(CustomDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}

}
