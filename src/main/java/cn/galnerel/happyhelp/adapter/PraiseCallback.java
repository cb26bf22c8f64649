/*
 * Handles the reply to a praise request from MajorAskAdapter.praiseRoom. On status "1" it shows
 * the message, sets is_good to "1" on the bean at the saved position and refreshes the adapter, so
 * the praise icon is drawn selected; other statuses only show the message. Parse errors, empty
 * bodies and transport failures end in stock toasts, as in LineUpCallback.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.MajorRoomListBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class PraiseCallback extends BaseResponseHandler{
	
	final MajorAskAdapter adapter;
	private final int position;
	
	PraiseCallback(MajorAskAdapter adapter, Context context, boolean loadingProgress, int position){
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

				// getString throws when a key is missing, so a reply without status or message
				// goes to the catch and shows the server error. LineUpCallback's optString does not throw.
				String status = jo.getString("status");
				String message = jo.getString("message");
				
				if("1".equals(status)){
					cn.galnerel.happyhelp.view.ToastUtil.showToast(adapter.context, message, true);
					MajorRoomListBean majorRoom = adapter.getItem(position);
					majorRoom.setIs_good("1");
					adapter.notifyDataSetChanged();
					// Counts the praise as an analytics event and starts a timer under the same
					// key.
					MobclickAgent.onEvent(adapter.context, "N_MAJOR_ROOM_PRAISE");
					EventTimer.startEvent(adapter.context, "N_MAJOR_ROOM_PRAISE");
				}else{
					cn.galnerel.happyhelp.view.ToastUtil.showToast(adapter.context, message, false);
				}
			} catch (JSONException e) {
				Logger.error("MajorAskAdapter", "专业房间点赞json解析错误" + e.toString());
				ToastUtil.showServerError(adapter.context);
			}
		}else{
			ToastUtil.showEmptyResult(adapter.context);
		}
	}

	@Override
	public void failure(Throwable error, String content) {
		// Unlike LineUpCallback, the failure is not logged; only the toast depends on whether a
		// network is available.
		if(!NetworkUtil.isNetworkAvailable(adapter.context)){
			ToastUtil.showNoNetwork(adapter.context);
		}else{
			ToastUtil.showServerError(adapter.context);
		}
	}
}
