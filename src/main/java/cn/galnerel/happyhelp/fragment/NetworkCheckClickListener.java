/*
 * Opens the fragment's picker view only while a network connection is present; otherwise it shows
 * the library's network error toast in the fragment's context.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import com.fct.android.util.NetChecker;
import com.fct.android.util.ToastUtil;

class NetworkCheckClickListener implements View.OnClickListener {
	final AskNearFragment fragment;

	NetworkCheckClickListener(AskNearFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (NetChecker.isConnected()) {
			fragment.pickerView.show();
		} else {
			ToastUtil.showNetworkError(fragment.context);
		}
	}
}
