/*
 * Handles the server reply to removing one member from a group. The reply is parsed with Gson into
 * the typed wrapper that DeleteMemberResultType describes. On status "1" it records an analytics
 * event, drops the row at the stored position, redraws the list and shows the server message as a
 * success toast. Other statuses show that message as a failure toast. Empty or unparsable replies
 * show a data-error toast.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.GroupMemberInfoBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.ErrorToast;
import com.fct.android.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

class DeleteMemberCallback extends BaseResponseHandler
{
	DeleteMemberCallback(GroupMemberAdapter adapter, Context context, boolean useDialog, int position)
	{
		super(context, useDialog);
		this.adapter = adapter;
		this.position = position;
	}

	final GroupMemberAdapter adapter;
	private final int position;

	@Override
	public void success(String responseStr)
	{
		Logger.info("ControlGroupAdapter", responseStr);
		if (!TextUtils.isEmpty(responseStr))
		{
			// Stays null when Gson throws, so malformed JSON reaches the data-error toast below
			// instead of crashing the callback.
			BaseDataBean<BaseDataListBean<GroupMemberInfoBean>> base = null;
			try
			{
				Gson gson = new Gson();
				base = gson.fromJson(responseStr, new DeleteMemberResultType().getType());
			}
			catch (JsonSyntaxException e)
			{
				e.printStackTrace();
			}

			if (base == null)
			{
				ErrorToast.showDataError(adapter.context);
			}
			else if ("1".equals(base.getStatus()))
			{
				// 统计
				MobclickAgent.onEvent(adapter.context, "P_EDIT_DELETE_GROUP_USER");
				EventTimer.startEvent(adapter.context, "P_EDIT_DELETE_GROUP_USER");
				// Removes by the position captured when the delete was requested, then notifies
				// the list so the row disappears at once.
				adapter.removeItem(position);
				adapter.notifyDataSetChanged();
				ToastUtil.showToast(adapter.context, base.getMessage(), true);
			}
			else
			{
				ToastUtil.showToast(adapter.context, base.getMessage(), false);
			}
		}
		else
		{
			ErrorToast.showDataError(adapter.context);
		}
	}

	@Override
	public void failure(Throwable error, String content)
	{
		// Logs only the throwable's message; the toast then depends on whether any network is
		// available.
		Logger.error("ControlGroupAdapter", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(adapter.context))
		{
			ErrorToast.showNoNetwork(adapter.context);
		}
		else
		{
			ErrorToast.showRequestFailed(adapter.context);
		}
	}
}
