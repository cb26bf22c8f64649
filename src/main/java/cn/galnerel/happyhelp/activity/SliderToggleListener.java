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
		// The flag, the layout visibility and the arrow icon must change together. Only opening
		// the slider is recorded as an analytics event.
		if (activity.sliderOpen) {
			activity.sliderOpen = false;
			activity.detailLayout.setVisibility(View.GONE);
			activity.collapseSlider();
			activity.sliderArrow.setImageResource(R.drawable.hh_slider_down);

		} else {
			activity.sliderOpen = true;
			activity.detailLayout.setVisibility(View.VISIBLE);
			activity.sliderArrow.setImageResource(R.drawable.hh_slider_up);


			MobclickAgent.onEvent(activity.context,
					"K_OPEN_DETAILS");
			EventTimer.startEvent(activity.context,
					"K_OPEN_DETAILS");
		}

	}
	}
