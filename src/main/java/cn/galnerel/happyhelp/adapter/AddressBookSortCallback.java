/*
 * Handles the server reply to a request that changes the type of one address book entry at a fixed
 * list position. When the reply's status is "1", it copies info.type into that entry, shows the
 * server message as a success toast and redraws the list. Any other status shows the same message
 * as a failure toast. Empty or unparsable replies end in a data-error toast, and a failed request
 * ends in a toast that tells a missing connection apart from other failures.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.ErrorToast;
import com.fct.android.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class AddressBookSortCallback extends BaseResponseHandler
{
	AddressBookSortCallback(AddressBookAdapter adapter, Context context, boolean useDialog, int position)
	{
		super(context, useDialog);
		this.adapter = adapter;
		this.position = position;
	}

	final AddressBookAdapter adapter;
	/**
	 * Index into the adapter's data, captured when the request was sent; the reply updates
	 * whichever model is at that index when it arrives.
	 */
	private final int position;

	@Override
	public void success(String responseStr)
	{
		Logger.info("AddressBookSortAdapter", responseStr);
		if (!TextUtils.isEmpty(responseStr))
		{
			try
			{
				JSONObject json = new JSONObject(responseStr);
				String status = JsonUtils.optString(json, "status");
				String message = JsonUtils.optString(json, "message");
				if (status.equals("1"))
				{
					JSONObject info = JsonUtils.optJSONObject(json, "info");
					String type = JsonUtils.optString(info, "type");
					adapter.getModel(position).setType(type);
					ToastUtil.showToast(adapter.context, message, true);
					adapter.notifyDataSetChanged();
				}
				else
				{
					ToastUtil.showToast(adapter.context, message, false);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				ErrorToast.showDataError(adapter.context);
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
		Logger.error("AddressBookSortAdapter", error.getMessage());
		// Checks the connection first so the user sees a no-network toast rather than a generic
		// request-failed one.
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
