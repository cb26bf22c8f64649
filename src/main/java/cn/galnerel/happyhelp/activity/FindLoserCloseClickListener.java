/*
 * Click handler that ends FindLoserActivity and returns RESULT_OK to the activity that started it.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.view.View;

class FindLoserCloseClickListener implements android.view.View.OnClickListener {

	FindLoserCloseClickListener(final FindLoserActivity findLoserActivity) {
		super();
		activity = findLoserActivity;
	}

	@Override
	public void onClick(View view) {
		// RESULT_OK tells the caller this screen finished normally.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	final FindLoserActivity activity;
}
