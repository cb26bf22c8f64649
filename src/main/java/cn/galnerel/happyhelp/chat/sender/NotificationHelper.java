/*
 * Posts status-bar notifications for chat events through one process-wide instance that keeps the
 * context and NotificationManager in static fields. Each show method builds an Intent for the
 * screen a tap should open, wraps it in a PendingIntent, configures a Notification and posts it
 * under id 0. Four show methods share the static shownCount and stop posting once it reaches 4;
 * showNotification ignores it. getInstance must be called before any show method, and cancelAll
 * clears the instance and its statics, so a fresh getInstance call is needed afterwards.
 */
package cn.galnerel.happyhelp.chat.sender;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.activity.ChatActivity;
import cn.galnerel.happyhelp.activity.ChatQunActivity;
import cn.galnerel.happyhelp.activity.HelpPandectActivity;
import cn.galnerel.happyhelp.activity.IndexActivity;
import cn.galnerel.happyhelp.activity.SosPandectActivity;
import cn.galnerel.happyhelp.bean.ChatGroupMessage;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.ChatPMMessage;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.SpUtil;
import com.fct.android.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Covers the deprecated Notification constructor and setLatestEventInfo used by every show method.
 */
@SuppressWarnings("deprecation")
public class NotificationHelper {

	/**
	 * These statics are set by the constructor and set to null by cancelAll, so they are shared by
	 * whatever instance getInstance last created.
	 */
	private static Context context;

	private static NotificationHelper instance;

	private static NotificationManager notificationManager;

	/**
	 * Shared by showDefault, showPrivateMessage, showGroupMessage and showChatMessage; each
	 * counted call adds one before checking, and showNotification neither reads nor changes it.
	 */
	public static int shownCount = 0;

