/*
 * Runs the same first-page remind search when Enter is pressed in the search field, hiding the
 * soft keyboard before checking the network.
 */
package cn.galnerel.happyhelp.activity;

import android.view.KeyEvent;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.KeyboardUtil;
import com.fct.android.util.ToastUtil;

class RemindSearchKeyListener implements View.OnKeyListener {
    final RemindActivity activity;

    RemindSearchKeyListener(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // search on Enter key down
        if (keyCode != 66 || event.getAction() != 0) {
            // 66 is KeyEvent.KEYCODE_ENTER and 0 is ACTION_DOWN, so key-up events and other keys
            // pass through untouched.
            return false;
        }
        KeyboardUtil.hide( this.activity);
        if (NetworkUtil.isNetworkAvailable( this.activity.context)) {
            String keyword = this.activity.searchEdit.getText().toString();
            this.activity.firstPage = true;
            this.activity.loadRemindList( this.activity.listType, keyword);
            // Returns false even after starting the search, so the key event is not reported as
            // consumed.
            return false;
        }
        ToastUtil.showNoNetwork( this.activity.context);
        return false;
    }
}
