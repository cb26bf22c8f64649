/*
 * Keeps the adapter's shared selectedHhpids list in step with one row's checkbox: checking adds
 * the user's id, unchecking removes it.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.CompoundButton;

import cn.galnerel.happyhelp.bean.FocusUserBean;

class ChooseCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ChooseFriendAdapter adapter;// 所属适配器
	private final FocusUserBean user; // 用户对象

	ChooseCheckChangeListener(ChooseFriendAdapter adapter, FocusUserBean user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// The contains check keeps an id from being listed twice for the same user.
			if (!adapter.selectedHhpids.contains(user.getHhpid())) {
				adapter.selectedHhpids.add(user.getHhpid());
			}
		} else {
			adapter.selectedHhpids.remove(user.getHhpid());
		}
	}
}
