/*
 * Click handler for the reward sort tab of FindPartnerActivity. Every click selects tab 3, resets
 * paging and toggles orderType between "3" and "4", using canLoadMore as the flag, then reloads.
 * It reads cached partners when offline; online it searches when the search box has text and
 * otherwise loads the plain list.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.NetworkUtil;

class RewardSortClickListener implements View.OnClickListener {

    final FindPartnerActivity activity;

    RewardSortClickListener(FindPartnerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.noDataView.isShown()) {
            activity.showImage(activity.noDataView, false,
                    R.drawable.temporarily_no_data);
        }

        activity.slideBtn.selectTab(3);

        // Unlike the other sort tabs, this handler does not skip the active order, so each click
        // reloads from the first page.
        activity.firstLoad = true;
        activity.selectedIndex = -1;
        // 每次点击在赏金从高到低（3）和从低到高（4）之间切换
        if (activity.canLoadMore) {
            activity.orderType = String
                    .valueOf(3);
            activity.canLoadMore = false;
            activity.listView.setSelection(0);
            if (!NetworkUtil.isNetworkAvailable(activity.context)) {
                activity.loadCachedPartners(activity.orderType);
            } else {
                String searchKey = activity.searchEdit.getText().toString();
                if (!TextUtils.isEmpty(searchKey)) {
                    activity.searchPartners(searchKey, activity.orderType);
                } else {
                    activity.loadPartners(activity.orderType);
                }
            }
            // Only the switch to order "3" scrolls to the top and deactivates dataManager, and it
            // deactivates only when dataManager is active.
            if (activity.dataManager.isActive()) {
                activity.dataManager.deactivate();
            }
        } else {
            activity.orderType = String
                    .valueOf(4);
            activity.canLoadMore = true;
            if (!NetworkUtil.isNetworkAvailable(activity.context)) {
                activity.loadCachedPartners(activity.orderType);
            } else {
                String searchKey = activity.searchEdit.getText().toString();
                if (!TextUtils.isEmpty(searchKey)) {
                    activity.searchPartners(searchKey, activity.orderType);
                } else {
                    activity.loadPartners(activity.orderType);
                }
            }
        }
    }
}
