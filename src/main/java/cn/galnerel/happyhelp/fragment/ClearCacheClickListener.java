package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.view.ToastUtil;

/**
 * 更多页面“清除缓存”点击事件
 */
class ClearCacheClickListener implements View.OnClickListener {
	final MoreFragment fragment;

	ClearCacheClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.clearCache();
		ToastUtil.showToast(fragment.context, "缓存已清除", true);
	}
}
