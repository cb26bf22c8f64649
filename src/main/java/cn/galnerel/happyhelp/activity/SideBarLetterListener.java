/*
 * Moves the AddressBookActivity contact list to the first row of the section for the touched
 * sidebar letter. Only the first character of s is used, and a position of -1 leaves the list
 * where it is.
 */
package cn.galnerel.happyhelp.activity;

import com.fct.android.sortlistview.SideBar;

class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {
	final AddressBookActivity activity;

	SideBarLetterListener(AddressBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// 该字母首次出现的位置
		int position = activity.contactAdapter.getPositionForSection(s.charAt(0));
		if (position != -1) {
			activity.listView.setSelection(position);
		}
	}
}
