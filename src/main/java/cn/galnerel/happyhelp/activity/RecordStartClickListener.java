/*
 * Opens the activity's choose dialog after hiding the keyboard, but only when external storage is
 * available; otherwise shows the no-storage toast and nothing opens.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import com.fct.android.util.KeyboardUtil;
import com.fct.android.util.StorageUtil;
import com.fct.android.util.ToastUtil;

class RecordStartClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;

	RecordStartClickListener(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (!StorageUtil.isExternalStorageAvailable()) {
			ToastUtil.showNoStorage(activity.context);
		} else {

			KeyboardUtil.hideKeyboard(activity);
			activity.chooseDialog.show();
		}
	}
	}
