package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.activity.IndexTab;

/**
 * 左侧菜单“乐助币”点击事件
 */
class MenuCoinClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	MenuCoinClickListener(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.indexActivity.switchTab(IndexTab.HH_COIN);
	}
}
