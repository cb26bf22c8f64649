/*
 * Handles the reward tab. Unlike the other tabs, it reloads on every tap and flips between two
 * sort orders. It always resets paging before loading from the cache when offline, or from search
 * or the plain list online.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.NetworkUtil;

class LostAskRewardClickListener implements View.OnClickListener {

    final LostAskActivity activity;

    LostAskRewardClickListener(final LostAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.noDataView.isShown()) {
            activity.showImage(activity.noDataView, false, R.drawable.temporarily_no_data);
        }
        activity.slideBtn.selectTab(3);
        activity.firstLoad = true;
        activity.selectedIndex = -1;
        // hasMore toggles the order. With hasMore true, a tap picks type "3" and clears the flag;
        // the next tap picks "4" and sets it again, so taps alternate 3, 4, 3, and so on.
        if (activity.hasMore) {
            activity.orderType = String.valueOf(3);
            activity.hasMore = false;
        } else {
            activity.orderType = String.valueOf(4);
            activity.hasMore = true;
        }
        // Scrolling back to the top keeps the first rows of the new order in view.
        activity.listView.setSelection(0);
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.loadCachedList(activity.orderType);
        } else {
            if (!TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
                activity.loadSearchResult(activity.searchEdit.getText().toString());
            } else {
                activity.loadList();
            }
        }
    }
}
