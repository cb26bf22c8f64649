/*
 * Click handler for the second sort tab of FindPartnerActivity. It marks tab 2 as selected, and
 * when order "2" is not already active it resets paging, scrolls to the top and reloads in that
 * order. It uses cached partners offline; online it searches with the box text or loads the plain
 * list when the box is empty.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.NetworkUtil;

class WaitTimeClickListener implements View.OnClickListener {

    final FindPartnerActivity activity;

    WaitTimeClickListener(FindPartnerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.noDataView.isShown()) {
            activity.showImage(activity.noDataView, false,
                    R.drawable.temporarily_no_data);
        }

        activity.slideBtn.selectTab(2);

        // TextUtils.equals also tolerates a null orderType; a repeat tap on the active tab makes
        // no request.
        if (!TextUtils.equals(activity.orderType, String
                .valueOf(2))) {
            // firstLoad true makes the response replace and cache the list, and selectedIndex -1
            // blocks pull-up paging until the new response sets it.
            activity.firstLoad = true;
            activity.selectedIndex = -1;
            activity.orderType = String
                    .valueOf(2);
            activity.listView.setSelection(0);

            if (!NetworkUtil.isNetworkAvailable(activity.context)) {
                activity.loadCachedPartners(activity.orderType);
            } else {
                if (!TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
                    activity.searchPartners(
                            activity.searchEdit.getText().toString(),
                            activity.orderType);
                } else {
                    activity.loadPartners(activity.orderType);
                }
            }
        }
    }
}
