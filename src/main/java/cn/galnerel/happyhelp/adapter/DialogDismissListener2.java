/*
 * Cancel button of the dialog from FriDynamicAdapter.showDeleteDialog. Dismissing is all it does,
 * so the post is not deleted.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.view.CustomDialog;

class DialogDismissListener2 implements OnClickListener {

	final FriDynamicAdapter adapter;
	private final CustomDialog dialog;

	DialogDismissListener2(FriDynamicAdapter adapter, CustomDialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
