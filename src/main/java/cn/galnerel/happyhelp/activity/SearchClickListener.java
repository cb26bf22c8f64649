/*
 * Search button handler. With a network connection it searches by the entered text; an empty field
 * reloads the unfiltered list. Offline it only shows a hint.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.HintUtil;

class SearchClickListener implements View.OnClickListener {
    final FindLoserActivity activity;

    SearchClickListener(FindLoserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            HintUtil.showNoNetwork(activity.context);
        } else {
            String key = activity.searchEdit.getText().toString();
            // Clearing the text and tapping search works as a reset back to the full list.
            if (!TextUtils.isEmpty(key)) {
                activity.searchLoserList(key);
            } else {
                activity.loadList();
            }
        }
    }
}
