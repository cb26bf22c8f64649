/*
 * Handles SolveProInfoActivity's search button the same way as the Enter key. Offline, it shows a
 * no-network toast, and with no major id set it does nothing. A keyword searches the current help
 * type, and an empty box reloads the full list.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.SoftInputUtil;
import com.fct.android.util.ToastUtil;

class SolveProSearchClickListener implements View.OnClickListener {
    final SolveProInfoActivity activity;

    SolveProSearchClickListener(SolveProInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkConnected(activity.context)) {
            ToastUtil.showNoNetwork(activity.context);
        } else {
            String keyword = activity.searchEdit.getText().toString();
            if (TextUtils.isEmpty(activity.settings.getFirstMajorId()) && TextUtils.isEmpty(activity.settings.getSecondMajorId())) {
            } else if (!TextUtils.isEmpty(keyword)) {
                // The keyboard is hidden only before a keyword search, not before a plain reload.
                SoftInputUtil.hide(activity);
                activity.searchHelpList(keyword, activity.helpType);
            } else {
                activity.loadHelpList();
            }
        }
    }
}
