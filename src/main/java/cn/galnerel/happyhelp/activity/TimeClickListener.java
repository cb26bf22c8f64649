/*
 * Opens the shared picker below the tapped view with the wait-time choices. It tags the picker
 * "loadTime", so PickerResultListener shows the pick as the time text and stores timeOptions at
 * the same index in waitTime.
 */
package cn.galnerel.happyhelp.activity;

import android.util.TypedValue;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.EventTimer;

import com.fct.android.util.DisplayUtil;
import com.umeng.analytics.MobclickAgent;

class TimeClickListener implements View.OnClickListener {

	final InputQuestionActivity activity;

	TimeClickListener(InputQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 点击等待时间
		if ("instantAsk".equals(activity.pageType)) {
			MobclickAgent.onEvent(activity.context,
					"E_FREE_EAIT_TIME");
			EventTimer.startEvent(activity.context,
					"E_FREE_EAIT_TIME");
		} else if ("findParenerActivity".equals(activity.pageType)) {
			MobclickAgent.onEvent(activity.context,
					"F_FREE_WAIT_TIME");
			EventTimer.startEvent(activity.context,
					"F_FREE_WAIT_TIME");
		} else if ("lostAskActivity".equals(activity.pageType)) {
			MobclickAgent.onEvent(activity.context,
					"G_FREE_WAIT_TIME");
			EventTimer.startEvent(activity.context,
					"G_FREE_WAIT_TIME");
		} else if ("findLoserActivity".equals(activity.pageType)) {
			MobclickAgent.onEvent(activity.context,
					"I_FREE_WAIT_TIME");
			EventTimer.startEvent(activity.context,
					"I_FREE_WAIT_TIME");
		} else if ("remindActivity".equals(activity.pageType)) {
			MobclickAgent.onEvent(activity.context, "S_SEND_TIME");
			EventTimer.startEvent(activity.context, "S_SEND_TIME");
		}

		// The same timeTag list is used for every page type. The picker shows these labels while
		// waitTime comes from the parallel timeOptions array, so the two must keep the same order.
		activity.unusedOptions = activity.getResources().getStringArray(
				R.array.timeTag);
		activity.pickerView.setItemArray(activity.unusedOptions);
		// The width follows the tapped view, and the height is 200 dp converted to pixels.
		activity.pickerView.setPopupWidth(v.getWidth());
		activity.pickerView.setPopupHeight((int) DisplayUtil
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, activity.context));
		activity.pickerView.showBelow(v, null, null);
		activity.extraText = "loadTime";
	}
}
