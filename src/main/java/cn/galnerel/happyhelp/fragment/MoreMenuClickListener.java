package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.activity.IndexTab;

/**
 * 左侧菜单“更多”点击事件
 */
class MoreMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	MoreMenuClickListener(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.indexActivity.switchTab(IndexTab.MORE);
	}
}
