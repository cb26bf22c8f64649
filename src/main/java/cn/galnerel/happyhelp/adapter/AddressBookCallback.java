/*
 * Handles the server reply for a request tied to an AddressBookAdapter. success parses the body
 * into a BaseDataBean of String and shows its message as a tip, with status "1" shown as positive
 * and anything else as negative. failure chooses between a no-network toast and a request-failed
 * toast by checking connectivity at that moment.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.TipToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class AddressBookCallback extends BaseResponseHandler {

	/**
	 * Gives the context for every toast here; the context passed to the constructor goes only to
	 * the superclass.
	 */
	final AddressBookAdapter adapter;

	AddressBookCallback(AddressBookAdapter adapter,Context context,boolean show) {
		super(context,show);
		this.adapter = adapter;
	}

	@Override
	public void success(String response) {
		Logger.info("AddressBookSortAdapter", response);
		if (!TextUtils.isEmpty(response)) {
			BaseDataBean<String> baseData = null;
			try {
				baseData = new Gson().fromJson(response,
						new StringDataTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			// This covers both a body Gson could not parse (exception caught above) and JSON that
			// Gson maps to null; each ends with a data-error toast.
			if (baseData == null) {
				ToastUtil.showDataError(adapter.context);
				return;
			}
			String status = baseData.getStatus();
			// Only the exact string "1" counts as success; any other status, null included, still
			// shows the server message, but with the false flag.
			if ("1".equals(status)) {
				TipToast.show(adapter.context, baseData.getMessage(),true);
			} else {
				TipToast.show(adapter.context, baseData.getMessage(),false);
			}
		} else {
			ToastUtil.showDataError(adapter.context);
			return;
		}
		
	}

	@Override
	public void failure(Throwable error, String errorStr) {
		Logger.error("AddressBookSortAdapter", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(adapter.context)) {
			ToastUtil.showNoNetwork(adapter.context);
		} else {
			ToastUtil.showRequestFailed(adapter.context);
		}
	}

}
