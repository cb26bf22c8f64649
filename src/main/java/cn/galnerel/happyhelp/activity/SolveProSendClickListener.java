/*
 * Handles the send button of SolveProInfoActivity's password dialog. A typed password is passed to
 * checkPassword. With empty input, CreateMajorRoomActivity opens when settings report no missing
 * password and the cached tag is "1" or "2"; otherwise a toast asks for the login password.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.view.ToastUtil;

class SolveProSendClickListener implements View.OnClickListener {
    final SolveProInfoActivity solveProInfoActivity;

    SolveProSendClickListener(SolveProInfoActivity solveProInfoActivity) {
        this.solveProInfoActivity = solveProInfoActivity;
    }

    @Override
    public void onClick(View v) {
        solveProInfoActivity.dialog.dismiss();
        String psd = solveProInfoActivity.dialog.getInputText();
        if (!TextUtils.isEmpty(psd)) {
            solveProInfoActivity.checkPassword(psd);
        } else {
            if (!solveProInfoActivity.settings.isPasswordMissing()) {
                // Only tags "1" and "2" start the activity, and both forward the same cachedText
                // as roomTag; any other tag does nothing.
                if (solveProInfoActivity.cachedText.equals("1")) {
                    Intent intent = new Intent(solveProInfoActivity.context, CreateMajorRoomActivity.class);
                    intent.putExtra("roomTag", solveProInfoActivity.cachedText);
                    solveProInfoActivity.startActivity(intent);
                } else if (solveProInfoActivity.cachedText.equals("2")) {
                    Intent intent = new Intent(solveProInfoActivity.context, CreateMajorRoomActivity.class);
                    intent.putExtra("roomTag", solveProInfoActivity.cachedText);
                    solveProInfoActivity.startActivity(intent);
                }
            } else {
                ToastUtil.showToast(solveProInfoActivity.context, "请输入登录密码", false);
            }
        }
        // Clearing runs on every path, so the next time the dialog shows, its input starts empty.
        solveProInfoActivity.dialog.setInputText("");
    }
}
