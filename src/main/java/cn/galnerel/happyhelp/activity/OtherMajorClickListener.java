/*
 * Switches SolveProInfoActivity's list to help type "9" on tap, logs the event and selects slide
 * index 3. The list then reloads from the server, or from the cache when there is no network.
 * Unlike the type "6" tab, no major ids are needed, so any visible no-room layout is hidden.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;

import com.umeng.analytics.MobclickAgent;

class OtherMajorClickListener implements View.OnClickListener {
    final SolveProInfoActivity activity;

    OtherMajorClickListener(SolveProInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignored when type "9" is already active, so a repeat tap does not reload.
        if (!activity.helpType.equals("9")) {
            MobclickAgent.onEvent(activity.context, "O_LIST_OTHER_MAJOR");
            EventTimer.startEvent(activity.context, "O_LIST_OTHER_MAJOR");
            activity.slideBtn.setSelectedIndex(3);
            activity.helpType = "9";
            activity.firstLoad = true;
            if (activity.noRoomLayout.isShown()) {
                activity.noRoomLayout.setVisibility(View.GONE);
                activity.showImage(activity.noRoomFlag, false, R.drawable.hh_no_room_icon);
            }
            if (!NetworkUtil.isNetworkConnected(activity.context)) {
                activity.loadCachedList(activity.helpType);
            } else {
                activity.loadHelpList();
            }
        }
    }
}
