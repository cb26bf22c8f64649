/*
 * Runs a lookup when Enter is pressed in the search box. It hides the keyboard and shows a
 * no-network toast when offline. Otherwise it searches by the typed keyword, or reloads the plain
 * list when the box is empty.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.KeyboardUtil;
import com.fct.android.util.ToastUtil;

class LostAskKeyListener implements View.OnKeyListener {
    final LostAskActivity activity;

    LostAskKeyListener(final LostAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Checking ACTION_DOWN makes one press trigger one load, not a
        // second one on key up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            KeyboardUtil.hideKeyboard(activity);
            if (!NetworkUtil.isNetworkAvailable(activity.context)) {
                ToastUtil.showNoNetwork(activity.context);
            } else {
                if (!TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
                    activity.loadSearchResult(activity.searchEdit.getText().toString());
                } else {
                    activity.loadList();
                }
            }
        }
        // Returning false leaves the key event unconsumed, so the view still gets its normal Enter
        // handling.
        return false;
    }
}
