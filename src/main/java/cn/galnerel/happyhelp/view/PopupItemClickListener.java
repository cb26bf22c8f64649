/*
 * Handles a row tap in ConditionPopup: it closes the popup first, then reports the choice.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class PopupItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ConditionPopup owner;
	private final PopupWindow popupWindow;

	PopupItemClickListener(ConditionPopup owner, PopupWindow popupWindow) {
		this.owner = owner;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int postion,
			long id) {
		popupWindow.dismiss();
		// The listener is optional; the value is read by the tapped position from the popup's
		// current items list at tap time.
		if (owner.listener != null) {
			owner.listener.onSelected(owner.items.get(postion), postion);
		}
	}
}
