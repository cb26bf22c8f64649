/*
 * Filters the address-book contact list each time the search text changes; only afterTextChanged
 * does any work, and the other two callbacks are empty.
 */
package cn.galnerel.happyhelp.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.galnerel.happyhelp.search.pinyin.ContactFilter;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import java.util.ArrayList;

class ContactSearchWatcher implements TextWatcher {
	final AddressBookActivity activity;
	ContactSearchWatcher(AddressBookActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if(activity.contactList == null || activity.contactList.isEmpty()){
			//没有联系人数据，因此过滤后也应该无联系人数据
			NetworkUtil.hideSoftKeyboard(activity);
			ToastUtil.showToast(activity.context, "暂无联系人", false);
		}else{
		
			String filterStr = s.toString();
			if (TextUtils.isEmpty(filterStr)) {// 空字符串，设置未过滤的列表
				activity.contactAdapter.setData(activity.contactList);
			} else {// 设置过滤后的列表
				// The filtered result goes straight to the adapter and the field is cleared again,
				// so filteredContacts holds a list only during this call.
				activity.filteredContacts = new ArrayList<>();
				activity.filteredContacts = ContactFilter.filterContacts(filterStr,
						activity.contactList);
				activity.contactAdapter.setData(activity.filteredContacts);
				activity.filteredContacts = null;
			}
	
		}
	}
}
