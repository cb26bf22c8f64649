/*
 * Search button handler. When offline, it only shows a no-network toast, with no cached fallback.
 * Otherwise it searches by the typed keyword, or reloads the plain list when the box is empty.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.ToastUtil;

class LostAskSearchClickListener implements View.OnClickListener {
    final LostAskActivity activity;

    LostAskSearchClickListener(final LostAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            ToastUtil.showNoNetwork(activity.context);
        } else {
            String strKeyword = activity.searchEdit.getText().toString();
            if (!TextUtils.isEmpty(strKeyword)) {
                activity.loadSearchResult(strKeyword);
            } else {
                activity.loadList();
            }
        }
    }
}
