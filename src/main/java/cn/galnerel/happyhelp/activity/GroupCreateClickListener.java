package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

//点击创建群组按钮
class GroupCreateClickListener implements View.OnClickListener {
	final MyGroupActivity activity;

	GroupCreateClickListener(MyGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Request code 10 reloads the group list when the new group is created.
		Intent intent = new Intent(activity.context, CreateGroupActivity.class);
		intent.putExtra("type", "createGroup");
		activity.startActivityForResult(intent, 10);
	}
}
