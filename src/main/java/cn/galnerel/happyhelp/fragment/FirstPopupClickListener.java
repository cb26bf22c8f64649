/*
 * Closes the SOS dialog if it is open, then plays the menu animation on the help dialog and shows
 * it, so the two dialogs are not both up.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

/**
 *“帮助他人” button点击事件
 */
class FirstPopupClickListener implements View.OnClickListener {

	final HomeFragment fragment;
	
	FirstPopupClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.sosDialog != null && fragment.sosDialog.isShowing()) {

			fragment.sosDialog.dismiss();
		}
		fragment.helpDialog.playMenuAnimation(fragment.context);
		fragment.helpDialog.show();
	}
}
