/*
 * Toggles the nickname field between display and edit mode, using the selected state of
 * nickEditIcon as the mode flag. Entering edit mode makes the field editable and shows the
 * keyboard. Leaving it uploads the text if it differs from the stored nickname, or restores
 * display mode with a no-change toast.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

class NicknameEditClickListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    NicknameEditClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stored on every click so ActivityWeakHandler can resend the same name after an image
        // save.
        PersonalCenterActivity.sTempValue = activity.nickNameEdit.getText().toString();
        if (activity.nickEditIcon.isSelected()) {
            if (!activity.nickNameEdit.getText().toString().equals(activity.settings.getNickName())) {
                activity.uploadProfile(PersonalCenterActivity.sTempValue);
            } else {
                activity.nickNameEdit.setFocusable(false);
                activity.nickNameEdit.setSelected(false);
                activity.nickNameEdit.setEllipsize(TextUtils.TruncateAt.END);
                ToastUtil.showToast(activity.context, "未修改任何信息", false);
            }

            activity.nickEditIcon.setSelected(false);
        } else {
            activity.nickNameEdit.setFocusableInTouchMode(true);
            activity.nickNameEdit.setSelected(true);
            NetworkUtil.showSoftInput(activity);
            activity.nickEditIcon.setSelected(true);
        }
    }
}
