/*
 * Relays a click to the TitleLayout's callback.onRightClick(); callback is not null-checked, so it
 * must be set first.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

class TitleRightClickListener implements android.view.View.OnClickListener {
    final TitleLayout layout;

    TitleRightClickListener(TitleLayout titleLayout) {
        layout = titleLayout;
    }

    @Override
    public void onClick(View v) {
        layout.callback.onRightClick();
    }
}
