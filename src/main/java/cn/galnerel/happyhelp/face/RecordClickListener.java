/*
 * Switches to voice input only when SdCardUtil reports a card, otherwise shows a toast. It first
 * closes an open emoji panel, then empties the text field, which lets SendWatcher bring back the
 * add icon, hides the field and shows the record button and keyboard icon.
 */
package cn.galnerel.happyhelp.face;

import android.view.View;

import com.fct.android.util.SdCardUtil;
import com.fct.android.util.ToastUtil;

/**
 * 录音点击事件监听器
 */
class RecordClickListener implements View.OnClickListener {
    final ContentInputView owner;

    RecordClickListener(ContentInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) { // 点击语音
        if (SdCardUtil.hasSdCard()) {
            if (owner.faceShown) {
                owner.hideInputPanel();
                owner.faceShown = false;
            }
            owner.editText.setText("");
            owner.setEditLayoutVisible(false);
            owner.setRecordButtonVisible(true);
            owner.setKeyboardIconVisible(true);
            owner.setRecordIconVisible(false);
        } else {
            ToastUtil.show(owner.context, "无SD卡，此功能无法使用");
        }
    }
}
