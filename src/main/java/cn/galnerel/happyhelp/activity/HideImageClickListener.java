/*
 * Hides the first guide overlay, records in settings that it is no longer visible, and frees its
 * bitmap.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class HideImageClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;
	HideImageClickListener (CommonRoomActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.guideLayout.setVisibility(View.GONE);//关闭显示
		activity.settings.setFirstImageVisible(false);
		// The checks prevent a second recycle, and nulling the field lets later checks skip it.
		if( null != activity.guideBitmap && !activity.guideBitmap.isRecycled() ){
			activity.guideBitmap.recycle();
			activity.guideBitmap = null;
		}
	}
}
