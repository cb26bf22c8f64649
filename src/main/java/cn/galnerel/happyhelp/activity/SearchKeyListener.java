/*
 * Key handler for the search field that runs the search when Enter is pressed. It uses the same
 * rules as the search button, and it also logs a search analytics event, but only for non-empty
 * queries.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.HintUtil;
import com.umeng.analytics.MobclickAgent;

class SearchKeyListener implements View.OnKeyListener {
    final FindLoserActivity activity;

    SearchKeyListener(FindLoserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // If the event is a key-down event on the "enter" button
        if (keyCode == KeyEvent.KEYCODE_ENTER &&
                (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Only ACTION_DOWN passes the check above, so one Enter press triggers a single search
            // and not a second one on key-up.
            if (!NetworkUtil.isNetworkAvailable(activity.context)) {
                HintUtil.showNoNetwork(activity.context);
            } else {
                // An empty query reloads the plain list, and no search event is recorded for it.
                if (!TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
                    activity.searchLoserList(activity.searchEdit.getText().toString());
                    MobclickAgent.onEvent(activity.context, "I_SEARCH");
                    EventTimer.startEvent(activity.context, "I_SEARCH");
                } else {
                    activity.loadList();
                }
            }
            // Returning false even after handling lets the view's default Enter processing
            // continue.
            return false;
        }
        return false;
    }
}
