/*
 * Switches SolveProInfoActivity's list to help type "6" on tap, logging the event to analytics and
 * resetting the list state. If settings hold at least one major id, the list reloads from the
 * server, or from the local cache when offline. With no major id set, a no-room layout replaces
 * the list.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;

import com.umeng.analytics.MobclickAgent;

class MyMajorClickListener implements View.OnClickListener {
    final SolveProInfoActivity activity;

    MyMajorClickListener(SolveProInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected does nothing, so repeated taps do not refetch
        // or reset the list.
        if (!activity.helpType.equals("6")) {
            MobclickAgent.onEvent(activity.context, "O_LIST_MY_MAJOR");
            EventTimer.startEvent(activity.context, "O_LIST_MY_MAJOR");
            activity.helpType = "6";
            activity.slideBtn.setSelectedIndex(1);
            if (activity.noDataView.isShown()) {
                activity.showImage(activity.noDataView, false, R.drawable.temporarily_no_data);
            }
            // Old rows are cleared first, so rows from the previous tab are not shown while the
            // new ones load.
            if (!activity.adapter.isEmpty()) {
                activity.adapter.clear();
            }
            if (!TextUtils.isEmpty(activity.settings.getFirstMajorId()) || !TextUtils.isEmpty(activity.settings.getSecondMajorId())) {
                activity.noRoomLayout.setVisibility(View.GONE);
                activity.majorCategoryLayout.setVisibility(View.VISIBLE);
                activity.showImage(activity.noRoomFlag, false, R.drawable.hh_no_room_icon);
                // firstLoad makes SolveProInfoListCallback replace the list and cache the response
                // instead of appending a page.
                activity.firstLoad = true;
                if (!NetworkUtil.isNetworkConnected(activity.context)) {
                    activity.loadCachedList(activity.helpType);
                } else {
                    activity.loadHelpList();
                }
            } else {
                activity.noRoomLayout.setVisibility(View.VISIBLE);
                activity.majorCategoryLayout.setVisibility(View.GONE);
                activity.showImage(activity.noRoomFlag, true, R.drawable.hh_no_room_icon);
            }
        }
    }
}
