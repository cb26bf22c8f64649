/*
 * Handles the server reply to a request sent by MyLifeDynamicAdapter.sendAction. It parses the
 * JSON body into a BaseDataBean, applies a successful action to the adapter's list, redraws the
 * list, and shows the server message in a toast. On failure it picks a toast based on whether the
 * device has a network connection.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

class ActionResponseCallback2 extends BaseResponseHandler {

/**
 * Action code passed from sendAction: 1 removes the row and 2 adds one to its praise count. Any
 * other code only redraws the list and shows the message.
 */
private final int action;
/**
 * Row index captured when the request was sent, used to find the item to change once the reply
 * arrives.
 */
private final int position;
private final MyLifeDynamicAdapter adapter;
ActionResponseCallback2(MyLifeDynamicAdapter adapter, Context context, boolean showDialog, int action, int position) {
	super(context, showDialog);
	this.adapter = adapter;
	this.action = action;
	this.position = position;
}

@Override
public void success(String content) {
	if (!TextUtils.isEmpty(content)) {
		Logger.debug("MyLifeDynamicAdapter",content);

		Gson gson = new Gson();
		Type type = new ResponseTypeToken(this).getType();

		// Stays null when the body is not valid JSON, so malformed content ends at the data-error
		// toast.
		BaseDataBean<String> responseData = null;
		try {
			responseData = gson.fromJson(content, type);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}

		if (null == responseData) {
			ToastUtil.showDataError(adapter.context);
			return;
		}
		// Status "1" means success. For example, a praise reply with status 1 on a row whose good
		// count is "4" sets that count to "5".
		if (responseData.getStatus().equals("1")) {
			switch (action) {
			case 1: // delete
				adapter.getItems().remove(position);
				break;
			case 2: // praise
				adapter.getItem(position).setGood(
						(Integer.parseInt(adapter.getItem(position).getGood()) + 1) + "");
				break;

			default:
				break;
			}
			adapter.notifyDataSetChanged();
			CustomToast.show(adapter.context , responseData.getMessage(), true);

		} else {
			CustomToast.show(adapter.context , responseData.getMessage(), false);
		}
	} else {
		ToastUtil.showDataError(adapter.context);
	}
}

@Override
public void failure(Throwable error, String content) {
	Logger.error("MyLifeDynamicAdapter", error.getMessage());
	if (!NetworkUtil.isNetworkAvailable(adapter.context )) {
		ToastUtil.showNoNetwork(adapter.context);
	} else {
		ToastUtil.showRequestFailed(adapter.context);
	}
}
}
