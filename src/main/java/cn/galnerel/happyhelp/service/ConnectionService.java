/*
 * Runs a sticky Android service that owns the chat socket, turns incoming server packets into
 * room, private and group chat records, and routes them to the foreground screen, to system
 * notifications and to unread markers kept in SpUtil. onStartCommand stores the service in the
 * static appContext and settings fields and submits ReconnectTask; connect2 builds one
 * ChatConnection thread per service instance, registers this service as its listener and hands the
 * thread to the MessageSender singleton kept in connectionClient. Packets arrive in handleMessage,
 * which submits an acknowledgement task and then payload work to the application thread pool. The
 * three copy methods store a received message as a local record and then call dispatchNotification
 * with an empty call type. The static send helpers and sequence accessors read connectionClient,
 * appContext and settings, so they only work once onStartCommand and connect2 have run.
 */
package cn.galnerel.happyhelp.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.activity.ChatActivity;
import cn.galnerel.happyhelp.activity.ChatQunActivity;
import cn.galnerel.happyhelp.activity.CommonRoomActivity;
import cn.galnerel.happyhelp.activity.IndexActivity;
import cn.galnerel.happyhelp.activity.MajorQuizRoomActivity;
import cn.galnerel.happyhelp.activity.MajorRoomActivity;
import cn.galnerel.happyhelp.bean.ChatGroupMessage;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.ChatPMMessage;
import cn.galnerel.happyhelp.bean.PrivateChatBean;
import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.net.ChatConnection;
import cn.galnerel.happyhelp.net.ChatException;
import cn.galnerel.happyhelp.chat.net.ConnectConfig;
import cn.galnerel.happyhelp.net.SequenceGenerator2;
import cn.galnerel.happyhelp.protocol.BaseMessage;
import cn.galnerel.happyhelp.protocol.ChatPacket;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.chat.protocol.ChatResponse;
import cn.galnerel.happyhelp.protocol.CountQuery;
import cn.galnerel.happyhelp.protocol.GroupInfoMessage;
import cn.galnerel.happyhelp.protocol.HistoryQuery;
import cn.galnerel.happyhelp.chat.protocol.LoginResponse;
import cn.galnerel.happyhelp.chat.protocol.PacketResponse;
import cn.galnerel.happyhelp.protocol.RawDataMessage;
import cn.galnerel.happyhelp.protocol.RoomListMessage;
import cn.galnerel.happyhelp.protocol.SimpleRequestMessage;
import cn.galnerel.happyhelp.protocol.SocketRequest;
import cn.galnerel.happyhelp.chat.protocol.SocketResponse;
import cn.galnerel.happyhelp.protocol.StatusQuery;
import cn.galnerel.happyhelp.protocol.TextRequestMessage;
import cn.galnerel.happyhelp.protocol.UserInfoMessage;
import cn.galnerel.happyhelp.chat.sender.MessageSender;
import cn.galnerel.happyhelp.chat.sender.NotificationHelper;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.fragment.HomeFragment;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.util.SpUtil;
import cn.galnerel.happyhelp.view.CircleAvatarViewBig;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.Rotate3dAnimation;

import com.fct.android.util.DeviceUtil;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.loopj.android.http.AsyncHttpClient;

import java.nio.charset.Charset;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与服务端数据交换的逻辑处理类
 */
public class ConnectionService extends Service {

    private static final String LOG_TAG = "ConnectionService";

    /**
     * Holds the running service itself, assigned from this in onStartCommand, not the application
     * context; every static helper in this class reads it, so those helpers depend on a start
     * command having run.
     */
    static Context appContext;

    /**
     * MessageSender singleton wired to the socket thread in connect2; it stays null until then,
     * and every static send helper checks it and returns null or does nothing while it is null.
     */
    public static MessageSender connectionClient;

    /**
     * SpUtil store for login state, user id, push switches and unread markers; assigned in
     * onStartCommand, so setNotifyEnabled and handleMessage throw NullPointerException if they run
     * before the first start command.
     */
    static SpUtil settings;

