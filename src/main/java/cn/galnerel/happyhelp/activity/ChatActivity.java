/*
 * Runs a private chat with one peer account. initData reads the peer and avatar details from the
 * intent, fills ChatAdapter2 with a page of stored messages from DBUtil, and installs a
 * MessageHandler for packet codes 25, 26 and 33 in a static field that other code can post to.
 * Text and audio go out on the application thread pool through task objects. Pictures are sent as
 * ChatPacket through ConnectionService, or are picked in onActivityResult, collected in
 * MediaCache.paths and sent by uploadImages. Every outgoing item is stored through buildMessage,
 * which also posts a code-26 envelope to the dispatcher. onDestroy clears the static dispatcher
 * only if it still belongs to this instance.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.ChatAdapter2;
import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.ChatPMMessage;
import cn.galnerel.happyhelp.bean.ChatStrToJsonBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.handler.MessageHandler;
import cn.galnerel.happyhelp.net.SequenceGenerator;
import cn.galnerel.happyhelp.protocol.ChatPacket;
import cn.galnerel.happyhelp.chat.sender.NotificationHelper;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.face.ContentInputView;
import cn.galnerel.happyhelp.net2.FileUploader;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ChooseDialog;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.LoadingDialog;
import cn.galnerel.happyhelp.view.TitleLayout;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.DeviceUtil;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.fct.android.util.Toaster;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * IM聊天界面
 */
public class ChatActivity extends HHBaseActivity {

	private RelativeLayout rootLayout;
	TitleLayout titleLayout;
	ContentInputView inputView;
	PullToRefreshListView refreshList;
	private ListView listView;
	RelativeLayout guideLayout;
	LoadingDialog loadingDialog;
	ChatAdapter2 chatAdapter;
	private String nickname;// 昵称
	String peerAccount;// 账号
	private ArrayList<ChatPMMessage> messages;
	/**
	 * This is the row count requested from the database. onResume resets it to 10, and loadHistory
	 * scrolls to pageLimit - 10; for example, 20 selects row 10.
	 */
	int pageLimit = 10;

