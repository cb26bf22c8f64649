/*
 * Handles a tap on the cost tab of MajorAskActivity's room list: it hides the no-data image,
 * highlights tab 3, sets orderType to "3" or "4" with loadMore true, scrolls to the top and
 * reloads. Offline it reads the cache for that orderType; online it searches if the search box has
 * text, or else fetches the full list.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.NetworkUtil;

class CostTabClickListener implements View.OnClickListener {
	final MajorAskActivity activity;

	CostTabClickListener(MajorAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.noDataImage.isShown()) {
			activity.showImage(activity.noDataImage, false, R.drawable.temporarily_no_data);
		}
		activity.slideBtn.select(3);
		if ("3".equals(activity.orderType) || "4".equals(activity.orderType)) {
			// While a cost order is active, firstPage picks the next one: true gives "3" and
			// clears the flag, false gives "4" and sets it, so repeated taps alternate.
			if (activity.firstPage) {
				activity.orderType = "3";
				activity.loadMore = true;
				activity.listView.setSelection(0);
				activity.firstPage = false;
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
			} else {
				activity.orderType = "4";
				activity.loadMore = true;
				activity.listView.setSelection(0);
				activity.firstPage = true;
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
		} else {
			// Coming from another tab always starts at "3" with firstPage false, so a second tap
			// here gives "4".
			activity.orderType = "3";
			activity.loadMore = true;
			activity.listView.setSelection(0);
			activity.firstPage = false;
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
