/*
 * Switches the nearby list to reward ordering, flipping between orders 3 and 4 on each click, then
 * reloads from the first page: from cache offline, by search when the box has text, else the plain
 * list.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.NetworkUtil;

class NearAskRewardClickListener implements OnClickListener {

	final NearAskActivity activity;

	NearAskRewardClickListener(NearAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.noDataImage.isShown()) {
			activity.showImage(activity.noDataImage, false, R.drawable.nearask_no_data);
		}
		activity.slideBtn.selectTab(3);
		activity.firstPage = true;
		activity.lastId = -1;
		activity.listView.setSelection(0);
		// 每次点击在悬赏从高到低与从低到高之间切换
		if (activity.loading) {
			activity.orderType = String.valueOf(3);
			activity.loading = false;
		} else {
			activity.orderType = String.valueOf(4);
			activity.loading = true;
		}

		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			activity.loadFromCache(activity.orderType);
		} else {
			String keyWords = activity.searchEdit.getText().toString();
			if (!TextUtils.isEmpty(keyWords)) {
				activity.loadNearAskSearch(keyWords);
			} else {
				activity.loadNearAsk();
			}
		}
	}
}
