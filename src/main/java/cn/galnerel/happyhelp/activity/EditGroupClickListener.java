/*
 * Opens CreateGroupActivity in edit mode with type "editGroup" and the groupID this activity was
 * started with, and waits for its result under request code 9.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

//点击编辑按钮跳转页面
class EditGroupClickListener implements android.view.View.OnClickListener {
	final ControlGroupActivity activity;
	EditGroupClickListener(ControlGroupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, CreateGroupActivity.class);
		intent.putExtra("type", "editGroup");
		intent.putExtra("groupID", activity.getIntent().getStringExtra("groupID"));
		activity.startActivityForResult(intent, 9);
	}
}
