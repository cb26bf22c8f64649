package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.activity.IndexTab;

/**
 * 左侧菜单“首页”点击事件
 */
class HomeMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	HomeMenuClickListener(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.indexActivity.switchTab(IndexTab.HOME);
	}
}
