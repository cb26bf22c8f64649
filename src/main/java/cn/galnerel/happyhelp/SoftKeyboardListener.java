/*
 * Shows HelperService's root view while the soft keyboard is hidden and hides it while the
 * keyboard is shown.
 */
package cn.galnerel.happyhelp;

import android.view.View;
import android.view.ViewTreeObserver;

import cn.galnerel.happyhelp.service.HelperService;

/**
 * 键盘监听类
 */
class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final View view;
	final HHBaseActivity activity;

	SoftKeyboardListener(HHBaseActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		int heightDiff = view.getRootView().getHeight() - view.getHeight();
		// Example: a 1920 px root and a 1200 px view give 720, above 100, so the keyboard counts
		// as shown.
		if (heightDiff > 100) { // 弹出键盘
			HelperService.getInstance().setRootVisible(false);
		} else { // 隐藏键盘
			HelperService.getInstance().setRootVisible(true);
		}
	}
}
