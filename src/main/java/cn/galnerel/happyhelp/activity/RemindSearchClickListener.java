/*
 * When the search button is tapped, runs a first-page remind search with the typed keyword on the
 * current list type, or shows a no-network toast when offline.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.ToastUtil;

class RemindSearchClickListener implements View.OnClickListener {
    final RemindActivity activity;

    RemindSearchClickListener(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable(activity.context)) {
            String keyword = activity.searchEdit.getText().toString();
            // firstPage must be true before loading so the results replace the current list rather
            // than being appended.
            activity.firstPage = true;
            activity.loadRemindList(activity.listType, keyword);
            return;
        }
        ToastUtil.showNoNetwork(activity.context);
    }
}
