/*
 * Opens the shared picker below the tapped view with radius choices. It tags the picker "radius",
 * so PickerResultListener writes the pick to the radius text and to instantAdjunct.
 */
package cn.galnerel.happyhelp.activity;

import android.util.TypedValue;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.EventTimer;

import com.fct.android.util.DisplayUtil;
import com.umeng.analytics.MobclickAgent;

class RadiusClickListener implements View.OnClickListener {

	final InputQuestionActivity activity;

	RadiusClickListener(InputQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ("instantAsk".equals(activity.pageType)) {
			MobclickAgent.onEvent(activity.context, "F_FREE_REWARD");
			EventTimer.startEvent(activity.context, "F_FREE_REWARD");
		}
		// The remind page gets its own radius list from resources, and every other page uses the
		// general radiusTag list.
		if ("remindActivity".equals(activity.pageType)) {
			MobclickAgent.onEvent(activity.context, "S_SEND_RADIUS");
			EventTimer.startEvent(activity.context, "S_SEND_RADIUS");
			activity.helpOptions = activity.getResources().getStringArray(
					R.array.remind_radiusTag);
		} else {
			activity.helpOptions = activity.getResources().getStringArray(
					R.array.radiusTag);
		}
		activity.pickerView.setItemArray(activity.helpOptions);
		// The popup takes the tapped view's width and a height of 200 dp, converted to pixels for
		// the screen density.
		activity.pickerView.setPopupWidth(v.getWidth());
		activity.pickerView
				.setPopupHeight((int) DisplayUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,
						activity.context));
		activity.pickerView.showBelow(v, null, null);
		activity.extraText = "radius";
	}
}
