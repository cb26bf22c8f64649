/*
 * Static entry points for screen actions: fetching another user's profile, reporting a room,
 * entering a room and sharing. Each builds its params with RequestParamsBuilder, including the
 * user's hhptoken, and posts through a new AsyncHttpClient to a callback class that handles the
 * reply. It also hands bean lists to the application's thread pool. It builds ChatMessage records,
 * stores them through DBUtil and tracks the last chat time in SpUtil.
 */
package cn.galnerel.happyhelp.net2;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.ChatStrToJsonBean;
import cn.galnerel.happyhelp.bean.CommonInfoBean;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.bean.CommonRoomBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.util.SpUtil;

import com.fct.android.util.Logger;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;

public class NetRequests {

	public static void fetchOtherUserInfo(final Context context, String userId,
			final String roomId) {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken",
				SpUtil.getInstance(context).getUserToken());
		params.addParam("userid", userId);
		// The logged URL shows the params as a query string for debugging only; the request itself
		// is a POST with the params in the body.
		Logger.debug("NetPublicMethod", AsyncHttpClient.getUrlWithQueryString(
				"http://api.example/index.php?m=app&c=user&a=other_userinfo", params.getParams()));
		AsyncHttpClient client = new AsyncHttpClient();
		// The same context serves as the callback's base context and as the context that starts
		// the profile screen, with the progress flag set to true.
		client.post(
				context,
				"http://api.example/index.php?m=app&c=user&a=other_userinfo",
				params.getParams(),
				new UserInfoCallback(context, true, context, roomId));
	}

	public static void reportRoom(final Context context,
			final CommonListBean item, final BaseAdapter adapter) {
		// Returns silently when there is no context; item must be non-null because its id is read
		// next.
		if (context == null) {
			return;
		}
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken",
				SpUtil.getInstance(context).getUserToken());
		params.addParam("room_id", item.getId());
		params.addParam("type", "0");
		Logger.debug("NetPublicMethod", AsyncHttpClient.getUrlWithQueryString(
				"http://api.example/index.php?m=app&c=user_opinion&a=report", params.getParams()));
		AsyncHttpClient client = new AsyncHttpClient();
		// On success, ReportCallback marks item as reported and refreshes adapter.
		client.post(context, "http://api.example/index.php?m=app&c=user_opinion&a=report",
				params.getParams(), new ReportCallback(context, true, item,
						adapter, context));
	}

	/**
	 * The url comes from the caller, so different screens can reach different enter-room endpoints
	 * while sharing the same reply handling.
	 */
	public static void enterRoom(final Context context,
			final String activityName, final String url, String roomId,
			final Intent intent) {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken",
				SpUtil.getInstance(context).getUserToken());
		params.addParam("roomid", roomId);
		Logger.debug("NetPublicMethod", AsyncHttpClient.getUrlWithQueryString(url, params.getParams()));
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(context, url, params.getParams(),
				new EnterRoomCallback(context, true, activityName, context,
						roomId, intent));
	}

	public static void saveListBeans(final Context context,
			final ArrayList<CommonListBean> beans) {
		try {

			// Null or empty lists are ignored; any other list is submitted to the application's
			// thread pool, so the caller does not wait for the work.
			if (beans == null || beans.isEmpty()) {
				return;
			}
			((HHApplication) context.getApplicationContext()).getThreadPool()
					.execute(new VoiceCleanupForListTask(beans));
		} catch (Exception e) {
			// Any failure while submitting, such as a context whose application is not
			// HHApplication, is only printed.
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as saveListBeans, with room beans and a VoiceCleanupForRoomTask.
	 */
	public static void saveRoomBeans(final Context context, final ArrayList<CommonRoomBean> beans) {
		try {

			if (beans == null || beans.isEmpty()) {
				return;
			}
			((HHApplication) context.getApplicationContext()).getThreadPool().execute(
					new VoiceCleanupForRoomTask(beans));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as saveListBeans, with info beans and a VoiceCleanupForInfoTask.
	 */
	public static void saveInfoBeans(final Context context, final ArrayList<CommonInfoBean> beans) {
		try {

			if (beans == null || beans.isEmpty()) {
				return;
			}
			((HHApplication) context.getApplicationContext()).getThreadPool().execute(
					new VoiceCleanupForInfoTask(beans));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	  /**
	   * extendBean must be non-null because getLagerUrl is called on it; the record is saved
	   * before it is returned.
	   */
	  public static ChatMessage createChatMessage(final String msgId, Context context, final String msg, final String sendID, final ChatStrToJsonBean extendBean, final String roomId, final String lat, final String lon, final int type, final long msgTime)
	  {
	    ChatMessage message = new ChatMessage();
	    message.setSeq(0);
	    // String.valueOf turns a null msgId into the text "null".
	    message.setMsgID(new StringBuilder(String.valueOf(msgId)).toString());
	    message.setMsgType(type);
	    message.setMsgDirect(1);
	    message.setReceiverID(sendID);
	    message.setSenderID(SpUtil.getInstance(context).getUserId());
	    message.setRoomID(roomId);
	    message.setMsgContent(msg);
	    message.setMsgTime(msgTime);
	    message.setLatitude(lat);
	    message.setLongitude(lon);
	    message.setIsSendFailed(1);
	    message.setIsRead("1");
	    message.setAffiliate(new Gson().toJson(extendBean));
	    message.setLocalPath("");
	    message.setLagerUrl(extendBean.getLagerUrl());
	    message.setNickname(SpUtil.getInstance(context).getUserName());
	    message.setAudioDuration("0");
	    message.setChatType(1);
	    // The time flag is "true" only when msgTime exceeds the stored last chat time by more than
	    // 120000. With last 1,000,000 and msgTime 1,150,000, the gap of 150,000 gives "true"; with
	    // msgTime 1,100,000 it gives "false".
	    if (message.getMsgTime() - SpUtil.getInstance(context).getLastChatTime() > 120000L) {
	      message.setIsShowTime("true");
	    }
	    else {
	      message.setIsShowTime("false");
	    }

	    // Stored so the next message is compared with this one; it is written even when this
	    // message is older than the stored time.
	    SpUtil.getInstance(context).setLastChatTime(message.getMsgTime());
	    DBUtil.addChatItem(context, message);
	    return message;
	  }

	/**
	 * Always returns "1" at once; the request runs asynchronously, and its outcome reaches only
	 * ShareResponseHandler.
	 */
	public static String shareDynamic(final Context context, 
			final SpUtil spUtil, String thirdType)
    {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", spUtil.getUserToken());
		// When the app user id equals "3", dynamicid is the fixed "999"; otherwise it is the token
		// held by HHApplication. The same app user id is also sent as type.
		if("3".equals(((HHApplication)context.getApplicationContext()).getAppUserId()))
		{
			params.addParam("dynamicid", "999");
		}
		else
		{
			params.addParam("dynamicid", ((HHApplication)context.getApplicationContext()).getUserToken());	
		}
		params.addParam("type", ((HHApplication)context.getApplicationContext()).getAppUserId());
		params.addParam("thirdtype", thirdType);

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(
				context,
				"http://api.example/index.php?m=app&c=user_dynamic&a=add_share_dynamic",
				params.getParams(),
				new ShareResponseHandler(context, false, context));
		return "1";
	}
}
