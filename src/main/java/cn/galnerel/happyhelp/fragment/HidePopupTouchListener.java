/*
 * Touch handler that hides the search-history list if it is showing, then returns false so the
 * touch still gets the view's normal handling.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.MotionEvent;
import android.view.View;

class HidePopupTouchListener implements View.OnTouchListener {
    HidePopupTouchListener(AskFreeFragment f) {
		this.f = f;
	}


	final AskFreeFragment f;

	@Override
    public boolean onTouch(View v, MotionEvent event) {
    	if (f.shareListView.getVisibility() == View.VISIBLE) {
    		f.shareListView.setVisibility(View.GONE);
        }
        return false;
    }
}
