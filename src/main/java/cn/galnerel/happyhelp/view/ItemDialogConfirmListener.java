/*
 * Confirm handler for RecordView's item dialog that carries the id, name and data of the
 * long-pressed item.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

class ItemDialogConfirmListener implements View.OnClickListener {
	private final String itemName;
	private final String itemData;
	private final String itemId;
	final ItemLongClickListener itemLongClickListener;

	ItemDialogConfirmListener(ItemLongClickListener itemLongClickListener, String itemId, String itemName, String itemData) {
		this.itemLongClickListener = itemLongClickListener;
		this.itemId = itemId;
		this.itemName = itemName;
		this.itemData = itemData;
	}

	public void onClick(View v) {
		// The dialog is dismissed before deleteItem runs, so it is already closed if the deletion
		// throws.
		itemLongClickListener.recordView.itemDialog.dismiss();
		itemLongClickListener.recordView.deleteItem(itemId, itemName, itemData);
	}
}
