/*
 * Runs a one-to-one chat screen inside a themed room. It reads the room bean from the launching
 * intent and paints the header: open or resting state, background, description and the partner's
 * avatar. It then loads stored history from the local database and joins the partner's room on the
 * application thread pool. Outgoing text, voice and pictures become ChatMessage records through
 * buildChatMessage, which saves each one and posts a code-16 envelope through the static
 * messageHandler. That handler exists only between initData and onDestroy. Room settings, reports,
 * pushes and event shutdowns go out as HTTP POSTs whose callbacks and listener objects hold a
 * reference back to this activity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.galnerel.happyhelp.view.AvatarShowView;
import cn.galnerel.happyhelp.view.ChooseDialog;
import cn.galnerel.happyhelp.view.LoadingDialog;
import cn.galnerel.happyhelp.view.TitleLayout;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.DeviceUtil;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Listener and callback classes are built with this activity as an argument, so they reach its
 * package-visible fields and methods directly rather than through a separate interface.
 */
public class MajorRoomActivity extends HHBaseActivity {
	/**
	 * Shared statically so code outside this instance can post envelopes to the screen; it is
	 * replaced in initData and set to null in onDestroy, and buildChatMessage checks for null
	 * before posting.
	 */
	public static MessageHandler messageHandler;
	/**
	 * Set from the room bean in initData so other code can tell which room is on screen.
	 */
	public static String currentRoomId;

	ContentInputView inputView;
	ChooseDialog panelView;

	/**
	 * Takes the room bean's is_business value in loadRoomData; "1" shows the open icon and "2" the
	 * resting icon, while any other value leaves the icon unchanged.
	 */
	String businessState = "1";

	/**
	 * Room id of the first user in the room's user list; while it is empty, text and voice sends
	 * stop with a toast, and history is not loaded.
	 */
	String peerRoomId;
	String roomId;
	/**
	 * Both this and receiverId take the first listed user's hhpid; receiverId is what requests,
	 * stored messages and the history query use.
	 */
	String partnerHhpid = "";
	String receiverId = "";
	/**
	 * Passed to the chat request and to the history query, so stored and loaded records match on
	 * this value.
	 */
	int chatType = 2;
	/** 播放音频的bean */
	AudioBean playingAudio;
	/** 是否顺序显示 */
	boolean sortAscending = true;
	/** 当前所显示的信息个数 */
	int messageCount = 10;
	/** 当前应显示的信息个数 */
	int pageCount = 10;
	/** 当前主题聊天室 */
	MajorRoomBean roomBean;
	/** 当前选择的处于休息还是营业状态 */
	boolean isRest;
	/** 是否为上传主题背景图 */
	boolean isThemeUpload = false;
	/** 文件上传接口 */
	private FileUploader fileUploader;
	/** 主题聊天室主题内容 */
	String describe;
	/** 主题聊天室背景图 */
	private String backImg;
	/** 当前进度加载 */
	LoadingDialog progressDialog;
	/** 图片信息集合 */
	ArrayList<ImageInfoBean> imageList;
	/** 聊天室类型 */
	String roomType = "";
	/** 用户列表 */
	ArrayList<RoomUserBean> userList;
	/** 用户状态 */
	String userState;
	ChatMessage pendingMessage = null;
	public String localImagePath;

	RelativeLayout reportBottomLayout;
	RelativeLayout reportBottomButtonLayout;

	private Button rightButton;

	private Button leftButton;
	private TitleLayout titleLayout;
	/** 根视图 */
	private RelativeLayout rootLayout;

	/** 列表头部视图 */
	private View headView;

	ImageView headBgImage;
	ImageView stateButton;
	AvatarShowView avatarView;
	LinearLayout editButton;
	RelativeLayout readmeLayout;
	EditText readmeEdit;
	ImageView readmeCommitImage;

	/** 私聊提示 */
	TextView whoText;

	PullToRefreshListView refreshListView;
	MajorRoomChatAdapter adapter;
	private ListView listView;
	private ArrayList<ChatMessage> messageList;

	/** 引导图容器 */
	RelativeLayout guideLayout;
	private ImageView guideImage;
	Bitmap themeBitmap = null;
	/**
	 * Created at field initialisation, before onCreate, with a reference to this activity.
	 */
	Handler uiHandler = new MajorRoomHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base class's onCreate runs.
		setContentView(R.layout.hh_majorroom_layout);

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.majorroom_rootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		
		rightButton = (Button) findViewById(R.id.hh_reportBtn_right);

		// The header is inflated on its own, so its child views are looked up on headView rather
		// than on the activity.
		headView = View.inflate(context, R.layout.hh_majorroom_headview, null);
		headBgImage = (ImageView) headView
				.findViewById(R.id.hh_majorRoom_headviewBg);
		stateButton = (ImageView) headView
				.findViewById(R.id.hh_majorroom_headview_stateBtn);

