package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.activity.IndexTab;

/**
 * 左侧菜单“朋友圈”点击事件
 */
class FriendCircleClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	FriendCircleClickListener(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.indexActivity.switchTab(IndexTab.FRI_CYCLE);
	}
}
