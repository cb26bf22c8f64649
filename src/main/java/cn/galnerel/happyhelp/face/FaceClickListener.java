/*
 * Toggles the emoji panel from the face icon after focusing the text field: an open panel is
 * hidden together with the keyboard, otherwise the keyboard is hidden first so it does not show
 * beside the panel; faceShown records which state is current.
 */
package cn.galnerel.happyhelp.face;

import android.view.View;

class FaceClickListener implements View.OnClickListener {
    final ContentInputView owner;

    FaceClickListener(ContentInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.editText.setFocusable(true);
        owner.editText.requestFocus();
        if (owner.faceShown) {
            owner.hideInputPanel();
            owner.faceShown = false;
        } else {
            if (owner.inputMethodManager.isActive()) {
                owner.inputMethodManager
                        .hideSoftInputFromWindow(owner.editText.getWindowToken(), 0);
            }
            owner.showFacePanel();
            owner.faceShown = true;
        }
    }
}
