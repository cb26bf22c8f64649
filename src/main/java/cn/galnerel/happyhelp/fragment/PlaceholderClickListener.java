/*
 * A click listener with an empty handler, so taps on its view do nothing.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

/**
 * 占位点击事件，不做处理
 */
class PlaceholderClickListener implements View.OnClickListener {

	final HomeFragment fragment;
	
	PlaceholderClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
	}
}
