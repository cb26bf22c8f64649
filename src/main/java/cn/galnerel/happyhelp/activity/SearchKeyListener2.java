/*
 * Runs the search when Enter is pressed in FindPartnerActivity's search field. It uses the same
 * offline toast and search-or-load choice as the search button, and only a non-empty search hides
 * the keyboard first.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.KeyboardUtil;
import com.fct.android.util.ToastHelper;

class SearchKeyListener2 implements View.OnKeyListener {

    final FindPartnerActivity activity;

    SearchKeyListener2(FindPartnerActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of Enter triggers, so one key press sends one request rather than
        // one for down and one for up.
        if (keyCode == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!NetworkUtil.isNetworkAvailable(activity.context)) {
                ToastHelper.showNoNetwork(activity.context);
            } else {
                String searchKey = activity.searchEdit.getText().toString();
                if (!TextUtils.isEmpty(searchKey)) {
                    KeyboardUtil.hideKeyboard(activity);
                    activity.searchPartners(searchKey, activity.orderType);
                } else {
                    activity.loadPartners(activity.orderType);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the field and later listeners still
        // receive the key.
        return false;
    }
}