	/**
	 * 通知管理器启动方法，必须先于其他方法启动
	 */
	private NotificationHelper(Context context) {
		this.context = context;
		this.notificationManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 返回单例方法
	 */
	public static synchronized NotificationHelper getInstance(Context context) {
		// Only the first caller's context is kept; contexts passed later are ignored until
		// cancelAll clears the instance.
		if (instance == null) {
			instance = new NotificationHelper(context);
		}
		return instance;
	}

	/**
	 * <pre>
	 * 用于显示默认类型的Notification到下拉菜单
	 * @param title 消息的title
	 * @param tickerText 消息的内容
	 * @param viewContentActivityID  未使用
	 * @return void 
	 * </pre>
	 */
	public void showDefault(String title, String tickerText,
			int viewContentActivityID) {
		// Locks this instance so the count update and the post of one show call are not
		// interleaved with another show call on the same instance.
		synchronized (this) {
			Intent toLaunch = new Intent(context, IndexActivity.class);
			// CLEAR_TOP finishes any activities above an existing IndexActivity in the task
			// instead of stacking another on top of them.
			toLaunch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// Request code 0 with FLAG_UPDATE_CURRENT means that if a matching PendingIntent
			// already exists, its extras are replaced with this intent's.
			PendingIntent intentBack = PendingIntent.getActivity(context, 0,
					toLaunch, PendingIntent.FLAG_UPDATE_CURRENT);
			// Counted before the check, so calls one to three post; the fourth raises shownCount
			// to 4, 4 < 4 fails, and nothing is shown.
			shownCount += 1;
			if (shownCount < 4) {
				Notification n = new Notification();
				// The notification is removed when the user taps it.
				n.flags |= Notification.FLAG_AUTO_CANCEL;
				n.icon = R.drawable.hh_notify_icon;

				n.tickerText = tickerText;
				// Lights, vibration and the app's own sound are added only when the application
				// reports isEnabled; otherwise the notification posts without them.
				if (((HHApplication) context.getApplicationContext())
						.isEnabled()) {
					n.defaults |= Notification.DEFAULT_LIGHTS;
					n.defaults |= Notification.DEFAULT_VIBRATE;
					// The sound is an android.resource URI addressed by a numeric id within this
					// app's package.
					n.sound = Uri.parse("android.resource://"
							+ AppUtils.getPackageName(context) + "/2131034114");
				}
				n.setLatestEventInfo(context, title, tickerText, intentBack);
				// Every show method uses id 0, so each post replaces the previous notification
				// rather than adding another.
				notificationManager.notify(0, n);
			}
		}
	}

	/**
	 * <pre>
	 * 用于显示普通关心的一对一聊天的,Notification到下拉菜单
	 * @param title 消息的title
	 * @param tickerText 消息的内容
	 * @param viewContentActivityID  未使用
	 * @param messageSender  消息
	 * @return void 
	 * </pre>
	 */
	public void showPrivateMessage(String title, String tickerText,
			int viewContentActivityID, ChatPMMessage messageSender) {
		synchronized (this) {
			// With a null sender no target class or extras are set, and the notification is still
			// posted.
			Intent toLaunch = new Intent();
			if (messageSender != null) {
				toLaunch.setClass(context, ChatActivity.class);
				toLaunch.putExtra("chatType", "chatSingle");
				toLaunch.putExtra("name", messageSender.getNickname());
				toLaunch.putExtra("account", messageSender.getSenderID());
				// If the affiliate text is not valid JSON the exception is printed and the avatar,
				// level and status extras and the CLEAR_TOP flag are skipped, leaving only
				// chatType, name and account.
				try {
					JSONObject payload = new JSONObject(messageSender
							.getAffiliate());
					toLaunch.putExtra("avatarHeadUrl",
							JsonUtils.optString(payload, "avatarHeadImg"));
					toLaunch.putExtra("avatarHaloUrl",
							JsonUtils.optString(payload, "avatarCircle"));
					toLaunch.putExtra("status", "2");
					toLaunch.putExtra("avatarBiglevel", JsonUtils.optString(
							payload, "userLevel") + "");
					toLaunch.putExtra("avatarSmalllevel", JsonUtils.optString(
							payload, "userSLevel") + "");

					// setFlags replaces any flags already on the intent, unlike addFlags in
					// showDefault.
					toLaunch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			PendingIntent intentBack = PendingIntent.getActivity(context, 0,
					toLaunch, PendingIntent.FLAG_UPDATE_CURRENT);
			shownCount += 1;
			if (shownCount < 4) {
				Notification n = new Notification();
				n.flags |= Notification.FLAG_AUTO_CANCEL;
				n.icon = R.drawable.hh_notify_icon;

				n.tickerText = tickerText;
				if (((HHApplication) context.getApplicationContext())
						.isEnabled()) {
					n.defaults |= Notification.DEFAULT_LIGHTS;
					n.defaults |= Notification.DEFAULT_VIBRATE;
					n.sound = Uri.parse("android.resource://"
							+ AppUtils.getPackageName(context) + "/2131034114");
				}

				n.setLatestEventInfo(context, title, tickerText, intentBack);
				notificationManager.notify(0, n);
			}
		}
	}

	/**
	 * <pre>
	 * 用于显示普通关心的群聊,Notification到下拉菜单
	 * @param title 消息的title
	 * @param tickerText 消息的内容
	 * @param viewContentActivityID  未使用
	 * @param messageSender  消息
	 * @return void 
	 * </pre>
	 */
	public void showGroupMessage(String title, String tickerText,
			int viewContentActivityID, ChatGroupMessage messageSender) {
		synchronized (this) {
			Intent toLaunch = new Intent();
			if (messageSender != null) {
				// All group extras travel as one Bundle under the key FromGroup: name, groupID and
				// Owner.
				Bundle fromGroup = new Bundle();
				try {
					JSONObject payload = new JSONObject(messageSender
							.getAffiliate());
					// A groupName key routes to ChatQunActivity with that name; without the key
					// the tap opens IndexActivity with an empty name, and on bad JSON
					// IndexActivity with no name at all.
					if (payload.has("groupName")) {
						fromGroup.putString("name", JsonUtils.optString(payload, "groupName"));
						toLaunch.setClass(context, ChatQunActivity.class);
					} else {
						fromGroup.putString("name", "");
						toLaunch.setClass(context, IndexActivity.class);
					}

				} catch (JSONException e3) {
					e3.printStackTrace();
					toLaunch.setClass(context, IndexActivity.class);
				}
				fromGroup.putString("groupID", messageSender.getGroupID());
				// Owner is "1" when this group id is among the user's own group ids from SpUtil,
				// else "0".
				if (SpUtil.getInstance(context).getSelfGroupIds()
						.contains(messageSender.getGroupID()))
					fromGroup.putString("Owner", "1");
				else
					fromGroup.putString("Owner", "0");
				toLaunch.putExtra("FromGroup", fromGroup);
			}
			PendingIntent intentBack = PendingIntent.getActivity(context, 0,
					toLaunch, PendingIntent.FLAG_UPDATE_CURRENT);
			shownCount += 1;
			if (shownCount < 4) {
				Notification n = new Notification();
				n.flags |= Notification.FLAG_AUTO_CANCEL;
				n.icon = R.drawable.hh_notify_icon;

				n.tickerText = tickerText;
				if (((HHApplication) context.getApplicationContext())
						.isEnabled()) {
					n.defaults |= Notification.DEFAULT_LIGHTS;
					n.defaults |= Notification.DEFAULT_VIBRATE;
					n.sound = Uri.parse("android.resource://"
							+ AppUtils.getPackageName(context) + "/2131034114");
				}

				n.setLatestEventInfo(context, title, tickerText, intentBack);
				notificationManager.notify(0, n);
			}
		}
	}

	/**
	 * <pre>
	 * 用于显示聊天室消息的Notification到下拉菜单
	 * @param title 消息的title
	 * @param tickerText 消息的内容
	 * @param viewContentActivityID  未使用
	 * @param messageSender  消息
	 * @return void 
	 * </pre>
	 */
	public void showChatMessage(String title, String tickerText,
			int viewContentActivityID, ChatMessage messageSender) {
		synchronized (this) {
			// Unlike the other show methods there is no null check on messageSender, so callers
			// must pass one.
			SpUtil spUtil = SpUtil.getInstance(context);
			// 判断消息类型
			Intent toLaunch = new Intent();
			// An empty or null room type posts nothing and leaves shownCount unchanged.
			if (!TextUtils.isEmpty(messageSender.getRoomType())) {
				String type = messageSender.getRoomType();
				// The room owner field is compared with the logged-in user's id from SpUtil to
				// pick the target screen.
				String userId = messageSender.getIsRoomOwner();

				// Types 1, 2, 3, 4 and 6 send the owner to SosPandectActivity and anyone else to
				// HelpPandectActivity; types 5 and 7 swap these, so type 5 with a matching id
				// opens HelpPandectActivity. Any other type leaves the intent with no class.
				if (!TextUtils.isEmpty(type)
						&& ("1".equals(type) || "2".equals(type)
								|| "4".equals(type) || "3".equals(type) || "6"
									.equals(type))) {
					// 判断当前登陆是否属于房间
					if (spUtil.getUserId().equals(userId)) {
						// 属于求助
						toLaunch.setClass(context, SosPandectActivity.class);
					} else if (!spUtil.getUserId().equals(userId)) {
						toLaunch.setClass(context, HelpPandectActivity.class);
					}
				} else if ("5".equals(type)) {
					if (spUtil.getUserId().equals(userId)) {
						toLaunch.setClass(context, HelpPandectActivity.class);
					} else if (!spUtil.getUserId().equals(userId)) {
						toLaunch.setClass(context, SosPandectActivity.class);
					}
				} else if ("7".equals(type)) {
					// 判断当前登陆是否属于房间
					if (!spUtil.getUserId().equals(userId)) {
						toLaunch.setClass(context, SosPandectActivity.class);
					} else if (spUtil.getUserId().equals(userId)) {
						toLaunch.setClass(context, HelpPandectActivity.class);
					}
				}
				toLaunch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				PendingIntent intentBack = PendingIntent.getActivity(context,
						0, toLaunch, PendingIntent.FLAG_UPDATE_CURRENT);
				shownCount += 1;
				if (shownCount < 4) {
					Notification n = new Notification();
					n.flags |= Notification.FLAG_AUTO_CANCEL;
					n.icon = R.drawable.hh_notify_icon;

					n.tickerText = tickerText;
					if (((HHApplication) context.getApplicationContext())
							.isEnabled()) {
						n.defaults |= Notification.DEFAULT_LIGHTS;
						n.defaults |= Notification.DEFAULT_VIBRATE;
						n.sound = Uri.parse("android.resource://"
								+ AppUtils.getPackageName(context) + "/2131034114");
					}

					n.setLatestEventInfo(context, title, tickerText,
							intentBack);
					notificationManager.notify(0, n);
				}
			}
		}
	}

	/**
	 * <pre>
	 * 显示Notification到下拉菜单，不受显示次数限制
	 * @param title 消息的title
	 * @param tickerText 消息的内容
	 * @param viewContentActivityID  未使用
	 * @return void 
	 * </pre>
	 */
	public void showNotification(String title, String tickerText,
			int viewContentActivityID) {
		synchronized (this) {
			// Same intent and PendingIntent as showDefault, but without the shownCount limit, so
			// it posts on every call, still under id 0.
			Intent toLaunch = new Intent(context, IndexActivity.class);
			toLaunch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			PendingIntent intentBack = PendingIntent.getActivity(context, 0,
					toLaunch, PendingIntent.FLAG_UPDATE_CURRENT);
			Notification n = new Notification();
			n.flags |= Notification.FLAG_AUTO_CANCEL;
			n.icon = R.drawable.hh_notify_icon;

			n.tickerText = tickerText;
			if (((HHApplication) context.getApplicationContext()).isEnabled()) {
				n.defaults |= Notification.DEFAULT_LIGHTS;
				n.defaults |= Notification.DEFAULT_VIBRATE;
				n.sound = Uri.parse("android.resource://"
						+ AppUtils.getPackageName(context) + "/2131034114");
			}

			n.setLatestEventInfo(context, title, tickerText, intentBack);
			notificationManager.notify(0, n);
		}
	}

	/**
	 * <pre>
	 * 取消所有已经存在的Notification
	 * @return void 
	 * </pre>
	 */
	public void cancelAll() {
		// Clears every notification from this app, then drops the singleton and its statics;
		// posting again needs a new getInstance call, since the manager and context stay null
		// until then.
		notificationManager.cancelAll();
		instance = null;
		context = null;
		notificationManager = null;
	}

}
