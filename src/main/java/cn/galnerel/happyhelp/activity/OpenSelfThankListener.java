/*
 * Right-button action of the dialog that SelfThankCallback shows on success. It closes the dialog
 * and opens SelfThankActivity with the room id, a one-item list holding the room master, the
 * room's reward value and a fixed selfThankType. It then finishes the quiz room.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.view.CustomDialog;

import java.util.ArrayList;

class OpenSelfThankListener implements OnClickListener {
	private final CustomDialog dialog;
	private final String roomId;
	final SelfThankCallback callback;

	@Override
	public void onClick(View view) {
		ArrayList arrayList = new ArrayList();
		arrayList.add(callback.activity.majorRoom.getMaster());
		dialog.dismiss();
		Intent intent = new Intent(callback.activity.context, SelfThankActivity.class);
		intent.putExtra("roomId", roomId);
		intent.putExtra("user_bean", arrayList);
		intent.putExtra("reward", callback.activity.majorRoom.getHhpb());
		intent.putExtra("selfThankType", "selfThankMajorRoom");
		callback.activity.startActivity(intent);
		callback.activity.finish();

	}

	OpenSelfThankListener(SelfThankCallback selfThankCallback, CustomDialog customDialog, String s) {
		super();
		callback = selfThankCallback;
		dialog = customDialog;
		roomId = s;
	}
}
