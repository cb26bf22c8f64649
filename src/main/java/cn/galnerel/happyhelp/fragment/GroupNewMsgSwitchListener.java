/*
 * Toggles the group new-message setting in the owning MoreFragment's settings on each click. It
 * then shows the on or off switch drawable on chatPushArrow and records a matching analytics event
 * with both MobclickAgent and EventTimer.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.EventTimer;

import com.fct.android.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

class GroupNewMsgSwitchListener implements View.OnClickListener {

	final MoreFragment owner;

	GroupNewMsgSwitchListener(MoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The setting is flipped before it is read back, so the branch below matches the new
		// value.
		owner.settings.setGroupNewMsgOn(!owner.settings.isGroupNewMsgOn());
		if (owner.settings.isGroupNewMsgOn()) {
			owner.chatPushArrow.setImageDrawable(StringUtil.getDrawable(owner.context,
					R.drawable.hh_switch_on));
			MobclickAgent.onEvent(owner.context, "R_GROUP_NEW_MSG_ON");
			EventTimer.startEvent(owner.context, "R_GROUP_NEW_MSG_ON");
		} else {
			owner.chatPushArrow.setImageDrawable(StringUtil.getDrawable(owner.context,
					R.drawable.hh_switch_off));
			MobclickAgent.onEvent(owner.context, "R_GROUP_NEW_MSG_OFF");
			EventTimer.startEvent(owner.context, "R_GROUP_NEW_MSG_OFF");
		}
	}

}
