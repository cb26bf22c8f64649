package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.activity.IndexTab;

/**
 * 左侧菜单“历史记录”点击事件
 */
class HistoryRecordClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	HistoryRecordClickListener(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.indexActivity.switchTab(IndexTab.HIS_RECORD);
	}
}
