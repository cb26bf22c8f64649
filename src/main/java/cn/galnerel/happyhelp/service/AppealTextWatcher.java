package cn.galnerel.happyhelp.service;

import android.text.Editable;
import android.text.TextWatcher;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;
import com.fct.android.util.Logger;

/**
 * Enables the appeal dialog's OK button only while its input holds 2 or more characters.
 */
class AppealTextWatcher implements TextWatcher {
    private final CustomDialog appealDialog;
    final ConnectionService service;

    AppealTextWatcher(ConnectionService service, CustomDialog dialog) {
        this.service = service;
        this.appealDialog = dialog;
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Logger.debug("ConnectionService", "onTextChanged=================>>charSequence=" + charSequence + "；start=" + start + ";before=" + before + ";count=" + count);
        // Empty input and one-character input keep the button disabled with the inactive
        // background. For example, length 1 stays disabled and length 2 enables it.
        if (charSequence.length() < 2) {
            this.appealDialog.setRightButtonEnabled(false);
            this.appealDialog.setRightButtonBackground(this.service.getResources().getDrawable(R.drawable.hh_dialog_btn_s));
            return;
        }
        this.appealDialog.setRightButtonEnabled(true);
        this.appealDialog.setRightButtonBackground(this.service.getResources().getDrawable(R.drawable.hh_dialog_btn));
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Logger.debug("ConnectionService", "beforeTextChanged=============>>CharSequence=" + charSequence + ";start=" + start + ";count=" + count + ";after=" + after);
    }

    /**
     * Left empty; all state changes happen in onTextChanged.
     */
    public void afterTextChanged(Editable editable) {
    }
}
