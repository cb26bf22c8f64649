/*
 * On click, sends "2" to postUserSite when addressIcon is selected and "1" otherwise, with the
 * room id; the icon's state is only read here.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class MuteClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;

	MuteClickListener(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.addressIcon.isSelected()) {
			activity.postUserSite("2", activity.commonRoom.getId());
		} else {
			activity.postUserSite("1", activity.commonRoom.getId());
		}
	}
	}
