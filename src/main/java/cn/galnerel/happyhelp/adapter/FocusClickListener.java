/*
 * Sends a follow request for one fan row when is_focus is 0, a cancel request when it is 1, and
 * nothing for any other value.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.FocusUserBean;

class FocusClickListener implements View.OnClickListener {
	final MyFansAdapter adapter;
	private final FocusUserBean bean;
	private final FansViewHolder holder;
	private final int position;

	FocusClickListener(MyFansAdapter adapter, FocusUserBean bean, FansViewHolder holder, int position) {
		this.adapter = adapter;
		this.bean = bean;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The list is asked to redraw before the request goes out. The item's is_focus only
		// changes later, when the reply callback runs.
		adapter.notifyDataSetChanged();
		if (bean.getIs_focus() == 0) {
			adapter.requestFocus(holder, position);
		} else if (bean.getIs_focus() == 1) {
			adapter.cancelFocus(holder, position);
		}
	}
}
