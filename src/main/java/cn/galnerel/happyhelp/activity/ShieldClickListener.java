/*
 * While CommonRoomActivity.active is set, sends "1" to postUserEar if the ear icon is selected and
 * "2" otherwise, the reverse of MuteClickListener's mapping; otherwise the click is ignored.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ShieldClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;

	ShieldClickListener(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CommonRoomActivity.active) {
			if (activity.earIcon.isSelected()) {
				activity.postUserEar("1", activity.commonRoom.getId());
			} else {
				activity.postUserEar("2", activity.commonRoom.getId());
			}
		}
	}
	}