		avatarView = (AvatarShowView) headView
				.findViewById(R.id.hh_majorroom_headview_avatar);
		editButton = (LinearLayout) headView
				.findViewById(R.id.hh_majorroom_editBtn);
		readmeEdit = (EditText) headView
				.findViewById(R.id.hh_majorroom_readmeEdit);
		readmeLayout = (RelativeLayout) headView
				.findViewById(R.id.hh_majorroom_readmeEditRl);
		readmeCommitImage = (ImageView) headView
				.findViewById(R.id.hh_majorroom_readmeCommitIv);

		// 私聊提示
		whoText = (TextView) headView.findViewById(R.id.hh_majorRoom_who);

		reportBottomLayout = (RelativeLayout) findViewById(R.id.hh_major_report_bottomRl);
		reportBottomButtonLayout = (RelativeLayout) findViewById(R.id.hh_major_report_bottomRlBtn);
		leftButton = (Button) findViewById(R.id.hh_reportBtn_Left);

		refreshListView = (PullToRefreshListView) findViewById(R.id.hh_majorroom_refreshLv);
		listView = refreshListView.getRefreshableView();
		// On older Android versions a ListView accepts header views only before setAdapter, which
		// happens later in initData.
		listView.addHeaderView(headView);

		inputView = (ContentInputView) findViewById(R.id.hh_majorroom_contentInputView);
		guideLayout = (RelativeLayout) findViewById(R.id.guideRl);
		guideImage = (ImageView) findViewById(R.id.guideIv);

		// The report button bar starts hidden; initData shows it only when the first listed user's
		// state is "2".
		reportBottomButtonLayout.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		watchKeyboard(rootLayout);
		// 默认为营业状态
		stateButton.setImageDrawable(StringUtil.loadDrawable(context,
				R.drawable.hh_majorroom_working));

		// 文件上传
		fileUploader = FileUploader.getInstance(context);

		progressDialog = new LoadingDialog(context);
		panelView = new ChooseDialog(context);
		imageList = new ArrayList<ImageInfoBean>();

		// 主题聊天室
		roomBean = (MajorRoomBean) getIntent().getSerializableExtra(
				"majorRoomBean");
		// The intent must carry a "majorRoomBean" extra; without it roomBean is null and this line
		// throws.
		roomId = roomBean.getRoomid();
		currentRoomId = roomBean.getRoomid();

		// Fixed room type copied into the JSON attached to every outgoing message.
		roomType = "7";

		adapter = new MajorRoomChatAdapter(context);
		adapter.setListView(listView);
		adapter.setRoomId(roomId);
		listView.setAdapter(adapter);

		// 加载主题聊天室数据
		loadRoomData();

		// 聊天消息列表
		messageList = new ArrayList<ChatMessage>();

		// 消息处理器
		messageHandler = new MessageHandler();
		// Each callback is keyed by an envelope code; 16 is also the code buildChatMessage posts
		// after saving an outgoing message, so that listener refreshes the screen for both sent
		// and resulting messages.
		messageHandler
				.registerCallback(15, new RoomMessageListener2(
						this));
		messageHandler.registerCallback(16,
				new ChatMessageResultListener(this));
		messageHandler.registerCallback(20,
				new RoomUserEnterListener(this));
		messageHandler.registerCallback(21,
				new RoomReconnectListener(this));
		messageHandler.registerCallback(32,
				new RoomUserListListener(this));
		messageHandler.registerCallback(37,
				new RoomClosedListener2(this));

		// 设置状态
		if (userList != null && !userList.isEmpty()) {
			// userList was filled by loadRoomData just above, so this reflects the room bean's
			// users.
			avatarView.setVisibility(View.VISIBLE);
			// Only state "2" reveals the report buttons; any other state, including null, hides
			// them.
			if ("2".equals(userList.get(0).getState())) {
				setReportBarVisible(true);
			} else {
				setReportBarVisible(false);
			}
		} else {
			avatarView.setVisibility(View.INVISIBLE);
		}

