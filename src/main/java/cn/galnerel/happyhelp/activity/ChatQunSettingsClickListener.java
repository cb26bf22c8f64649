/*
 * Click handler that opens the group management screen with the group name, id and owner as
 * extras, expecting a result under request code 8.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

/**
 * 转向群管理页面
 */
class ChatQunSettingsClickListener implements View.OnClickListener {
	private final ChatQunActivity activity;

	ChatQunSettingsClickListener(ChatQunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, ControlGroupActivity.class);
		intent.putExtra("GROUP_NAME", activity.groupName);
		intent.putExtra("groupID", activity.groupId);
		intent.putExtra("owner", activity.ownerId);
		activity.startActivityForResult(intent, 8);
	}
}
