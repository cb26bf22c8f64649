/*
 * On Enter, runs the same trimmed search as InviteSearchClickListener, so the keyboard and the
 * button start the same lookup and both store the text in the activity's userId.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.galnerel.happyhelp.view.ToastUtil;

class InviteSearchKeyListener implements android.view.View.OnKeyListener {
    final InviteJoinActivity activity;

    InviteSearchKeyListener(InviteJoinActivity inviteJoinActivity) {
        super();
        activity = inviteJoinActivity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Enter key pressed
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only ACTION_DOWN, so one key press searches once instead of on both down and up.
            activity.userId = activity.addMemberEdit.getText().toString()
                    .trim();
            if (!TextUtils.isEmpty(activity.userId))
                activity.requestUserInfo(activity.userId);
            else
                ToastUtil.show(activity.context,
                        "请输入搜索关键字", false);
        }
        // Returning false leaves every key event unconsumed, Enter included, so the view's own key
        // handling still runs after the search starts.
        return false;
    }
}
