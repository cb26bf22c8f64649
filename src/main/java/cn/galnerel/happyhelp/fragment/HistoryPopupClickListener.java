/*
 * Click handler that hides the search-history list if it is visible and then shows the fragment's
 * area chooser.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

class HistoryPopupClickListener implements View.OnClickListener {
    HistoryPopupClickListener(AskFreeFragment f) {
		this.f = f;
	}

	
	final AskFreeFragment f;

	@Override
    public void onClick(View v) {
    	if (f.shareListView.getVisibility() == View.VISIBLE) {
    		f.shareListView.setVisibility(View.GONE);
        }
    	f.areaChooser.show();
    }
}
