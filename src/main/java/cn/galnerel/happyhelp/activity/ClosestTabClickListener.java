/*
 * Tab handler for order type "1". It highlights tab 1, and only when the type actually changes
 * does it reset paging and reload the list, either from the local cache or from the network.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.NetworkUtil;

class ClosestTabClickListener implements View.OnClickListener {
    final FindLoserActivity activity;

    ClosestTabClickListener(FindLoserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hides a no-data image left over from the previous tab before the new list arrives.
        if (activity.noDataImage.isShown()) {
            activity.showImage(activity.noDataImage, false, R.drawable.temporarily_no_data);
        }
        activity.slideBtn.setSelectedTab(1);
        // Tapping the already selected tab does nothing more. Reloading happens only on a switch,
        // for example from "2" to "1".
        if (!String.valueOf(1).equals(activity.orderType)) {
            activity.orderType = String.valueOf(1);
            activity.isFirstPage = true;
            // Resetting to -1 blocks pull-up paging until a response stores a fresh value in
            // selectedPosition.
            activity.selectedPosition = -1;
            activity.listView.setSelection(0);
            // When offline, the list shown is the one cached per order type by the cache callback.
            if (!NetworkUtil.isNetworkAvailable(activity.context)) {
                activity.loadCachedList(activity.orderType);
            } else {
                // Non-empty search text keeps the search filter across tab switches.
                String key = activity.searchEdit.getText().toString();
                if (!TextUtils.isEmpty(key)) {
                    activity.searchLoserList(key);
                } else {
                    activity.loadList();
                }
            }
        }
    }
}
