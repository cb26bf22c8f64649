/*
 * Handles the server reply to a queue request sent by MajorAskAdapter.joinQueue for one row. On
 * status "1" it marks the bean at the saved position as queued and refreshes the adapter, so
 * getView redraws that row with the disabled waiting button; any other status only shows the
 * server's message. Replies that are empty or fail to parse, and transport failures, each end in a
 * stock toast.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.MajorRoomListBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class LineUpCallback extends BaseResponseHandler{
	
	final MajorAskAdapter adapter;
	private final int position;

	/**
	 * position is the row index when the request was made; it is read back with getItem when the
	 * reply arrives.
	 */
	LineUpCallback(MajorAskAdapter adapter, Context context, boolean loadingProgress, int position){
		super(context, loadingProgress);
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void success(String string) {
		Logger.debug("MajorAskAdapter", string);
		if(!TextUtils.isEmpty(string)){
			JSONObject jo;
			try {
				jo = new JSONObject(string);
				
				String status = JsonUtils.optString(jo, "status");
				String message = JsonUtils.optString(jo, "message");
				
				// Same as "1".equals(status): an empty or missing status falls to the else branch.
				if(!TextUtils.isEmpty(status) && status.equals("1")){
					MajorRoomListBean majorRoomListBean = adapter.getItem(position);
					majorRoomListBean.setIs_room_line("1");
					adapter.notifyDataSetChanged();
					cn.galnerel.happyhelp.view.ToastUtil.showToast(adapter.context, message, true);
					MobclickAgent.onEvent(adapter.context, "M_LIST_LINE_UP");
					EventTimer.startEvent(adapter.context, "M_LIST_LINE_UP");
				}else{
					cn.galnerel.happyhelp.view.ToastUtil.showToast(adapter.context, message, false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showServerError(adapter.context);
			}
		}else{
			ToastUtil.showEmptyResult(adapter.context);
		}
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("MajorAskAdapter", error.getMessage());
		// Without a network the no-network toast is shown; otherwise the failure counts as a
		// server error.
		if(!NetworkUtil.isNetworkAvailable(adapter.context)){
			ToastUtil.showNoNetwork(adapter.context);
		}else{
			ToastUtil.showServerError(adapter.context);
		}
	}
}
