/*
 * Opens the wait-time chooser on click. It records an analytics event and starts its timer, then
 * loads the time labels from the timeTag array resource into the shared pictureChooser, sized like
 * the clicked view. Setting loadTime as the job makes OptionSelectListener store the choice.
 */
package cn.galnerel.happyhelp.activity;

import android.util.TypedValue;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.EventTimer;

import com.fct.android.util.DisplayUtil;
import com.umeng.analytics.MobclickAgent;

/** 等待时间点击监听器2 **/
class WaitTimeClickListener2 implements View.OnClickListener {
	/** 提问界面 **/
	final MajorQuizActivity activity;

	/**
	 * 等待时间点击监听器2
	 * 
	 * @param activity 提问界面
	 */
	WaitTimeClickListener2(final MajorQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		MobclickAgent.onEvent(activity.context, "M_WAIT_TIME");
		EventTimer.startEvent(activity.context, "M_WAIT_TIME");
		// The labels are reloaded on every click. OptionSelectListener looks up the chosen index
		// in timeOptions, so timeTag and timeOptions must stay index-aligned.
		activity.durationOptions = activity.getResources().getStringArray(R.array.timeTag);
		activity.pictureChooser.setItemsArray(activity.durationOptions);
		activity.pictureChooser.setWidth(v.getWidth());
		activity.pictureChooser.setHeight((int) DisplayUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,
				activity.context));
		activity.pictureChooser.show(v, null, null);
		activity.selectedJob = "loadTime";
	}
}
