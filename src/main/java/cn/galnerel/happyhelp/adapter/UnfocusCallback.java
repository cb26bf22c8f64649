/*
 * Handles the reply to a cancel-follow request for one fan row. Gson parses the body into
 * BaseDataBean<String>. Status "1" sets is_focus to 0 and shows the gray "+ 关注" button. Any other
 * status restores 1 and the yellow "好友" button. In both cases the server's message is shown as a
 * toast. On a network failure, the toast is chosen by current connectivity.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class UnfocusCallback extends BaseResponseHandler {
	final MyFansAdapter adapter;
	private final int position;
	private final FansViewHolder holder;

	UnfocusCallback(MyFansAdapter adapter, Context context, boolean showProgressDialog, int position, FansViewHolder holder) {
		super(context, showProgressDialog);
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void success(String retMsg) {
		Logger.info("MyFansAdapter", retMsg);
		if (!TextUtils.isEmpty(retMsg)) {
			BaseDataBean<String> dataBean = null;
			try {
				// The TypeToken subclass keeps the String type argument, so Gson builds a
				// BaseDataBean<String> rather than a raw type.
				final java.lang.reflect.Type type = new BaseDataTypeToken2(this).getType();
				Gson gson = new Gson();
				// Malformed JSON is caught and leaves dataBean null, and the check below turns
				// that into a data-error toast without touching the item or button.
				dataBean = gson.fromJson(retMsg, type);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}

			if (dataBean == null) {
				ToastHelper.showDataError(adapter.context);
				return;
			}
			// "1".equals is null-safe, so a missing status takes the else branch and restores the
			// followed state.
			if ("1".equals(dataBean.getStatus())) {
				adapter.getItem(position).setIs_focus(0);
				holder.focusButton.setBackgroundDrawable(adapter.context.getResources().getDrawable(R.drawable.hh_btngray_selector));
				holder.focusButton.setText("+ 关注");
				ToastUtil.showToast(adapter.context, dataBean.getMessage(), true);
			} else {
				adapter.getItem(position).setIs_focus(1);
				holder.focusButton.setBackgroundDrawable(adapter.context.getResources().getDrawable(R.drawable.hh_btnyellow_selector));
				holder.focusButton.setText("好友");
				ToastUtil.showToast(adapter.context, dataBean.getMessage(), false);
			}
		} else {
			ToastHelper.showDataError(adapter.context);
		}
	}

	@Override
	public void failure(Throwable t, String strMsg) {
		Logger.error("MyFansAdapter", t.getMessage());
		// Connectivity is checked at failure time to choose between the no-network toast and the
		// request-failed toast.
		if (!NetworkUtil.isNetworkAvailable(adapter.context)) {
			ToastHelper.showNoNetwork(adapter.context);
		} else {
			ToastHelper.showRequestFailed(adapter.context);
		}
	}
}
