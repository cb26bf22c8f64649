/*
 * A click listener whose handler does nothing, so taps on its view have no effect.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

/**
 * 主页面空点击事件
 */
class EmptyClickListener implements View.OnClickListener {

	final HomeFragment fragment;
	
	EmptyClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
	}
}
