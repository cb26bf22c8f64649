/*
 * Handles the reply to FriDynamicAdapter.requestDynamicAction. The action type and position
 * captured at request time decide how a status "1" reply changes the adapter's data. Type 1
 * removes the post; type 2 plays a sound, records analytics and adds one to the praise count; type
 * 3 marks the post reported. The list is then refreshed and the server message shown. Any other
 * status only shows the message, and transport failures show a network or request-failed toast.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.TipToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

class DynamicActionCallback extends BaseResponseHandler {

	final FriDynamicAdapter adapter;

	/**
	 * Uses the same codes as requestDynamicAction: 1 delete, 2 praise, 3 report. Other values
	 * change no data but still refresh the list and show the message.
	 */
	private final int actionType;
	/**
	 * Index into the adapter's items captured when the request was made; success uses it to find
	 * the post.
	 */
	private final int position;

	DynamicActionCallback(FriDynamicAdapter adapter,Context context, boolean progress,
			int actionType, int position) {
		super(context, progress);
		this.adapter = adapter;
		this.actionType = actionType;
		this.position = position;
	}

	@Override
	public void success(String response) {
		Logger.info("FriDynamicAdapter", response);
		if (!TextUtils.isEmpty(response)) {
			BaseDataBean<String> baseData = null;
			try {
				baseData = new Gson().fromJson(
						response,
						new BaseDataTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (baseData == null) {
				ToastUtil.showDataError(adapter.context);
				return;
			}
			String status = baseData.getStatus();
			if ("1".equals(status)) {
				switch (actionType) {
				case 1:
					adapter.getItems().remove(position);
					break;
				case 2:
					adapter.playSound(1, 0);
					MobclickAgent.onEvent(adapter.context, "P_DYNIMC_PRAISE");
					EventTimer.startEvent(adapter.context, "P_DYNIMC_PRAISE");
					// The praise count is kept as a string, so it is parsed, incremented and
					// written back, e.g. "4" becomes "5". A non-numeric count throws
					// NumberFormatException here.
					adapter.getItem(position).setGood(
							(Integer.parseInt(adapter.getItem(position).getGood()) + 1)
									+ "");
					adapter.getItem(position).setIs_good("1");
					break;
				case 3:
					MobclickAgent.onEvent(adapter.context, "P_DYNMIC_REPORT");
					EventTimer.startEvent(adapter.context, "P_DYNMIC_REPORT");
					adapter.getItem(position).setIsreport("1");
					break;
				}
				// Runs for every status "1" reply so the list redraws with the post removed,
				// praised or reported.
				adapter.notifyDataSetChanged();
				TipToast.show(adapter.context, baseData.getMessage(), true);
			} else {
				TipToast.show(adapter.context, baseData.getMessage(), false);
			}
		} else {
			ToastUtil.showDataError(adapter.context);
			return;
		}
	}
	
	@Override
	public void failure(Throwable error, String errorStr) {
		Logger.error("FriDynamicAdapter",error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(adapter.context)) {
			ToastUtil.showNoNetwork(adapter.context);
		} else {
			ToastUtil.showRequestFailed(adapter.context);
		}
	}

}
