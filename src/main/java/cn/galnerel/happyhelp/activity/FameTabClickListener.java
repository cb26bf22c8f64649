/*
 * Switches MajorAskActivity's room list to orderType "2" when the fame tab is clicked, first
 * hiding any no-data image and highlighting tab 2. The reload uses the same choice as the other
 * tabs: the cache when offline, otherwise a search or a full list fetch.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.NetworkUtil;

class FameTabClickListener implements View.OnClickListener {
	final MajorAskActivity activity;

	FameTabClickListener(MajorAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.noDataImage.isShown()) {
			activity.showImage(activity.noDataImage, false, R.drawable.temporarily_no_data);
		}
		activity.slideBtn.select(2);
		// Tapping the tab that is already active only updates the highlight; no reload is made.
		if (!activity.orderType.equals("2")) {
			activity.orderType = "2";
			activity.loadMore = true;
			activity.listView.setSelection(0);
			// 如果网络没有连接，加载本地缓存
			if (!NetworkUtil.isNetworkAvailable(activity.context)) {
				activity.loadCachedList(activity.orderType);
			}
			// 否则，加载网络数据
			else {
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
