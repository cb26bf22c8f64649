/*
 * Closes the picker view if it is showing, then hands the fragment's activity to NetworkUtil.open,
 * so the popup does not stay over whatever that call brings up.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

class OpenLocationClickListener implements View.OnClickListener {
	final AskNearFragment fragment;

	OpenLocationClickListener(AskNearFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.pickerView != null && fragment.pickerView.isShowing()) {
			fragment.pickerView.dismiss();
		}
		NetworkUtil.open(fragment.getActivity());
	}
}
