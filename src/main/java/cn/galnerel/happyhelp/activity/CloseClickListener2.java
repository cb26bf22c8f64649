/*
 * Finishes the attached MajorDetailActivity when the view is clicked, without setting a result for
 * its caller.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
	final MajorDetailActivity activity;

	CloseClickListener2(MajorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