	/**
	 * Holds the size of the list from the most recent loadHistory.
	 */
	int messageCount = 10;
	/**
	 * Static so that code outside this screen can post envelopes to the open chat. It is null once
	 * the owning screen is destroyed.
	 */
	public static MessageHandler messageDispatcher;
	private MessageHandler ownDispatcher;
	private FileUploader uploadManager;
	ChooseDialog actionPanel;
	ArrayList<ImageInfoBean> imageInfos;
	public String tempImagePath;
	private int bigLevel;
	private int smallLevel;
	private String avatarHeadUrl = "";
	private String avatarHaloUrl = "";
	Bitmap warnBitmap = null;
	/**
	 * After initData this holds the opposite of the intent's status. That is the is_reject value
	 * that sendRejectMessage sends and that picks the dialog title.
	 */
	String shieldStatus = "2";
	String comFrom = "";
	private ImageView guideImage;
	AudioBean audioBean;
	Handler handler = new ChatHandler(this);

	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.hh_chat_layout);
		super.onCreate(arg0);
	}

	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		refreshList = (PullToRefreshListView) findViewById(R.id.hh_chat_refreshLv);
		listView = refreshList.getRefreshableView();
		inputView = (ContentInputView) findViewById(R.id.hh_chat_inputView);
		guideLayout = (RelativeLayout) findViewById(R.id.guideRl);
		guideImage = (ImageView) findViewById(R.id.guideIv);
	}

	@Override
	protected void initData() {
		uploadManager = FileUploader.getInstance(context);
		loadingDialog = new LoadingDialog(context);
		actionPanel = new ChooseDialog(context);
		imageInfos = new ArrayList<ImageInfoBean>();
		actionPanel = new ChooseDialog(context);
		watchKeyboard(rootLayout);
		avatarHeadUrl = this.getIntent().getStringExtra("avatarHeadUrl");
		avatarHaloUrl = this.getIntent().getStringExtra("avatarHaloUrl");
		if (!TextUtils.isEmpty(this.getIntent().getStringExtra("ComFrom"))) {
			comFrom = this.getIntent().getStringExtra("ComFrom");
		}
		// An empty or missing level falls back to 1. A non-numeric value throws
		// NumberFormatException from parseInt.
		if (!TextUtils.isEmpty(this.getIntent().getStringExtra("avatarBiglevel"))) {
			bigLevel = Integer.parseInt(this.getIntent().getStringExtra(
					"avatarBiglevel"));
		} else {
			bigLevel = 1;
		}
		if (!TextUtils.isEmpty(this.getIntent().getStringExtra("avatarSmalllevel"))) {

			smallLevel = Integer.parseInt(this.getIntent().getStringExtra(
					"avatarSmalllevel"));
		} else {
			smallLevel = 1;
		}
		nickname = this.getIntent().getStringExtra("name");
		peerAccount = this.getIntent().getStringExtra("account");
		// This overwrites the "2" default with null when the extra is absent, and then neither
		// branch below matches.
		shieldStatus = this.getIntent().getStringExtra("status");
		titleLayout.setTitle(nickname);
		if (settings.isChatWarn()) {
			warnBitmap = StringUtil.decodeBitmap(context, R.drawable.hh_chat_warn);
			guideImage.setImageBitmap(warnBitmap);
			guideLayout.setVisibility(View.VISIBLE);
		} else {
			guideLayout.setVisibility(View.GONE);
		}
		titleLayout.setRightHaveVisible(true);
		// For example, status "1" shows the hh_shield_no icon and stores "2". Values other than
		// "1" and "2" set no icon and stay unchanged.
		if ("1".equals(shieldStatus)) {
			shieldStatus = "2";
			titleLayout.setRightImageRes(R.drawable.hh_shield_no);
		} else if ("2".equals(shieldStatus)) {
			shieldStatus = "1";
			titleLayout.setRightImageRes(R.drawable.hh_shield_sure);
		}

		// The adapter must exist before loadHistory runs, because loadHistory does nothing while
		// chatAdapter is null.
		chatAdapter = new ChatAdapter2(context);
		chatAdapter.setListView(listView);
		listView.setAdapter(chatAdapter);
		chatAdapter.setAvatarUrl(avatarHeadUrl);
		chatAdapter.setAvatarPath(avatarHaloUrl);
		chatAdapter.setAvatarWidth(bigLevel);
		chatAdapter.setAvatarHeight(smallLevel);

		loadHistory();
		// The same instance goes into both fields, so onDestroy can tell whether the static one
		// was replaced later.
		messageDispatcher = ownDispatcher = new MessageHandler();
		messageDispatcher.registerCallback(25,
				new ChatMessageListener(this));
		messageDispatcher.registerCallback(26,
				new ChatMessageListener2(this));
		messageDispatcher.registerCallback(33,
				new ChatShieldListener(this));

		String isRecentPeers = settings.getPrivateChatId();
		// Ids are kept as "account;" entries. The trailing ";" stops peer "12" from matching a
		// stored "123;".
		if (!TextUtils.isEmpty(isRecentPeers)
				&& isRecentPeers.contains(peerAccount + ";")) {
			settings.removePrivateChatId(this.peerAccount);
		}
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new ChatCloseClickListener(this));
		titleLayout.setRightClickListener(new ChatSendClickListener(this));
		inputView.setRecordLongClickListener(new ChatLongClickListener(this));
		inputView.setRecordTouchListener(new ChatTouchListener(this));
		dataManager.setRecordListener(new ChatAudioListener(this));
		inputView.setAddClickListener(new ChatNetworkCheckListener(this));
		actionPanel.setAlbumListener(new ImagePickClickListener2(this));
		actionPanel.setCameraListener(new ChatCloseClickListener2(this));
		inputView.setSendClickListener(new ChatClickListener(this));
		refreshList.setOnRefreshListener(new ChatRefreshListener(this));
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, false, true));
		guideLayout.setOnClickListener(new ChatMoreClickListener(this));

	}

	/**
	 * 是否屏蔽私聊信息
	 */
	protected void sendRejectMessage() {
		RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
		paramsBuilder.addParam("rejecthhpid", peerAccount);
		paramsBuilder.addParam("is_reject", shieldStatus);
		// The token is sent only for a logged-in user.
		if (settings.isLogin()) {
			paramsBuilder.addParam("hhptoken", settings.getToken());
		}
		Logger.debug("ChatActivity",
				"==>>"
						+ "http://api.example/index.php?m=room&c=user&a=client_im_msgreject");
		httpClient.post(context, "http://api.example/index.php?m=room&c=user&a=client_im_msgreject",
				paramsBuilder.getParams(), new ChatRejectCallback(this, context, true));
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ChatActivity"); // 统计页面
		// Opening the chat resets the notification counter to 0.
		NotificationHelper.shownCount = 0;
		// This reloads from the first page on every resume, so messages stored while paused
		// appear.
		pageLimit = 10;
		loadHistory();
		Map<String, AudioStatus> audioStatus = chatAdapter.getAudioStatusMap();
		if (audioStatus != null && !audioStatus.isEmpty()) {
			dataManager.restoreAudioStatus(audioStatus);
			chatAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		flushData();
		MobclickAgent.onPageEnd("ChatActivity");
		// If a recording is still running when the screen pauses, its result is taken from
		// dataManager and not kept.
		if (dataManager.isRecording()) {
			audioBean = dataManager.takeAudio();
			if (audioBean != null) {
				audioBean = null;
			}
		}
	}

	final void sendText() {
		// Input is trimmed first, so input of only whitespace sends nothing.
		String inputString = inputView.getInputText().toString().trim();

		if (inputString.length() > 0) {
			// Without a peer account nothing can be addressed, so the screen closes.
			if (peerAccount == null) {
				ToastUtil.showToast(context, "接收人不能为空！", false);
				finish();
				return;
			} else {
				((HHApplication) getApplicationContext()).getThreadPool()
						.execute(new ChatMessageSender(this, inputString));

			}
		}
	}

	/***
	 * 发送图片
	 * 
	 * seq 消息序列号
	 * 
	 * lagerUrl大图
	 * 
	 * tempImage 切图
	 * 
	 */
	public void sendPicture(int seq, String receiverNickName, String lagerUrl,
			String tempImage, String localPicPath) {
		// The method returns without sending when receiverNickName is null or empty. The value is
		// URL-encoded as the packet content and also stored as the message content.
		if (receiverNickName != null && !receiverNickName.equals("")) {
			ChatPacket packet = new ChatPacket("26,2");
			packet.setTarget(peerAccount);
			packet.setType(0);
			packet.setContent(StringUtil.encode(receiverNickName));
			ChatStrToJsonBean chatMsgBean = new ChatStrToJsonBean();
			chatMsgBean.setIsRoomOwner("");
			chatMsgBean.setNickName(settings.getNickname());
			chatMsgBean.setRoomType("");
			chatMsgBean.setLagerUrl(lagerUrl);
			chatMsgBean.setCutImgUrl(tempImage);
			chatMsgBean.setAvatarHeadImg(settings.getAvatarHeadImg());
			chatMsgBean.setAvatarCircle(settings.getAvatarCircle());
			chatMsgBean.setUserLevel(new StringBuilder(String.valueOf(settings.getUserLevel()))
					.toString());
			chatMsgBean.setUserSLevel(new StringBuilder(String.valueOf(settings.getUserSLevel()))
					.toString());
			Gson gson = new Gson();
			String jsonStr = gson.toJson(chatMsgBean);
			// The payload is the sender profile serialized as JSON, with empty room fields.
			packet.setPayload(jsonStr);
			packet.setSeq(seq);
			// A null reply from sendQuery stores the message with isSendFailed 0; any other reply
			// stores it with 1. The arguments map by position: lagerUrl goes to setLagerUrl,
			// jsonStr to setAffiliate, and localPicPath to setLocalPath.
			if (ConnectionService.sendQuery(packet) == null) {
				chatAdapter.setUserName(jsonStr);
				buildMessage(seq, 2, 2, receiverNickName, 0, lagerUrl, jsonStr,
						localPicPath, "");
			} else {
				chatAdapter.setUserName(jsonStr);
				buildMessage(seq, 2, 2, receiverNickName, 1, lagerUrl, jsonStr,
						localPicPath, "");
			}
		}
	}

	public void sendAudio(String audioPath, String nickName) {
		// The method returns when the nickname is null or empty.
		if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(nickName)) {
			return;
		}
		if (peerAccount == null) {
			ToastUtil.showToast(context, "接收人不能为空！", false);
			finish();
			return;
		} else {
			((HHApplication) getApplicationContext()).getThreadPool().execute(
					new SendChatMessageTask(this, nickName, audioPath));
		}
	}

	/*
	 * 加载历史记录
	 */
	final void loadHistory() {
		if (chatAdapter != null) {
			messages = new ArrayList<ChatPMMessage>();
			// With no peer account the list stays empty, and an empty list is still passed to
			// setItems.
			if (!TextUtils.isEmpty(peerAccount)) {
				messages = DBUtil.getPMChatRecord(context, peerAccount,
						settings.getUserId(), String.valueOf(pageLimit));
			}
			messageCount = messages.size();
			// Items are cleared only when new records were found; otherwise the adapter's current
			// contents stay before setItems.
			if (!messages.isEmpty()) {
				chatAdapter.clearItems();
			}
			chatAdapter.setItems(messages);
			listView.setSelection(pageLimit - 10);
		}
	}

	/**
	 * The method stores the message in the database and notifies the dispatcher, then returns the
	 * message. msgDirection and msgType are passed through unchanged, and pictures use 2 for both.
	 */
	final ChatPMMessage buildMessage(int seq, int msgDirection, int msgType,
			String msgContent, int isSendFailed, String picUrl,
			String nickname, String lagerUrl, String audioDuration) {
		ChatPMMessage msg = new ChatPMMessage();
		msg.setSeq(seq);
		msg.setMsgID("999");// 随意指定
		msg.setMsgType(msgType);
		msg.setMsgDirect(msgDirection);
		msg.setReceiverID(this.peerAccount);
		msg.setSenderID(settings.getUserId());
		msg.setMsgContent(msgContent);
		msg.setMsgTime(System.currentTimeMillis());
		msg.setIsSendFailed(isSendFailed);
		msg.setLagerUrl(picUrl);
		msg.setIsRead("1");
		msg.setAffiliate(nickname);
		msg.setLocalPath(lagerUrl);
		msg.setNickname(settings.getNickname());
		msg.setAudioDuration(audioDuration);

		// A time label is shown when more than 120000 ms have passed since the last stored
		// message. For example, a gap of 150000 ms gives "true" and a gap of 60000 ms gives
		// "false".
		if ((msg.getMsgTime() - settings.getLastMessageTime()) > 1000 * 60 * 2) {
			msg.setIsShowTime("true");
		} else {
			msg.setIsShowTime("false");
		}
		// The shared last-message time is updated for every stored message, failed ones included.
		settings.setLastMessageTime(msg.getMsgTime());
		DBUtil.addPMChatItem(context, msg);
		MessageEnvelope pe = new MessageEnvelope(26);
		// Skipped when no chat screen holds the dispatcher.
		if (messageDispatcher != null) {
			android.os.Message hndlMsg = messageDispatcher.obtainMessage();
			// isSendFailed maps to arg1 as follows: 0 gives 2, 1 gives 1, 2 gives 3, and any other
			// value gives 2.
			if (0 == isSendFailed) {
				pe.setArg1(2);
			} else if (1 == isSendFailed) {
				pe.setArg1(1);
			} else if (2 == isSendFailed) {
				pe.setArg1(3);
			} else {
				pe.setArg1(2);
			}
			hndlMsg.obj = pe;
			messageDispatcher.sendMessage(hndlMsg);
		}
		return msg;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (1 == requestCode
					&& resultCode == android.app.Activity.RESULT_OK) {
				Bitmap bitmap = null;
				// One manufacturer string gets a smaller decode bound of 300x400; all other
				// devices use 400x600.
				if (DeviceUtil.getManufacturer().equalsIgnoreCase(
						"Xiaomi")) {
					// 默认发送大小
					bitmap = StringUtil.decodeBitmap(MediaCache.lastImagePath, 300,
							400);
				} else {
					bitmap = StringUtil.decodeBitmap(MediaCache.lastImagePath, 400,
							600);
				}
				// The image is cached only while fewer than 9 paths are held, so at most 9 images
				// are collected. Each is saved under a millisecond-timestamp file name.
				if (bitmap != null && MediaCache.paths.size() < 9) {
					String path = MediaCache.saveBitmap(
							MediaCache.imagesCacheDir, System.currentTimeMillis() + ".jpg",
							bitmap);
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
						bitmap = null;
					}
					MediaCache.paths.add(path);
				}
			} else if (8 == requestCode) {

				finish();
			}
		} catch (Exception e) {
			Toaster.show(context, "图片选择失败,请重选");
			Logger.error("ChatActivity", "图片选择失败:" + e.toString());
		}
		// Uploading runs whenever paths are cached, whatever the request code, and also after a
		// caught error.
		if (MediaCache.paths.size() > 0) {
			// 直接上传这里的图片
			uploadImages();
		}
	}

	public void showShieldDialog() {
		CustomDialog dialog = new CustomDialog(context);
		// The dialog uses the application window type, so it attaches to this activity's window.
		dialog.getWindow().setType(
				WindowManager.LayoutParams.TYPE_APPLICATION);
		dialog.showTitle(true);
		if ("1".equals(shieldStatus)) {
			dialog.setTitleRes(R.string.hh_shield_chat_off);
		} else if ("2".equals(shieldStatus)) {
			dialog.setTitleRes(R.string.hh_shield_chat_on);
		}
		dialog.setInputVisible(false);
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setLeftButtonText(R.string.hh_btn_cancelTv);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.setRightButtonText(R.string.hh_btn_okTv);
		// The dialog can only be left through its two buttons.
		dialog.setCanceledOnTouchOutside(false);// 点击灰色区域不灭屏
		dialog.setCloseable(false);
		dialog.show();
		// The button listeners are set after show() and receive the dialog so they can close it.
		dialog.setLeftButtonListener(new ChatDialogDismissListener(this, dialog));
		dialog.setRightButtonListener(new ChatCancelClickListener(this, dialog));
	}

	/**
	 * 私聊信息跨平台-图片上传
	 */
	private void uploadImages() {
		List<NameValuePair> fileParams = new ArrayList<NameValuePair>();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// These build comma-separated lists of original paths, thumbnail paths and sequence
		// numbers. For example, two images give "a,b," with a trailing comma.
		String str1 = "";
		String str2 = "";
		String str3 = "";
		if (NetworkUtil.isNetworkAvailable(context)) {
			try {
				int count = MediaCache.paths.size();
				for (int i = 0; i < count; i++) {
					// Each cached image gets an 80x100 thumbnail saved as "<millis>send.jpg".
					Bitmap bitmap2 = StringUtil.decodeBitmap(
							MediaCache.paths.get(i), 80, 100);
					tempImagePath = MediaCache.saveBitmap(
							MediaCache.imagesCacheDir, System.currentTimeMillis()
									+ "send.jpg", bitmap2);
					if (!bitmap2.isRecycled()) {
						bitmap2.recycle();
						bitmap2 = null;
					}
					int seq = SequenceGenerator.next();
					// Each multipart field is indexed by position, such as picture[0] and
					// picture[1], and carries the original file path.
					fileParams.add(new BasicNameValuePair("picture[" + i + "]",
							MediaCache.paths.get(i)));
					str1 = str1 + MediaCache.paths.get(i) + ",";
					str2 = str2 + tempImagePath + ",";
					str3 = str3 + seq + ",";

					ChatStrToJsonBean chatMsgBean = new ChatStrToJsonBean();
					chatMsgBean.setIsRoomOwner("");
					chatMsgBean.setNickName(settings.getNickname());
					chatMsgBean.setRoomType("");
					chatMsgBean.setLagerUrl("");
					chatMsgBean.setCutImgUrl("");
					chatMsgBean.setAvatarHeadImg(settings
							.getAvatarHeadImg());
					chatMsgBean.setAvatarCircle(settings
							.getAvatarCircle());
					chatMsgBean.setUserLevel(new StringBuilder(String.valueOf(settings
							.getUserLevel())).toString());
					chatMsgBean.setUserSLevel(new StringBuilder(String.valueOf(settings
							.getUserSLevel())).toString());
					Gson gson = new Gson();
					String jsonStr = gson.toJson(chatMsgBean);
					// The local record is stored with isSendFailed 2, which buildMessage maps to
					// arg1 3.
					buildMessage(seq, 2, 2, tempImagePath, 2, "", jsonStr,
							MediaCache.paths.get(i), "");
				}
			} catch (Exception e) {

				// An exception stops the loop, but the upload below still sends the entries
				// collected so far.
				Logger.error("ChatActivity", "图片文件上传失败:" + e.toString());
			}
			params.add(new BasicNameValuePair("localpath", str1 + ""));
			params.add(new BasicNameValuePair("localcutpath", str2 + ""));
			// Sending the three lists lets ChatHistoryCallback match the server reply back to the
			// local records.
			params.add(new BasicNameValuePair("strSeq", str3 + ""));
			uploadManager.upload("http://api.example/index.php?m=app&c=public_port&a=file_upload", params, fileParams,
					new ChatHistoryCallback(this));
		} else {
			// Offline, the same local records are stored with isSendFailed 0. The cache counters
			// are then reset and no upload is attempted.
			if (MediaCache.paths.size() > 0) {
				try {
					int count = MediaCache.paths.size();
					for (int i = 0; i < count; i++) {
						Bitmap bitmap2 = StringUtil.decodeBitmap(
								MediaCache.paths.get(i), 80, 100);
						tempImagePath = MediaCache.saveBitmap(
								MediaCache.imagesCacheDir, System.currentTimeMillis()
										+ "send.jpg", bitmap2);
						if (!bitmap2.isRecycled()) {
							bitmap2.recycle();
							bitmap2 = null;
						}
						int seq = SequenceGenerator.next();
						fileParams.add(new BasicNameValuePair("picture[" + i
								+ "]", MediaCache.paths.get(i)));
						str1 = str1 + MediaCache.paths.get(i) + ",";
						str2 = str2 + tempImagePath + ",";
						str3 = str3 + seq + ",";

						ChatStrToJsonBean chatMsgBean = new ChatStrToJsonBean();
						chatMsgBean.setIsRoomOwner("");
						chatMsgBean.setNickName(settings.getNickname());
						chatMsgBean.setRoomType("");
						chatMsgBean.setLagerUrl("");
						chatMsgBean.setCutImgUrl("");
						chatMsgBean.setAvatarHeadImg(settings
								.getAvatarHeadImg());
						chatMsgBean.setAvatarCircle(settings
								.getAvatarCircle());
						chatMsgBean.setUserLevel(new StringBuilder(String.valueOf(settings
								.getUserLevel())).toString());
						chatMsgBean.setUserSLevel(new StringBuilder(String.valueOf(settings
								.getUserSLevel())).toString());
						Gson gson = new Gson();
						String jsonStr = gson.toJson(chatMsgBean);
						buildMessage(seq, 2, 2, tempImagePath, 0, "", jsonStr,
								MediaCache.paths.get(i), "");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			MediaCache.resetCounters();
			ToastUtil.showToast(context, "请检查网络后重试", false);

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen. The method returns false for every key, so events are
		// reported as unhandled.
		if (event.KEYCODE_BACK == keyCode) {
			finish();
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		recycleView(rootLayout);
		// The loading dialog is dismissed before the window goes away, so the dialog is not left
		// attached to it.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		// Detaching the adapter drops the list's hold on it.
		listView.setAdapter(null);
		// A newer chat screen (a FLAG_ACTIVITY_CLEAR_TOP restart) may have set its own dispatcher already.
		if (messageDispatcher == ownDispatcher) {
			messageDispatcher = null;
		}
		super.onDestroy();
	}

}
