/*
 * Relays a click to the TitleLayout's callback.onLeftClick(); callback is not null-checked, so it
 * must be set first.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

class TitleLeftClickListener implements android.view.View.OnClickListener {
    final TitleLayout layout;

    TitleLeftClickListener(TitleLayout titleLayout) {
        layout = titleLayout;
    }

    @Override
    public void onClick(View v) {
        layout.callback.onLeftClick();
    }
}
