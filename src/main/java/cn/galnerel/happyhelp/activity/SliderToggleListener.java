/*
 * Opens or closes the activity's detail panel on click, using the shared loaded flag as the open
 * state that the touch listeners also clear. Opening shows panelContent, sets the up arrow and
 * logs K_OPEN_DETAILS to analytics and EventTimer; closing also calls stopRecordIfActive.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

class SliderToggleListener implements View.OnClickListener {
	final CommonRoomActivity activity;

	SliderToggleListener(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.loaded) {
			activity.loaded = false;
			activity.panelContent.setVisibility(View.GONE);
			activity.stopRecordIfActive();
			activity.arrowIcon.setImageResource(R.drawable.hh_slider_down);

		} else {
			activity.loaded = true;
			activity.panelContent.setVisibility(View.VISIBLE);
			activity.arrowIcon.setImageResource(R.drawable.hh_slider_up);


			MobclickAgent.onEvent(activity.context,
					"K_OPEN_DETAILS");
			EventTimer.startEvent(activity.context,
					"K_OPEN_DETAILS");
		}

	}
	}