    /**
     * Socket thread owned by this service instance; created at most once by connect2 and closed by
     * disconnect in onDestroy.
     */
    private ChatConnection socketThread;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; callers reach the service through startService
        // and the static methods.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags,
            int startId) {
        Logger.info(LOG_TAG, "ConnectionService启动");
        // Reassigned on every start command, so the static helpers always see the newest service
        // instance.
        ConnectionService.appContext = this;
        settings = SpUtil.getInstance(appContext);
        ((HHApplication) getApplicationContext()).getThreadPool()
                .execute(new ReconnectTask(this));
        // Device details are uploaded only with a network present and while the stored device-info
        // flag is false; this method does not change that flag.
        if (NetworkUtil.isNetworkConnected(this) && !settings.isDeviceInfo()) {
            uploadDeviceInfo();
        }
        Logger.debug(LOG_TAG, "ConnectionService onStartCommand() begin");
        // START_STICKY asks Android to recreate the service after the process is killed, which
        // runs this method again and submits a new ReconnectTask.
        return START_STICKY;
    }

    /**
     * Creates the socket thread lazily, so repeated calls reuse the same thread, then points the
     * shared MessageSender at that thread on every call. connect() is called only while the stored
     * login flag is true; otherwise the thread runs but no connection is opened. Any exception is
     * logged and swallowed, so connectionClient can end up set while no connection exists.
     */
    final void connect2() {
        try {
            Logger.info(LOG_TAG, "connect()-->socket连接操作");
            // The thread is built with the static connectConfig and the SpUtil store, given the
            // highest thread priority, and started before this service is set as its listener.
            if (socketThread == null) {
                socketThread = new ChatConnection(appContext,
                        ConnectionService.connectConfig,
                        SpUtil.getInstance(appContext));
                socketThread.setPriority(Thread.MAX_PRIORITY);
                socketThread.start();
                socketThread.setListener(this);
            }

            // Reassigned on each call; MessageSender.getInstance is the singleton accessor, so all
            // static send helpers share this one sender.
            connectionClient = MessageSender.getInstance();
            connectionClient.setConnection(socketThread);
            // After a logout or the "99,99" path the flag is false, so a later call builds or
            // reuses the thread but skips connect().
            if (settings.isLogin()) {
                socketThread.connect();
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, "connect()-->socket连接出错" + e.toString());
        }

    }

    /**
     * Connection settings read by connect2 when it builds the ChatConnection; the static block
     * below fills them during class loading, before any service instance exists.
     */
    public static ConnectConfig connectConfig = new ConnectConfig();

    static {
        connectConfig.setHost("chatserver.example");
        connectConfig.setPort(9527);
        connectConfig.setConnectTimeout(40);
        connectConfig.setRetryCount(20);
        connectConfig.setReconnectDelay(5);
    }

    /**
     * Latest notice dialog built by showNoticeDialog; the other dialog builders use local
     * variables and leave this field untouched.
     */
    CustomDialog dialog;

    /**
     * Width and height as one comma-separated string, read from the notice dialog and parsed by
     * startAvatarAnimation; for example "1080,1920" yields the rotation pivot 540, 960.
     */
    private String screenSize;

    /**
     * Avatar view returned by the notice dialog; startAvatarAnimation rotates it.
     */
    CircleAvatarViewBig avatarView;

    /**
     * Player created by playLevelUpSound; the field keeps the most recent player, replacing any
     * earlier one.
     */
    MediaPlayer mediaPlayer = null;

    /**
     * Decoded text of the latest text message of any of the three chat kinds; image and voice
     * messages leave it unchanged.
     */
    String lastContent = "";

    /**
     * One-line preview of the latest message: the text itself for text, "图片" for images; voice
     * messages leave the previous preview in place.
     */
    String lastPreview = "";

    int retryCount;

    int retryDelay;

    /**
     * Tip and title used by the "1007" branch of dispatchNotification, read as they stand when
     * that branch runs.
     */
    String pendingTip;

    String pendingTitle;

    /**
     * Dispatches one packet on its command string; commands not listed are ignored. For the three
     * chat kinds the acknowledgement task is submitted before any payload task, but both run on
     * the shared thread pool, so their completion order is not fixed. The room-message kind also
     * updates unread markers here, while private and group markers are set in
     * dispatchNotification.
     */
    public void handleMessage(BaseMessage msg) {
        String cmd = msg.getCommand();
        // Clears the contact flag, login flag and stored password, stops HelperService and this
        // service, starts a fresh ConnectionService and brings IndexActivity forward. Because the
        // login flag is now false, a later connect2 on the new instance does not call connect().
        if (cmd.equals("99,99")) {
            ((HHApplication) getApplicationContext()).getThreadPool()
                    .execute(new OtherDeviceLoginRunnable(this));
            settings.setContactInfo(false);
            // setNotifyEnabled(true) writes true into the kicked flag through setKicked.
            setNotifyEnabled(true);
            settings.setLogin(false);
            settings.setAccountPwd("");
            stopSelf();
            stopService(new Intent(appContext, HelperService.class));
            startService(new Intent(appContext, ConnectionService.class));
            ((HHApplication) getApplicationContext()).setLocationReady(true);
            Intent i = new Intent(appContext, IndexActivity.class);
            // NEW_TASK is required to start an activity from a service context; CLEAR_TOP removes
            // any screens above an existing IndexActivity.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else if (cmd.equals("17,1") || cmd.equals("17,2") || cmd.equals("17,3")) {
            // Room message: UserInfoMessage fields carry chat data under other names, mapped
            // below: province is the time, code the room id, city the message id, nickname and
            // signature the coordinates, mobile a JSON string of extras, level the audio duration,
            // and the avatar bytes the payload.
            ChatMessage notify = new ChatMessage();
            UserInfoMessage req = (UserInfoMessage) msg;
            ((HHApplication) getApplicationContext()).getThreadPool()
                    .execute(new ChatMessageSendTask(this, req));
            notify.setSeq(req.getSequence());
            notify.setMsgDirect(1);
            // Long.parseLong throws NumberFormatException on a non-numeric time; nothing here
            // catches it, so the rest of this packet's handling is skipped while the
            // acknowledgement task is already submitted.
            notify.setMsgTime(Long.parseLong(req.getProvince()));
            notify.setRoomID(String.valueOf(req.getCode()));
            // Sender is copied only for status 1 or 2; any other status leaves the sender unset
            // while still being stored as the chat type.
            if (1 == req.getStatus()) {
                notify.setSenderID(req.getName());
            } else if (2 == req.getStatus()) {
                notify.setSenderID(req.getName());
            }
            notify.setMsgID(req.getCity());
            notify.setChatType(req.getStatus());
            notify.setLatitude(req.getNickname());
            notify.setLongitude(req.getSignature());
            // Every incoming message starts unread as "0" with direction 1; the copy methods carry
            // both values into the stored record.
            notify.setIsRead("0");
            notify.setAffiliate(req.getMobile());
            notify.setChatType(req.getStatus());
            notify.setAudioDuration(req.getLevel() + "");

            // Defaults used when the extras lack a key: room type "0", which matches none of the
            // routing cases below, and an empty owner and room id.
            String roomType = "0";
            String roomOwner = "";
            String HHPID = "";
            try {
                // If the mobile field is not valid JSON the exception is printed and none of the
                // setters inside run, so room type, nickname and owner keep whatever the bean
                // holds by default.
                JSONObject json = new JSONObject(req.getMobile());

                if (json.has("roomType")) {
                    roomType = JsonUtils.optString(json, "roomType");
                }
                if (json.has("isRoomOwner")) {
                    roomOwner = JsonUtils.optString(json, "isRoomOwner");
                }
                notify.setRoomType(roomType);
                if (json.has("nickName")) {
                    notify.setNickname(JsonUtils.optString(json, "nickName"));
                } else {
                    notify.setNickname("");
                }
                notify.setIsRoomOwner(roomOwner);
                if (json.has("lagerUrl")) {
                    notify.setLagerUrl(JsonUtils.optString(json, "lagerUrl"));
                }

                // isRoomId is read without a has-check and is used only in the type "7" branch,
                // where it is compared with the current room ids of the major room screens.
                HHPID = JsonUtils.optString(json, "isRoomId");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (cmd.equals("17,1")) {
                // Text payloads are decoded as UTF-8 and handed to ChatMessageRunnable on the pool
                // along with the filled-in message.
                lastContent = new String(req.getAvatar(), Charset.forName("UTF-8"));
                notify.setMsgType(1);
                lastPreview = lastContent;
                notify.setMsgContent(lastContent);
                ((HHApplication) getApplicationContext()).getThreadPool()
                        .execute(new ChatMessageRunnable(this, notify));
            } else if (cmd.equals("17,2")) {
                // The payload bytes are decoded to a Bitmap and saved under a name of the current
                // time in milliseconds followed by "receive.jpg", for example 12345receive.jpg.
                Bitmap bitmap = StringUtil.toBitmap(req.getAvatar());
                notify.setMsgType(2);
                lastPreview = "图片";
                // The overload is chosen by the static type of notify, here ChatMessage, so the
                // room-image task is used.
                sendReceivedImage(
                        bitmap,
                        System.currentTimeMillis() + "receive.jpg",
                        notify);
            } else if (cmd.equals("17,3")) {
                ((HHApplication) getApplicationContext()).getThreadPool()
                        .execute(new VoiceMessageTask(this, req, notify));
            }

            // Unread routing: unless the message's room is the one open in the matching room
            // screen, a "chatNewMsg" local broadcast is sent when HelperService is running, and
            // the room id is added to either the SOS or the helper list together with that list's
            // new-message flag. Screen detection is a substring test on the top activity's name.
            String roomTypeString = notify.getRoomType();
            String roomOwnerString = notify.getIsRoomOwner();
            if (!TextUtils.isEmpty(roomTypeString)) {
                // Room types "1", "2", "3", "4" and "6": when the stored user id equals
                // isRoomOwner the room goes to the SOS list, anyone else gets it on the helper
                // list. Example: user id "42" with isRoomOwner "42" calls addSosEventId(roomID)
                // and setSosNewMsg(true).
                if ("1".equals(roomTypeString) || "2".equals(roomTypeString)
                        || "4".equals(roomTypeString) || "3".equals(roomTypeString)
                        || "6".equals(roomTypeString)) {
                    // Only when CommonRoomActivity is on top and its currentRoomId equals this
                    // room id is marking skipped; with any other top screen the room is always
                    // marked.
                    if (NetworkUtil.getTopActivity(appContext).contains("CommonRoomActivity")) {
                        if (!CommonRoomActivity.currentRoomId.equals(notify.getRoomID())) {
                            if (NetworkUtil.isServiceRunning(getApplicationContext(),
                                    "cn.galnerel.happyhelp.service.HelperService")) {
                                Intent intent = new Intent("chatNewMsg");
                                Bundle bundle = new Bundle();
                                intent.putExtras(bundle);
                                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                            }
                            if (settings.getUserId().equals(roomOwnerString)) {
                                settings.addSosEventId(String.valueOf(notify.getRoomID()));
                                settings.setSosNewMsg(true);
                            } else {
                                if (!settings.getUserId().equals(roomOwnerString)) {
                                    settings.addHelperEventId(String.valueOf(notify.getRoomID()));
                                    settings.setHelpNewMsg(true);
                                }
                            }
                        }
                    } else {
                        if (NetworkUtil.isServiceRunning(getApplicationContext(),
                                "cn.galnerel.happyhelp.service.HelperService")) {
                            Intent intent = new Intent("chatNewMsg");
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        }
                        if (settings.getUserId().equals(roomOwnerString)) {
                            settings.addSosEventId(String.valueOf(notify.getRoomID()));
                            settings.setSosNewMsg(true);
                        } else {
                            if (!settings.getUserId().equals(roomOwnerString)) {
                                settings.addHelperEventId(String.valueOf(notify.getRoomID()));
                                settings.setHelpNewMsg(true);
                            }
                        }
                    }
                } else if ("5".equals(roomTypeString)) {
                    if (NetworkUtil.getTopActivity(appContext).contains("CommonRoomActivity")) {
                        if (!CommonRoomActivity.currentRoomId.equals(notify.getRoomID())) {
                            if (NetworkUtil.isServiceRunning(getApplicationContext(),
                                    "cn.galnerel.happyhelp.service.HelperService")) {
                                Intent intent = new Intent("chatNewMsg");
                                Bundle bundle = new Bundle();
                                intent.putExtras(bundle);
                                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                            }
                            if (settings.getUserId().equals(roomOwnerString)) {
                                settings.addHelperEventId(String.valueOf(notify.getRoomID()));
                                settings.setHelpNewMsg(true);
                            } else {
                                if (!settings.getUserId().equals(roomOwnerString)) {
                                    settings.addSosEventId(String.valueOf(notify.getRoomID()));
                                    settings.setSosNewMsg(true);
                                }
                            }
                        }
                    } else {
                        if (NetworkUtil.isServiceRunning(getApplicationContext(),
                                "cn.galnerel.happyhelp.service.HelperService")) {
                            Intent intent = new Intent("chatNewMsg");
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        }
                        if (settings.getUserId().equals(roomOwnerString)) {
                            settings.addHelperEventId(String.valueOf(notify.getRoomID()));
                            settings.setHelpNewMsg(true);
                        } else {
                            if (!settings.getUserId().equals(roomOwnerString)) {
                                settings.addSosEventId(String.valueOf(notify.getRoomID()));
                                settings.setSosNewMsg(true);
                            }
                        }
                    }
                } else if ("7".equals(roomTypeString)) {
                    if (!settings.getUserId().equals(roomOwnerString)) {
                        if (NetworkUtil.getTopActivity(appContext).contains("MajorQuizRoomActivity")) {
                            if (!MajorQuizRoomActivity.currentRoomId.equals(HHPID)) {
                                if (NetworkUtil.isServiceRunning(getApplicationContext(),
                                        "cn.galnerel.happyhelp.service.HelperService")) {
                                    Intent intent = new Intent("chatNewMsg");
                                    Bundle bundle = new Bundle();
                                    intent.putExtras(bundle);
                                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                                }
                                settings.addSosEventId(String.valueOf(notify.getRoomID()));
                                settings.setSosNewMsg(true);
                            }
                        } else {
                            if (NetworkUtil.isServiceRunning(getApplicationContext(),
                                    "cn.galnerel.happyhelp.service.HelperService")) {
                                Intent intent = new Intent("chatNewMsg");
                                Bundle bundle = new Bundle();
                                intent.putExtras(bundle);
                                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                            }
                            settings.addSosEventId(String.valueOf(notify.getRoomID()));
                            settings.setSosNewMsg(true);
                        }
                    } else {
                        if (settings.getUserId().equals(roomOwnerString)) {
                            if (NetworkUtil.getTopActivity(appContext).contains("MajorRoomActivity")) {
                                if (!MajorRoomActivity.currentRoomId.equals(HHPID)) {
                                    if (NetworkUtil.isServiceRunning(getApplicationContext(),
                                            "cn.galnerel.happyhelp.service.HelperService")) {
                                        Intent intent = new Intent("chatNewMsg");
                                        Bundle bundle = new Bundle();
                                        intent.putExtras(bundle);
                                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                                    }
                                    settings.addHelperEventId(String.valueOf(notify.getRoomID()));
                                    settings.setHelpNewMsg(true);
                                }
                            } else {
                                if (NetworkUtil.isServiceRunning(getApplicationContext(),
                                        "cn.galnerel.happyhelp.service.HelperService")) {
                                    Intent intent = new Intent("chatNewMsg");
                                    Bundle bundle = new Bundle();
                                    intent.putExtras(bundle);
                                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                                }
                                settings.addHelperEventId(String.valueOf(notify.getRoomID()));
                                settings.setHelpNewMsg(true);
                            }
                        }
                    }
                } else if ("8".equals(roomTypeString)) {
                    if (NetworkUtil.getTopActivity(appContext).contains("CommonRoomActivity")) {
                        if (!CommonRoomActivity.currentRoomId.equals(notify.getRoomID())) {
                            if (NetworkUtil.isServiceRunning(getApplicationContext(),
                                    "cn.galnerel.happyhelp.service.HelperService")) {
                                Intent intent = new Intent("chatNewMsg");
                                Bundle bundle = new Bundle();
                                intent.putExtras(bundle);
                                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                            }
                            settings.addHelperEventId(String.valueOf(notify.getRoomID()));
                            settings.setHelpNewMsg(true);
                        }
                    } else {
                        if (NetworkUtil.isServiceRunning(getApplicationContext(),
                                "cn.galnerel.happyhelp.service.HelperService")) {
                            Intent intent = new Intent("chatNewMsg");
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        }
                        settings.addHelperEventId(String.valueOf(notify.getRoomID()));
                        settings.setHelpNewMsg(true);
                    }
                }
            }
        } else if (cmd.equals("27,1") || cmd.equals("27,2") || cmd.equals("27,3")) {
            // Private message: GroupInfoMessage fields are mapped as summary to time, title to
            // sender, author to message id, url to the JSON extras, count to audio duration, and
            // the image bytes to the payload.
            ChatPMMessage notify = new ChatPMMessage();
            GroupInfoMessage req = (GroupInfoMessage) msg;
            ((HHApplication) getApplicationContext()).getThreadPool()
                    .execute(new SendAckTask(this, req));
            notify.setSeq(req.getSequence());
            notify.setMsgDirect(1);
            // Same rule as for room messages: a non-numeric summary throws NumberFormatException
            // and ends handling after the acknowledgement has been submitted.
            notify.setMsgTime(Long.parseLong(req.getSummary()));
            notify.setSenderID(req.getTitle());
            notify.setMsgID(req.getAuthor());
            notify.setSenderID(req.getTitle());
            notify.setIsRead("0");
            notify.setAffiliate(req.getUrl());
            notify.setAudioDuration(req.getCount() + "");

            String roomTypeString = "0";
            try {
                // Parse failure prints the exception and leaves room type, nickname and owner
                // unset on the bean; unlike the room branch, missing keys here are explicitly set
                // to empty strings.
                JSONObject json = new JSONObject(req.getUrl());

                if (json.has("roomType")) {
                    roomTypeString = JsonUtils.optString(json, "roomType");
                }
                notify.setRoomType(roomTypeString);
                if (json.has("nickName")) {
                    notify.setNickname(JsonUtils.optString(json, "nickName"));
                } else {
                    notify.setNickname("");
                }

                if (json.has("isRoomOwner")) {
                    notify.setIsRoomOwner(JsonUtils.optString(json, "isRoomOwner"));
                } else {
                    notify.setIsRoomOwner("");
                }
                if (json.has("lagerUrl")) {
                    notify.setLagerUrl(JsonUtils.optString(json, "lagerUrl"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (cmd.equals("27,1")) {
                // Text is decoded as UTF-8, recorded in lastContent and lastPreview, and handed to
                // SendPmMessageTask.
                lastContent = new String(req.getImage(), Charset.forName("UTF-8"));
                notify.setMsgType(1);
                lastPreview = lastContent;
                notify.setMsgContent(lastContent);
                ((HHApplication) getApplicationContext()).getThreadPool()
                        .execute(new SendPmMessageTask(this, notify));

            } else if (cmd.equals("27,2")) {
                Bitmap bitmap = StringUtil.toBitmap(req.getImage());
                notify.setMsgType(2);
                lastPreview = "图片";
                // Resolves to the ChatPMMessage overload, so ChatPMImageTask saves and forwards
                // the image.
                sendReceivedImage(
                        bitmap,
                        System.currentTimeMillis() + "receive.jpg",
                        notify);
            } else if (cmd.equals("27,3")) {
                ((HHApplication) getApplicationContext()).getThreadPool()
                        .execute(new SendVoiceMessageTask(this, req, notify));
            }
        } else if (cmd.equals("37,1") || cmd.equals("37,2") || cmd.equals("37,3")) {
            // Group message: RoomListMessage fields are mapped as ownerName to time, name to
            // sender, description to message id, id to group id, tag to the JSON extras,
            // memberCount to audio duration, and the image bytes to the payload.
            RoomListMessage req = (RoomListMessage) msg;
            ((HHApplication) getApplicationContext()).getThreadPool()
                    .execute(new SendStatusTask(this, req));
            ChatGroupMessage notify = new ChatGroupMessage();
            notify.setSeq(req.getSequence());
            notify.setMsgDirect(1);
            // A non-numeric ownerName throws NumberFormatException after SendStatusTask has
            // already been submitted.
            notify.setMsgTime(Long.parseLong(req.getOwnerName()));
            notify.setSenderID(req.getName());
            notify.setMsgID(req.getDescription());
            notify.setGroupID(String.valueOf(req.getId()));
            notify.setIsRead("0");
            notify.setAffiliate(req.getTag());
            notify.setAudioDuration(req.getMemberCount() + "");

            String roomTypeString = "0";
            try {
                JSONObject json = new JSONObject(req.getTag());

                if (json.has("roomType")) {
                    roomTypeString = JsonUtils.optString(json, "roomType");
                }
                notify.setRoomType(roomTypeString);
                if (json.has("nickName")) {
                    notify.setNickname(JsonUtils.optString(json, "nickName"));
                } else {
                    notify.setNickname("");
                }

                if (json.has("isRoomOwner")) {
                    notify.setIsRoomOwner(JsonUtils.optString(json, "isRoomOwner"));
                } else {
                    notify.setIsRoomOwner("");
                }
                if (json.has("lagerUrl")) {
                    notify.setLagerUrl(JsonUtils.optString(json, "lagerUrl"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (cmd.equals("37,1")) {
                // Text is decoded as UTF-8, recorded in lastContent and lastPreview, and handed to
                // SendGroupMessageTask.
                lastContent = new String(req.getImage(), Charset.forName("UTF-8"));
                notify.setMsgType(1);
                lastPreview = lastContent;
                notify.setMsgContent(lastContent);
                ((HHApplication) getApplicationContext()).getThreadPool()
                        .execute(new SendGroupMessageTask(this, notify));

            } else if (cmd.equals("37,2")) {
                Bitmap bitmap = StringUtil.toBitmap(req.getImage());
                notify.setMsgType(2);
                lastPreview = "图片";
                // Resolves to the ChatGroupMessage overload, so ChatGroupImageTask saves and
                // forwards the image.
                sendReceivedImage(
                        bitmap,
                        System.currentTimeMillis() + "receive.jpg",
                        notify);
            } else if (cmd.equals("37,3")) {
                ((HHApplication) getApplicationContext()).getThreadPool()
                        .execute(new SendGroupVoiceTask(this, req, notify));
            }
        } else if (cmd.equals("54,54")) {
            // Raw push data is passed whole to PushMessageHandler on the pool; no acknowledgement
            // or bean mapping happens here.
            RawDataMessage imsg = (RawDataMessage) msg;
            ((HHApplication) getApplicationContext()).getThreadPool()
                    .execute(new PushMessageHandler(this, imsg));
        }
    }

    /**
     * Room-message overload: saving the bitmap and forwarding the message run in
     * SaveBitmapMessageTask off the calling thread.
     */
    private void sendReceivedImage(Bitmap bitmap, String picPath,
            ChatMessage notify) {
        ((HHApplication) getApplicationContext()).getThreadPool()
                .execute(new SaveBitmapMessageTask(this, picPath, bitmap, notify));
    }

    /**
     * Private-message overload, backed by ChatPMImageTask.
     */
    private void sendReceivedImage(Bitmap bitmap, String picPath,
            ChatPMMessage notify) {
        ((HHApplication) getApplicationContext()).getThreadPool()
                .execute(new ChatPMImageTask(this, picPath, bitmap, notify));
    }

    /**
     * Group-message overload, backed by ChatGroupImageTask.
     */
    private void sendReceivedImage(Bitmap bitmap, String picPath,
            ChatGroupMessage notify) {
        ((HHApplication) getApplicationContext()).getThreadPool()
                .execute(new ChatGroupImageTask(this, picPath, bitmap, notify));
    }

    /**
     * Sends a "11,11" request with the platform code as type, the account name as content and the
     * password as target. The caller gets null in three cases: no sender yet, a ChatException, or
     * a null reply; a reply of another type would fail the cast.
     */
    public static LoginResponse login(int os, String name, String pwd) {
        TextRequestMessage req = new TextRequestMessage("11,11");
        req.setType(os);
        req.setContent(name);
        req.setTarget(pwd);
        LoginResponse resp = null;
        try {
            if (connectionClient != null)
                resp = (LoginResponse) ConnectionService.connectionClient.sendRequest(req);
            if (resp != null) {
                Logger.debug(LOG_TAG, "login loginState=" + resp.getCode());
            } else {
                Logger.debug(LOG_TAG, "login resp==null");
            }
        } catch (ChatException e) {
            Logger.debug(LOG_TAG, "login ret=" + e.toString());
        }
        return resp;
    }

    /**
     * Returns the sender's reply cast to ChatResponse, or null when there is no sender yet or the
     * send throws ChatException.
     */
    public static ChatResponse sendRequest(ChatRequest req) {
        try {
            if (connectionClient != null)
                return (ChatResponse) ConnectionService.connectionClient.sendMessage2(req);
        } catch (ChatException e) {
            Log.d(LOG_TAG, "sendMessage ret=" + e.toString());
            return null;
        }
        return null;
    }

    /**
     * Same null rules as sendRequest, using the sender's private-message path.
     */
    public static PacketResponse sendQuery(ChatPacket req) {
        try {
            if (connectionClient != null)
                return (PacketResponse) connectionClient.sendPrivateMessage(req);
        } catch (ChatException e) {
            Log.d(LOG_TAG, "sendMessage ret=" + e.toString());
            return null;
        }
        return null;
    }

    /**
     * Same null rules as sendRequest, using the sender's group-message path.
     */
    public static SocketResponse sendCommand(SocketRequest req) {
        try {
            if (connectionClient != null)
                return (SocketResponse) connectionClient.sendGroupMessage2(req);
        } catch (ChatException e) {
            Log.d(LOG_TAG, "sendMessage ret=" + e.toString());
            return null;
        }
        return null;
    }

    /**
     * One-way query: nothing is returned, a missing sender makes it a no-op, and a ChatException
     * is only logged.
     */
    public static void sendNoticeP(HistoryQuery noticeP) {
        try {
            if (connectionClient != null) {
                connectionClient.queryHistory(noticeP);
            }
        } catch (ChatException e) {
            Log.d(LOG_TAG, "sendMessage ret=" + e.toString());
        }
    }

    /**
     * One-way count query with the same rules as sendNoticeP.
     */
    public static void sendNoticeQ(CountQuery noticeQ) {
        try {
            if (connectionClient != null) {
                connectionClient.queryCount(noticeQ);
            }
        } catch (ChatException e) {
            Log.d(LOG_TAG, "sendMessage ret=" + e.toString());
        }
    }

    /**
     * One-way status query with the same rules as sendNoticeP.
     */
    public static void sendNoticeR(StatusQuery noticeR) {
        try {
            if (connectionClient != null) {
                connectionClient.queryStatus(noticeR);
            }
        } catch (ChatException e) {
            Log.d(LOG_TAG, "sendMessage ret=" + e.toString());
        }
    }

    /**
     * Sends an acknowledgement through the sender; a missing sender or a ChatException leaves the
     * caller unaware that nothing was sent.
     */
    public static void sendNoticeM(SimpleRequestMessage notice) {
        try {
            if (connectionClient != null) {
                connectionClient.sendAck(notice);
            }
        } catch (ChatException e) {
            Log.d(LOG_TAG, "sendMessage ret=" + e.toString());
        }
    }

    @Override
    public void onDestroy() {
        // Closing the socket thread before super.onDestroy ends the connection when the service
        // stops, including the stopSelf in the "99,99" path.
        disconnect();
        Logger.info(LOG_TAG, "ConnectionService被杀死");
        super.onDestroy();
    }

    private void disconnect() {
        if (socketThread != null) {
            Logger.info(LOG_TAG, "socket正常断开");
            socketThread.close();
        }
    }

    /**
     * Reads the stored message sequence through SpUtil using the static appContext.
     */
    public static int getMsgSeq() {
        return SpUtil.getInstance(appContext).getMsgSeq();
    }

    /**
     * Writes its argument into the stored message sequence, the same value getMsgSeq returns.
     */
    public static void setUserId(int userId) {
        SpUtil.getInstance(appContext).setMsgSeq(userId);
    }

    /**
     * Returns the same stored message sequence as getMsgSeq.
     */
    public static int getUserIdAlt() {
        return SpUtil.getInstance(appContext).getMsgSeq();
    }

    /**
     * Writes the stored message sequence, like setUserId.
     */
    public static void setUserIdAlt(int userId) {
        SpUtil.getInstance(appContext).setMsgSeq(userId);
    }

    /**
     * Stores the argument as the kicked flag; needs settings, so it throws NullPointerException
     * before the first start command.
     */
    public static void setNotifyEnabled(boolean enable) {
        settings.setKicked(enable);
    }

    /**
     * Routes one event by callType. An empty callType means a chat message: it is posted to the
     * open chat screen and may raise a system notification. The codes "1007", "1009", "1106",
     * "1010" and "1011" have their own branches, and any other value is sent to the open room
     * screen as code 32. Screen detection is a substring test on the top activity's name, so the
     * order of the tests decides which screen wins.
     */
    final void dispatchNotification(ChatMessage roomMessage,
            ChatPMMessage notifyMMessage, ChatGroupMessage groupMessage, String callType,
            String receiverID) {

        if (TextUtils.isEmpty(callType)) {
            // Only the first matching screen receives the message, and only when that screen's
            // static handler is not null; a message that does not fit the screen, such as a room
            // message while ChatActivity is open, is not posted anywhere.
            if (NetworkUtil.getTopActivity(appContext).contains("MajorRoomActivity")) {

                if (roomMessage != null && MajorRoomActivity.messageHandler != null) {
                    Message handlerMessage = MajorRoomActivity.messageHandler
                            .obtainMessage();
                    // Envelope codes are fixed per kind: 15 for room messages, 25 for private
                    // messages and 31 for group messages, each with arg1 set to 1.
                    MessageEnvelope envelope = new MessageEnvelope(15);
                    envelope.setArg1(1);
                    envelope.setPayload(roomMessage);
                    handlerMessage.obj = envelope;
                    MajorRoomActivity.messageHandler.sendMessage(handlerMessage);
                }
            } else if (NetworkUtil.getTopActivity(appContext).contains(
                    "MajorQuizRoomActivity")) {
                if (roomMessage != null
                        && MajorQuizRoomActivity.eventDispatcher != null) {
                    Message handlerMessage = MajorQuizRoomActivity.eventDispatcher
                            .obtainMessage();
                    MessageEnvelope envelope = new MessageEnvelope(15);
                    envelope.setArg1(1);
                    envelope.setPayload(roomMessage);
                    handlerMessage.obj = envelope;
                    MajorQuizRoomActivity.eventDispatcher.sendMessage(handlerMessage);
                }
            } else if (NetworkUtil.getTopActivity(appContext).contains(
                    "CommonRoomActivity")) {
                if (roomMessage != null && CommonRoomActivity.messageHandler != null) {
                    Message handlerMessage = CommonRoomActivity.messageHandler
                            .obtainMessage();
                    MessageEnvelope envelope = new MessageEnvelope(15);
                    envelope.setArg1(1);
                    envelope.setPayload(roomMessage);
                    handlerMessage.obj = envelope;
                    CommonRoomActivity.messageHandler.sendMessage(handlerMessage);
                }
            } else if (NetworkUtil.getTopActivity(appContext).contains(
                    "ChatActivity")) {
                if (notifyMMessage != null && ChatActivity.messageDispatcher != null) {
                    Message handlerMessage = ChatActivity.messageDispatcher
                            .obtainMessage();
                    MessageEnvelope envelope = new MessageEnvelope(25);
                    envelope.setArg1(1);
                    envelope.setPayload(notifyMMessage);
                    handlerMessage.obj = envelope;
                    ChatActivity.messageDispatcher.sendMessage(handlerMessage);
                }
            } else if (NetworkUtil.getTopActivity(appContext).contains(
                    "ChatQunActivity")) {
                if (groupMessage != null && ChatQunActivity.messageDispatcher != null) {
                    Message handlerMessage = ChatQunActivity.messageDispatcher
                            .obtainMessage();
                    MessageEnvelope envelope = new MessageEnvelope(31);
                    envelope.setArg1(1);
                    envelope.setPayload(groupMessage);
                    handlerMessage.obj = envelope;
                    ChatQunActivity.messageDispatcher.sendMessage(handlerMessage);
                }
            }

            // The placeholder text replaces the content on the passed object itself; the copy
            // methods pass the original message after storing their copy, so stored records keep
            // their real content.
            if (roomMessage != null) {
                if (roomMessage.getMsgType() == 2) {
                    roomMessage.setMsgContent("图片");
                } else if (roomMessage.getMsgType() == 3) {
                    roomMessage.setMsgContent("语音");
                }
                if (settings.isPushRoomChat()) {
                    // "RoomActivity" is a substring of MajorRoomActivity, MajorQuizRoomActivity
                    // and CommonRoomActivity, so a room notification is suppressed whenever any
                    // room screen is on top, whichever room it shows.
                    if (!NetworkUtil.getTopActivity(appContext).contains(
                            "RoomActivity")) {
                        NotificationHelper.getInstance(appContext).showChatMessage(
                                roomMessage.getNickname(),
                                "事件房间内有新消息：" + roomMessage.getMsgContent(),
                                SequenceGenerator2.nextId(),
                                roomMessage);
                        if (NetworkUtil.isServiceRunning(getApplicationContext(),
                                "cn.galnerel.happyhelp.service.HelperService")) {
                            Intent intent = new Intent("chatNewMsg");
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        }

                    }
                }
            }
            // Private messages follow the same pattern with the isPushChat switch and no
            // notification while ChatActivity is on top.
            if (notifyMMessage != null) {
                if (notifyMMessage.getMsgType() == 2) {
                    notifyMMessage.setMsgContent("图片");
                } else if (notifyMMessage.getMsgType() == 3) {
                    notifyMMessage.setMsgContent("语音");
                }
                if (settings.isPushChat()) {
                    if (!NetworkUtil.getTopActivity(appContext).contains(
                            "ChatActivity")) {
                        NotificationHelper.getInstance(appContext).showPrivateMessage(
                                notifyMMessage.getNickname(),
                                "有私聊新消息：" + notifyMMessage.getMsgContent(),
                                SequenceGenerator2.nextId(),
                                notifyMMessage);
                        if (NetworkUtil.isServiceRunning(getApplicationContext(),
                                "cn.galnerel.happyhelp.service.HelperService")) {
                            Intent intent = new Intent("chatNewMsg");
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        }
                        // The sender id is recorded for the unread marker only inside the
                        // push-enabled branch, so with private push off no marker is set.
                        settings.addPrivateChatId(notifyMMessage.getSenderID());
                        settings.setChatNewMsg(true);
                    }
                }
            }
            // Group messages are skipped entirely while ChatQunActivity is on top; otherwise
            // content is replaced with its placeholder, a notification is shown if isPushChat is
            // on, and the group id is recorded whether or not push is on.
            if (groupMessage != null) {
                if (!NetworkUtil.getTopActivity(appContext).contains(
                        "ChatQunActivity")) {
                    if (groupMessage.getMsgType() == 2) {
                        groupMessage.setMsgContent("图片");
                    } else if (groupMessage.getMsgType() == 3) {
                        groupMessage.setMsgContent("语音");
                    }
                    if (settings.isPushChat()) {
                        NotificationHelper.getInstance(appContext).showGroupMessage(
                                groupMessage.getNickname(),
                                "群聊天内有新消息：" + groupMessage.getMsgContent(),
                                SequenceGenerator2.nextId(),
                                groupMessage);
                    }
                    settings.addMyGroupId(groupMessage.getGroupID() + "");
                }
            }
        } else if ("1007".equals(callType)) {
            // Shows the pending title and tip as a plain notification; receiverID then selects the
            // flag: "1" sets the near-ask flag and "8" the remind flag, both after a
            // "nearAskCreatRoom" broadcast, while other values only show the notification.
            NotificationHelper.getInstance(appContext).showDefault(
                    pendingTitle, pendingTip, SequenceGenerator2.nextId());
            if ("1".equals(receiverID)) {
                Intent intent = new Intent("nearAskCreatRoom");
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                settings.setNearAskNewMsg(true);
            } else if ("8".equals(receiverID)) {
                Intent intent = new Intent("nearAskCreatRoom");
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                settings.setRemindNewMsg(true);
            }
        } else if ("1009".equals(callType)) {
            // "1009" posts receiverID as code 37 to the first open room screen among
            // MajorRoomActivity, MajorQuizRoomActivity and CommonRoomActivity whose handler is not
            // null.
            if (NetworkUtil.getTopActivity(appContext).contains("MajorRoomActivity")
                    && MajorRoomActivity.messageHandler != null) {
                Message handlerMessage = MajorRoomActivity.messageHandler
                        .obtainMessage();
                MessageEnvelope envelope = new MessageEnvelope(37);
                envelope.setArg1(1);
                envelope.setPayload(receiverID);
                handlerMessage.obj = envelope;
                MajorRoomActivity.messageHandler.sendMessage(handlerMessage);
            } else if (NetworkUtil.getTopActivity(appContext).contains(
                    "MajorQuizRoomActivity")
                    && MajorQuizRoomActivity.eventDispatcher != null) {
                Message handlerMessage = MajorQuizRoomActivity.eventDispatcher
                        .obtainMessage();
                MessageEnvelope envelope = new MessageEnvelope(37);
                envelope.setArg1(1);
                envelope.setPayload(receiverID);
                handlerMessage.obj = envelope;
                MajorQuizRoomActivity.eventDispatcher.sendMessage(handlerMessage);
            } else if (NetworkUtil.getTopActivity(appContext).contains(
                    "CommonRoomActivity")
                    && CommonRoomActivity.messageHandler != null) {
                Message handlerMessage = CommonRoomActivity.messageHandler
                        .obtainMessage();
                MessageEnvelope envelope = new MessageEnvelope(37);
                envelope.setArg1(1);
                envelope.setPayload(receiverID);
                handlerMessage.obj = envelope;
                CommonRoomActivity.messageHandler.sendMessage(handlerMessage);
            }
        } else if ("1106".equals(callType)) {
            // "1106" reaches only MajorQuizRoomActivity, as code 38 with receiverID.
            if (NetworkUtil.getTopActivity(appContext).contains("MajorQuizRoomActivity")) {
                if (MajorQuizRoomActivity.eventDispatcher != null) {
                    Message handlerMessage = MajorQuizRoomActivity.eventDispatcher
                            .obtainMessage();
                    MessageEnvelope envelope = new MessageEnvelope(38);
                    envelope.setArg1(1);
                    envelope.setPayload(receiverID);
                    handlerMessage.obj = envelope;
                    MajorQuizRoomActivity.eventDispatcher.sendMessage(handlerMessage);
                }
            }
        } else if ("1010".equals(callType)) {
            // "1010" reaches only CommonRoomActivity, as code 39 with receiverID.
            if (NetworkUtil.getTopActivity(appContext).contains("CommonRoomActivity")) {
                if (CommonRoomActivity.messageHandler != null) {
                    Message handlerMessage = CommonRoomActivity.messageHandler
                            .obtainMessage();
                    MessageEnvelope envelope = new MessageEnvelope(39);
                    envelope.setArg1(1);
                    envelope.setPayload(receiverID);
                    handlerMessage.obj = envelope;
                    CommonRoomActivity.messageHandler.sendMessage(handlerMessage);
                }
            }
        } else if ("1011".equals(callType)) {
            // receiverID must hold a title and content joined by Ω; without an Ω, index 1 is out
            // of range and ArrayIndexOutOfBoundsException is thrown. Example: "Titel" + "Ω" +
            // "Body" shows title "Titel" with content "Body".
            String title = receiverID.split("Ω")[0];
            String content = receiverID.split("Ω")[1];
            NotificationHelper.getInstance(appContext).showNotification(title, content,
                    SequenceGenerator2.nextId());
        }
        else {
            // Any other non-empty callType goes out as code 32, with a payload that depends on the
            // screen that receives it.
            if (NetworkUtil.getTopActivity(appContext).contains("MajorRoomActivity")
                    && MajorRoomActivity.messageHandler != null) {
                Message handlerMessage = MajorRoomActivity.messageHandler
                        .obtainMessage();
                MessageEnvelope envelope = new MessageEnvelope(32);
                envelope.setArg1(1);
                // MajorRoomActivity receives both values as a map, with callType under "hhpid" and
                // receiverID under "roomid", while the other two screens receive receiverID alone.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("hhpid", callType);
                map.put("roomid", receiverID);
                envelope.setPayload(map);
                handlerMessage.obj = envelope;
                MajorRoomActivity.messageHandler.sendMessage(handlerMessage);
            } else if (NetworkUtil.getTopActivity(appContext).contains(
                    "MajorQuizRoomActivity")
                    && MajorQuizRoomActivity.eventDispatcher != null) {
                Message handlerMessage = MajorQuizRoomActivity.eventDispatcher
                        .obtainMessage();
                MessageEnvelope envelope = new MessageEnvelope(32);
                envelope.setArg1(1);
                envelope.setPayload(receiverID);
                handlerMessage.obj = envelope;
                MajorQuizRoomActivity.eventDispatcher.sendMessage(handlerMessage);
            } else if (NetworkUtil.getTopActivity(appContext).contains(
                    "CommonRoomActivity")
                    && CommonRoomActivity.messageHandler != null) {
                Message handlerMessage = CommonRoomActivity.messageHandler
                        .obtainMessage();
                MessageEnvelope envelope = new MessageEnvelope(32);
                envelope.setArg1(1);
                // For CommonRoomActivity an empty receiverID is posted with no payload at all.
                if (!TextUtils.isEmpty(receiverID)) {
                    envelope.setPayload(receiverID);
                }
                handlerMessage.obj = envelope;
                CommonRoomActivity.messageHandler.sendMessage(handlerMessage);
            }
        }
    }

    /** Pushes without a chat message go through the same dispatch as room and chat messages. */
    final void showPushNotification(ChatMessage roomMessage, ChatPMMessage notifyMMessage,
            ChatGroupMessage groupMessage, String callType, String receiverID) {
        dispatchNotification(roomMessage, notifyMMessage, groupMessage, callType, receiverID);
    }

    /**
     * Joins the three values with Ω into one string and posts it as code 20 to MajorRoomActivity,
     * or else to CommonRoomActivity; with neither on top, or with a null handler, nothing is
     * posted. Static, so it depends on appContext having been set.
     */
    static void broadcastRoomMessage(String roomID, String type, String sender) {
        if (NetworkUtil.getTopActivity(appContext).contains("MajorRoomActivity")
                && MajorRoomActivity.messageHandler != null) {
            Message msg = MajorRoomActivity.messageHandler.obtainMessage();
            MessageEnvelope envelope = new MessageEnvelope(20);
            envelope.setPayload(roomID + "Ω" + type + "Ω" + sender);
            msg.obj = envelope;
            MajorRoomActivity.messageHandler.sendMessage(msg);
        } else if (NetworkUtil.getTopActivity(appContext).contains("CommonRoomActivity")
                && CommonRoomActivity.messageHandler != null) {
            Message msg = CommonRoomActivity.messageHandler.obtainMessage();
            MessageEnvelope envelope = new MessageEnvelope(20);
            envelope.setPayload(roomID + "Ω" + type + "Ω" + sender);
            msg.obj = envelope;
            CommonRoomActivity.messageHandler.sendMessage(msg);
        }

    }

    /**
     * Posts pid and roomID joined by Ω as code 28, only to CommonRoomActivity and only when its
     * handler is not null.
     */
    static void sendRoomNotice(String pid, String roomID) {
        if (NetworkUtil.getTopActivity(appContext).contains("CommonRoomActivity")) {
            if (CommonRoomActivity.messageHandler != null) {
                Message msg = CommonRoomActivity.messageHandler.obtainMessage();
                MessageEnvelope envelope = new MessageEnvelope(28);
                envelope.setPayload(pid + "Ω" + roomID);
                msg.obj = envelope;
                CommonRoomActivity.messageHandler.sendMessage(msg);
            }
        }
    }

    public void showDialog(String pid, String roomID) {
        // Uses a local dialog, leaving the dialog field as it was.
        CustomDialog dialog = new CustomDialog(appContext);
        // TYPE_SYSTEM_ALERT lets the dialog show from a service context that has no activity
        // window; Android needs the system-alert-window permission for this.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.showTitle(true);
        dialog.showDailyTask(roomID);
        dialog.show();
        dialog.setLeftButtonListener(new DismissDialogListener(this, dialog));
        dialog.setRightButtonListener(new DismissDialogListenerTwo(this, dialog));
    }

    public void showNoticeDialog(String message) {
        // Stores the dialog and its avatar view in fields so that startAvatarAnimation, which runs
        // right after, can reach the avatar.
        dialog = new CustomDialog(appContext);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        avatarView = dialog.showUpgradeAvatar(true);
        dialog.showTitle(true);
        dialog.setBottomTitle(message);
        dialog.setMiddleButtonText(R.string.hh_btn_okTv);
        dialog.setInputVisible(false);
        dialog.setRightButtonVisible(false);
        dialog.setLeftButtonVisible(false);
        dialog.setMiddleButtonVisible(false);
        dialog.setCanceledOnTouchOutside(false);
        // showTitle is called with true and then false, so the title ends up hidden.
        dialog.showTitle(false);
        dialog.setCloseVisible(true);
        dialog.show();
        // The size string is read after show(), then parsed by startAvatarAnimation as
        // "width,height".
        screenSize = dialog.getBitmapSize("");
        // Rotates from 0 to 1080 degrees, that is three full turns.
        startAvatarAnimation(0, 1080.0F);

    }

    /**
     * Left button only dismisses; the right button hands the dialog and pid to
     * SaleTypeClickListener.
     */
    public void showConfirmDialog(String limit, String pid) {
        CustomDialog dialog = new CustomDialog(appContext);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.showTitle(true);
        dialog.setTitle(limit);
        dialog.setInputVisible(false);
        dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
        dialog.setLeftButtonText(R.string.hh_ignore);
        dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
        dialog.setRightButtonText(R.string.hh_sale_see);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCloseable(Boolean.valueOf(false));
        dialog.show();
        dialog.setLeftButtonListener(new DismissDialogListenerThree(this,
                dialog));
        dialog.setRightButtonListener(new SaleTypeClickListener(this,
                dialog, pid));
    }

    public void showAppealDialog(String limit, String pid, String user, String receiverID) {
        CustomDialog dialog = new CustomDialog(appContext);
        // dialog2 is configured here but not shown; it is passed to the first dialog's
        // right-button listener, and its own buttons carry report and confirm actions with the
        // user and pid.
        final CustomDialog dialog2 = new CustomDialog(appContext);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.showTitle(true);
        dialog.setTitle(limit);
        dialog.setInputVisible(false);
        dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
        dialog.setLeftButtonText(R.string.hh_btn_cancelTv);
        dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
        dialog.setRightButtonText(R.string.appeal);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCloseable(Boolean.valueOf(false));
        dialog.show();
        // The left button, labelled cancel, gets SendClickListener with the user and receiverID
        // rather than a plain dismiss.
        dialog.setLeftButtonListener(new SendClickListener(this, dialog,
                user, receiverID));
        dialog.setRightButtonListener(new AppealDialogClickListener(this, dialog,
                dialog2));
        dialog2.addInputWatcher(new AppealTextWatcher(this, dialog2));
        dialog2.setLeftButtonListener(new ReportClickListener(this, dialog2,
                user));
        dialog2.setRightButtonListener(new ConfirmClickListener(this, dialog2,
                pid, user));
    }

    /**
     * Posts the content and push id together with the stored user token; the outcome is handled by
     * NetworkErrorCallback, and this method returns before the request completes.
     */
    final void pushToServer(String saleType, String TahtSalehhpid) {
        RequestParamsBuilder request = new RequestParamsBuilder();
        request.addParam("hhptoken", settings.getUserToken());
        request.addParam("pushid", TahtSalehhpid);
        request.addParam("content", saleType);
        // The query string carries the user token, so only the address is logged
        Logger.info(LOG_TAG,
                "===="
                        + "http://api.example/index.php?m=room&c=user&a=push_sue");
        new AsyncHttpClient().post(appContext,
                "http://api.example/index.php?m=room&c=user&a=push_sue",
                request.getParams(), new NetworkErrorCallback(this, appContext,
                        false));
    }

    /**
     * One-button dialog: the left button is hidden and the right one dismisses through
     * DismissDialogListenerFour.
     */
    void showCloseDialog(String limit) {
        CustomDialog dialog = new CustomDialog(appContext);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.showTitle(true);
        dialog.setTitle(limit);
        dialog.setInputVisible(false);
        dialog.setLeftButtonVisible(false);
        dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
        dialog.setRightButtonText(R.string.hh_close);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCloseable(Boolean.valueOf(false));
        dialog.show();
        dialog.setRightButtonListener(new DismissDialogListenerFour(this, dialog));
    }

    /**
     * Builds the local record of a received room message: the incoming sender becomes the
     * receiver, the stored user id becomes the sender, and isSendFailed is set to 1. The record is
     * saved and last-chat time updated before dispatchNotification gets the original message, so
     * the placeholder text set there never reaches the saved copy.
     */
    ChatMessage copyChatMessage(ChatMessage notify) {
        ChatMessage notify2 = new ChatMessage();
        notify2.setSeq(notify.getSeq());
        notify2.setMsgID(notify.getMsgID());
        notify2.setMsgType(notify.getMsgType());
        notify2.setMsgDirect(notify.getMsgDirect());
        notify2.setReceiverID(notify.getSenderID());
        notify2.setSenderID(settings.getUserId());
        notify2.setRoomID(notify.getRoomID());
        notify2.setMsgContent(notify.getMsgContent());
        notify2.setMsgTime(notify.getMsgTime());
        notify2.setLatitude(notify.getLatitude());
        notify2.setLongitude(notify.getLongitude());
        notify2.setIsSendFailed(1);
        notify2.setIsRead(notify.getIsRead());
        notify2.setNickname(notify.getNickname());
        notify2.setAffiliate(notify.getAffiliate());
        notify2.setLagerUrl(notify.getLagerUrl());
        notify2.setAudioDuration(notify.getAudioDuration());
        notify2.setChatType(notify.getChatType());
        // A time label is shown when more than 2*60*1000 = 120000 has passed since the previous
        // chat. Example: last 1000000 and new 1150000 differ by 150000, so "true"; a new time of
        // 1100000 differs by 100000, so "false".
        if (notify2.getMsgTime() - settings.getLastChatTime() > 2 * 60 * 1000) {
            notify2.setIsShowTime("true");
        } else {
            notify2.setIsShowTime("false");
        }
        // Every message of any kind updates the same last-chat time, so a private message can
        // suppress the time label on a following room message.
        settings.setLastChatTime(notify2.getMsgTime());
        DBUtil.addChatItem(appContext, notify2);
        dispatchNotification(notify, null, null, "", "");
        return notify2;
    }

    /**
     * Same direction swap, time-label rule and storage as copyChatMessage for private messages,
     * plus an entry for the private chat list built from the message's JSON extras.
     */
    ChatPMMessage copyPMMessage(ChatPMMessage notify) {
        ChatPMMessage notify2 = new ChatPMMessage();
        notify2.setSeq(notify.getSeq());
        notify2.setMsgID(notify.getMsgID());
        notify2.setMsgType(notify.getMsgType());
        notify2.setMsgDirect(notify.getMsgDirect());
        notify2.setReceiverID(notify.getSenderID());
        notify2.setSenderID(settings.getUserId());
        notify2.setMsgContent(notify.getMsgContent());
        notify2.setMsgTime(notify.getMsgTime());
        notify2.setIsSendFailed(1);
        notify2.setIsRead(notify.getIsRead());
        notify2.setAffiliate(notify.getAffiliate());
        notify2.setNickname(notify.getNickname());
        notify2.setLagerUrl(notify.getLagerUrl());
        notify2.setAudioDuration(notify.getAudioDuration());
        if (notify2.getMsgTime() - settings.getLastChatTime() > 2 * 60 * 1000) {
            notify2.setIsShowTime("true");
        } else {
            notify2.setIsShowTime("false");
        }
        settings.setLastChatTime(notify2.getMsgTime());
        DBUtil.addPMChatItem(appContext, notify2);
        PrivateChatBean pc = new PrivateChatBean();

        try {
            // Extras that fail to parse print the exception and leave avatar and level fields
            // unset; missing keys default to empty avatars and level 1.
            JSONObject json = new JSONObject(notify.getAffiliate());

            if (json.has("avatarHeadImg")) {
                pc.setAvatarHeadImg(JsonUtils.optString(json, "avatarHeadImg"));
            } else {
                pc.setAvatarHeadImg("");
            }
            if (json.has("avatarCircle")) {
                pc.setAvatarCircle(JsonUtils.optString(json, "avatarCircle"));
            } else {
                pc.setAvatarCircle("");
            }
            if (json.has("userLevel")) {
                pc.setUserLevel(JsonUtils.optInt(json, "userLevel"));
            } else {
                pc.setUserLevel(1);
            }

            if (json.has("userSLevel")) {
                pc.setUserSLevel(JsonUtils.optInt(json, "userSLevel"));
            } else {
                pc.setUserSLevel(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pc.setHhpid(notify2.getReceiverID());
        pc.setDate(notify.getMsgTime());
        pc.setNickName(notify.getNickname());
        // If HomeFragment.avatarUrl contains the sender's id, the list entry is marked as friend
        // "1", otherwise "2".
        if (HomeFragment.avatarUrl.contains(notify2.getReceiverID())) {
            pc.setIsFriend("1");
        } else {
            pc.setIsFriend("2");
        }
        // The list preview uses the text for type 1 and placeholders for types 2 and 3; any other
        // type leaves the content unset.
        if (1 == notify2.getMsgType()) {
            pc.setContent(notify.getMsgContent());
        } else if (2 == notify2.getMsgType()) {
            pc.setContent("图片");
        } else if (3 == notify2.getMsgType()) {
            pc.setContent("语音");
        }
        pc.setIsreject("2");
        DBUtil.addPrivateChatList(appContext, pc);
        dispatchNotification(null, notify, null, "", "");
        return notify2;
    }

    /**
     * Same pattern for group messages; the time label copied from the incoming message is replaced
     * by the 120000 rule below.
     */
    ChatGroupMessage copyGroupMessage(ChatGroupMessage notify) {
        ChatGroupMessage notify2 = new ChatGroupMessage();
        notify2.setGroupID(notify.getGroupID());
        notify2.setIsSendFailed(1);
        notify2.setIsShowTime(notify.getIsShowTime());
        notify2.setMsgContent(notify.getMsgContent());
        notify2.setMsgDirect(notify.getMsgDirect());
        notify2.setMsgID(notify.getMsgID());
        notify2.setMsgTime(notify.getMsgTime());
        notify2.setMsgType(notify.getMsgType());
        notify2.setReceiverID(notify.getSenderID());
        notify2.setSenderID(settings.getUserId());
        notify2.setSeq(notify.getSeq());
        notify2.setIsRead(notify.getIsRead());
        notify2.setNickname(notify.getNickname());
        notify2.setAffiliate(notify.getAffiliate());
        notify2.setLagerUrl(notify.getLagerUrl());
        notify2.setAudioDuration(notify.getAudioDuration());
        if (notify2.getMsgTime() - settings.getLastChatTime() > 2 * 60 * 1000) {
            notify2.setIsShowTime("true");
        } else {
            notify2.setIsShowTime("false");
        }
        settings.setLastChatTime(notify2.getMsgTime());
        DBUtil.addChatGroupItem(appContext, notify2);
        dispatchNotification(null, null, notify, "", "");
        return notify2;
    }

    /**
     * Sends platform "1", the screen resolution and the device model; DeviceInfoUploadCallback
     * handles the reply, with the service passed as its context.
     */
    final void uploadDeviceInfo() {
        RequestParamsBuilder request = new RequestParamsBuilder();
        request.addParam("os", "1");
        request.addParam("resolution", DeviceUtil.getResolution(this));
        request.addParam("model", DeviceUtil.getModel());
        // The full URL with its query string is logged, built from the same parameters as the
        // POST.
        Logger.info(LOG_TAG,
                "上传设备信息："
                        + AsyncHttpClient
                                .getUrlWithQueryString(
                                        "http://api.example/index.php?m=app&c=user&a=equipment_param",
                                        request.getParams()));
        new AsyncHttpClient()
                .post(appContext,
                        "http://api.example/index.php?m=app&c=user&a=equipment_param",
                        request.getParams(),
                        new DeviceInfoUploadCallback(this, this, false));
    }

    /**
     * Spins the avatar around the centre given by screenSize, 300 long with acceleration and the
     * view kept at its end state. Any failure, such as a null or badly formed screenSize or a
     * missing avatar view, is swallowed and no animation runs.
     */
    private void startAvatarAnimation(float fromDegree, float toDegree) {
        try {
            int width = Integer.parseInt(screenSize.split(",")[0]);
            int heigh = Integer.parseInt(screenSize.split(",")[1]);
            final Rotate3dAnimation rotation = new Rotate3dAnimation(fromDegree, toDegree,
                    width / 2.0F, heigh / 2.0F,
                    310, true);
            rotation.setDuration(300);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new AccelerateInterpolator());
            rotation.setAnimationListener(new ConnectionAnimationListener(this));
            avatarView.startAnimation(rotation);
        } catch (Exception e) {
        }
    }

    /**
     * Creates the level-up player from the raw resource and starts it, then submits
     * ReleaseLockRunnable with this service to the thread pool; the two int parameters are not
     * read here.
     */
    void playLevelUpSound(int dstXmin, int dstXemin) {
        mediaPlayer = MediaPlayer.create(appContext, R.raw.up_level_tip);
        mediaPlayer.start();
        ((HHApplication) getApplicationContext()).getThreadPool()
                .execute(new ReleaseLockRunnable(this));
    }
}
