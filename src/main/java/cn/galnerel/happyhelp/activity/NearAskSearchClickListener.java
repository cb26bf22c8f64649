/*
 * Runs a near-ask search for the text in searchEdit on click, or loads the unfiltered near-ask
 * list when the text is empty; without network it only shows the offline hint.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.ToastHelper;

class NearAskSearchClickListener implements View.OnClickListener {
    final NearAskActivity activity;

    NearAskSearchClickListener(NearAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            ToastHelper.showNoNetwork(activity.context);
        } else {
            String key = activity.searchEdit.getText().toString();
            if (!TextUtils.isEmpty(key)) {
                activity.search(key);
            } else {
                activity.loadNearAsk();
            }

        }
    }
}
