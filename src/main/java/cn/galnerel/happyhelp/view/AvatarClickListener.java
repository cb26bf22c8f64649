/*
 * Opens a screen when an avatar is tapped, choosing it by the user id captured at construction,
 * and records an analytics event on every tap.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.activity.NewsBoxActivity;
import cn.galnerel.happyhelp.activity.PersonalCenterActivity;
import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

class AvatarClickListener implements View.OnClickListener {
	final CircleAvatarView view;
	private final String userId;
	private final Context context;

	AvatarClickListener(CircleAvatarView view, String userId, Context context) {
		this.view = view;
		this.userId = userId;
		this.context = context;
	}

	public void onClick(View v) {
		// A null or empty id only shows a failure toast.
		if (TextUtils.isEmpty(userId)) {
			ToastUtil.showToast(context, "获取乐助号失败", false);
		} else {
			// This check runs before the own-user test, so the id "10000" always opens
			// NewsBoxActivity with PARENT_PAGE set to "indexPage", even if it matches the
			// signed-in id.
			if ("10000".equals(userId)) {
				Intent intent = new Intent(context, NewsBoxActivity.class);
				intent.putExtra("PARENT_PAGE", "indexPage");
				context.startActivity(intent);
			} else {
				// The user's own id opens the personal center; any other id triggers a network
				// fetch of that user's info.
				if (userId.equals(view.avatarHelper.getUserId())) {
					Intent intent = new Intent(context,
							PersonalCenterActivity.class);
					context.startActivity(intent);
				} else {
					NetRequests
							.fetchOtherUserInfo(context, userId, "");
				}
			}
		}
		// Runs after every branch, including the empty-id toast.
		MobclickAgent.onEvent(context, "J_AVATAR_CLICK");
		EventTimer.startEvent(context, "J_AVATAR_CLICK");
	}
}
