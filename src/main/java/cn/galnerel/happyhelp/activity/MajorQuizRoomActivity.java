/*
 * Runs a chat room between the signed-in user and a room master. It reads the room and user beans
 * from the launching intent and sets up the header, then fills the list with chat records read
 * from the local database. Outgoing text, voice and image messages all pass through
 * buildChatMessage, which stores each message with DBUtil and posts a code-16 envelope to the
 * static eventDispatcher; initData registers the callbacks on that dispatcher. The user's state
 * value decides whether the input box, a pair of report buttons or a resolved button is shown.
 * Those buttons and the title bar trigger HTTP posts, while images gathered in the shared
 * MediaCache.paths list are sent by sendPictures as one multipart upload.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.MajorRoomChatAdapter;
import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.ChatStrToJsonBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.bean.MajorRoomBean;
import cn.galnerel.happyhelp.bean.RoomUserBean;
import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.handler.MessageHandler;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.net.SequenceGenerator;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.face.ContentInputView;
import cn.galnerel.happyhelp.net2.FileUploader;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ChooseDialog;
import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.LoadingDialog;
import cn.galnerel.happyhelp.view.TitleLayout;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.BitmapUtil;
import com.fct.android.util.DeviceUtil;
import com.fct.android.util.LogUtil;
import com.fct.android.util.Toasts;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class MajorQuizRoomActivity extends HHBaseActivity
{
	private RelativeLayout rootView;
	private TitleLayout titleLayout;
	private View headerView;
	ImageView headerBgImage;
	private CircleAvatarView avatarView;
	private ImageView describeButton;
	private TextView noteTextView;
	private ListView listView;
	PullToRefreshListView refreshListView;
	private RelativeLayout reportBtnLayout;
	private Button reportLeftButton;
	private Button reportRightButton;
	private RelativeLayout resolvedBtnLayout;
	private Button resolvedButton;
	ContentInputView inputView;
	MajorRoomBean majorRoom;
	CustomDialog statusDialog;
	String masterHhpid;
	String activeRoomId;
	LoadingDialog loadingDialog;
	ChooseDialog recordView;
	/**
	 * Replaced with a fresh list on every loadChatRecords call, so it only ever holds the latest
	 * page read from the database.
	 */
	private ArrayList<ChatMessage> chatMessages;
	MajorRoomChatAdapter chatAdapter;
	String roomId;
	/**
	 * Fixed at 2 by the constructor and passed both to the database query and to outgoing chat
	 * requests.
	 */
	int chatType;
	private RoomUserBean master;
	private String isBusiness;
	private String roomBgUrl;
	AudioBean playingAudio;
	private FileUploader fileUploader;
	RoomUserBean myselfBean;
	ArrayList<ImageInfoBean> selectedImages;
	ChatMessage pendingMessage;
	public String uploadImagePath;
	/**
	 * Number of records loadChatRecords asks for. onResume and initRoomState reset it to 10 before
	 * loading, and the scroll position after a load is derived from it.
	 */
	int pageSize;
	int chatRecordCount;
	/**
	 * Static, so callers outside the activity can post to it. It is replaced on every initData
	 * call, and buildChatMessage posts to it only when it is non-null.
	 */
	public static MessageHandler eventDispatcher;
	/**
	 * Copied as the room type into every JSON affiliate built for image messages.
	 */
	String roomTypeCode;
	Handler handler;
	/**
	 * Static copy of the room id, set in initData from the room bean.
	 */
	public static String currentRoomId;
	/**
	 * Stays false (its default) when the user bean's value is empty or anything other than "1" or
	 * "0".
	 */
	boolean haveTalk;

	/**
	 * Sets the defaults before onCreate runs: the first page holds 10 records and the room type
	 * code is "7". The handler is created here, bound to this activity.
	 */
	public MajorQuizRoomActivity()
	{
		roomId = "";
		chatType = 2;
		pendingMessage = null;
		pageSize = 10;
		chatRecordCount = 10;
		roomTypeCode = "7";
		handler = new QuizRoomHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.hh_major_quiz_room_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews()
	{
		rootView = (RelativeLayout) findViewById(R.id.major_quiz_room_rootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);

		// The header is inflated without a parent and then added as a list header, so it scrolls
		// with the messages and takes list position 0 ahead of every chat row.
		headerView = View.inflate(context, R.layout.hh_major_quiz_room_headview, null);
		headerBgImage = (ImageView) headerView.findViewById(R.id.hh_major_quiz_headviewBg);
		avatarView = (CircleAvatarView) headerView.findViewById(R.id.avatarIv);
		describeButton = (ImageView) headerView.findViewById(R.id.hh_major_quiz_decribeBtn);
		noteTextView = (TextView) headerView.findViewById(R.id.hh_major_quiz_msgTv);

		refreshListView = (PullToRefreshListView) findViewById(R.id.hh_major_quiz_refreshLv);
		// The pull-to-refresh widget wraps an inner ListView. The header, adapter and scroll
		// listener all go on that inner view.
		listView = refreshListView.getRefreshableView();
		listView.addHeaderView(headerView);
		inputView = (ContentInputView) findViewById(R.id.hh_major_quiz_contentInputView);

		resolvedBtnLayout = (RelativeLayout) findViewById(R.id.hh_sos_change_resolvedBtnRl);
		reportBtnLayout = (RelativeLayout) findViewById(R.id.hh_sos_reportBtnRl);
		resolvedButton = (Button) findViewById(R.id.hh_sos_change_resolvedBtn);
		reportLeftButton = (Button) findViewById(R.id.hh_sos_reportBtnLeft);
		reportRightButton = (Button) findViewById(R.id.hh_sos_reportBtnRight);
	}

	/**
	 * Order matters here. Both intent extras must be read before roomId and the user state are
	 * used, and a missing extra fails with a NullPointerException. The status dialog must exist
	 * before initListeners attaches its buttons. The adapter must be set on the list before
	 * initRoomState, because that call may load records into it.
	 */
	@Override
	protected void initData()
	{
		watchKeyboard(rootView);
		fileUploader = FileUploader.getInstance(context);
		loadingDialog = new LoadingDialog(context);
		recordView = new ChooseDialog(context);
		selectedImages = new ArrayList<>();
		majorRoom = (MajorRoomBean) getIntent().getSerializableExtra("majorInRoom");
		myselfBean = (RoomUserBean) getIntent().getSerializableExtra("majorMyselfBean");

		roomId = majorRoom.getRoomid();
		currentRoomId = majorRoom.getRoomid();
		
		// The isEmpty checks are redundant with equals, but they keep an empty or null flag from
		// changing haveTalk.
		String haveTalkValue = myselfBean.getHave_talk();
		if (!TextUtils.isEmpty(haveTalkValue) && "1".equals(haveTalkValue))
		{
			haveTalk = true;
		}
		else if (!TextUtils.isEmpty(haveTalkValue) && "0".equals(haveTalkValue))
		{
			haveTalk = false;
		}

		initStatusDialog();
		chatAdapter = new MajorRoomChatAdapter(context);
		chatAdapter.setListView(listView);
		chatAdapter.setRoomId(roomId);
		listView.setAdapter(chatAdapter);
		initRoomState(myselfBean, majorRoom);

		// Each callback receives this activity. Messages carrying codes 15, 16, 32, 37 and 38 are
		// routed to the matching listener.
		eventDispatcher = new MessageHandler();
		eventDispatcher.registerCallback(15, new ChatMessageCallback(this));
		eventDispatcher.registerCallback(16, new QuizEventHandler(this));
		eventDispatcher.registerCallback(32, new RoomUserLeftListener(this));
		eventDispatcher.registerCallback(37, new RoomClosedListener(this));
		eventDispatcher.registerCallback(38, new RoomDismissedListener(this));
	}

	@Override
	protected void initListeners()
	{
		titleLayout.setLeftClickListener(new BackClickListener5(this));
		// The right title button may be hidden later by initRoomState for users in state "1" or
		// "2".
		titleLayout.setRightClickListener(new ConfirmOrLoadClickListener(this));
		statusDialog.setLeftButtonListener(new NotMajorClickListener(this));
		statusDialog.setRightButtonListener(new ThankClickListener(this));
		describeButton.setOnClickListener(new ReadmeClickListener(this));
		
		inputView.setRecordLongClickListener(new VoiceLongClickListener(this));
		inputView.setRecordTouchListener(new VoiceTouchListener(this));
		dataManager.setAudioCallback(new AudioStateCallback(this));
		inputView.setAddClickListener(new OpenMenuClickListener(this));
		recordView.setAlbumListener(new PickImageClickListener(this));
		recordView.setCameraListener(new MenuActionClickListener(this));
		inputView.setSendClickListener(new ReloadClickListener(this));
		refreshListView.setOnRefreshListener(new RoomRefreshListener2(this));
		
		//快速滑动时暂停加载图片
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, false, true));
	}

	@Override
	public void onClick(View v)
	{

	}

	/**
	 * Builds the resolved/unsolved question dialog. Its left button means unsolved and its right
	 * button means resolved; initListeners wires both.
	 */
	private void initStatusDialog()
	{
		statusDialog = new CustomDialog(context);
		statusDialog.setTitleRes(R.string.hh_major_quiz_dialogTitleName);
		statusDialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		statusDialog.setLeftButtonText(R.string.hh_unsolved);
		statusDialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		statusDialog.setRightButtonText(R.string.hh_resolved);
	}

	@Override
	protected void onResume()
	{
		// Reloading the first page of 10 on each resume makes messages stored while the screen was
		// paused appear.
		pageSize = 10;
		loadChatRecords();
		MobclickAgent.onPageStart("MajorQuizActivity");
		// Audio play states held by the adapter are handed to dataManager and the list is redrawn,
		// so voice items keep their status across a pause.
		Map<String, AudioStatus> map = chatAdapter.getAudioStatusMap();
		if (map != null && !map.isEmpty())
		{
			dataManager.setAudioStatusMap(map);
			chatAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("MajorQuizActivity");
		if (dataManager.isPlaying())
		{
			playingAudio = dataManager.getPlayingAudio();
			if (playingAudio != null)
			{
				playingAudio = null;
			}
		}
		// The application-wide notify flag is switched off whenever this screen pauses with it on.
		if (((HHApplication) getApplicationContext()).isNotifyEnabled())
		{
			((HHApplication) getApplicationContext()).setNotifyEnabled(false);
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		// The loading dialog is dismissed only if it is still showing. Detaching the adapter lets
		// the list release its rows.
		recycleView(rootView);
		if ((loadingDialog != null) && (loadingDialog.isShowing()))
		{
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		listView.setAdapter(null);
		super.onDestroy();
	}

	/**
	 * Applies the user's state. State "1" hides avatars in the chat, shows the report buttons
	 * instead of the input box, and draws a grey avatar with level arguments 999 and 1001. State
	 * "2" shows the resolved button. Both states hide the right title button. Any other state
	 * keeps the input box and the master's real avatar. Chat records are fetched only when the
	 * user bean carries a room id.
	 */
	private void initRoomState(RoomUserBean userBean, MajorRoomBean roomBean)
	{
		master = roomBean.getMaster();
		masterHhpid = master.getHhpid();
		activeRoomId = userBean.getRoomid();
		if (!TextUtils.isEmpty(activeRoomId))
		{
			// Room data is refreshed on the thread pool while the first page is read from the
			// database right away.
			refreshRoomData(activeRoomId);
			pageSize = 10;
			loadChatRecords();
		}
		if ("1".equals(userBean.getState()))
		{
			chatAdapter.setHideAvatar(true);
			showReportLayout();
			titleLayout.setRightVisible(false);
		}
		else if ("2".equals(userBean.getState()))
		{
			showResolvedLayout();
			titleLayout.setRightVisible(false);
		}
		if ("1".equals(userBean.getState()))
		{
			avatarView.setAvatarDrawable(BitmapUtil.getDrawable(context, R.drawable.hh_gray_avatar));
			avatarView.showAvatarLevel(this, "", 999, 1001);
		}
		else
		{
			avatarView.loadAvatarUrl(master.getHeadimg());
			avatarView.showAvatarLevel(this, "", 1, 1);
		}

		isBusiness = roomBean.getIs_business();
		roomBgUrl = getIntent().getStringExtra("ROOM_BG");
		setRoomBackground(isBusiness, roomBgUrl);

		// The note is visible only when both flags match: is_note "1" and is_business "2".
		if ("1".equals(roomBean.getIs_note()) && "2".equals(roomBean.getIs_business()))
		{
			noteTextView.setVisibility(View.VISIBLE);
		}
		else
		{
			noteTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * With no background URL, a local drawable is used: plain for business rooms ("1") and blurred
	 * for all others. With a URL, the image loads asynchronously and ImageLoadCallback receives
	 * the business flag to decide how to finish.
	 */
	private void setRoomBackground(String isBusiness, String roomBgUrl)
	{
		if (TextUtils.isEmpty(roomBgUrl))
		{
			if ("1".equals(isBusiness))
			{
				headerBgImage.setBackgroundDrawable(BitmapUtil.getDrawable(context, R.drawable.hh_personal_bg));
			}
			else
			{
				headerBgImage.setBackgroundDrawable(new BitmapDrawable(BitmapUtil.blur(BitmapUtil.decodeResource(context, R.drawable.hh_personal_bg))));
			}
		}
		else
		{
			imageLoader.displayImage(roomBgUrl, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(headerBgImage), new ImageLoadCallback(this, isBusiness));
		}
	}

	/**
	 * When either id is empty the list stays empty, so the adapter is cleared and shows nothing.
	 * chatRecordCount records how many rows actually came back, which can be fewer than pageSize.
	 */
	final void loadChatRecords()
	{
		chatMessages = new ArrayList<>();
		if (!TextUtils.isEmpty(activeRoomId) && !TextUtils.isEmpty(masterHhpid))
		{
			chatMessages = DBUtil.getChatRecord(context, true, activeRoomId, masterHhpid, settings.getUserId(), new StringBuilder(String.valueOf(pageSize)).toString(),
					chatType);
		}
		chatRecordCount = chatMessages.size();
		chatAdapter.clearItems();
		chatAdapter.addItems(chatMessages);
		
		//显示到页顶端
		listView.setSelection(pageSize - 10);
	}

	/**
	 * Blank input is ignored. Sending runs as ChatSendTask on the application thread pool,
	 * carrying the latitude and longitude stored in settings.
	 */
	final void sendTextMessage()
	{
		String content = inputView.getInputText();
		if (!TextUtils.isEmpty(content))
		{
			String senderID = settings.getLatitude();
			String senderName = settings.getLongitude();
			((HHApplication) getApplicationContext()).getThreadPool().execute(new ChatSendTask(this, senderID, senderName, content));
		}
	}

	/**
	 * Sends one image directly over the connection service with request type "16,2". The content
	 * is the bytes of the original file. activeRoomId is parsed as an int, so a non-numeric id
	 * throws NumberFormatException. Nothing is sent when originalPath is empty.
	 */
	public void sendImageMessage(int seq, String originalPath, String localPath, String filePath, String imagePath)
	{
		if (!TextUtils.isEmpty(originalPath))
		{
			String sender = settings.getLatitude();
			String tag = settings.getLongitude();
			ChatRequest request = new ChatRequest("16,2");
			request.setRoomId(Integer.parseInt(activeRoomId));
			request.setChatType(chatType);
			request.setLatitude(sender);
			request.setLongitude(tag);
			request.setReceiverId(masterHhpid);
			request.setStatus(0);
			request.setContent(BitmapUtil.toBytes(originalPath));

			// The affiliate JSON carries the sender's profile fields, the room type code and both
			// image URLs, and it is stored with the message as well.
			ChatStrToJsonBean strToJsonBean = new ChatStrToJsonBean();
			strToJsonBean.setIsRoomOwner(majorRoom.getMaster().getHhpid());
			strToJsonBean.setNickName(settings.getNickname());
			strToJsonBean.setRoomType(roomTypeCode);
			strToJsonBean.setAvatarHeadImg(settings.getHeadImg());
			strToJsonBean.setAvatarCircle(settings.getAvatarCircle());
			strToJsonBean.setUserLevel(new StringBuilder(String.valueOf(settings.getUserLevel())).toString());
			strToJsonBean.setUserSLevel(new StringBuilder(String.valueOf(settings.getUserSLevel())).toString());
			strToJsonBean.setLagerUrl(localPath);
			strToJsonBean.setCutImgUrl(filePath);
			String majorRoomId = majorRoom.getRoomid();
			strToJsonBean.setRoomId(majorRoomId);
			
			Gson gson = new Gson();
			String JsonStr = gson.toJson(strToJsonBean);
			request.setAffiliate(JsonStr);
			request.setSeq(seq);

			// A null return from sendRequest is treated as success: the message is stored with
			// isSendFailed 0 and the adapter also receives the JSON. Any other return stores it
			// with isSendFailed 1.
			if (ConnectionService.sendRequest(request) == null)
			{
				chatAdapter.setUserId(JsonStr);
				buildChatMessage(seq, 2, 2, originalPath, sender, tag, 0, JsonStr, localPath, imagePath, "");
			}
			else
			{
				buildChatMessage(seq, 2, 2, originalPath, sender, tag, 1, JsonStr, localPath, imagePath, "");
			}
		}
	}

	/**
	 * Both the file path and the duration must be present. The send runs as RewardSendTask on the
	 * thread pool.
	 */
	public void sendMediaMessage(String filePath, String timeLen)
	{
		if (!(TextUtils.isEmpty(filePath) || TextUtils.isEmpty(timeLen)))
		{
			String sender_id = settings.getLatitude();
			String sender_headImg = settings.getLongitude();
			((HHApplication) getApplicationContext()).getThreadPool().execute(new RewardSendTask(this, sender_id, sender_headImg, timeLen, filePath));
		}
	}

	/**
	 * Builds, stores and announces a message the user sent. Every message built here gets msgID
	 * "999", so seq is what tells them apart. The receiver is always the master and the chat type
	 * is always 2.
	 */
	final ChatMessage buildChatMessage(int seq, int direction, int type, String text, String senderID, String senderName, int isSendFailed, String note, String path,
			String filePath, String timeLen)
	{
		ChatMessage chatMessage = new ChatMessage();
		chatMessage.setSeq(seq);
		chatMessage.setMsgID("999");
		chatMessage.setMsgType(type);
		chatMessage.setMsgDirect(direction);
		chatMessage.setReceiverID(masterHhpid);
		chatMessage.setSenderID(settings.getUserId());
		chatMessage.setRoomID(activeRoomId);
		chatMessage.setMsgContent(text);
		chatMessage.setMsgTime(System.currentTimeMillis());
		chatMessage.setLatitude(senderID);
		chatMessage.setLongitude(senderName);
		chatMessage.setIsSendFailed(isSendFailed);
		chatMessage.setIsRead("1");
		chatMessage.setAffiliate(note);
		chatMessage.setLocalPath(filePath);
		chatMessage.setLagerUrl(path);
		chatMessage.setNickname(settings.getNickname());
		chatMessage.setAudioDuration(timeLen);
		chatMessage.setChatType(2);
		// The time is shown when more than two minutes (120000 ms) have passed since the last
		// message. For example, a last time of 1,000,000 and a current time of 1,100,000 give
		// 100,000, so the time stays hidden. The last time is updated in both cases.
		if (chatMessage.getMsgTime() - settings.getLastMsgTime() > 2 * 60 * 1000)
		{
			chatMessage.setIsShowTime("true");
		}
		else
		{
			chatMessage.setIsShowTime("false");
		}
		settings.setLastMsgTime(chatMessage.getMsgTime());
		// The message is written to the database before the dispatcher is told. Listeners that
		// reload from the database therefore already see it.
		DBUtil.addChatItem(context, chatMessage);
		// The envelope uses code 16, the same code QuizEventHandler is registered under. arg1 maps
		// the send result: isSendFailed 0 gives 2, 1 gives 1, 2 gives 3, and any other value falls
		// back to 2.
		MessageEnvelope envelope = new MessageEnvelope(16);
		if (eventDispatcher != null)
		{
			Message msg = eventDispatcher.obtainMessage();
			if (isSendFailed == 0)
			{
				envelope.setArg1(2);
			}
			else if (1 == isSendFailed)
			{
				envelope.setArg1(1);
			}
			else if (2 == isSendFailed)
			{
				envelope.setArg1(3);
			}
			else
			{
				envelope.setArg1(2);
			}
			msg.obj = envelope;
			eventDispatcher.sendMessage(msg);
		}
		return chatMessage;
	}

	/**
	 * Static bridge so listener classes holding only the activity can start the private post.
	 */
	static void requestNotResolved(MajorQuizRoomActivity activity, String roomId, String type, String users)
	{
		activity.postNotResolved(roomId, type, users);
	}

	/**
	 * Reports the question as not resolved, together with the room, type and user list.
	 * RoomLeaveCallback handles the reply.
	 */
	private void postNotResolved(String roomId, String type, String users)
	{
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", settings.getToken());
		builder.addParam("room_id", roomId);
		builder.addParam("users", users);
		builder.addParam("type", type);
		LogUtil.debug("MajorQuizActivity", "https://server.example/index.php?m=app&c=comments&a=major_not_reslove");
		httpClient.post(context, "https://server.example/index.php?m=app&c=comments&a=major_not_reslove", builder.getParams(), new RoomLeaveCallback(this, context, true));
	}

	static void requestAddSystemMessage(MajorQuizRoomActivity activity, String roomId, CustomDialog dialog)
	{
		activity.postAddSystemMessage(roomId, dialog);
	}

	/**
	 * The room type is always sent as "1". The dialog is passed to SystemThankCallback so the
	 * callback can act on it after the reply.
	 */
	void postAddSystemMessage(String roomId, CustomDialog dialog)
	{
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", settings.getToken());
		builder.addParam("room_type", "1");
		builder.addParam("room_id", roomId);
		LogUtil.debug("MajorQuizActivity", "https://server.example/index.php?m=app&c=comments&a=add_system");
		httpClient.post(context, "https://server.example/index.php?m=app&c=comments&a=add_system", builder.getParams(), new SystemThankCallback(this, context, true,
				dialog));
	}

	@Override
	public void onBackPressed()
	{
		// The first back press closes an open face panel and clears the flag. Only a later press
		// leaves the screen.
		if (inputView.faceShown)
		{
			inputView.hideInputPanel();
			inputView.faceShown = false;
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 decodes MediaCache.lastImagePath here. On one manufacturer the
		// decode bounds are smaller (300 by 400 instead of 400 by 600).
		if (1 == requestCode)
		{
			if (resultCode == RESULT_OK)
			{
				try
				{
					Bitmap bitmap;
					if (DeviceUtil.getManufacturer().equalsIgnoreCase("Xiaomi"))
					{
						bitmap = BitmapUtil.decodeFile(MediaCache.lastImagePath, 300, 400);
					}
					else
					{
						bitmap = BitmapUtil.decodeFile(MediaCache.lastImagePath, 400, 600);
					}
					if (bitmap != null)
					{
						String filePath = null;
						// A new image is saved under a millisecond-timestamp name and added only
						// while fewer than 9 paths are queued, so the tenth and later images are
						// dropped.
						if (MediaCache.paths.size() < 9)
						{
							filePath = MediaCache.saveBitmap(MediaCache.imagesCacheDir, new StringBuilder(String.valueOf(System.currentTimeMillis())).append(".jpg").toString(),
									bitmap);
							if (!bitmap.isRecycled())
							{
								bitmap.recycle();
							}
							MediaCache.paths.add(filePath);
						}
					}

				}
				catch (Exception e)
				{
					Toasts.show(context, "图片选择失败,请重选");
					LogUtil.error("MajorQuizActivity", e.toString());
				}
			}
		}
		// This check runs for every request code, so any paths already in the shared list are sent
		// whenever a result comes back.
		if (MediaCache.paths.size() > 0)
		{
			sendPictures();
		}
	}

	/**
	 * Asks for confirmation before leaving. The left button only dismisses the dialog, and the
	 * right button goes on to leave the room.
	 */
	final void showExitRoomDialog()
	{
		CustomDialog dialog = new CustomDialog(context);
		dialog.showTitle(true);
		dialog.setTitleRes(R.string.exitRoom);
		dialog.setInputVisible(false);
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setLeftButtonText(R.string.hh_cancel);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.setRightButtonText(R.string.hh_ok);
		dialog.setLeftButtonListener(new DialogDismissClickListener2(this, dialog));
		dialog.setRightButtonListener(new RoomLeaveClickListener(this, dialog));
		dialog.show();
	}

	static void requestExitRoom(MajorQuizRoomActivity activity, String roomId, Dialog dialog, String event_id)
	{
		activity.postExitRoom(roomId, dialog, event_id);
	}

	/**
	 * Posts the leave request with the room id and event id. ExpertRoomExitCallback gets the
	 * dialog so it can close it once the reply arrives.
	 */
	void postExitRoom(String roomId, Dialog dialog, String event_id)
	{
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", settings.getToken());
		builder.addParam("roomid", roomId);
		builder.addParam("event_id", event_id);
		LogUtil.debug("MajorQuizActivity", "https://server.example/index.php?m=room&c=user&a=proferoom_out");
		httpClient.post(context, "https://server.example/index.php?m=room&c=user&a=proferoom_out", builder.getParams(), new ExpertRoomExitCallback(this, context,
				true, dialog));
	}

	/**
	 * Replaces the input box with the two report buttons, so a user in this state cannot type or
	 * send messages.
	 */
	private void showReportLayout()
	{
		inputView.setVisibility(View.GONE);
		reportBtnLayout.setVisibility(View.VISIBLE);
		reportLeftButton.setOnClickListener(new PenaltyConfirmClickListener(this));
		reportRightButton.setOnClickListener(new MajorQuizConfirmListener(this));
	}

	private void showResolvedLayout()
	{
		resolvedBtnLayout.setVisibility(View.VISIBLE);
		resolvedButton.setOnClickListener(new QuizRefreshClickListener(this));
	}

	static void requestAdmitMistake(MajorQuizRoomActivity activity, String room_id)
	{
		activity.postAdmitMistake(room_id);
	}

	void postAdmitMistake(String room_id)
	{
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", settings.getToken());
		builder.addParam("room_id", room_id);
		LogUtil.debug("MajorQuizActivity", "https://server.example/index.php?m=app&c=comments&a=admit_mistake");
		httpClient.post(context, "https://server.example/index.php?m=app&c=comments&a=admit_mistake", builder.getParams(), new QuizCommitCallback(this, context, true));
	}

	static void requestNotAdmitMistake(MajorQuizRoomActivity activity, String room_id)
	{
		activity.postNotAdmitMistake(room_id);
	}

	void postNotAdmitMistake(String room_id)
	{
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", settings.getToken());
		builder.addParam("room_id", room_id);
		LogUtil.debug("MajorQuizActivity", "https://server.example/index.php?m=app&c=comments&a=not_admit_mistake");
		httpClient.post(context, "https://server.example/index.php?m=app&c=comments&a=not_admit_mistake", builder.getParams(), new QuizSaveCallback(this, context,
				true));
	}

	/**
	 * The argument is sent as the room_id parameter and is also passed to SelfThankCallback.
	 */
	final void postChangeResolved(String description)
	{
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", settings.getToken());
		builder.addParam("room_id", description);
		LogUtil.debug("MajorQuizActivity", "https://server.example/index.php?m=app&c=comments&a=change_reslove");
		httpClient.post(context, "https://server.example/index.php?m=app&c=comments&a=change_reslove", builder.getParams(), new SelfThankCallback(this, context, true,
				description));
	}

	/**
	 * Turns every queued path into a pending chat message and, when the network is available,
	 * uploads the originals in one request. For each image it saves an 80 by 100 thumbnail under a
	 * timestamp plus "send.jpg" name and takes a new sequence number. Online messages are stored
	 * with isSendFailed 2, which arg1 reports as 3.
	 */
	private void sendPictures()
	{
		List textParams = new ArrayList<>();
		List fileParams = new ArrayList<>();
		int seq = 0;
		if (NetworkUtil.isNetworkAvailable(context))
		{
			String seqMsg = "";
			String file = "";
			String localfile = "";
			try
			{
				for (int i = 0; i < MediaCache.paths.size(); i++)
				{
					Bitmap cutBitmap = BitmapUtil.decodeFile(MediaCache.paths.get(i), 80, 100);
					if (cutBitmap == null)
					{
						Toasts.show(context, "图片选择失败,请重选");
						// A thumbnail that fails to decode is skipped, but i still advances, so
						// picture indices can have gaps, e.g. picture[0] and picture[2].
						continue;
					}
					uploadImagePath = MediaCache.saveBitmap(MediaCache.imagesCacheDir, new StringBuilder(String.valueOf(System.currentTimeMillis())).append("send.jpg")
							.toString(), cutBitmap);
					if (!cutBitmap.isRecycled())
					{
						cutBitmap.recycle();
					}
					seq = SequenceGenerator.next();
					ChatStrToJsonBean strToJsonBean = new ChatStrToJsonBean();
					strToJsonBean.setIsRoomOwner(majorRoom.getMaster().getHhpid());
					strToJsonBean.setNickName(settings.getNickname());
					strToJsonBean.setRoomType(roomTypeCode);
					strToJsonBean.setAvatarHeadImg(settings.getHeadImg());
					strToJsonBean.setAvatarCircle(settings.getAvatarCircle());
					strToJsonBean.setUserLevel(new StringBuilder(String.valueOf(settings.getUserLevel())).toString());
					strToJsonBean.setUserSLevel(new StringBuilder(String.valueOf(settings.getUserSLevel())).toString());
					strToJsonBean.setLagerUrl("");
					strToJsonBean.setCutImgUrl("");
					Gson gson = new Gson();
					String JsonStr = gson.toJson(strToJsonBean);

					buildChatMessage(seq, 2, 2, uploadImagePath, settings.getLatitude(), settings.getLongitude(), 2, JsonStr, "", MediaCache.paths.get(i), "");
					// The upload carries the original file as picture[i], while the chat row shows
					// the saved thumbnail.
					fileParams.add(new BasicNameValuePair(new StringBuilder("picture[").append(i).append("]").toString(), MediaCache.paths.get(i)));

					localfile = new StringBuilder(String.valueOf(localfile)).append(MediaCache.paths.get(i)).append(",").toString();
					file = new StringBuilder(String.valueOf(file)).append(uploadImagePath).append(",").toString();
					// Each list ends with a trailing comma. For example, two images with seq 5 and
					// 6 give strSeq "5,6,", and the lists stay in the same order as the picture
					// indices.
					seqMsg = new StringBuilder(String.valueOf(seqMsg)).append(seq).append(",").toString();
				}
			}
			catch (Exception e)
			{
				LogUtil.error("MajorQuizActivity", new StringBuilder("图片文件上传失败:").append(e.toString()).toString());
			}
			textParams.add(new BasicNameValuePair("localpath", new StringBuilder(String.valueOf(localfile)).toString()));
			textParams.add(new BasicNameValuePair("localcutpath", new StringBuilder(String.valueOf(file)).toString()));
			textParams.add(new BasicNameValuePair("strSeq", new StringBuilder(String.valueOf(seqMsg)).toString()));
			fileUploader.upload("https://server.example/index.php?m=app&c=public_port&a=file_upload", textParams, fileParams, new ImageListCallback(this));
		}
		else
		{
			// Without a network the messages are still stored locally, with isSendFailed 0, but
			// nothing is uploaded. The queued paths are reset and a red toast asks the user to
			// check the network.
			if (MediaCache.paths.size() > 0)
			{
				int i = 0;
				String seqMsg = "";
				String file = "";
				String localfile = "";
				try
				{
					for (i = 0; i < MediaCache.paths.size(); i++)
					{
						Bitmap cutBitmap = BitmapUtil.decodeFile(MediaCache.paths.get(i), 80, 100);
						uploadImagePath = MediaCache.saveBitmap(MediaCache.imagesCacheDir, new StringBuilder(String.valueOf(System.currentTimeMillis())).append("send.jpg")
								.toString(), cutBitmap);
						if (!cutBitmap.isRecycled())
						{
							cutBitmap.recycle();
						}
						seq = SequenceGenerator.next();
						ChatStrToJsonBean strToJsonBean = new ChatStrToJsonBean();
						strToJsonBean.setIsRoomOwner(majorRoom.getMaster().getHhpid());
						strToJsonBean.setNickName(settings.getNickname());
						strToJsonBean.setRoomType(roomTypeCode);
						strToJsonBean.setAvatarHeadImg(settings.getHeadImg());
						strToJsonBean.setAvatarCircle(settings.getAvatarCircle());
						strToJsonBean.setUserLevel(new StringBuilder(String.valueOf(settings.getUserLevel())).toString());
						strToJsonBean.setUserSLevel(new StringBuilder(String.valueOf(settings.getUserSLevel())).toString());
						strToJsonBean.setLagerUrl("");
						strToJsonBean.setCutImgUrl("");
						Gson gson = new Gson();
						String JsonStr = gson.toJson(strToJsonBean);

						buildChatMessage(seq, 2, 2, uploadImagePath, settings.getLatitude(), settings.getLongitude(), 0, JsonStr, "", MediaCache.paths.get(i), "");
						fileParams.add(new BasicNameValuePair(new StringBuilder("picture[").append(i).append("]").toString(), MediaCache.paths.get(i)));

						localfile = new StringBuilder(String.valueOf(localfile)).append(MediaCache.paths.get(i)).append(",").toString();
						file = new StringBuilder(String.valueOf(file)).append(uploadImagePath).append(",").toString();
						seqMsg = new StringBuilder(String.valueOf(seqMsg)).append(seq).append(",").toString();
					}
				}
				catch (Exception e)
				{
					LogUtil.error("MajorQuizActivity", new StringBuilder("图片文件上传失败:").append(e.toString()).toString());
				}
			}
			MediaCache.resetCounters();
			ToastUtil.showColoredToast(context, "请检查网络后重试", false, R.color.color_red);
		}
	}

	/**
	 * Runs the room data task on the application thread pool, keeping it off the main thread.
	 */
	private void refreshRoomData(String roomId)
	{
		((HHApplication) getApplicationContext()).getThreadPool().execute(new SendRoomMessageTask2(this, roomId));
	}
}
