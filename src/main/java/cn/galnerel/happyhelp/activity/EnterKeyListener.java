/*
 * Runs a search from the Enter key in MajorAskActivity's search box, hiding the soft keyboard
 * first. Offline it only shows a no-network toast; online, non-empty text searches and empty text
 * reloads the full list.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.KeyboardUtil;
import com.fct.android.util.ToastUtil;

class EnterKeyListener implements View.OnKeyListener {
	final MajorAskActivity activity;

	EnterKeyListener(MajorAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// 搜索
		if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// Only the ACTION_DOWN of Enter gets here, so one key press starts one request rather
			// than two.
			KeyboardUtil.hideSoftInput(activity);
			if (!NetworkUtil.isNetworkAvailable(activity.context)) {
				ToastUtil.showNoNetwork(activity.context);
			} else {
				String searchValue = activity.searchEdit.getText().toString();
				if (!TextUtils.isEmpty(searchValue)) {
					activity.searchProfessors(searchValue);
				} else {
					activity.loadProfessors();
				}
			}
		}
		// Returning false leaves the key event unconsumed, so other handlers still receive it.
		return false;
	}
}
