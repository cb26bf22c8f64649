/*
 * Switches back from voice to text input, the reverse of RecordClickListener: hides the record
 * button and keyboard icon, shows the record icon and text field, then requests the soft keyboard.
 */
package cn.galnerel.happyhelp.face;

import android.view.View;

class InputClickListener implements View.OnClickListener {
    final ContentInputView owner;

    InputClickListener(ContentInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.setRecordButtonVisible(false);
        owner.setKeyboardIconVisible(false);
        owner.setRecordIconVisible(true);
        owner.setEditLayoutVisible(true);
        owner.inputMethodManager.showSoftInput(owner.editText, 0);
    }
}
