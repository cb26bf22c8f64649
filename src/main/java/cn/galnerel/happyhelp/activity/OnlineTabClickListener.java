/*
 * Switches MajorAskActivity's room list to orderType "1" when the online tab is clicked, first
 * hiding the no-data image and highlighting tab 1. The reload uses the cache for "1" when offline,
 * otherwise a search or a full list fetch.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.NetworkUtil;

class OnlineTabClickListener implements View.OnClickListener {
	final MajorAskActivity activity;

	OnlineTabClickListener(MajorAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.noDataImage.isShown()) {
			activity.showImage(activity.noDataImage, false, R.drawable.temporarily_no_data);
		}
		activity.slideBtn.select(1);
		// A tap on the tab that is already active makes no request.
		if (!activity.orderType.equals("1")) {
			activity.orderType = "1";
			activity.loadMore = true;
			activity.listView.setSelection(0);
			if (!NetworkUtil.isNetworkAvailable(activity.context)) {
				activity.loadCachedList(activity.orderType);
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
}
