/*
 * Reward tab handler that switches between order types 3 and 4 on each tap. Unlike the other tabs,
 * it always resets paging and reloads, using the cache offline and search or the plain list
 * online.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.NetworkUtil;

class RewardTabClickListener implements View.OnClickListener {
    final FindLoserActivity activity;

    RewardTabClickListener(FindLoserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.noDataImage.isShown()) {
            activity.showImage(activity.noDataImage, false, R.drawable.temporarily_no_data);
        }
        activity.slideBtn.setSelectedTab(3);
        activity.isFirstPage = true;
        activity.selectedPosition = -1;
        activity.listView.setSelection(0);
        // canLoadMore works here as the toggle. If it is true, the tab picks type 3 and clears the
        // flag; the next tap then picks type 4 and sets the flag again.
        if (activity.canLoadMore) {
            activity.orderType = String.valueOf(3);
            activity.canLoadMore = false;
        } else {
            activity.orderType = String.valueOf(4);
            activity.canLoadMore = true;
        }
        // The cache is read for the type just chosen, so types 3 and 4 keep separate cached lists.
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.loadCachedList(activity.orderType);
        } else {
            String key = activity.searchEdit.getText().toString();
            if (!TextUtils.isEmpty(key)) {
                activity.searchLoserList(key);
            } else {
                activity.loadList();
            }
        }
    }
}
