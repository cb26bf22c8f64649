/*
 * Handles the reply to a follow request for one fan row. On success it parses the JSON status and
 * message. A status of "1" sets the item's is_focus to 1 and shows the yellow "好友" button. Any
 * other status resets is_focus to 0 with the gray "+ 关注" button. The position and holder are fixed
 * when the request is made, and the holder passed in is the one restyled.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

class FocusCallback extends BaseResponseHandler {
	private final int position;
	private final FansViewHolder holder;
	final MyFansAdapter adapter;

	FocusCallback(MyFansAdapter adapter, Context context, boolean showProgressDialog, int position, FansViewHolder holder) {
		super(context, showProgressDialog);
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void success(String retMsg) {
		Logger.info("MyFansAdapter", retMsg);
		// An empty or null body only shows a data-error toast and leaves the item and button
		// unchanged.
		if (!TextUtils.isEmpty(retMsg)) {
			try {
				JSONObject object = new JSONObject(retMsg);

				// getString throws JSONException when status or message is missing. The catch only
				// prints the trace, so the item and button stay unchanged and no toast appears.
				String status = object.getString("status");
				String message = object.getString("message");
				if ("1".equals(status)) {
					adapter.getItem(position).setIs_focus(1);
					holder.focusButton.setBackgroundDrawable(adapter.context.getResources().getDrawable(R.drawable.hh_btnyellow_selector));
					holder.focusButton.setText("好友");
					ToastUtil.showToast(adapter.context, message, true);
				} else {
					holder.focusButton.setBackgroundDrawable(adapter.context.getResources().getDrawable(R.drawable.hh_btngray_selector));
					holder.focusButton.setText("+ 关注");
					adapter.getItem(position).setIs_focus(0);
					ToastUtil.showToast(adapter.context, message, false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			ToastHelper.showDataError(adapter.context);
		}
	}

	@Override
	public void failure(Throwable t, String strMsg) {
		Logger.error("MyFansAdapter", t.getMessage());
		// Connectivity is checked when the failure arrives, to choose between a no-network toast
		// and a generic request-failed toast.
		if (!NetworkUtil.isNetworkAvailable(adapter.context)) {
			ToastHelper.showNoNetwork(adapter.context);
		} else {
			ToastHelper.showRequestFailed(adapter.context);
		}
	}
}
