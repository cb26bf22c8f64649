/*
 * Click handler that just finishes ControlGroupActivity, setting no result and sending no request.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

//点击返回按钮
class FinishClickListener2 implements View.OnClickListener {
	final ControlGroupActivity activity;
	FinishClickListener2(ControlGroupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
