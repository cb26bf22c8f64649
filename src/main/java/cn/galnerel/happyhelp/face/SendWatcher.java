/*
 * After each text change, and only while the owner's autoSwitchSend is true, shows the send button
 * and hides the add icon when the field holds text, and does the reverse when it is empty. The
 * length is untrimmed, so spaces alone show the send button though getInputText returns "".
 */
package cn.galnerel.happyhelp.face;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SendWatcher implements TextWatcher {
    final ContentInputView owner;

    SendWatcher(ContentInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!owner.autoSwitchSend) {
            return;
        }
        if (s.length() > 0) {
            owner.sendButton.setVisibility(View.VISIBLE);
            owner.addIcon.setVisibility(View.GONE);
        } else {
            owner.sendButton.setVisibility(View.GONE);
            owner.addIcon.setVisibility(View.VISIBLE);
        }
    }
}
