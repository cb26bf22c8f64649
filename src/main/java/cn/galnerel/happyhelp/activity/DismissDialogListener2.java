/*
 * Button handler for a platform dialog. It dismisses the dialog it receives and changes no
 * activity state.
 */
package cn.galnerel.happyhelp.activity;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {

	final ImproveInfoActivity activity;

	DismissDialogListener2(ImproveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
