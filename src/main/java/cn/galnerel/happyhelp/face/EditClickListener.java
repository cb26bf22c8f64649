/*
 * Tapping the text field while the emoji panel is open hides the panel and keyboard and clears
 * faceShown, so the next face icon tap opens it again.
 */
package cn.galnerel.happyhelp.face;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    final ContentInputView owner;

    EditClickListener(ContentInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.faceShown) {
            owner.hideInputPanel();
            owner.faceShown = false;
        }
    }
}
