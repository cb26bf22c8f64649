/*
 * Switches the remind list to tab 1: hides a visible no-data image, selects the tab, resets paging
 * and scroll, then loads the first page when online or shows the cached list offline.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.NetworkUtil;

class RemindTabOneClickListener implements View.OnClickListener {
    final RemindActivity activity;

    RemindTabOneClickListener(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ("1" != activity.listType) {
            if (activity.noDataView.isShown()) {
                activity.showImage(activity.noDataView, false, R.drawable.hh_remind_no_data);
            }
            activity.slideBtn.setSelectedTab(1);
            activity.listType = "1";
            activity.firstPage = true;
            // lastPosition -1 resets paging until the first reply sets it from isover; firstPage
            // makes that reply replace the list.
            activity.lastPosition = -1;
            activity.listView.setSelection(0);
            if (NetworkUtil.isNetworkAvailable(activity.context)) {
                activity.loadRemindList(activity.listType, activity.searchEdit.getText().toString());
            } else {
                activity.showCachedList(activity.listType);
            }
        }
    }
}
