/*
 * Selects tab 2 and, only when orderType is not already "2", switches to it, resets paging to the
 * first page and reloads: from cache offline, by search when the search box has text, else the
 * plain list.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.NetworkUtil;

class NearAskType2ClickListener implements OnClickListener {

	final NearAskActivity activity;

	NearAskType2ClickListener(NearAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.noDataImage.isShown()) {
			activity.showImage(activity.noDataImage, false, R.drawable.nearask_no_data);
		}
		activity.slideBtn.selectTab(2);
		// Comparing before assigning makes a repeat click on the active tab do nothing beyond
		// selectTab and hiding the image.
		if (!String.valueOf(2).equals(activity.orderType)) {
			activity.orderType = String.valueOf(2);
			activity.firstPage = true;
			activity.lastId = -1;
			activity.listView.setSelection(0);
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
}
