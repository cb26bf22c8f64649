/*
 * Hides the second guide overlay, records in settings that it is no longer visible, and frees its
 * bitmap.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class HideSecondImageClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;
	HideSecondImageClickListener (CommonRoomActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.guideLayoutEar.setVisibility(View.GONE);//关闭显示
		activity.settings.setSecondImageVisible(false);
		// Guards against a null or already recycled bitmap; clearing the field makes a later click
		// a no-op for it.
		if( null != activity.guideBitmapEar && !activity.guideBitmapEar.isRecycled() ){
			activity.guideBitmapEar.recycle();
			activity.guideBitmapEar = null;
		}
	}
}
