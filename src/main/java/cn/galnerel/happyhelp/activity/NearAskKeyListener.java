/*
 * Turns the Enter key in the near-ask search box into a search, or into a full reload when the box
 * is empty, after hiding the keyboard and checking the network.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.InputUtil;
import com.fct.android.util.ToastHelper;

class NearAskKeyListener implements View.OnKeyListener {
    final NearAskActivity activity;

    NearAskKeyListener(NearAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Checking ACTION_DOWN keeps one key press from firing twice, since Enter also delivers an
        // ACTION_UP event.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            InputUtil.hideKeyboard(activity);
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
        // Returning false leaves the key event unconsumed, so default handling still receives it.
        return false;
    }
}
