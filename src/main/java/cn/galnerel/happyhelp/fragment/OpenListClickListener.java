package cn.galnerel.happyhelp.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Home's popups: opens a list of requests (lost and found, finding the owner, finding a partner),
 * as NearAskClickListener opens the nearby asks.
 */
class OpenListClickListener implements View.OnClickListener {

	final HomeFragment fragment;
	private final Dialog dialog;
	private final Class<?> screen;

	OpenListClickListener(HomeFragment fragment, Dialog dialog, Class<?> screen) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		fragment.startActivityForResult(new Intent(fragment.context, screen), 1);
	}
}
