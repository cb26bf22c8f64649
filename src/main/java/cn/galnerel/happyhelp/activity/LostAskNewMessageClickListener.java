/*
 * Handles a tap on the second sort tab of the lost-item list. It always highlights tab 2, but
 * reloads only when the order type is not already "2". On a reload it resets the paging state and
 * fetches data from the cache when offline. Online, it fetches the keyword search, or the plain
 * list when the box is empty.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.NetworkUtil;

class LostAskNewMessageClickListener implements View.OnClickListener {
    final LostAskActivity activity;

    LostAskNewMessageClickListener(final LostAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.noDataView.isShown()) {
            activity.showImage(activity.noDataView, false, R.drawable.temporarily_no_data);
        }
        activity.slideBtn.selectTab(2);
        // Tapping the active tab again does nothing beyond the highlight.
        if (!String.valueOf(2).equals(activity.orderType)) {
            activity.orderType = String.valueOf(2);
            // firstLoad true makes the callback replace the list, and -1 clears the paging marker
            // from the previous order.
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
