/*
 * Puts the member adapter into edit mode and redraws the list so members can be selected;
 * CancelSelectClickListener turns it back off.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class EnableSelectClickListener implements View.OnClickListener {
	final ControlGroupActivity activity;
	EnableSelectClickListener(ControlGroupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.memberAdapter.setEditable(true);
		activity.memberAdapter.notifyDataSetChanged();
	}
}
