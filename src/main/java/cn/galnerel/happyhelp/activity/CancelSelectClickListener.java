/*
 * Turns off member edit mode and redraws the list. For an owner (isOwner == 1) it then shows the
 * confirm dialog; for any other value it removes members directly.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class CancelSelectClickListener implements View.OnClickListener {
	final ControlGroupActivity activity;
	CancelSelectClickListener(ControlGroupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.memberAdapter.setEditable(false);
		activity.memberAdapter.notifyDataSetChanged();
		if(activity.isOwner == 1){
			activity.confirmDialog.show();
		}else{
			activity.removeMember();
		}
	}
}
