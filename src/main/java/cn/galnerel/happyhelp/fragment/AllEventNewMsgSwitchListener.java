/*
 * Toggles the all-event new-message setting in the owning MoreFragment's settings on each click.
 * It then shows the on or off switch drawable on roomPushArrow and records a matching analytics
 * event with both MobclickAgent and EventTimer.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.EventTimer;

import com.fct.android.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

class AllEventNewMsgSwitchListener implements View.OnClickListener {

	final MoreFragment owner;

	AllEventNewMsgSwitchListener(MoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The setting is flipped first and then read back, so the branch below always follows the
		// new value.
		owner.settings.setAllEventNewMsgOn(!owner.settings.isAllEventNewMsgOn());
		if (owner.settings.isAllEventNewMsgOn()) {
			owner.roomPushArrow.setImageDrawable(StringUtil.getDrawable(owner.context,
					R.drawable.hh_switch_on));
			MobclickAgent.onEvent(owner.context, "R_ALL_EVENT_NEW_MSG_ON");
			EventTimer.startEvent(owner.context, "R_ALL_EVENT_NEW_MSG_ON");
		} else {
			owner.roomPushArrow.setImageDrawable(StringUtil.getDrawable(owner.context,
					R.drawable.hh_switch_off));
			MobclickAgent.onEvent(owner.context, "R_ALL_EVENT_NEW_MSG_OFF");
			EventTimer.startEvent(owner.context, "R_ALL_EVENT_NEW_MSG_OFF");
		}
	}

}
