/*
 * Handles a tap on a reminder's praise area by checking login and ownership before asking the
 * adapter to send a praise.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.ToastUtil;

class RemindPraiseClickListener implements android.view.View.OnClickListener
{
	final RemindAdapter adapter;
	private final CommonListBean item;
	private final int position;

	RemindPraiseClickListener(RemindAdapter remindAdapter, CommonListBean commonListBean, int i)
	{
		adapter = remindAdapter;
		item = commonListBean;
		position = i;
	}

	@Override
	public void onClick(View v)
	{
		// The order matters: a logged-out user gets the login dialog first, and then an item
		// marked isself "1" gets a toast and no request.
		if (!adapter.prefs.isLogin())
			(new CustomDialog(adapter.context)).showLoginRegisterDialog();
		else
		if ("1".equals(item.getIsself()))
			ToastUtil.showToast(adapter.context, "\u4E0D\u80FD\u7ED9\u81EA\u5DF1\u70B9\u8D5E", false);
		else
		{
			// The item's id is sent as the room id, and the position lets the response update this
			// row.
			adapter.praise(item.getHhpid(), item.getId(), position);
		}
	}
}
