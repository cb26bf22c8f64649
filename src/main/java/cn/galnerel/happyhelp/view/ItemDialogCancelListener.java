/*
 * Cancel handler for RecordView's item dialog, reached through the ItemLongClickListener that
 * created it; it only dismisses the dialog.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

class ItemDialogCancelListener implements View.OnClickListener {
	final ItemLongClickListener itemLongClickListener;

	ItemDialogCancelListener(ItemLongClickListener itemLongClickListener) {
		this.itemLongClickListener = itemLongClickListener;
	}

	public void onClick(View v) {
		itemLongClickListener.recordView.itemDialog.dismiss();
	}
}
