/*
 * Runs a friend search from AddFriendActivity's search box. The trimmed text is stored in the
 * activity's searchKeyword, then either opens the personal center, when it equals the signed-in
 * user id, or requests that user's info over the network. Empty input only shows a toast.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.util.EventTimer;

import com.fct.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class AddFriendSearchListener implements View.OnClickListener {
	final AddFriendActivity activity;

	AddFriendSearchListener(AddFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.searchKeyword = activity.searchEdit.getText().toString().trim();

		if (!TextUtils.isEmpty(activity.searchKeyword)) {
			if (activity.searchKeyword.equals(activity.settings.getUserId())) {
				activity.startActivity(new Intent(activity.context, PersonalCenterActivity.class));
			} else {
				NetRequests.fetchOtherUserInfo(activity.context, activity.searchKeyword, "");
			}


			// The keyword length picks the analytics event, for self-searches too: 11 characters
			// logs HOME_SEARCH_PHONE, 5 logs HOME_SEARCH_HHPID, and any other length logs nothing.
			if (activity.searchKeyword.length() == 11) {

				MobclickAgent.onEvent(activity.context, "HOME_SEARCH_PHONE");
				EventTimer.startEvent(activity.context, "HOME_SEARCH_PHONE");

			} else if (activity.searchKeyword.length() == 5) {
				MobclickAgent.onEvent(activity.context, "HOME_SEARCH_HHPID");
				EventTimer.startEvent(activity.context, "HOME_SEARCH_HHPID");
			}

		} else {
			ToastUtil.show(activity.context, "请输入搜索关键字");
		}

	}
	}
