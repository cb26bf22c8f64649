/*
 * Sends every click to the owning MoreFragment's requestOffMessage, whatever view was clicked.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

class MoreFragmentClickListener implements View.OnClickListener {

	final MoreFragment owner;

	MoreFragmentClickListener(MoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.requestOffMessage();
	}

}
