/*
 * Handles the reply to the enter-room request. It parses the reply with Gson into
 * BaseDataBean<CommonRoomBean> and records an analytics event chosen by the calling screen's name.
 * It then stores each history message through NetRequests.createChatMessage and starts the
 * caller's Intent with the room data attached. A non-success status shows the server message,
 * while parse, handling and transport errors show generic error toasts.
 */
package cn.galnerel.happyhelp.net2;

import android.content.Context;
import android.content.Intent;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.CommonRoomBean;
import cn.galnerel.happyhelp.bean.HistoryMsgBean;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.RequestToast;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * 数据回调实体类
 * 
 */
class EnterRoomCallback extends BaseResponseHandler {
	/**
	 * Screen name given by the caller; it only selects which analytics event is recorded.
	 */
	private final String activityName;
	private final Context context;
	private final String roomId;
	/**
	 * Intent prepared by the caller; it is started only when the status is "1".
	 */
	private final Intent intent;

	EnterRoomCallback(final Context baseContext, final boolean showProgrssDialog,
			final String activityName, final Context context, final String roomId,
			final Intent intent) {
		super(baseContext, showProgrssDialog);
		this.activityName = activityName;
		this.context = context;
		this.roomId = roomId;
		this.intent = intent;
	}

	@Override
	public void success(final String response) {
		// 得到返回结果
		Logger.debug("NetPublicMethod", response);

		try {
			// EnterRoomTypeToken carries the full generic type so Gson can fill the nested
			// CommonRoomBean. An empty response gives a null dBean, and the getStatus call on it
			// lands in the catch below.
			BaseDataBean<CommonRoomBean> dBean = new Gson().fromJson(response,
					new EnterRoomTypeToken(this).getType());
			// Only the string "1" counts as success; any other status, including null, goes to the
			// toast branch.
			if ("1".equals(dBean.getStatus())) {
				// Each matched screen name sends one event id as a count and also starts it on
				// EventTimer. Names matching no branch record nothing but still enter the room.
				if ("findParenerActivity".equals(activityName)) {
					MobclickAgent.onEvent(context, "F_IN_ROOM");
					EventTimer.startEvent(context, "F_IN_ROOM");
				} else if ("lostAskActivity".equals(activityName)) {
					MobclickAgent.onEvent(context, "G_IN_ROOM");
					EventTimer.startEvent(context, "G_IN_ROOM");
				} else if ("nearAskActivity".equals(activityName)) {
					MobclickAgent.onEvent(context, "L_IN_ROOM");
					EventTimer.startEvent(context, "L_IN_ROOM");
				} else if ("remindActivity".equals(activityName)) {
					// 提醒页面进入房间不统计事件
				} else if ("findLoserActivity".equals(activityName)) {
					MobclickAgent.onEvent(context, "I_IN_ROOM");
					EventTimer.startEvent(context, "I_IN_ROOM");
				} else if ("remindActivity".equals(activityName)) {
					MobclickAgent.onEvent(context, "S_LIST_INROOM");
					EventTimer.startEvent(context, "S_LIST_INROOM");
				}
				// History is written before the next screen is started, so it is already stored
				// when that screen opens.
				if (dBean.getInfo() != null) {
					// 缓存排列历史消息
					ArrayList<HistoryMsgBean> history = dBean.getInfo()
							.getHistory();
					if (history != null && !history.isEmpty()) {
						int hSize = dBean.getInfo().getHistory().size();
						// Messages are stored in list order and null entries are skipped.
						// createChatMessage updates the last chat time on every call, so each
						// message's time flag is computed against the message before it.
						for (int i = 0; i < hSize; i++) {
							HistoryMsgBean bean = dBean.getInfo().getHistory()
									.get(i);
							if (bean != null) {
								NetRequests.createChatMessage(bean.getMessage_id(), context,
												bean.getMessage(),
												bean.getMessage_send(),
												bean.getMessage_extend(), roomId,
												bean.getMessage_lat(),
												bean.getMessage_lon(),
												bean.getMessage_type(),
												bean.getMessage_time());
							}
						}
					}
				}
				// getInfo() may be null here, in which case the extra is null; the cast selects
				// the Serializable overload of putExtra.
				intent.putExtra("bean", (Serializable) dBean.getInfo());
				context.startActivity(intent);
			} else {
				ToastUtil.showToast(context, dBean.getMessage(), false);
			}
		} catch (Exception e) {
			// Reached on malformed JSON, a null bean, or any failure while storing history or
			// starting the activity.
			Logger.error("NetPublicMethod", e.getMessage());
		    RequestToast.showDataError(context);
        }
	}
	
	@Override
    public void failure(final Throwable error, final String content) {
		Logger.error("NetPublicMethod", error.getMessage());
	    // Connectivity is checked at failure time to choose between the network-error toast and
	    // the server-error toast.
	    if (!NetworkUtil.isNetworkAvailable(context)) {
	        RequestToast.showNetworkError(context);
        } else {
            RequestToast.showServerError(context);
        }
    }
}
