/*
 * Runs a search when Enter is pressed in SolveProInfoActivity's search box. Offline, it shows a
 * no-network toast, and with no major id set it does nothing. A non-empty keyword hides the
 * keyboard and searches within the current help type. An empty keyword reloads the full list.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.SoftInputUtil;
import com.fct.android.util.ToastUtil;

class SolveProEnterKeyListener implements View.OnKeyListener {
    final SolveProInfoActivity activity;

    SolveProEnterKeyListener(SolveProInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half is handled, so one Enter press triggers one request, not two.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!NetworkUtil.isNetworkConnected(activity.context)) {
                ToastUtil.showNoNetwork(activity.context);
            } else if (TextUtils.isEmpty(activity.settings.getFirstMajorId()) && TextUtils.isEmpty(activity.settings.getSecondMajorId())) {
            } else {
                String keyword = activity.searchEdit.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    SoftInputUtil.hide(activity);
                    activity.searchHelpList(keyword, activity.helpType);
                } else {
                    activity.loadHelpList();
                }
            }
        }
        // Returning false lets the key event continue to the view's default handling.
        return false;
    }
}
