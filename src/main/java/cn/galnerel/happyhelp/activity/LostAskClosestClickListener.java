/*
 * Handles a tap on the first sort tab of the lost-item list. It always highlights tab 1, but
 * reloads only when the list is not already in order type "1". On a reload it resets the paging
 * state and fetches data from the local cache when offline. Online, it fetches the search results
 * for the typed keyword, or the plain list when the box is empty.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.NetworkUtil;

class LostAskClosestClickListener implements View.OnClickListener {
    final LostAskActivity activity;

    LostAskClosestClickListener(final LostAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.noDataView.isShown()) {
            activity.showImage(activity.noDataView, false, R.drawable.temporarily_no_data);
        }
        activity.slideBtn.selectTab(1);
        // Re-tapping the tab that is already active skips the reload, while the tab highlight
        // above still runs.
        if (!String.valueOf(1).equals(activity.orderType)) {
            activity.orderType = String.valueOf(1);
            // firstLoad true makes the response callback replace the list instead of appending,
            // and -1 clears the paging marker left by the previous order type.
            activity.firstLoad = true;
            activity.selectedIndex = -1;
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
}
