/*
 * Opens the record dialog through showRecordDialog on click; no list data is reloaded here.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

class MyLifeReloadClickListener implements OnClickListener {

	final MyLifeActivity activity;

	MyLifeReloadClickListener(MyLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showRecordDialog();
	}
}
