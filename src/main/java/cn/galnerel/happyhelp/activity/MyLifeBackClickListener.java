/*
 * Finishes MyLifeActivity when its back view is clicked, without setting a result.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

class MyLifeBackClickListener implements OnClickListener {

	final MyLifeActivity activity;

	MyLifeBackClickListener(MyLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
