/*
 * Handles the confirm button according to the "myFirend" extra that launched
 * FriListChooseActivity. "addGroupUser" delegates to addSelectedToGroup, "publishDynamic" returns
 * the adapter's selected hhpids, and a missing or other value does nothing.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

final class FriListChooseConfirmListener implements
View.OnClickListener {
	final FriListChooseActivity activity;

	FriListChooseConfirmListener(FriListChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The key is read exactly as spelled, so the launching screen must use the same spelling.
		String myFirend = activity.getIntent().getStringExtra("myFirend");
		if (!TextUtils.isEmpty(myFirend)) {
			if (myFirend.equals("addGroupUser"))// 添加群组成员
			{
				activity.addSelectedToGroup();
			} else if (myFirend.equals("publishDynamic"))// 发布动态
			{
				// Returns the selected friends as FRI_DATA with RESULT_OK.
				Intent data = new Intent(activity,
						PublishDynamicActivity.class);
				data.putExtra("FRI_DATA",
						activity.friendAdapter.getSelectedHhpids());
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
			}
		}
	}
}
