/*
 * Hides the guide panel, stores that the guide should not be shown again, and recycles the guide
 * bitmap to free its pixels.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 隐藏帮助面板
 */
class NearAskHidePanelClickListener implements OnClickListener {

	final NearAskActivity activity;

	NearAskHidePanelClickListener(NearAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.guideLayout.setVisibility(View.GONE);
		activity.settings.setShowGuide(false);
		// These checks let a repeat click pass once the bitmap is already gone.
		if (activity.guideBitmap != null && !activity.guideBitmap.isRecycled()) {
			activity.guideBitmap.recycle();
			activity.guideBitmap = null;
		}
	}
}
