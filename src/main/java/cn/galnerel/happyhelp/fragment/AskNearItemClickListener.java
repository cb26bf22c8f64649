/*
 * Click handler that dismisses the given dialog and then asks the fragment to create a room. The
 * commit type is fixed at construction, so each listener instance always submits the same type.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class AskNearItemClickListener implements View.OnClickListener {

    final AskNearFragment fragment;
	private final CustomDialog emptyDialog;
	private final String commitType;

	AskNearItemClickListener(AskNearFragment fragment, CustomDialog emptyDialog,
			String commitType) {
        this.fragment = fragment;
		this.emptyDialog = emptyDialog;
		this.commitType = commitType;
	}

	@Override
	public void onClick(View v) {
		emptyDialog.dismiss();
		this.fragment.createRoom(commitType);
	}
}
