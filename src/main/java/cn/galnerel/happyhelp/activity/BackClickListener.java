/*
 * Click handler for the room's back control that always finishes the activity. Only when the
 * module type is "help" does it first log a back-click analytics event and start an event timer.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class BackClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;
	BackClickListener(CommonRoomActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(activity.moduleType)
				&& "help".equals(activity.moduleType)) {
			MobclickAgent
					.onEvent(activity.context, "K_HLEPER_BACK");// 统计热心帮友点击退出次数
			cn.galnerel.happyhelp.util.EventTimer.startEvent(activity.context,
					"K_HLEPER_BACK");
		}
		activity.finish();
	}
}
