/*
 * Lets a tap anywhere on a row flip its checkbox and update the adapter's selected ids to match.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.FocusUserBean;

class ChooseItemClickListener implements View.OnClickListener {
	final ChooseFriendAdapter adapter;// 所属适配器
	private final FocusUserBean user; // 用户对象
	private final ChooseItemHolder holder; // 视图持有者

	ChooseItemClickListener(ChooseFriendAdapter adapter, ChooseItemHolder holder, FocusUserBean user) {
		this.adapter = adapter;
		this.holder = holder;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		// 改变CheckBox
		holder.checkBox.setChecked(!holder.checkBox.isChecked());
		// setChecked above already fires the row's ChooseCheckChangeListener, which edits the same
		// list, so the contains check here stops a double add.
		if (holder.checkBox.isChecked()) {
			if (!adapter.selectedHhpids.contains(user.getHhpid())) {
				adapter.selectedHhpids.add(user.getHhpid());
			}
		} else {
			adapter.selectedHhpids.remove(user.getHhpid());
		}
	}
}
