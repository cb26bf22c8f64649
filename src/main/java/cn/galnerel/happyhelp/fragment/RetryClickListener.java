/*
 * Retry-button handler that resends the suggestion and then resets the input view.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    RetryClickListener(SuggustFragment f) {
		this.f = f;
	}


	final SuggustFragment f;

	@Override
    public void onClick(View v) {
    	f.sendSuggestion();
    	f.inputView.reset();
    }
}
