/*
 * Runs the search button action in MajorAskActivity: it hides the keyboard, shows a no-network
 * toast when offline, and otherwise searches for the box text or reloads the full list when the
 * box is empty.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.KeyboardUtil;
import com.fct.android.util.ToastUtil;

class SearchClickListener3 implements View.OnClickListener {
	final MajorAskActivity activity;

	SearchClickListener3(MajorAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		KeyboardUtil.hideSoftInput(activity);
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.showNoNetwork(activity.context);
		} else {
			String searchValue = activity.searchEdit.getText().toString();
			if (!TextUtils.isEmpty(searchValue)) {
				activity.searchProfessors(searchValue);
			} else {
				activity.loadProfessors();
			}
		}
	}
}
