/*
 * Long-press handler for a RecordView item: it shows the shared item dialog and rebinds its cancel
 * and confirm buttons to this item's id, name and data, replacing the listeners of any earlier
 * item.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
	private final String itemName;
	private final String itemData;
	private final String itemId;
	final RecordView recordView;

	ItemLongClickListener(RecordView recordView, String itemId, String itemName, String itemData) {
		this.recordView = recordView;
		this.itemId = itemId;
		this.itemName = itemName;
		this.itemData = itemData;
	}

	public boolean onLongClick(View v) {
		recordView.itemDialog.show();
		recordView.itemDialog.setCancelListener(new ItemDialogCancelListener(this));
		recordView.itemDialog.setConfirmListener(new ItemDialogConfirmListener(this, itemId, itemName, itemData));
		// Returning false leaves the long press unconsumed, so the view may still treat the
		// release as a click.
		return false;
	}
}
