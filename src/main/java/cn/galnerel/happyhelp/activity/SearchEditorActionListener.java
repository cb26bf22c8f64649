/*
 * Handles the search key of the friend search box. The trimmed text becomes the activity's search
 * keyword. If it matches the user's own account, the personal center screen opens; otherwise the
 * other user's info is requested.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.galnerel.happyhelp.net2.NetRequests;

import com.fct.android.util.ToastUtil;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final AddFriendActivity activity;
	SearchEditorActionListener(AddFriendActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.searchKeyword = activity.searchEdit.getText().toString().trim();
			// Whitespace-only input trims to empty and only shows a toast.
			if (!TextUtils.isEmpty(activity.searchKeyword)) {
				if (activity.searchKeyword.equals(activity.settings.getUserAccount())) {
					activity.startActivity(new Intent(activity.context,
							PersonalCenterActivity.class));
				} else {
					NetRequests.fetchOtherUserInfo(activity.context,
							activity.searchKeyword, "");
				}
			} else {
				ToastUtil.show(activity.context, "请输入搜索关键字");
			}
		}
		// Returning false leaves every editor action unconsumed, so the editor's default handling
		// still runs.
		return false;
	}
}
