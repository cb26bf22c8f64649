/*
 * Closes the help dialog if it is open, then plays the menu animation on the SOS dialog and shows
 * it, so the two dialogs are not both up.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

/**
 *“我的位置求助”button点击事件
 */
class SecondPopupClickListener implements View.OnClickListener {

	final HomeFragment fragment;
	
	SecondPopupClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.helpDialog != null && fragment.helpDialog.isShowing()) {

			fragment.helpDialog.dismiss();
		}
		fragment.sosDialog.playMenuAnimation(fragment.context);
		fragment.sosDialog.show();
	}
}
