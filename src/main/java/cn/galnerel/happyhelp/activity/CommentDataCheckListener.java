/*
 * Radio group listener that switches the comment data screen between its personal and system
 * comment fragments by tag. Each switch also logs a MobclickAgent event and starts a timed event
 * under the same name.
 */
package cn.galnerel.happyhelp.activity;

import android.widget.RadioGroup;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

/**
 * 切换个人评论与系统评论
 */
class CommentDataCheckListener implements
		RadioGroup.OnCheckedChangeListener {
	private final CommentDataActivity activity;

	CommentDataCheckListener(CommentDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id is ignored.
		switch (checkedId) {
		case R.id.hh_commentData_selfCommentRb:
			activity.fragmentSwitcher.showFragment("commentDataOneself");
			MobclickAgent.onEvent(activity.context,
					"A_COMMENT_ONESELF");// 点击个人评论
			EventTimer.startEvent(activity.context,
					"A_COMMENT_ONESELF");
			break;
		case R.id.hh_commentData_sysCommentRb:
			activity.fragmentSwitcher.showFragment("commentDataSystem");
			MobclickAgent.onEvent(activity.context,
					"A_COMMENT_SYSTEM");// 点击系统评论
			EventTimer.startEvent(activity.context,
					"A_COMMENT_SYSTEM");
			break;
		}
	}
}
