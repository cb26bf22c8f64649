package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.activity.IndexActivity;

/**
 * 更多页面“检查更新”点击事件
 */
class CheckUpdateClickListener implements View.OnClickListener {
	final MoreFragment fragment;

	CheckUpdateClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((IndexActivity) fragment.getActivity()).checkUpdate();
	}
}
