/*
 * Closes the address book screen when the bound view is clicked, by finishing the activity passed
 * in at construction.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class AddressBookBackListener implements View.OnClickListener {
	final AddressBookActivity activity;
	AddressBookBackListener(AddressBookActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