		// 给引导图赋值
		if (settings.isInMajorRoomGuide()) {
			// The guide image is kept in themeBitmap while the overlay is shown;
			// ClosePreviewClickListener handles taps on it.
			themeBitmap = StringUtil.loadBitmap(context,
					R.drawable.hh_in_major_room_guide);
			guideImage.setImageBitmap(themeBitmap);
			guideLayout.setVisibility(View.VISIBLE);
		} else {
			guideLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initListeners() {
		// 左侧返回
		titleLayout.setLeftClickListener(new BackClickListener6(this));
		// 右侧设置
		titleLayout.setRightClickListener(new RoomSettingClickListener(this));

		// The state icon is wired to RoomModeClickListener, which receives this activity and its
		// isRest field.
		stateButton.setOnClickListener(new RoomModeClickListener(this));

		// 用户选择
		avatarView.setClickListener(new ChatUserSelectListener(this));
		editButton.setOnClickListener(new ShowInputClickListener(this));
		readmeCommitImage.setOnClickListener(new SendMessageClickListener(this));
		readmeEdit.setOnClickListener(new InputFocusClickListener(this));
		readmeEdit.setOnFocusChangeListener(new InputFocusChangeListener(this));
		readmeEdit.setOnEditorActionListener(new SendOnEditorActionListener(this));

		inputView.setAddClickListener(new SendClickListener2(this));
		panelView.setAlbumListener(new AttachClickListener(this));
		panelView.setCameraListener(new ActionClickListener(this));
		inputView.setRecordLongClickListener(new VoiceRecordLongClickListener(this));
		inputView.setRecordTouchListener(new RecordTouchListener4(this));
		dataManager.setAudioSelectListener(new AudioSelectListener(this));
		inputView.setSendClickListener(new ReloadClickListener2(this));

		headBgImage.setOnClickListener(new ChangeBackgroundClickListener(this));

		refreshListView.setOnRefreshListener(new RefreshListener(this));
		// With pauseOnScroll false and pauseOnFling true, image loading continues during slow
		// scrolling and pauses only while the list flings.
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader,
				false, true));
		// 举报按钮
		rightButton.setOnClickListener(new ReportClickListener2(this));
		// 档案按钮
		leftButton.setOnClickListener(new ProfileClickListener(this));
		// 关闭预览
		guideLayout.setOnClickListener(new ClosePreviewClickListener(this));
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onResume() {
		super.onResume();

		// History reloads on every resume when a partner exists, and resetting pageCount to 10
		// drops any pages opened by pull-to-refresh.
		if (userList != null && !userList.isEmpty()) {
			// 重置分页
			pageCount = 10;
			loadChatRecords();
		}

		MobclickAgent.onPageStart("MajorRoomActivity");
		// Audio play states kept by the adapter are handed back to dataManager so voice bubbles
		// redraw with their saved status.
		Map<String, AudioStatus> asMap = adapter.getAudioStatusMap();
		if (asMap != null && !asMap.isEmpty()) {
			dataManager.restoreAudioStatus(asMap);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MajorRoomActivity");

		if (dataManager.isPlaying()) {
			// 获取在播放的语音信息
			playingAudio = dataManager.getPlayingAudio();
			if (playingAudio != null) {
				playingAudio = null;
			}
		}
		// Notifications are turned off whenever this screen pauses.
		if (((HHApplication) getApplicationContext()).isNotifyEnabled()) {
			((HHApplication) getApplicationContext()).setNotifyEnabled(false);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// After messageHandler is nulled here, any buildChatMessage call still running on the
		// thread pool stores its record but skips posting.
		recycleView(rootLayout);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		avatarView.release();
		avatarView = null;
		listView.setAdapter(null);
		messageHandler = null;

		super.onDestroy();
	}

	/** 加载主题聊天室数据 */
	private void loadRoomData() {
		// Values other than "1" and "2" change neither isRest nor the icon, so the defaults from
		// initData remain.
		businessState = roomBean.getIs_business();
		// 判断聊天室的状态
		if ("1".equals(businessState)) {
			// 营业状态
			isRest = false;
			stateButton.setImageResource(R.drawable.hh_majorroom_working);
		} else if ("2".equals(businessState)) {
			// 休息状态
			isRest = true;
			stateButton.setImageResource(R.drawable.hh_majorroom_rest);
		}

		// 加载背景图
		backImg = roomBean.getBackimg();
		setRoomBackground(businessState, backImg);

		userList = new ArrayList<RoomUserBean>();
		userList = roomBean.getUserlist();
		if (userList != null && !userList.isEmpty()) {
			// Only the first user in the list is treated as the chat partner; receiverId,
			// partnerHhpid, peerRoomId and the private-chat label all come from that entry.
			receiverId = userList.get(0).getHhpid();
			partnerHhpid = userList.get(0).getHhpid();
			peerRoomId = userList.get(0).getRoomid();

			whoText.setText("与【" + userList.get(0).getName() + "】私聊");
			// History and the room join on the thread pool both need the partner's room id; with
			// an empty id neither runs.
			if (!TextUtils.isEmpty(peerRoomId)) {
				pageCount = 10;
				loadChatRecords();
				submitRequest(peerRoomId);
			}
			userState = userList.get(0).getState();
			if (!TextUtils.isEmpty(userState)) {
				// States "1" and "7" hide the input bar and show the report area; an empty state
				// leaves both views as the layout defines them.
				if ("1".equals(userState)
						|| "7"
								.equals(userState)) {
					// 状态为1或7时隐藏输入框，显示底部举报区域
					inputView.setVisibility(View.INVISIBLE);
					reportBottomLayout.setVisibility(View.VISIBLE);
				} else {
					inputView.setVisibility(View.VISIBLE);
					reportBottomLayout.setVisibility(View.GONE);
				}
			}
			avatarView.setUsers(context, userList, false);
		}

		// 聊天室主题内容
		describe = roomBean.getDescribe();
		// The edit button is always shown, and the edit row starts hidden even when a description
		// was filled in.
		editButton.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(describe)) {
			readmeEdit.setText(describe);
		}
		readmeLayout.setVisibility(View.GONE);
	}

	/**
	 * 发送文本消息
	 */
	final void sendText() {
		final String latitude = settings.getLatitude();
		final String longitude = settings.getLongitude();
		final String inputString = inputView.getInputText().toString().trim();
		// Input is trimmed first, so whitespace-only text such as "   " becomes empty and nothing
		// is sent.
		if (inputString.length() > 0) {
			// An empty peerRoomId means no partner was found, so a toast is shown instead of a
			// send.
			if (TextUtils.isEmpty(peerRoomId)) {
				// 不给自己发
				ToastUtil.showToast(context, "不能给自己发信息！", false);
			} else {
				((HHApplication) getApplicationContext()).getThreadPool().execute(
						new SendTextMessageRunnable(this, latitude, longitude,
								inputString));
			}
		}
	}

	
	/**
	 * 发送聊天室消息
	 * 
	 * @param seq
	 * @param contentText
	 * @param lagerUrl
	 * @param cutImgUrl
	 * @param localPath
	 */
	public void sendRoomMessage(int seq, final String contentText,
			final String lagerUrl, final String cutImgUrl,
			final String localPath) {
		// 发送聊天室文本消息
		String latitude = settings.getLatitude();
		String longitude = settings.getLongitude();
		// Null or empty content returns before any request is built, so no record is stored for
		// it.
		if (contentText == null || contentText.equals("")) {
			return;
		}

		final ChatRequest request = new ChatRequest("16,2");
		// peerRoomId must hold an integer string here or parseInt throws; callers check only that
		// it is not empty.
		request.setRoomId(Integer.parseInt(peerRoomId));
		request.setChatType(chatType);
		// 设置纬度
		request.setLatitude(latitude);
		// 设置经度
		request.setLongitude(longitude);
		// 设置消息接收者id
		request.setReceiverId(receiverId);
		request.setSendMode(0);
		request.setPayload(StringUtil.encode(contentText));

		ChatStrToJsonBean jsonBean = new ChatStrToJsonBean();
		// The room bean's master must be non-null, or building the JSON fails before anything is
		// sent.
		jsonBean.setIsRoomOwner(roomBean.getMaster().getHhpid());
		jsonBean.setNickName(settings.getNickName());
		jsonBean.setRoomType(roomType);
		jsonBean.setAvatarHeadImg(settings.getAvatarHeadImg());
		jsonBean.setAvatarCircle(settings.getAvatarCircle());
		jsonBean.setUserLevel(settings.getUserLevel() + "");
		jsonBean.setUserSLevel(settings.getUserSLevel() + "");
		jsonBean.setLagerUrl(lagerUrl);
		jsonBean.setCutImgUrl(cutImgUrl);
		jsonBean.setRoomId(roomBean.getRoomid());
		// 转换为JSON字符串
		Gson gson = new Gson();
		// Despite its name, this holds the JSON of jsonBean; it becomes the request's extra, the
		// adapter's user id and the stored message's affiliate.
		String userId = gson.toJson(jsonBean);
		// 设置附加信息
		request.setExtra(userId);
		request.setSeq(seq);
		// A null response stores the message with type 0, which buildChatMessage posts as arg1 2;
		// any non-null response stores type 1, posted as arg1 1.
		Object response = ConnectionService.sendRequest(request);
		if (response == null) {
			adapter.setUserId(userId);
			buildChatMessage(seq, 2,
					2,
					contentText, latitude, longitude,
					peerRoomId, 0, userId, lagerUrl,
					localPath, "");
		} else {
			adapter.setUserId(userId);
			buildChatMessage(seq, 2,
					2,
					contentText, latitude, longitude,
					peerRoomId, 1, userId, lagerUrl,
					localPath, "");
		}
	}

	/**
	 * 发送主题聊天室消息
	 * 
	 * @param audioPath
	 * @param audioDuration
	 */
	public void sendMediaMessage(String audioPath, String audioDuration) {
		// 发送语音信息；
		final String latitude = settings.getLatitude();
		final String longitude = settings.getLongitude();
		// Both the audio path and the duration must be non-empty; otherwise the call does nothing
		// and shows no toast.
		if (!TextUtils.isEmpty(audioPath) && !TextUtils.isEmpty(audioDuration)) {
			if (TextUtils.isEmpty(peerRoomId)) {
				ToastUtil.showToast(context, "不能给自己发信息！", false);
			} else {
				((HHApplication) getApplicationContext()).getThreadPool()
						.execute(new SendVoiceMessageRunnable(this, latitude,
								longitude, audioDuration, audioPath));
			}
		}
	}

	/**
	 * 保存聊天内容
	 * 
	 * @param seq
	 * @param direct
	 *            ：表示消息来去的方向
	 * @param msgType
	 *            ：表示消息的类型
	 * @param content
	 *            ：消息的内容
	 * @param latitude
	 *            ：表示纬度
	 * @param longitude
	 *            ：表示经度
	 * @param roomIdValue
	 *            ：房间id
	 * @param type
	 *            ：消息的发送状态
	 * @param userId
	 *            ：附加信息（JSON字符串）
	 * @param lagerUrl
	 *            ：大图地址
	 * @param localPath
	 *            ：图片的本地路径
	 * @param audioDuration
	 * @return ChatMessage
	 */
	final ChatMessage buildChatMessage(int seq, int direct, int msgType,
			String content, String latitude, String longitude,
			String roomIdValue, int type, String userId, String lagerUrl,
			String localPath, String audioDuration) {
		// Builds the record, saves it through DBUtil and then notifies the screen; each outgoing
		// text, voice and picture path ends here.
		ChatMessage chatMessage = new ChatMessage();
		chatMessage.setSeq(seq);
		chatMessage.setMsgID("999");
		chatMessage.setMsgType(msgType);
		chatMessage.setMsgDirect(direct);
		// The receiver comes from the receiverId field, not from a parameter, so every record goes
		// to the current partner.
		chatMessage.setReceiverID(receiverId);
		chatMessage.setSenderID(settings.getUserId());
		chatMessage.setRoomID(roomIdValue);
		chatMessage.setMsgContent(content);
		chatMessage.setMsgTime(System.currentTimeMillis());
		chatMessage.setLatitude(latitude);
		chatMessage.setLongitude(longitude);
		// 设置消息的状态
		chatMessage.setIsSendFailed(type);
		chatMessage.setIsRead("1");
		// 标示发送的消息内容
		chatMessage.setAffiliate(userId);
		chatMessage.setLocalPath(localPath);
		chatMessage.setLagerUrl(lagerUrl);
		chatMessage.setNickname(settings.getNickName());
		chatMessage.setAudioDuration(audioDuration);
		// The chat type is fixed at 2 here rather than read from the chatType field.
		chatMessage.setChatType(2);

		// 判断是否显示消息的接收时间
		long msgTime = chatMessage.getMsgTime();
		long lastTime = settings.getLastMessageTime();
		long space = msgTime - lastTime;
		// A timestamp is shown only after more than two minutes of silence: last 10:00:00 and now
		// 10:01:30 gives 90000 ms, so "false"; now 10:02:01 gives 121000 ms, so "true".
		if (space > 120000) {
			chatMessage.setIsShowTime("true");
		} else {
			chatMessage.setIsShowTime("false");
		}
		// The last-message time is updated only after the comparison, so the next message is
		// measured against this one.
		settings.setLastMessageTime(chatMessage.getMsgTime());

		// 添加到数据库
		DBUtil.addChatItem(context, chatMessage);
		// 通知主线程刷新界面
		MessageEnvelope envelope = new MessageEnvelope(
				16);
		// The record is already in the database, so a null handler only skips the screen refresh.
		if (messageHandler != null) {
			Message message = messageHandler.obtainMessage();
			// Maps send status to the envelope's arg1: 0 becomes 2, 1 becomes 1, 2 becomes 3, and
			// any other value becomes 2.
			if (type == 0) {
				envelope.setArg1(2);
			} else if (1 == type) {
				envelope.setArg1(1);
			} else if (2 == type) {
				envelope.setArg1(3);
			} else {
				envelope.setArg1(2);
			}
			message.obj = envelope;
			messageHandler.sendMessage(message);
		}
		return chatMessage;
	}

	/**
	 * 推送房间用户
	 * @param userIdValue
	 * @param roomIdValue
	 * @param clickedView
	 * @param reason
	 */
	final void pushUserToRoom(final String userIdValue, String roomIdValue,
			View clickedView, String reason) {
		// Sends the session token, the target room and the user to push; KickOutCallback2 receives
		// that user id for its response handling.
		RequestParamsBuilder requestParamsBuilder = new RequestParamsBuilder();
		requestParamsBuilder.addParam("hhptoken", settings.getHhpToken());
		requestParamsBuilder.addParam("roomid", roomIdValue);
		requestParamsBuilder.addParam("hhpid", userIdValue);

		final String postUrl = "http://chat-server.example/index.php?m=room&c=user&a=proferoom_user_push";
		Logger.debug("MajorRoomActivity", postUrl);
		// 调用服务器接口，发送POST请求
		KickOutCallback2 responseHandler = new KickOutCallback2(this,
				context, true, userIdValue);
		httpClient.post(context, postUrl, requestParamsBuilder.getParams(),
				responseHandler);
	}

	/** 更新聊天室模式或者描述 */
	void updateRoomProfile(String describeValue,
			String bussinessValue, String backimgValue,
			boolean trueToFreezeFalseToThaw, boolean describe) {
		// Only the token and this room's id are always sent; the other fields are added only when
		// their conditions below hold.
		RequestParamsBuilder reqParams = new RequestParamsBuilder();
		reqParams.addParam("hhptoken", settings.getHhpToken());
		reqParams.addParam("profe_id", roomId);
		// The description is included only when trueToFreezeFalseToThaw is true and describeValue
		// is not null.
		if (trueToFreezeFalseToThaw && describeValue != null) {
			reqParams.addParam("describe", describeValue);
		}
		// The boolean parameter named describe, not the field of that name, decides whether
		// is_business is sent, and only when bussinessValue is non-empty.
		if (describe
				&& !TextUtils.isEmpty(bussinessValue)) {
			reqParams.addParam("is_business", bussinessValue);
		}
		// A non-empty path is sent as a file part named backimg.
		if (!TextUtils.isEmpty(backimgValue)) {
			reqParams.addFile("backimg", new File(backimgValue));
		}

		String requestUrl = "http://chat-server.example/index.php?m=app&c=index&a=setting_room_profe";
		Logger.debug("MajorRoomActivity", requestUrl);
		// 发送POST请求
		RoomStatusCallback responseHandler = new RoomStatusCallback(this,
				context, true, bussinessValue, trueToFreezeFalseToThaw);
		httpClient.post(context, requestUrl, reqParams.getParams(),
				responseHandler);
	}

	/**
	 * 设置背景视图
	 * @param businessStatus
	 * @param backImgValue
	 */
	final void setRoomBackground(String businessStatus, String backImgValue) {
		// With no image URL, the bundled background is used: state "1" uses the drawable directly,
		// and other states copy the loaded bitmap through StringUtil.copyBitmap before wrapping
		// it.
		if (TextUtils.isEmpty(backImgValue)) {
			// 设置默认背景
			if ("1".equals(businessStatus)) {
				headBgImage.setBackgroundDrawable(StringUtil.loadDrawable(
						context, R.drawable.hh_personal_bg));
			} else {
				Bitmap backgroundBitmap = StringUtil.loadBitmap(context,
						R.drawable.hh_personal_bg);
				backgroundBitmap = StringUtil.copyBitmap(backgroundBitmap);
				headBgImage.setBackgroundDrawable(new BitmapDrawable(
						backgroundBitmap));
			}
		} else {
			// 下载网络图片
			imageLoader
					.displayImage(
							backImgValue,
							new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(headBgImage),
							new BackgroundImageListener(this,
									businessStatus));
		}
	}

	/**
	 * 修改主题聊天室背景图
	 * @param bitmap
	 * @param path
	 * @param latitude
	 * @param longitude
	 * @param userId
	 */
	private void uploadThemeImage(Bitmap bitmap, String path,
			final String latitude, final String longitude, final String userId) {
		((HHApplication) getApplicationContext()).getThreadPool().execute(
				new ThemeImageUpdater(this, path, bitmap));
	}

	/**
	 * Request codes handled below: 2 is an album pick, 1 is a camera shot and 102 returns edited
	 * room fields.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Only RESULT_OK results are processed; any exception inside is printed and swallowed,
			// so a failed pick simply does nothing.
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				// 相册选择图片
				case 2:
					// An album pick is used only for the theme background; when isThemeUpload is
					// false it is ignored.
					if (isThemeUpload) {
						Uri uri = data.getData();
						ContentResolver cr = getContentResolver();
						// The file path is read from the MediaStore DATA column of the returned
						// URI, and the finally block closes the cursor even if the read throws.
						Cursor cursor = cr.query(uri, null, null, null, null);
						String path;
						try {
							cursor.moveToFirst();
							path = cursor.getString(cursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
						} finally {
							cursor.close();
						}
						// Loaded at 200 by 200; a null bitmap means the file could not be decoded,
						// and a toast asks the user to choose from the local gallery.
						Bitmap bitmap = StringUtil.loadBitmap(path, 200, 200);
						if (bitmap != null) {
							uploadThemeImage(bitmap, "theme.jpg", "", "", "");
						} else {
							ToastUtil.showToast(context, "请选择本地图库！", false);
						}
					}
					break;
				// 拍摄图片
				case 1:
					Bitmap bitmap = null;
					// One manufacturer string selects a smaller 300 by 400 load of the last
					// captured image; every other device uses 400 by 600.
					if (DeviceUtil.getManufacturer().equalsIgnoreCase(
							"Xiaomi")) {
						bitmap = StringUtil.loadBitmap(MediaCache.lastImagePath,
								300, 400);
					} else {
						bitmap = StringUtil.loadBitmap(MediaCache.lastImagePath,
								400, 600);
					}
					if (isThemeUpload) {
						// 主题上传
						if (bitmap != null) {
							uploadThemeImage(bitmap, "theme.jpg", "", "", "");
						} else {
							ToastUtil.showToast(context, "请选择本地图库！", false);
						}
					} else {
						// 图片上传
						if (bitmap != null) {
							// At most nine pictures are cached; once the list holds nine, further
							// shots are dropped without notice.
							if (MediaCache.paths.size() < 9) {
								String localPath = MediaCache.saveBitmap(
										MediaCache.imagesCacheDir,
										System.currentTimeMillis() + ".jpg",
										bitmap);
								MediaCache.paths.add(localPath); // 保存图片到缓存路径
							}
						}
					}
					break;
				// 请求编辑信息
				case 102:
					// Each edited field is copied into roomBean only when the returned value is
					// non-empty, so blank edits keep the old value.
					String username = data.getExtras().getString(
							"hhpb");
					if (!TextUtils.isEmpty(username)) {
						roomBean.setHhpb(username);
					}
					String contact = data.getExtras().getString(
							"people");
					if (!TextUtils.isEmpty(contact)) {
						roomBean.setPeople(contact);
					}
					String descriptionValue = data.getExtras().getString(
							"is_note");
					if (!TextUtils.isEmpty(descriptionValue)) {
						roomBean.setIs_note(descriptionValue);
					}
					break;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// 多图上传
		if (MediaCache.paths.size() > 0) {
			// This runs after the switch for any request or result code, including a cancel, so
			// any cached picture paths are uploaded then.
			uploadPictures();
		}
	}

	/**
	 * 设置底部举报按钮区域是否可见
	 */
	void setReportBarVisible(boolean flag) {
		if (flag) {
			reportBottomButtonLayout.setVisibility(View.VISIBLE);
		} else {
			reportBottomButtonLayout.setVisibility(View.GONE);
		}
	}

	/* 举报 */
	final void reportRoom(String roomIdValue, String reason) {
		// Sends the token, the room id, a fixed type and an optional reason; the response goes to
		// ExitRoomCallback2.
		RequestParamsBuilder reqParams = new RequestParamsBuilder();
		reqParams.addParam("hhptoken", settings.getHhpToken());
		reqParams.addParam("room_id", roomIdValue);
		reqParams.addParam("type", "4");
		if (!TextUtils.isEmpty(reason)) {
			reqParams.addParam("content", reason);
		}

		final String postUrl = "http://chat-server.example/index.php?m=app&c=user_opinion&a=report";
		Logger.debug("MajorRoomActivity", postUrl);
		// 调用服务器接口，发送POST请求
		ExitRoomCallback2 responseHandler = new ExitRoomCallback2(
				this, context, true);
		httpClient.post(context, postUrl, reqParams.getParams(),
				responseHandler);

	}

	/**
	 * 上传图片
	 */
	private void uploadPictures() {
		// params holds one picture[i] entry per local file, and portraits holds comma-joined
		// metadata that lets the upload result be matched to the stored records.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		List<NameValuePair> portraits = new ArrayList<NameValuePair>();
		// 检测网络连接
		if (NetworkUtil.isNetworkAvailable(context)) {
			String sendImageName = "";
			String viewImageName = "";
			String strSeq = "";
			try {
				int size = MediaCache.paths.size();
				for (int i = 0; i < size; i++) {
					// An 80 by 100 preview is made for each cached path; a path that fails to
					// decode is logged and skipped.
					Bitmap sendBitmap = StringUtil.loadBitmap(
							MediaCache.paths.get(i), 80, 100);
					if (sendBitmap == null) {
						Logger.error("MajorRoomActivity", "图片文件解码失败:" + MediaCache.paths.get(i));
						continue;
					}
					String viewImagePath = MediaCache.saveBitmap(
							MediaCache.imagesCacheDir,
							System.currentTimeMillis() + "send.jpg",
							sendBitmap);
					// The preview is recycled only after it has been saved to the cache directory.
					if (!sendBitmap.isRecycled()) {
						sendBitmap.recycle();
					}
					// Each picture gets its own sequence number, which joins its stored record to
					// the upload through strSeq.
					int seq = SequenceGenerator.next();
					ChatStrToJsonBean jsonBean = new ChatStrToJsonBean();
					jsonBean.setIsRoomOwner(roomBean.getMaster().getHhpid());
					jsonBean.setNickName(settings.getNickName());
					jsonBean.setRoomType(roomType);
					jsonBean.setAvatarHeadImg(settings.getAvatarHeadImg());
					jsonBean.setAvatarCircle(settings.getAvatarCircle());
					jsonBean.setUserLevel(settings.getUserLevel() + "");
					jsonBean.setUserSLevel(settings.getUserSLevel() + "");
					jsonBean.setLagerUrl("");
					jsonBean.setCutImgUrl("");
					// 转换为JSON字符串
					Gson gson = new Gson();
					String userId = gson.toJson(jsonBean);
					// Stored with type 2, which buildChatMessage posts as arg1 3, before the
					// upload result is known.
					buildChatMessage(seq, 2,
							2, viewImagePath,
							settings.getLatitude(), settings.getLongitude(),
							peerRoomId, 2, userId, "",
							MediaCache.paths.get(i), "");
					// The index comes from the cached list, so a skipped path leaves a gap, for
					// example picture[0] and picture[2].
					params.add(new BasicNameValuePair("picture[" + i + "]",
							MediaCache.paths.get(i)));
					// Two pictures a.jpg and b.jpg with seq 5 and 6 give "a.jpg,b.jpg," and
					// "5,6,", each with a trailing comma.
					sendImageName = sendImageName + MediaCache.paths.get(i)
							+ ",";
					viewImageName = viewImageName + viewImagePath + ",";
					strSeq = strSeq + seq + ",";
				}
			} catch (Exception e) {
				// An exception stops the loop, but the pictures collected so far are still
				// uploaded below.
				Logger.error("MajorRoomActivity", "图片文件上传失败:" + e.toString());
			}
			portraits.add(new BasicNameValuePair("localpath", sendImageName
					+ ""));
			portraits.add(new BasicNameValuePair("localcutpath", viewImageName
					+ ""));
			portraits.add(new BasicNameValuePair("strSeq", strSeq + ""));
			// The upload runs even when every picture was skipped, with empty metadata strings;
			// PictureListCallback handles the reply.
			fileUploader.upload("http://chat-server.example/index.php?m=app&c=public_port&a=file_upload",
					portraits, params,
					new PictureListCallback(this));
		} else {
			// With no network, each picture is still stored with type 0, posted as arg1 2, but
			// nothing is uploaded.
			if (MediaCache.paths.size() > 0) {
				try {
					int size = MediaCache.paths.size();
					Bitmap sendBitmap;
					String viewImagePath;
					String userId = "";
					String viewImageName = "";
					String sendImageName = "";
					String strSeq = "";
					for (int i = 0; i < size; i++) {
						sendBitmap = StringUtil.loadBitmap(MediaCache.paths.get(i),
								80, 100);
						viewImagePath = MediaCache.saveBitmap(
								MediaCache.imagesCacheDir,
								System.currentTimeMillis() + "send.jpg",
								sendBitmap);
						if (!sendBitmap.isRecycled()) {
							sendBitmap.recycle();
						}
						int seq = SequenceGenerator.next();
						ChatStrToJsonBean jsonBean = new ChatStrToJsonBean();
						jsonBean.setIsRoomOwner(roomBean.getMaster().getHhpid());
						jsonBean.setNickName(settings.getNickName());
						jsonBean.setRoomType(roomType);
						jsonBean.setAvatarHeadImg(settings.getAvatarHeadImg());
						jsonBean.setAvatarCircle(settings.getAvatarCircle());
						jsonBean.setUserLevel(settings.getUserLevel() + "");
						jsonBean.setUserSLevel(settings.getUserSLevel() + "");
						jsonBean.setLagerUrl("");
						jsonBean.setCutImgUrl("");
						// 转换为JSON字符串
						Gson gson = new Gson();
						userId = gson.toJson(jsonBean);
						buildChatMessage(seq, 2,
								2, viewImagePath,
								settings.getLatitude(), settings.getLongitude(),
								peerRoomId, 0, userId, "",
								MediaCache.paths.get(i), "");
						params.add(new BasicNameValuePair("picture[" + i + "]",
								MediaCache.paths.get(i)));
						sendImageName = sendImageName + MediaCache.paths.get(i)
								+ ",";
						viewImageName = viewImageName + viewImagePath + ",";
						strSeq = strSeq + seq + ",";
					}

				} catch (Exception e) {
					Logger.error("MajorRoomActivity", "图片文件上传失败:" + e.toString());
				}
			}
			// The cache counters are reset, and a red toast asks the user to retry once the
			// network is back.
			MediaCache.resetCounters();
			ToastUtil.showColoredToast(context, "请检查网络后重试", false,
					R.color.color_red);
		}
	}

	/**
	 * 提交服务器请求
	 */
	void submitRequest(String peerRoomId) {
		((HHApplication) getApplicationContext()).getThreadPool().execute(
				new RoomJoinTask(this, peerRoomId));
	}

	/**
	 * 关闭房间事件
	 */
	final void shutRoomEvent(String roomId2, final String state) {
		// Sends the token and the room id; the state string goes only to ShutEventCallback to use
		// when the reply arrives.
		RequestParamsBuilder reqParams = new RequestParamsBuilder();
		reqParams.addParam("hhptoken", settings.getHhpToken());
		reqParams.addParam("room_id", roomId2);

		final String postUrl = "http://chat-server.example/index.php?m=app&c=comments&a=shut_event";
		Logger.debug("MajorRoomActivity", postUrl);
		ShutEventCallback responseHandler = new ShutEventCallback(this,
				context, true, state);
		httpClient.post(context, postUrl, reqParams.getParams(),
				responseHandler);

	}

	// 拦截手机返回键
	@Override
	public void onBackPressed() {
		// 表情面板显示时先隐藏表情面板，再退出
		if (inputView.faceShown) {
			// 隐藏表情面板
			inputView.hideInputPanel();
			// The flag is cleared by hand after hiding the panel, so the next back press leaves
			// the screen.
			inputView.faceShown = false;
		} else {
			// 否则退出
			super.onBackPressed();
		}
	}

	/**
	 * Replaces the list with up to pageCount stored records for the partner's room; with either id
	 * empty the list stays empty and the adapter is cleared.
	 */
	final void loadChatRecords() {
		messageList = new ArrayList<ChatMessage>();
		if (!TextUtils.isEmpty(peerRoomId) && !TextUtils.isEmpty(receiverId)) {
			messageList = DBUtil.getChatRecord(context, sortAscending,
					peerRoomId, receiverId, settings.getUserId(), pageCount
							+ "", chatType);
		}
		messageCount = messageList.size();
		// 刷新列表
		adapter.clearItems();
		adapter.addItems(messageList);
		// The position counts the header view, so pageCount 10 selects 0, the header, and
		// pageCount 20 selects 10.
		listView.setSelection(pageCount - 10);
	}

}
