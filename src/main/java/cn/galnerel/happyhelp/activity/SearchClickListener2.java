/*
 * Search button handler for FindPartnerActivity. Offline it only shows the no-network toast;
 * online it searches with the box text in the current orderType, or loads the unfiltered list when
 * the box is empty. It does not touch firstLoad, so the response replaces or appends according to
 * its current value.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.ToastHelper;

class SearchClickListener2 implements View.OnClickListener {

    final FindPartnerActivity activity;

    SearchClickListener2(FindPartnerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            ToastHelper.showNoNetwork(activity.context);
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
