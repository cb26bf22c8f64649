/*
 * Validates CreateMajorRoomActivity's form before calling createRoom. It passes the trimmed
 * vocation, year and major along with the intent's "roomTag" extra.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.view.CustomToast;

class SubmitMajorRoomClickListener implements
		android.view.View.OnClickListener {

	SubmitMajorRoomClickListener(
			final CreateMajorRoomActivity createMajorRoomActivity) {
		super();
		activity = createMajorRoomActivity;
	}

	@Override
	public void onClick(View view) {
		String vocation = activity.vocationEdit.getText().toString().trim();
		String year = activity.yearEdit.getText().toString().trim();
		String major = activity.majorEdit.getText().toString().trim();
		// The empty check runs first, so a blank year shows the fill-in-all-fields toast, not the
		// zero-year toast. Zero is matched as the literal text "0" or "00", not parsed as a
		// number. getStringExtra returns null when no "roomTag" was supplied.
		if (TextUtils.isEmpty(vocation) || TextUtils.isEmpty(year)
				|| TextUtils.isEmpty(major))
			CustomToast.showToast(activity.context, "请完整填写资料", true, 0);
		else if ("0".equals(year) || "00".equals(year))
			CustomToast.showToast(activity.context, "工作年限不能为零", true, 0);
		else
			activity.createRoom(vocation, year, major, activity.getIntent().getStringExtra("roomTag"));
	}

	final CreateMajorRoomActivity activity;
}
