/*
 * On any touch, collapses the activity's detail panel if it is open: clears loaded, hides
 * panelContent, calls stopRecordIfActive and sets the down arrow. Returns false so the touch isn't
 * consumed.
 */
package cn.galnerel.happyhelp.activity;

import android.view.MotionEvent;
import android.view.View;

import cn.galnerel.happyhelp.R;

class PanelCollapseTouchListener implements View.OnTouchListener {
	final CommonRoomActivity activity;

	PanelCollapseTouchListener(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.loaded) {
			activity.loaded = false;
			activity.panelContent.setVisibility(View.GONE);
			activity.stopRecordIfActive();
			activity.arrowIcon.setImageResource(R.drawable.hh_slider_down);
		}
		return false;
	}
	}
