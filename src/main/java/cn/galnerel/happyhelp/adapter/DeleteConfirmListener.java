/*
 * Confirm button of the dialog built in FriDynamicAdapter.showDeleteDialog. It closes the dialog
 * and then sends action type 1, the delete request, for the stored post and list position.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.bean.CommonInfoBean;
import cn.galnerel.happyhelp.view.CustomDialog;

class DeleteConfirmListener implements OnClickListener {

	final FriDynamicAdapter adapter;
	private final CustomDialog dialog;
	private final CommonInfoBean data;
	private final int position;

	DeleteConfirmListener(FriDynamicAdapter adapter, CustomDialog dialog,
			CommonInfoBean data, int position) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.data = data;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		adapter.requestDynamicAction(data, position, 1);
	}
}
