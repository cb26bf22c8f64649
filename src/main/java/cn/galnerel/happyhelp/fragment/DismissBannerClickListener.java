/*
 * Hides the guide overlay, stores in settings that the guide has been shown, and frees the guide
 * bitmap.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

/**
 * 关闭引导层点击事件
 */
class DismissBannerClickListener implements View.OnClickListener {

	final HomeFragment fragment;
	
	DismissBannerClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.guideBgLayout.setVisibility(View.GONE);
		fragment.settings.setGuideShown(true);
		
		// The null and isRecycled checks let a second tap pass without recycling twice, and
		// nulling the field drops the reference.
		if (fragment.guideBitmap != null && !fragment.guideBitmap.isRecycled()) {
			fragment.guideBitmap.recycle();
			fragment.guideBitmap = null;
		}
	}
}
