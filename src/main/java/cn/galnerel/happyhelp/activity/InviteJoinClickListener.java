/*
 * Opens InviteJoinActivity for the groupID this activity was started with, first turning off
 * member edit mode and redrawing the list if it was on.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

class InviteJoinClickListener implements android.view.View.OnClickListener {
	final ControlGroupActivity activity;
	InviteJoinClickListener(ControlGroupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.memberAdapter.isEditable()){
			activity.memberAdapter.setEditable(false);
			activity.memberAdapter.notifyDataSetChanged();
		}
		activity.startActivity(new Intent(activity.context, InviteJoinActivity.class)
				.putExtra("groupID", activity.getIntent().getStringExtra("groupID")));
	}
}
