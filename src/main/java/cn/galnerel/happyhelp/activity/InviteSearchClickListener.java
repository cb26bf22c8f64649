/*
 * On click, trims the add-member text, stores it in the activity's userId and asks the activity to
 * look that user up.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.view.ToastUtil;

class InviteSearchClickListener implements android.view.View.OnClickListener {
    final InviteJoinActivity activity;

    InviteSearchClickListener(InviteJoinActivity inviteJoinActivity) {
        super();
        activity = inviteJoinActivity;
    }

    @Override
    public void onClick(View view) {
        activity.userId = activity.addMemberEdit.getText().toString().trim();
        // A blank entry sends no request and shows a prompt instead; e.g. "  " trims to "" and is
        // rejected.
        if (!TextUtils.isEmpty(activity.userId))
            activity.requestUserInfo(activity.userId);
        else
            ToastUtil.show(activity.context, "请输入搜索关键字", false);
    }
}
