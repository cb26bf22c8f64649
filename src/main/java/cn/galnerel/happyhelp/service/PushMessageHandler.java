/*
 * Decodes one server push as UTF-8 JSON and acts on its type code. Each code triggers some mix of
 * dialogs, notifications, toasts, local broadcasts, saved room ids, retry settings or a logout on
 * ConnectionService. Dispatch runs between Looper.prepare and Looper.loop, so run must be called
 * on a thread without a Looper, since prepare throws otherwise. A JSONException anywhere ends the
 * dispatch and is logged.
 */
package cn.galnerel.happyhelp.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.activity.IndexActivity;
import cn.galnerel.happyhelp.protocol.RawDataMessage;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.log.Logger;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/** Handles a server push, dispatching on its "type" code. */
class PushMessageHandler implements Runnable {

	final ConnectionService service;
	
	/**
	 * Raw push; its data bytes hold the JSON text.
	 */
	private final RawDataMessage push;

	PushMessageHandler(ConnectionService service, RawDataMessage push) {
		this.service = service;
		this.push = push;
	}

	@Override
	public void run() {
		// An explicit UTF-8 charset keeps the result independent of the platform default.
		String push_humanwords = new String(push.getData(), Charset.forName("UTF-8"));
		Logger.debug("推送信息========================" + push_humanwords);

		try {
			// An empty payload skips everything, including the Looper setup.
			if (!TextUtils.isEmpty(push_humanwords)) {
				Looper.prepare();
				JSONObject pushJson = new JSONObject(push_humanwords);
				String type = JsonUtils.optString(pushJson, "type");
				String message = JsonUtils.optString(pushJson, "message");
				String roomtype = "";
				JSONObject infoJson = null;
				// info is read twice, as a string for the room-message broadcasts and as an object
				// for the other codes. Without info, roomtype stays empty and infoJson stays null.
				if (pushJson.has("info")) {
					roomtype = JsonUtils.optString(pushJson, "info");
					infoJson = JsonUtils.optJSONObject(pushJson, "info");
				}
				// Codes 1001 and 1104 share this handling: an appeal dialog with the push id,
				// then, if HelperService is running, the room id is saved as both current and
				// notice room and helperDelNewMsg is broadcast locally.
				if ("1001".equals(type)) {
					String pushId = JsonUtils.optString(infoJson, "pushid");
					// getString throws JSONException when roomid is absent, which ends the
					// dispatch in the outer catch.
					service.showAppealDialog(message, pushId, type, infoJson.getString("roomid"));
					// HelperService is looked up by its full class name as a string, so renaming
					// or moving that class needs every such literal changed.
					if (NetworkUtil.isServiceRunning(service.getApplicationContext(),
							"cn.galnerel.happyhelp.service.HelperService")) {
						ConnectionService.settings.saveRoomId(infoJson
								.getString("roomid"));
						ConnectionService.settings.saveNoticeRoomId(infoJson
								.getString("roomid"));
						Intent intent_back = new Intent("helperDelNewMsg");
						intent_back.putExtras(new Bundle());
						LocalBroadcastManager.getInstance(service).sendBroadcast(intent_back);
					}
					
				
				} else if ("1002".equals(type)) {
					// no handling for this type

				} else if ("1003".equals(type)) {
					// Codes 1003 and 1103 broadcast with "2", and codes 1004 and 1101 with "1",
					// each passing the info string and the message.
					ConnectionService.broadcastRoomMessage(roomtype, "2", message);

				} else if ("1004".equals(type)) {
					ConnectionService.broadcastRoomMessage(roomtype, "1", message);

				} else if ("1005".equals(type)) {
					// Falls back to the literal putong when info has no hhpid; that id, not the
					// type code, goes to the notification.
					String hhpid = infoJson.has("hhpid") ? infoJson
							.getString("hhpid") : "putong";
					service.showPushNotification(null, null, null, hhpid, infoJson.getString("roomid"));
					// Codes 1005, 1105 and 2002 pass false as the toast's last argument; every
					// other toasting code passes true.
					ToastUtil.showToast(ConnectionService.appContext, message, false);
					if (NetworkUtil.isServiceRunning(service.getApplicationContext(),
							"cn.galnerel.happyhelp.service.HelperService")) {
						ConnectionService.settings.saveRoomId(infoJson
								.getString("roomid"));
						ConnectionService.settings.saveNoticeRoomId(infoJson
								.getString("roomid"));
						Intent intent_back = new Intent("helperDelNewMsg");
						intent_back.putExtras(new Bundle());
						LocalBroadcastManager.getInstance(service).sendBroadcast(intent_back);
					}
					
				} else if ("1006".equals(type)) {
					// Same steps as 1005, except the notification carries the type code and the
					// toast passes true.
					service.showPushNotification(null, null, null, type, infoJson.getString("roomid"));
					ToastUtil.showToast(ConnectionService.appContext, message, true);
					if (NetworkUtil.isServiceRunning(service.getApplicationContext(),
							"cn.galnerel.happyhelp.service.HelperService")) {
						ConnectionService.settings.saveRoomId(infoJson
								.getString("roomid"));
						ConnectionService.settings.saveNoticeRoomId(infoJson
								.getString("roomid"));
						Intent intent_back = new Intent("helperDelNewMsg");
						intent_back.putExtras(new Bundle());
						LocalBroadcastManager.getInstance(service).sendBroadcast(intent_back);
					}
					
				} else if ("1007".equals(type)) {
					// Tip and title are stored on the service before the notification, which
					// receives info's own type field where other codes pass a room id.
					service.pendingTip = message;
					service.pendingTitle = JsonUtils.optString(infoJson, "name");
						String typeR = JsonUtils.optString(infoJson, "type");
						service.showPushNotification(null, null, null, type, typeR);
					
				} else if ("1008".equals(type)) {
					// Both roomid and kick_hhpid are required here; either one missing throws.
					ConnectionService.sendRoomNotice(infoJson.getString("roomid"), 
							infoJson.getString("kick_hhpid"));
					
				} else if ("1009".equals(type)) {
					ToastUtil.showToast(ConnectionService.appContext, message, true);
					// Unlike codes 1001 to 1006, a missing roomid here gives an empty string
					// rather than an exception.
					String roomID = infoJson.has("roomid") ? infoJson
							.getString("roomid") : "";
					service.showPushNotification(null, null, null, type, roomID);
					
				} else if ("1101".equals(type)) {
					ConnectionService.broadcastRoomMessage(roomtype, "1", message);
					
				} else if ("1102".equals(type)) {
					ToastUtil.showToast(ConnectionService.appContext, message, true);
					
				} else if ("1103".equals(type)) {
					ConnectionService.broadcastRoomMessage(roomtype, "2", message);
					
					
				} else if ("1104".equals(type)) {
					String pushId = JsonUtils.optString(infoJson,"pushid");
					service.showAppealDialog(message, pushId, type, infoJson.getString("roomid"));
					if (NetworkUtil.isServiceRunning(service.getApplicationContext(),
							"cn.galnerel.happyhelp.service.HelperService")) {
						ConnectionService.settings.saveRoomId(infoJson
								.getString("roomid"));
						ConnectionService.settings.saveNoticeRoomId(infoJson
								.getString("roomid"));
						Intent intent_back = new Intent("helperDelNewMsg");
						intent_back.putExtras(new Bundle());
						LocalBroadcastManager.getInstance(service).sendBroadcast(intent_back);
					}
					
				} else if ("1105".equals(type)) {
					ToastUtil.showToast(ConnectionService.appContext, message, false);

				} else if ("2001".equals(type)) {
					// The confirm dialog gets info's type field; 2002 fixes it at "0" instead.
					String pTY = JsonUtils.optString(infoJson, "type");
					service.showConfirmDialog(message, pTY);
					
				} else if ("2002".equals(type)) {
					service.showConfirmDialog(message, "0");
					ToastUtil.showToast(ConnectionService.appContext, message, false);
					
				} else if ("3001".equals(type)) {
					String leV = JsonUtils.optString(infoJson, "level");
					// level must be "count,delay", for example "3,500" gives retryCount 3 and
					// retryDelay 500. An empty first part keeps the old count. A missing second
					// part keeps the old delay, because split drops trailing empty strings. A
					// non-numeric part is logged and stops the update there.
					String[] levParts = leV.split(",");
					String frist = levParts[0];
					String second = levParts.length > 1 ? levParts[1] : "";
					try {
						if (!TextUtils.isEmpty(frist)) {
							service.retryCount = Integer.parseInt(frist);
						}
						if (!TextUtils.isEmpty(second)) {
							service.retryDelay = Integer.parseInt(second);
						}
					} catch (NumberFormatException e) {
						Logger.error("ConnectionService", "level解析异常");
					}
					// The notice dialog is shown whether or not the level parse succeeded.
					service.showNoticeDialog(message);

				} else if ("4001".equals(type)) {
						// Logout path: it shows the close dialog, clears the logged-in flag, stops
						// this service and HelperService, and requests a new ConnectionService
						// start. It then opens IndexActivity with CLEAR_TOP, so activities above
						// an existing IndexActivity are finished.
						service.showCloseDialog(message);
						ConnectionService.settings.setLoggedIn(false);
						service.stopSelf();
						service.stopService(new Intent(ConnectionService.appContext,
								HelperService.class));
						service.startService(new Intent(ConnectionService.appContext,
								ConnectionService.class));
						((HHApplication) service
								.getApplicationContext()).setLocationReady(true);
						
						Intent intent_logout = new Intent(ConnectionService.appContext,
								IndexActivity.class);
						intent_logout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						service.startActivity(intent_logout);
						
					} else if ("1106".equals(type)) {
						ToastUtil.showToast(ConnectionService.appContext, message, true);
						String roomid = infoJson.has("roomid") ? infoJson
								.getString("roomid") : "";
						service.showPushNotification(null, null, null, type, roomid);
						
					} else if ("5001".equals(type)) {
						// Codes 5001 and 5002 both call the two-argument dialog with an empty
						// first argument and the message.
						service.showDialog("", message);
						
					} else if ("5002".equals(type)) {
						service.showDialog("", message);
						
					} else if ("1010".equals(type)) {
						ToastUtil.showToast(ConnectionService.appContext, message, true);
						service.showPushNotification(null, null, null, type, infoJson.toString());
					
					} else if ("1011".equals(type)) {
						// info's title field is read into roomid and later joined to the message
						// with an Ω character for the notification.
						String roomid = JsonUtils.optString(infoJson, "title");
						String info_type = JsonUtils.optString(infoJson, "type");
						// Info type "1" broadcasts auctionBroad and clears the auction flag. Type
						// "2" broadcasts nearAskCreatRoom and sets the near-ask flag. Any other
						// value only notifies.
						if ("1".equals(info_type)) {
							Intent intent_bullbro = new Intent("auctionBroad");
							intent_bullbro.putExtras(new Bundle());
							LocalBroadcastManager.getInstance(service).sendBroadcast(intent_bullbro);

							ConnectionService.settings.setAuctionFlag(false);
							
						} else if ("2".equals(info_type)) {
							Intent intent_nearAsk = new Intent("nearAskCreatRoom");
							intent_nearAsk.putExtras(new Bundle());
							LocalBroadcastManager.getInstance(service).sendBroadcast(intent_nearAsk);

							ConnectionService.settings.setNearAskFlag(true);
						}
						service.showPushNotification(null, null, null, type, roomid + "Ω" + message);
					}
				// Runs this thread's message queue so that the toasts and dialogs created above
				// are processed; control stays here until the Looper is quit.
				Looper.loop();
			}
		} catch (JSONException e) {
			// This also catches a missing required key such as roomid; side effects already done
			// for that code are not undone.
			Logger.error("ConnectionService", "json解析异常");
		}
	}
}
