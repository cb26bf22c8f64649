/*
 * Runs one live chat room for either an SOS or a Help request, picked by the "moduleType" intent
 * extra, and manages the header panel, avatar strip, message list and state-dependent report
 * buttons. initData reads the CommonRoomBean from the "bean" extra and fills roomUsers and
 * talkingUsers. It then runs initSosRoom or initHelpRoom and bindRoomInfo, registers callbacks on
 * the static messageHandler and loads history from the local database. Outgoing text, image and
 * voice messages are saved by createChatMessage, which then posts a code-16 envelope through
 * messageHandler when that handler is still set. Room actions such as ear, site, kick, close,
 * report and found are form POSTs carrying the user's token, and each response goes to its own
 * callback class.
 */
package cn.galnerel.happyhelp.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.CommonRoomChatAdapter;
import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.ChatStrToJsonBean;
import cn.galnerel.happyhelp.bean.CommonRoomBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.bean.RoomUserBean;
import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.handler.MessageHandler;
import cn.galnerel.happyhelp.net.SequenceGenerator;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.face.ContentInputView;
import cn.galnerel.happyhelp.net2.FileUploader;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.service.HelperService;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.AvatarShowView;
import cn.galnerel.happyhelp.view.ChooseDialog;
import cn.galnerel.happyhelp.view.ColoredToast;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.LoadingDialog;
import cn.galnerel.happyhelp.view.SingleRecordView;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.DensityUtil;
import com.fct.android.util.DeviceUtil;
import com.fct.android.util.FileUtil;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 实时聊天显示层
 * 可用于：SOS 和 Help 实时聊天
 */
public class CommonRoomActivity extends HHBaseActivity {
	private final String logTag = "CommonRoomActivity";
	/**
	 * Public and static, so other classes can reach the handler of the room now open. Every
	 * initData replaces it and onDestroy sets it to null, which is why createChatMessage checks it
	 * before posting.
	 */
	public static MessageHandler messageHandler;
	RelativeLayout groupLayout;	//通知区
    TextView groupNumText;	//房间人数
    
    boolean loaded = false;
    
    private RelativeLayout rootView;
    //群聊通用模块
    TitleLayout titleLayout;
    PullToRefreshListView refreshListView;
    private ListView listView;
    CommonRoomChatAdapter chatAdapter;

    /** 消息实体类 */
    private ArrayList<ChatMessage> chatMessages;
    /** 输入区模块 */
    ContentInputView inputView;
    ImageView arrowIcon;
    private RelativeLayout addressLayout;
    ImageView addressIcon;
    TextView whoText;

    AvatarShowView avatarShowView;	//头像展示区域
    ImageView earIcon;
    
	LinearLayout panelContent;
	private RelativeLayout arrowLayout;	//滑动栏弹出收起区
    /**   ------------------滑动列表模块----------  */
	private TextView panelText;
    private SingleRecordView recordView;
    private RelativeLayout imgLayout;
    private LinearLayout imgContainer;
    private ImageView moreIcon;
    /** -------------滑出区信息栏(控制leftRadius和windowAddress显示) ------------ */
    private LinearLayout windowAddressLayout;
    private RelativeLayout leftRadiusLayout;
    private TextView windowAddressText;
    private TextView leftText;
    private TextView midText;
    private TextView rightText;
    /** 提示滑动箭头  */
    private ImageView arrow1;
    private ImageView arrow2;
    private ImageView arrow3;
    private ImageView newMsgIcon;  //新消息icon
    
    private ImageView guideIconEar;
    
    public String uploadPath;
    /**  存储发送图片的List */
    ArrayList<ImageInfoBean> selectedImages;
    /**  图片与录音选择框 */
    ChooseDialog chooseDialog;
    CustomDialog dialog;
    private FileUploader fileUploader;
    LoadingDialog loadingDialog;
    Animation fadeIn;
    private AudioStatusReceiver audioStatusReceiver;
    public static boolean active = true;
    /**  当前语音实体bean类 */
    AudioBean currentAudio;
    /**  房间信息类实体 */
    CommonRoomBean commonRoom;
    
    private TextView titleText;
    private RelativeLayout helpReportLayout;
    private Button helpReportRightBtn;
    private Button helpReportLeftBtn;
    private RelativeLayout sosReportLayout;
    private Button sosReportLeftBtn;
    private Button sosReportRightBtn;
    private RelativeLayout sosResolvedLayout;
    private Button sosResolvedBtn;
    private RelativeLayout earLayout;
    private ImageView guideIcon;
    RelativeLayout guideLayout;
    RelativeLayout guideLayoutEar;
    
	private String pageType;
	private TextView midTagText;
	private RelativeLayout midLayout;
	private TextView leftTagText;
	private TextView rightTagText;
	
	private String savedIds;
    /**保存当前房间的id*/
    public static String currentRoomId;
    /** 房间id */
    String roomId;
    /** 请求类型(sos,help) */
    String moduleType;
    /**
     * Both room types set this to "0" in initData, and sendImageMessage resets it to "" when
     * chatType is 1. createChatMessage copies the current value into every saved message, and
     * loadChatRecords passes it to the database query.
     */
    String receiverId = "";
    String masterHhpid = "";
    /**
     * 1 sends to the whole room with an empty receiver, and 2 addresses receiverId, as
     * sendImageMessage shows. For type 1, loadChatRecords always queries; for other types it needs
     * non-empty room and receiver ids.
     */
    int chatType = 1;
    /**
     * Both branches of initData set this to false. It is passed unchanged into every
     * DBUtil.getChatRecord call.
     */
    boolean filterFlag = false;
    /**
     * Number of records asked from the database, sent as a string. onResume resets it to 10, and
     * loadChatRecords scrolls to pageSize - 10.
     */
    int pageSize = 10;
    protected int screenWidth;
	protected int iconSize;
	protected int iconMargin;
    /**
     * Overwritten by loadChatRecords with the size of the list it just loaded.
     */
    int totalCount = 10;
    /**
     * Filled only in initData with room users whose is_talk is "1". These users also appear in
     * roomUsers.
     */
    ArrayList<RoomUserBean> talkingUsers = new ArrayList<RoomUserBean>();  //正在说话的人
    /**用户满员标志位*/
    String fullUserFlag = "0";
    Bitmap guideBitmap = null;
    Bitmap guideBitmapEar = null;
    /**
     * findTargetMsgId multiplies this by 10 to get its first scanned index. initData resets it to
     * 0 before the first load.
     */
    int pageIndex = 0;
    
    /** 房间类型 */
    String roomType = "";
    
    /**
     * Set true whenever the bulb image is placed on the title's right button, which happens in
     * every SOS room and on Help lost-item pages. applyRoomState may hide the button later without
     * clearing this flag.
     */
    boolean showBulb = false;
    /** 头像点击是否只留在群聊(不切换私聊) */
    boolean groupChatEnabled = false;
	boolean isSosRoom = false;		//区分sos页面和help页面初始化工作,默认是help
	ArrayList<RoomUserBean> roomUsers;	//index0为房主,index1开始为用户

	ArrayList<ImageInfoBean> pictures;
	String targetMsgId;

    /**
     * sendImageMessage passes these fields into the saved message. sendPendingPictures instead
     * reads the coordinates from settings.
     */
    private String latitude = "",longitude = "";
    /**  收到消息回调的Handler */
    Handler handler = new CommonRoomHandler(this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the whole view tree exists before any logic
        // in the superclass's creation runs.
        setContentView(R.layout.hh_common_room_layout);
        super.onCreate(savedInstanceState);
	}
	@Override
	protected void initViews() {		
       // Only caches references. Each id must exist in hh_common_room_layout, otherwise later
       // calls on these fields throw NullPointerException.
       rootView = (RelativeLayout) findViewById(R.id.commonRoomRootView);
       
       titleLayout = (TitleLayout) findViewById(R.id.title_layout);
       refreshListView = (PullToRefreshListView) findViewById(R.id.hh_commonRoom_listview);
       // The pull-to-refresh widget wraps the real ListView. The adapter, selection, touch and
       // scroll listeners go to this inner listView, while refresh events are registered on the
       // wrapper.
       listView = refreshListView.getRefreshableView();
       inputView = (ContentInputView) findViewById(R.id.hh_commonRoom_inputView);
       addressLayout = (RelativeLayout) findViewById(R.id.hh_commonRoom_addressRl);
       addressIcon = (ImageView) findViewById(R.id.hh_commonRoom_addressIv);
       whoText = (TextView) findViewById(R.id.hh_commonRoom_who);
       avatarShowView = (AvatarShowView) findViewById(R.id.hh_commonRoom_avatarShow);
       earIcon = (ImageView) findViewById(R.id.hh_commonRoom_earIv);
       groupLayout = (RelativeLayout) findViewById(R.id.hh_commonRoom_groupRl);
   	   groupNumText = (TextView) findViewById(R.id.hh_commonRoom_groupNumTv);
       /*-----------悬浮面板-------------*/
       panelContent = (LinearLayout) findViewById(R.id.panelContent);
       arrowLayout = (RelativeLayout) findViewById(R.id.hh_commonRoom_arrowRl);
       arrowIcon = (ImageView) findViewById(R.id.hh_commonRoom_arrow);
       panelText = (TextView) findViewById(R.id.hh_commonRoom_panelText);
       imgLayout = (RelativeLayout) findViewById(R.id.hh_commonRoom_imgRl);
       imgContainer = (LinearLayout) findViewById(R.id.hh_commonRoom_imgLl);
       moreIcon = (ImageView) findViewById(R.id.hh_commonRoom_moreIv);
       /*-------------标题栏-------------*/
       leftRadiusLayout = (RelativeLayout) findViewById(R.id.leftRadiusRl);
       windowAddressLayout = (LinearLayout) findViewById(R.id.hh_commonRoom_window_addressLl);
       windowAddressText = (TextView) findViewById(R.id.hh_commonRoom_window_addressTv);
       leftText = (TextView) findViewById(R.id.leftTv);
       midText = (TextView) findViewById(R.id.midTv);
       rightText = (TextView) findViewById(R.id.rightTv);
       arrow1 = (ImageView) findViewById(R.id.hh_arrow1);
       arrow2 = (ImageView) findViewById(R.id.hh_arrow2);
       arrow3 = (ImageView) findViewById(R.id.hh_arrow3);
       titleText = (TextView) findViewById(R.id.hh_commonRoom_titleTv);
       recordView = (SingleRecordView) findViewById(R.id.recordView);
       earLayout = (RelativeLayout) findViewById(R.id.hh_commonRoom_earRl);
       midTagText = (TextView) findViewById(R.id.midTagTv);
       midLayout = (RelativeLayout) findViewById(R.id.midRl);
       //特殊兼容模块(Help)
       helpReportLayout = (RelativeLayout) findViewById(R.id.hh_help_reportBtnRl);
       helpReportRightBtn = (Button) findViewById(R.id.hh_reportBtn_right);
       helpReportLeftBtn = (Button) findViewById(R.id.hh_reportBtn_Left);
       //特殊兼容模块(SOS)
       sosReportLayout = (RelativeLayout) findViewById(R.id.hh_sos_reportBtnRl);
       sosReportLeftBtn = (Button) findViewById(R.id.hh_sos_reportBtnLeft);
       sosReportRightBtn = (Button) findViewById(R.id.hh_sos_reportBtnRight);
       sosResolvedLayout = (RelativeLayout) findViewById(R.id.hh_sos_change_resolvedBtnRl);
       sosResolvedBtn = (Button) findViewById(R.id.hh_sos_change_resolvedBtn);
       guideLayout = (RelativeLayout) findViewById(R.id.guideRl);
       guideIcon = (ImageView) findViewById(R.id.guideIv);
       guideLayoutEar = (RelativeLayout) findViewById(R.id.guideRl_ear);
       guideIconEar = (ImageView) findViewById(R.id.guideIv_ear);
       
       leftTagText = (TextView) findViewById(R.id.leftTagTv);
       rightTagText = (TextView) findViewById(R.id.rightTagTv);
	}

	@Override
	protected void initData() {
		watchKeyboard(rootView);
		earIcon.setImageDrawable(getResources().getDrawable(R.drawable.hh_switch_ear_selector));
		initSizes();
		fileUploader = FileUploader.getInstance(context);
		loadingDialog = new LoadingDialog(context);
		chooseDialog = new ChooseDialog(context);
		selectedImages = new ArrayList<ImageInfoBean>();  //初始化发送列表
		Intent intent = getIntent();
		commonRoom = (CommonRoomBean) intent.getSerializableExtra("bean");
	    // The "bean" extra must be present, since the adapter is built from commonRoom.getId()
	    // right here. Each branch below reads the same extra again into commonRoom.
	    chatAdapter = new CommonRoomChatAdapter(context, commonRoom.getId());	//初始化群聊适配器
		chatAdapter.setListView(listView);
		listView.setAdapter(chatAdapter);
	    whoText.setText(R.string.hh_commonRoom_group_who);
	    titleLayout.setTitle(intent.getStringExtra("title"));
	    moduleType = intent.getStringExtra("moduleType");  //区分SOS/Help
	    pageType = intent.getStringExtra("pageType");  //用于区分不同界面
	    // Both branches set the same defaults (receiverId "0", chatType 1, filterFlag false) and
	    // record the master's hhpid. They differ in title colour, which unread-id list is cleared,
	    // which guide image shows, and whether initSosRoom or initHelpRoom runs. For any other
	    // moduleType, roomUsers stays null and none of this setup runs.
	    if("sos".equals(moduleType)){ /** sos */
	    	isSosRoom = true;
	    	/** 房间数据模型初始化  */
	    	commonRoom = (CommonRoomBean) intent.getSerializableExtra("bean");
	    	roomType = commonRoom.getType();
	    	chatAdapter.setChatType("sos");
	    	
	    	fullUserFlag = commonRoom.getIs_fulluser();
	    	receiverId = "0";
	    	chatType = 1;
			filterFlag = false;
			masterHhpid = commonRoom.getMaster().getHhpid();	//拿到房主的hhpid
			
			// For SOS, lost-item and reminder pages get yellow and the yellow id list, and every
			// other page gets red. The Help branch reverses this and uses red only for the
			// lost-item page.
			if("findLoserActivity".equals(pageType) || "remindActivity".equals(pageType)){
				titleLayout.setTitleBackground(R.color.color_yellowDeep);
				savedIds = settings.getYellowRoomIds();
				//判断当前settings是否有这个Id,有则清除
			    String savedId = commonRoom.getId();
				// Stored ids end in ";", so room "42" matches when the saved string contains
				// "42;". The id is then removed from the list kept in settings.
				if(!TextUtils.isEmpty(savedIds) && savedIds.contains(savedId+";")){
					settings.removeYellowRoomId(savedId);
				}
			} else {
				titleLayout.setTitleBackground(R.color.color_redDeep);
				savedIds = settings.getRedRoomIds();
				//判断当前settings是否有这个Id,有则清除
			    String savedId = commonRoom.getId();
				if(!TextUtils.isEmpty(savedIds) && savedIds.contains(savedId + ";")){
					settings.removeRedRoomId(savedId);
				}
			}
			
			// Nearby-ask and reminder pages swap the address box for the radius box. For those
			// same pages, bindRoomInfo writes the radius into leftText.
			if("nearAskActivity".equals(pageType) || "remindActivity".equals(pageType)){
				windowAddressLayout.setVisibility(View.GONE);
				leftRadiusLayout.setVisibility(View.VISIBLE);
			} 
			
			/** 添加房主和用户 */
			roomUsers = new ArrayList<RoomUserBean>();
			// The master is added first so it sits at index 0, ahead of the room's own user list.
			// A null or empty user list leaves the master as the only entry.
			roomUsers.add(commonRoom.getMaster());
			ArrayList<RoomUserBean> list = commonRoom.getUserlist();
			if(list != null && !list.isEmpty()){
				int size = list.size();
				for (int i = 0; i < size; i++) {
					RoomUserBean user = list.get(i);
					roomUsers.add(user);
					if("1".equals(user.getIs_talk())){
						talkingUsers.add(user);
					}
				}
			}
			/** UI数据绑定初始化--SOS */
			initSosRoom();
			// The decoded guide bitmap is kept in a field, and the overlay stays visible until
			// HideImageClickListener is triggered.
			if(settings.shouldShowRoomGuide()){
				guideBitmap = StringUtil.decodeResource(context, R.drawable.hh_room_in_guide);
				guideIcon.setImageBitmap(guideBitmap);
				guideLayout.setVisibility(View.VISIBLE);
			}else{
				guideLayout.setVisibility(View.GONE);
			}
	    } else if("help".equals(moduleType)){ /** Help  */
	    	isSosRoom = false;
	    	/** 房间数据模型初始化  */
	    	commonRoom = (CommonRoomBean) intent.getSerializableExtra("bean");
	    	roomType = commonRoom.getType();
	    	chatAdapter.setChatType("help");
			fullUserFlag = commonRoom.getIs_fulluser();
			receiverId = "0";
	    	chatType = 1;
			filterFlag =  false;
			masterHhpid = commonRoom.getMaster().getHhpid();

			if("findLoserActivity".equals(pageType)){
				titleLayout.setTitleBackground(R.color.color_redDeep);
				savedIds = settings.getRedRoomIds();
				//判断当前settings是否有这个Id,有则清除
			    String savedId = commonRoom.getId();
				if(!TextUtils.isEmpty(savedIds) && savedIds.contains(savedId + ";")){
					settings.removeRedRoomId(savedId);
				}
			} else {
				titleLayout.setTitleBackground(R.color.color_yellowDeep);
				savedIds = settings.getYellowRoomIds();
				//判断当前settings是否有这个Id,有则清除
			    String savedId = commonRoom.getId();
				if(!TextUtils.isEmpty(savedIds) && savedIds.contains(savedId + ";")){
					settings.removeYellowRoomId(savedId);
				}
			}
	    	
			if("nearAskActivity".equals(pageType) || "remindActivity".equals(pageType)){
				windowAddressLayout.setVisibility(View.GONE);
				leftRadiusLayout.setVisibility(View.VISIBLE);
			} 

			/** 添加房主和用户 */
			roomUsers = new ArrayList<RoomUserBean>();
			roomUsers.add(commonRoom.getMaster());
			ArrayList<RoomUserBean> list = commonRoom.getUserlist();
			if(list != null  && list.size() != 0){
				int size = list.size();
				for (int i = 0; i < size; i++) {
					RoomUserBean user = list.get(i);
					roomUsers.add(user);
					if("1".equals(user.getIs_talk())){
						talkingUsers.add(user);
					}
				}
			}
			/** UI数据绑定初始化--Help */
			initHelpRoom();
			// Help rooms use the ear-guide overlay and its own settings flag, which is separate
			// from the SOS room guide above.
			if(settings.shouldShowEarGuide()){
				guideBitmapEar = StringUtil.decodeResource(context, R.drawable.hh_ask_free_room_guide);
				guideIconEar.setImageBitmap(guideBitmapEar);
				guideLayoutEar.setVisibility(View.VISIBLE);
			}else{
				guideLayoutEar.setVisibility(View.GONE);
			}
	    }
		// In-room type "0" turns on the helper light. Any exception from the service is printed
		// and ignored, so room setup carries on.
		if("0".equals(commonRoom.getIn_room_type())){
			try{
				HelperService.getInstance().showHelpLight(context,true);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		// Must run before notifyLeave, because bindRoomInfo is what assigns roomId and notifyLeave
		// passes roomId to its background task.
		bindRoomInfo(); /** 头部数据绑定 */
		
		toggleArrows(false);	//提示滑动箭头
	    /** 初始化消息source */
		chatMessages = new ArrayList<ChatMessage>();
		// Runs on the application thread pool, so this call returns at once.
		notifyLeave(roomId);
		
		// A new handler is built on each creation. The integer keys are message codes, and key 16
		// is the envelope code that createChatMessage posts after saving a message.
		messageHandler = new MessageHandler();
		messageHandler.registerCallback(15, new ChatMessageListener3(CommonRoomActivity.this));
		messageHandler.registerCallback(16, new RoomActionCallback(CommonRoomActivity.this));
		messageHandler.registerCallback(20, new RoomUserMessageHandler(CommonRoomActivity.this));
		messageHandler.registerCallback(32, new RoomCloseListener(CommonRoomActivity.this));
		messageHandler.registerCallback(37, new RoomMessageListener(CommonRoomActivity.this));
		messageHandler.registerCallback(28, new RoomUserUpdateListener(CommonRoomActivity.this));
		messageHandler.registerCallback(39, new RoomPushMessageListener(CommonRoomActivity.this));
		pageIndex = 0;
		/** 加载聊天历史记录 */
		loadChatRecords(true);
	    // A 300 ms fade from transparent to opaque that keeps its final alpha once it ends.
	    fadeIn = new AlphaAnimation(0.0F, 1.0F);
	    fadeIn.setDuration(300L);
	    fadeIn.setFillAfter(true);
		 /** 注册录音广播 */
	    final String STOP_RECORD = "stopRecord2";
	    IntentFilter filter = new IntentFilter(STOP_RECORD);
    	audioStatusReceiver = new AudioStatusReceiver(CommonRoomActivity.this);
    	LocalBroadcastManager.getInstance(context).registerReceiver(audioStatusReceiver, filter);
	}
	
	/** ----------事件绑定统一模块----------  */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initListeners() {
		// Each handler is its own class constructed with this activity; none of them is written
		// inline in this method.
		titleLayout.setLeftClickListener(new BackClickListener(this));
		arrowLayout.setOnClickListener(new SliderToggleListener(this));
		inputView.setSendClickListener(new ResetClickListener(this));
		//耳朵点击事件
		earIcon.setOnClickListener(new ShieldClickListener(this));
		listView.setOnTouchListener(new SliderHideTouchListener(this));
		inputView.setInputTouchListener(new PanelCollapseTouchListener(this));
		inputView.setAddClickListener(new RecordStartClickListener(this));
		arrowIcon.setOnTouchListener(new KeyboardHideTouchListener(this));
		titleLayout.setRightClickListener(new ActionButtonClickListener(this));
		
		addressIcon.setOnClickListener(new MuteClickListener(this));
		//选择照片监听
		chooseDialog.setAlbumListener(new ImagePickClickListener(this));
		chooseDialog.setCameraListener(new HideKeyboardClickListener(this));
		panelContent.setOnClickListener(new NoOpClickListener(this));
		inputView.setRecordLongClickListener(new AudioLongClickListener(this));	//录音长按事件
		inputView.setRecordTouchListener(new RecordReleaseTouchListener(this));
		dataManager.setAudioListener(new AudioRecordedListener2(this));
		
		avatarShowView.setClickListener(new UserClickListener(this));
		refreshListView.setOnRefreshListener(new RoomRefreshListener(this));
	    // Image loading continues during normal scrolling and pauses only during flings, following
	    // the two boolean arguments.
	    listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true));
		guideLayout.setOnClickListener(new HideImageClickListener(this));
		guideLayoutEar.setOnClickListener(new HideSecondImageClickListener(this));
		
	}

	/** 根据屏幕宽度计算图片尺寸与间距 */
	public void initSizes(){
		// Parses the second comma-separated field of the size string as screenWidth, and a
		// non-numeric field throws NumberFormatException. Widths 480, 540, 720 and 800 have fixed
		// values and any other width falls to a 10 dp margin with a 70 dp icon. For example, 720
		// gives an 8 dp margin and a 70 dp icon, both converted to pixels.
		screenWidth = Integer.parseInt(DeviceUtil.getScreenSize(context).split(",")[1]);
		if(480 == screenWidth){
			iconMargin = dp2px(5);
			iconSize = dp2pxHeight(60);
		} else if(540 == screenWidth) {
			iconMargin = dp2px(6);
			iconSize = dp2pxHeight(68);
		} else if(720 == screenWidth){
			iconMargin = dp2px(8);
			iconSize = dp2pxHeight(70);
		} else if(800 == screenWidth){
			iconMargin = dp2px(9);
			iconSize = dp2pxHeight(72);
		} else {
			iconMargin = dp2px(10);
			iconSize = dp2pxHeight(70);
		}
	}
	public int dp2px(int dp){
		return DensityUtil.dp2px(context, dp);
	}
	/**
	 * Same density conversion as dp2px, with no separate scaling for height.
	 */
	public int dp2pxHeight(int dp){
		return DensityUtil.dp2px(context, dp);
	}

	@Override
	public void onClick(View v) {
		
	}
	//拦截返回键，先收起输入面板
    @Override
    public void onBackPressed() {
    	// While the face or input panel is open, Back only closes it and clears faceShown. The
    	// next Back press reaches the normal activity handling.
    	if(inputView.faceShown){
    		inputView.hideInputPanel();
    		inputView.faceShown = false;
    	} else {
    		super.onBackPressed();
    	}
    }
	@Override
	protected void onDestroy() {
		// The receiver is unregistered first, and then the static handler is nulled so any later
		// createChatMessage only saves to the database. Record and avatar views are released and
		// the adapter detached before super.onDestroy.
		LocalBroadcastManager.getInstance(context).unregisterReceiver(audioStatusReceiver);	//注销广播
		messageHandler = null;
		recordView.release();
		recycleView(rootView);
		// The loading dialog is dismissed and cleared only if it is still showing. Otherwise the
		// reference is kept.
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		avatarShowView.release();
		avatarShowView = null;
		listView.setAdapter(null);
		super.onDestroy();

	}
	
	/** 以下是业务逻辑  */
	private void toggleArrows(boolean autoSlide){
		// Passes the flag straight through: true shows the three hint arrows and false hides them.
		// initData calls it with false.
		if(autoSlide){
			setArrowsVisibility(true);
		}else{
			setArrowsVisibility(false);
		}
	}
	private void initSosRoom(){
		boolean showReset = false;
		addressLayout.setVisibility(View.VISIBLE);
		// is_site "1" selects the address icon and "2" deselects it. Any other value leaves the
		// icon as it is.
		if("1".equals(commonRoom.getIs_site())){
			addressIcon.setSelected(true);
		} else if("2".equals(commonRoom.getIs_site())){
			addressIcon.setSelected(false);
		}
		//根据后台返回的状态显示
		titleLayout.setRightImageRes(R.drawable.hh_bulb_icon);
		titleLayout.setRightVisible(true);
		showBulb = true;
		String roomState = commonRoom.getState();
		// States "1" and "2" both go through applyRoomState, which hides the bulb set just above.
		// Only "1" also sets showReset, which is passed on to setUsers. State "0", an empty state
		// or any other value keeps the bulb visible.
		if(!TextUtils.isEmpty(roomState) && "2".equals(roomState)){
			applyRoomState(roomState);
		} else if(!TextUtils.isEmpty(roomState) && "0".equals(roomState)){
		} else if(!TextUtils.isEmpty(roomState) && "1".equals(roomState)){
			applyRoomState(roomState);
			showReset = true;
		}
		//填充占位用户
		roomUsers = avatarShowView.addPlaceholderUser(roomUsers);
		//将数据模型数据填充
		avatarShowView.setUsers(context, roomUsers,showReset);
		// SOS rooms never show the ear toggle, and their avatar adapter is always editable.
		earIcon.setVisibility(View.GONE);
		avatarShowView.setAdapterEditable(true);
		
	}
	//初始化help房间
	private void initHelpRoom(){
		boolean showReset = false;
		addressLayout.setVisibility(View.GONE);
		// The page type is read again from the intent. Lost-item pages get the bulb icon and all
		// other pages get the exit icon.
		String newPage = getIntent().getStringExtra("pageType");
		if(!TextUtils.isEmpty(newPage) && newPage.equals("findLoserActivity")){
			titleLayout.setRightImageRes(R.drawable.hh_bulb_icon);
			titleLayout.setRightVisible(true);
			showBulb = true;
		}else{
			titleLayout.setRightImageRes(R.drawable.hh_exit_seletor);
			titleLayout.setRightVisible(true);
			showBulb = false;
		}
		// Same state handling as the SOS room, plus two extra states: "3" changes nothing and "8"
		// hides the right button.
		String roomState = commonRoom.getState();
		if(!TextUtils.isEmpty(roomState) && "2".equals(roomState)){
			applyRoomState(roomState);
		} else if(!TextUtils.isEmpty(roomState) && "0".equals(roomState)){
		} else if(!TextUtils.isEmpty(roomState) && "1".equals(roomState)){
			applyRoomState(roomState);
			showReset = true;
		} else if(!TextUtils.isEmpty(roomState) && "3".equals(roomState)){

		} else if(!TextUtils.isEmpty(roomState) && "8".equals(roomState)){
			//状态8时隐藏右侧按钮
			titleLayout.setRightVisible(false);
		}
		//填充占位用户
		roomUsers = avatarShowView.addPlaceholderUser(roomUsers);
		//将数据模型数据填充
		avatarShowView.setUsers(context, roomUsers,showReset);
		
		// is_ear 2 shows the group notice with the member count and makes the avatar adapter
		// read-only. is_ear 1 selects the ear icon, clears any pending animation, hides the notice
		// and makes the adapter editable. The count is taken after placeholders were added, so a
		// master plus two users and no placeholders shows "3人".
		if(commonRoom.getIs_ear() == 2){
			earIcon.setSelected(false);
			groupLayout.setVisibility(View.VISIBLE);
			avatarShowView.setAdapterEditable(false);
			groupNumText.setText(new StringBuilder(String.valueOf(roomUsers.size())).append("人").toString());
		} else if(commonRoom.getIs_ear() == 1){
			earIcon.setSelected(true);
			groupLayout.setAnimation(null);
			groupLayout.setVisibility(View.GONE);
			avatarShowView.setAdapterEditable(true);
		}
		
		earIcon.setVisibility(View.VISIBLE);
	}
	
	/** 绑定头部内容信息  */
	private void bindRoomInfo() {
		// All header binding needs commonRoom. When it is null, only a toast is shown and roomId
		// is left unset.
		if(commonRoom != null){
			String title = commonRoom.getTitle();
			if(!TextUtils.isEmpty(title)){
				titleText.setVisibility(View.VISIBLE);
				titleText.setText(title);
			}
			String panelContentStr = commonRoom.getContent();
			if(!TextUtils.isEmpty(panelContentStr)){
				panelText.setVisibility(View.VISIBLE);
				panelText.setText(panelContentStr); 
			}
			// The duration must parse as an int, because playOrPause receives Integer.parseInt of
			// it.
			if(!TextUtils.isEmpty(commonRoom.getVoiceUrl())){
				recordView.setVisibility(View.VISIBLE);
				recordView.setLevel(commonRoom.getMaster().getLevel());
				recordView.setDuration(commonRoom.getDuration());
				recordView.playOrPause(context,Integer.parseInt(commonRoom.getDuration()), false);
				// The file name is the text after the last "/" of the URL, so ".../voice/abc.amr"
				// gives "abc.amr". If that name already exists in the record cache directory the
				// local copy plays; otherwise the remote URL is used.
				String[] filename = commonRoom.getVoiceUrl().split("/");
				String name = filename[filename.length - 1]; //录音文件名
				if(FileUtil.exists(MediaCache.recordCacheDir + name)){  //本地已缓存则使用本地文件
					recordView.setVoicePath(MediaCache.recordCacheDir + name);
					recordView.setVoice(MediaCache.recordCacheDir + name, commonRoom.getDuration());
				}else{
					recordView.setVoicePath(commonRoom.getVoiceUrl());
					recordView.setVoice(commonRoom.getVoiceUrl(), commonRoom.getDuration());
				}
			}
			
			/** 图片展示，最多显示3张  */
			pictures = commonRoom.getPictures();
			if(pictures != null && pictures.size() != 0){
				imgLayout.setVisibility(View.VISIBLE);
				imgContainer.setVisibility(View.VISIBLE);
				// One LayoutParams object is shared by all thumbnails: an iconSize square with
				// iconMargin on the right, both taken from initSizes.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
				params.setMargins(0, 0, iconMargin, 0);
				int size = pictures.size();
				for(int i = 0; i < size; i++){
					// At most three thumbnails are added, and the loop breaks at the fourth. Each
					// view is tagged with its list index, 0 to 2, before BrowseImageClickListener
					// is attached.
					if(i < 3){
						ImageView imageView = new ImageView(context);
						imageView.setLayoutParams(params);
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						imageView.setTag(i);
						imageLoader.displayImage(pictures.get(i).getImageUrl(), new ImageViewAware(imageView));
						imgContainer.addView(imageView);
						imageView.setOnClickListener(new BrowseImageClickListener(this));
					}else{
						break;
					}
				}
			}else{
				imgLayout.setVisibility(View.GONE);
			}
			// The more icon appears only when the room has four or more pictures.
			if(pictures != null && pictures.size() > 3){
				moreIcon.setVisibility(View.VISIBLE);
			} else {
				moreIcon.setVisibility(View.GONE);
			}
			
			// The instance roomId and the static currentRoomId both take the room id here. Nothing
			// earlier in setup assigns roomId.
			roomId = commonRoom.getId();
			currentRoomId = commonRoom.getId();
			
			//如果是附近求助或提醒，则显示半径
			String newPage = getIntent().getStringExtra("pageType");
			if("nearAskActivity".equals(newPage)  || "remindActivity".equals(newPage)){
				leftText.setText(commonRoom.getAdjunct());
			}else{
				windowAddressText.setText(commonRoom.getJuli());
			}
			//根据type 添加单位
			String text = commonRoom.getHhpbtype();
			// Type "1" puts a yuan sign in front, so hhpb "20" shows as "¥20". Any other type
			// shows the raw value.
			if(!TextUtils.isEmpty(text) && text.equals("1")){
				midText.setText("¥" + commonRoom.getHhpb());
			} else{
				midText.setText(commonRoom.getHhpb());
			}
			rightText.setText(commonRoom.getWait_time());
			if(!TextUtils.isEmpty(newPage) && newPage.equals("findLoserActivity")){
				midTagText.setText("索取额");
			}
			// Reminder pages rename the left and right tags and hide the whole middle block.
			if("remindActivity".equals(newPage)){
				leftTagText.setText("提醒半径");
				rightTagText.setText("提醒剩时");
				midLayout.setVisibility(View.GONE);
			}
		} else{
			ToastUtil.show(context, "数据为空");
		}
		
	}
	
	/** 退出房间确认框 */
	final void showLeaveRoomDialog() {
		// Stored in the shared dialog field, replacing any earlier one. Cancel goes to
		// DismissDialogClickListener3 and OK goes to ReportClickListener.
		dialog = new CustomDialog(context);
		dialog.showTitle(true);
		dialog.setTitle("退出后将不会收到该房间消息");
		dialog.setInputVisible(false);
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setLeftButtonText(R.string.hh_cancel);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.setRightButtonText(R.string.hh_ok);
		dialog.show();
		dialog.setLeftButtonListener(new DismissDialogClickListener3(this));
		dialog.setRightButtonListener(new ReportClickListener(this));
	}
	
	/** 问题是否解决 */
	final void showSolvedDialog() {
		// Also written into the dialog field. The "unsolved" button gets ThankDialogClickListener
		// with this dialog, and "resolved" gets HelpDialogClickListener.
		dialog = new CustomDialog(context);
		dialog.setInputVisible(false);
		dialog.showTitle(true);
		dialog.setTitle("您的问题是否得到解决");
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setLeftButtonText(R.string.hh_unsolved);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.setRightButtonText(R.string.hh_resolved);
		dialog.show();
		dialog.setLeftButtonListener(new ThankDialogClickListener(this, dialog));
		dialog.setRightButtonListener(new HelpDialogClickListener(this));
	}
	
	/** --------------------结束事件------------------  */
	final void showEndEventDialog() {
		// Like the two dialogs above, this one sets its listeners after show(). Several later
		// dialogs set listeners before showing and keep the dialog in a local final variable
		// rather than the field.
		dialog = new CustomDialog(context);
		dialog.showTitle(false);
		dialog.setInputVisible(false);
		dialog.setLeftButtonIcon(R.drawable.hh_enough_icon);
		dialog.setLeftButtonText(R.string.hh_enough);
		dialog.setRightButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setRightButtonText(R.string.hh_end_event);
		dialog.show();
		dialog.setLeftButtonListener(new SatisfactionDialogClickListener(this));
		dialog.setRightButtonListener(new ReportDialogClickListener(this));
	}
	
	/**  -----------------------------------回调方法---------------------------------- */
	@Override
	protected void onResume() {
		// Each resume resets pageSize to 10 and reloads the newest page from the database. It then
		// copies the adapter's audio states into dataManager and redraws the list.
		super.onResume();
		MobclickAgent.onPageStart("CommonRoomActivity");
		pageSize = 10;
		loadChatRecords(true);	//刷新聊天记录
		Map<String, AudioStatus> statusMap = chatAdapter.getAudioStatuses();
		if (statusMap != null && !statusMap.isEmpty()) {
			dataManager.setAudioStatuses(statusMap);
			chatAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CommonRoomActivity");
		boolean playing  = dataManager.isPlaying();
		if(playing){
			currentAudio = dataManager.getCurrentAudio();
			if(currentAudio != null){
				currentAudio = null;
			}
		}
		// Leaving the page turns off the application-wide notify flag whenever it is on.
		if(((HHApplication)getApplicationContext()).isNotifyEnabled()){
			((HHApplication)getApplicationContext()).setNotifyEnabled(false);
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	public void setHelpReportVisible(boolean flag){
		// Showing also attaches the two button listeners again. Hiding only changes visibility and
		// leaves the listeners in place.
		if(flag){
			helpReportLayout.setVisibility(View.VISIBLE);
			helpReportRightBtn.setOnClickListener(new HelpReportClickListener(this));
			helpReportLeftBtn.setOnClickListener(new ReportAgreeClickListener(this));
		} else{
			helpReportLayout.setVisibility(View.GONE);
		}
	}
	public void setSosReportVisible(boolean flag){
		// The input view is hidden whatever the flag is, so calling this with false still removes
		// text entry.
		inputView.setVisibility(View.GONE);
		if(flag){
			sosReportLayout.setVisibility(View.VISIBLE);
			sosReportLeftBtn.setOnClickListener(new PunishDialogClickListener(this));
			sosReportRightBtn.setOnClickListener(new FeedbackDialogClickListener(this));
		} else{
			sosReportLayout.setVisibility(View.GONE);
		}
	}
	public void setSosResolvedVisible(boolean flag){
		if(flag){
			sosResolvedLayout.setVisibility(View.VISIBLE);
			// RoomRefreshClickListener is attached each time the resolved button is shown.
			sosResolvedBtn.setOnClickListener(new RoomRefreshClickListener(this));
		} else{
			sosResolvedLayout.setVisibility(View.GONE);
		}
	}
	
	private void applyRoomState(String roomState) {
		// Any non-empty state first hides the title's right button. The later branches decide
		// which report or resolved controls appear.
		if(!TextUtils.isEmpty(roomState)){
			titleLayout.setRightVisible(false);
		}
		// State "1" hides chat avatars. Help then shows its report buttons, and any other module
		// hides the address row and shows the SOS report buttons.
		if(!TextUtils.isEmpty(roomState) && roomState.equals("1")){
			chatAdapter.setHideAvatar(true);
			if(!TextUtils.isEmpty(moduleType) && "help".equals(moduleType)){
				setHelpReportVisible(true);
			} else {
				addressLayout.setVisibility(View.GONE);
				setSosReportVisible(true);
			}
		} else if(!TextUtils.isEmpty(roomState) && roomState.equals("2")){
			if(!TextUtils.isEmpty(moduleType) && "help".equals(moduleType)){
				setHelpReportVisible(true);
			} else if(!TextUtils.isEmpty(moduleType) && "sos".equals(moduleType)){
				setSosResolvedVisible(true);
			}
		} else if(!TextUtils.isEmpty(roomState) && roomState.equals("0")){
			
		}
	}
	
	private void setArrowsVisibility(boolean autoSlide) {
		if(autoSlide){
			arrow1.setVisibility(View.VISIBLE);
			arrow2.setVisibility(View.VISIBLE);
			arrow3.setVisibility(View.VISIBLE);
		}else{
			arrow1.setVisibility(View.GONE);
			arrow2.setVisibility(View.GONE);
			arrow3.setVisibility(View.GONE);
		}
	}
	
	
	/** 遗失求助：退出或已找到 */
	final void showLostAskExitDialog() {
		// Kept in a local variable rather than the field. The left button gets
		// RoomStatusClickListener and the right gets FindLoserFoundClickListener, each with this
		// dialog.
		final CustomDialog dialog = new CustomDialog(context);
		dialog.showTitle(false);
		dialog.setInputVisible(false);
		dialog.setLeftButtonText(R.string.hh_lost_ask_exit);
		dialog.setLeftButtonIcon(R.drawable.hh_exit_room_icon);
		
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.setRightButtonText(R.string.hh_lost_ask_yetFind);
		
		dialog.setLeftButtonListener(new RoomStatusClickListener(this, dialog));
		dialog.setRightButtonListener(new FindLoserFoundClickListener(this, dialog));
		dialog.show();
	}
	
	final void showCloseRoomDialog() {
		// The "enough" button goes to FindLoserClickListener and close-room goes to
		// SecondConfirmClickListener, which also receives the dialog.
		final CustomDialog dialog = new CustomDialog(context);
		dialog.showTitle(false);
		dialog.setInputVisible(false);
		
		dialog.setLeftButtonIcon(R.drawable.hh_enough_icon);
		dialog.setLeftButtonText(R.string.hh_enough);
		
		dialog.setRightButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setRightButtonText(R.string.hh_close_room);
		dialog.setLeftButtonListener(new FindLoserClickListener(this, dialog));
		dialog.setRightButtonListener(new SecondConfirmClickListener(this, dialog));
		dialog.show();
	}
	final void showConfirmDialog() {
		// The title comes from hh_two. OK is wired to ConfirmKickClickListener and cancel to
		// CancelClickListener.
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitleRes(R.string.hh_two);
		dialog.setInputVisible(false);
		
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setLeftButtonText(R.string.hh_cancel);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.setRightButtonText(R.string.hh_ok);

		dialog.setLeftButtonListener(new CancelClickListener(this, dialog));
		dialog.setRightButtonListener(new ConfirmKickClickListener(this, dialog));
		dialog.show();
	}
	
	/** 以下是Http请求方法 */
	/** 设置是否收听房间 */
	void postUserEar(String type ,String roomId) {
		// All the post methods share this shape: the token plus a few form fields, the URL logged
		// at debug level, then an async POST whose response goes to a named callback built with
		// this activity, the context and true. EarToggleCallback also gets the requested type.
		RequestParamsBuilder sb = new RequestParamsBuilder();
		sb.addParam("hhptoken", settings.getToken());
		sb.addParam("type", type);
		sb.addParam("roomid", roomId);
		Logger.debug(logTag, "http://app-server.example/index.php?m=room&c=user&a=room_user_ear");
		httpClient.post(context, "http://app-server.example/index.php?m=room&c=user&a=room_user_ear", sb.getParams(), new EarToggleCallback(this, context, true, type));
		
	}
	//更换位置信息
	final void postUserSite(String type ,String roomId) {
		// This room-module endpoint spells the field "roomid". The comments-module endpoints
		// further down use "room_id".
		RequestParamsBuilder sb = new RequestParamsBuilder();
		sb.addParam("hhptoken", settings.getToken());
		sb.addParam("type", type);
		sb.addParam("roomid", roomId);
		Logger.debug(logTag, "http://app-server.example/index.php?m=room&c=user&a=room_user_site");
		httpClient.post(context, "http://app-server.example/index.php?m=room&c=user&a=room_user_site", sb.getParams(), new LocationToggleCallback(this, context, true));
	}
	
	//请求房主踢用户
	void postUserPush(String beKickHhpid, String roomId,View view) {
		// Sends the room and the hhpid of the user to remove. KickOutCallback also receives that
		// hhpid.
		RequestParamsBuilder sb = new RequestParamsBuilder();
		sb.addParam("hhptoken", settings.getToken());
		sb.addParam("roomid", roomId);
		sb.addParam("hhpid", beKickHhpid);
		Logger.debug(logTag, "http://app-server.example/index.php?m=room&c=user&a=room_user_push");
		httpClient.post(context, "http://app-server.example/index.php?m=room&c=user&a=room_user_push", sb.getParams(), new KickOutCallback(this, context, true, beKickHhpid));
	}
    //设置房间是否满员
	final void postRoomFullUser(String roomId, String type) {
		// The type is sent as given and also passed to StopEnterCallback.
		RequestParamsBuilder sb = new RequestParamsBuilder();
		sb.addParam("hhptoken", settings.getToken());
		sb.addParam("roomid", roomId);
		sb.addParam("type", type);
		Logger.debug(logTag, "http://app-server.example/index.php?m=room&c=room&a=room_is_fulluser");
		httpClient.post(context, "http://app-server.example/index.php?m=room&c=room&a=room_is_fulluser", sb.getParams(), new StopEnterCallback(this, context, true, type));
	}

    /** 请求进出房间 */
    void postUserInRoom(String roomId, String type, Dialog leaveDialog) {
    	// The caller's dialog is not touched here and is handed on to ExitRoomCallback.
    	RequestParamsBuilder sb = new RequestParamsBuilder();
		sb.addParam("hhptoken", settings.getToken());
		sb.addParam("roomid", roomId);
		sb.addParam("type", type);
		Logger.debug(logTag, "http://app-server.example/index.php?m=room&c=user&a=user_in_room");
		httpClient.post(context, "http://app-server.example/index.php?m=room&c=user&a=user_in_room", sb.getParams(), new ExitRoomCallback(this, context, true, leaveDialog));
	}
	
	void postAddSystemComment(String roomId, Dialog dialog) {
		// Only the token and room id are sent, and the caller's dialog goes to AutoThankCallback.
		RequestParamsBuilder sb = new RequestParamsBuilder();
		sb.addParam("hhptoken", settings.getToken());
		sb.addParam("room_id", roomId);
		Logger.debug(logTag, "http://app-server.example/index.php?m=app&c=comments&a=add_system");
		httpClient.post(context, "http://app-server.example/index.php?m=app&c=comments&a=add_system", sb.getParams(), new AutoThankCallback(this, context, true, dialog));
	}
	void postNotResolve(String roomId, Dialog dialog) {
		// Same form as postAddSystemComment, but it goes to the not-resolved endpoint and
		// EndEventCallback gets the dialog.
		RequestParamsBuilder sb = new RequestParamsBuilder();
		sb.addParam("hhptoken", settings.getToken());
		sb.addParam("room_id", roomId);
		Logger.debug(logTag, "http://app-server.example/index.php?m=app&c=comments&a=not_reslove");
		httpClient.post(context, "http://app-server.example/index.php?m=app&c=comments&a=not_reslove", sb.getParams(), new EndEventCallback(this, context, true, dialog));
	}
	
	void postCloseRoom(String roomId, Dialog dialog, int type){
		RequestParamsBuilder sb = new RequestParamsBuilder();
		sb.addParam("hhptoken", settings.getToken());
		sb.addParam("room_id", roomId);
		String actionUrl;
		// Type 1 uses the comments close endpoint and any other value uses the index close
		// endpoint. The type is also given to CloseRoomCallback.
		if(type == 1){
			actionUrl = "http://app-server.example/index.php?m=app&c=comments&a=close_room";
		} else{
			actionUrl = "http://app-server.example/index.php?m=app&c=index&a=close_room";
		}
		Logger.debug(logTag, actionUrl);
		httpClient.post(context, actionUrl, sb.getParams(), new CloseRoomCallback(this, context, true, dialog, type));
	}
	//关闭房间确认框
	final void showRoomCloseConfirm() {
		// The cancel button gets DismissClickListener2 and OK gets RoomOptionClickListener, both
		// with this dialog.
		final CustomDialog dialog = new CustomDialog(context);
		dialog.showTitle(true);
		dialog.setTitleRes(R.string.closeRoom);
		dialog.setInputVisible(false);
		
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setLeftButtonText(R.string.hh_cancel);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.setRightButtonText(R.string.hh_ok);

		dialog.setLeftButtonListener(new DismissClickListener2(this, dialog));
		dialog.setRightButtonListener(new RoomOptionClickListener(this, dialog));
		dialog.show();
	}
	
	final void postReport(String roomId, String content){
		RequestParamsBuilder sb = new RequestParamsBuilder();
		sb.addParam("hhptoken", settings.getToken());
		sb.addParam("room_id", roomId);
		// Every report sent from this room uses the fixed type "4", along with the caller's
		// free-text content.
		String type = "4";
		sb.addParam("type", type);
		sb.addParam("content", content);
		Logger.debug(logTag, "http://app-server.example/index.php?m=app&c=user_opinion&a=report");
		httpClient.post(context, "http://app-server.example/index.php?m=app&c=user_opinion&a=report", sb.getParams(), new RoomCloseListenerCallback(this, context, true));
	}
	
	//举报后弹出框：同意
	void postAdmitMistake(String roomId) {
		// Agree and refuse differ only in endpoint and callback class. Both send just the token
		// and room id.
		RequestParamsBuilder sb = new RequestParamsBuilder();
		sb.addParam("hhptoken", settings.getToken());
		sb.addParam("room_id", roomId);
		Logger.debug(logTag, "http://app-server.example/index.php?m=app&c=comments&a=admit_mistake");
		httpClient.post(context, "http://app-server.example/index.php?m=app&c=comments&a=admit_mistake", sb.getParams(), new CommonResponseCallback(this, context, true));
	}
	//举报后弹出框：拒绝
	void postNotAdmitMistake(String roomId) {
		RequestParamsBuilder sb = new RequestParamsBuilder();
		sb.addParam("hhptoken", settings.getToken());
		sb.addParam("room_id", roomId);
		Logger.debug(logTag, "http://app-server.example/index.php?m=app&c=comments&a=not_admit_mistake");
		httpClient.post(context, "http://app-server.example/index.php?m=app&c=comments&a=not_admit_mistake", sb.getParams(), new SimpleResponseCallback(this, context, true));
	}
	//sos改为没解决
	void postChangeResolve(String roomId) {
		// Posts the change to not-resolved, with ThankDialogCallback handling the response.
		RequestParamsBuilder sb = new RequestParamsBuilder();
		sb.addParam("hhptoken", settings.getToken());
		sb.addParam("room_id", roomId);
		Logger.debug(logTag, "http://app-server.example/index.php?m=app&c=comments&a=change_reslove");
		httpClient.post(context, "http://app-server.example/index.php?m=app&c=comments&a=change_reslove", sb.getParams(), new ThankDialogCallback(this, context, true));
	}
	
	/** 从数据库拉取当前房间的聊天记录 */
	void loadChatRecords(final boolean isFirst) {
		// The list is rebuilt on every call and then replaces the adapter's items entirely.
		chatMessages = new ArrayList<ChatMessage>();
		// For chatType 1 the query always runs. Otherwise it runs only with non-empty room and
		// receiver ids, and if either is empty the list stays empty and the adapter is cleared.
		if(1 == chatType) {
			chatMessages = DBUtil.getChatRecord(context, filterFlag, commonRoom.getId(), receiverId, settings.getHhpid(), pageSize+"", chatType);
		} else if(!TextUtils.isEmpty(commonRoom.getId()) && !TextUtils.isEmpty(receiverId)){
			chatMessages = DBUtil.getChatRecord(context, filterFlag, commonRoom.getId(), receiverId, settings.getHhpid(),pageSize+"", chatType);
		}
		// Only the first load looks for a target message. The adapter keeps the last id that was
		// set, and an empty result leaves it unchanged.
		if(isFirst){
			findTargetMsgId();
			if(!TextUtils.isEmpty(targetMsgId)){
				chatAdapter.setMessageId(targetMsgId);
			}
		}
		totalCount = chatMessages.size();
		chatAdapter.clearItems();
		chatAdapter.addItems(chatMessages);
		// With pageSize 10 the list moves to position 0. With pageSize 30 it moves to position 20,
		// ten records from the top.
		listView.setSelection(pageSize - 10);
	}

	/** 发送输入框中的文字消息 */
	final void sendTextFromInput() {
		// The text is trimmed first, so whitespace-only input sends nothing. The field is not
		// cleared in this method.
		Editable edit = inputView.getEditText().getText();
		String text = edit.toString().trim();

		if (text.length() > 0) {
			HHApplication context = (HHApplication) getApplicationContext();
			// The send runs on the application's thread pool, away from the UI thread.
			context.getThreadPool().execute(new SendChatTask(this, text));
		}
	}

	/**
	 * 发送图片消息
	 * @param seq
	 * @param text
	 * @param lagerUrl
	 * @param cutImgUrl
	 * @param localPath
	 */
	public void sendImageMessage(int seq, String text, String lagerUrl, String cutImgUrl, String localPath){
		// Null or empty text sends nothing. roomId must parse as an int, or Integer.parseInt
		// throws.
		if(text != null && !text.equals("")){
			final ChatRequest request = new ChatRequest("16,2");
			request.setRoomId(Integer.parseInt(roomId));
			request.setChatType(chatType);
			request.setLatitude(settings.getLatitude());
			request.setLongitude(settings.getLongitude());
			// chatType 1 also clears the receiverId field, so messages saved afterwards carry an
			// empty receiver. chatType 2 sends to the current receiverId.
			if(chatType == 1){
				receiverId = "";
				request.setReceiverId("");
			} else if(chatType == 2){
				request.setReceiverId(receiverId);
			}
			request.setAccost(0);
			request.setContent(StringUtil.encode(text));
			ChatStrToJsonBean bean = new ChatStrToJsonBean();
			// isLandlord is "1" in SOS rooms and "0" in Help rooms, while isRoomOwner carries the
			// master's hhpid string.
			if(isSosRoom){
				bean.setIsLandlord("1");
			} else {
				bean.setIsLandlord("0");
			}
			bean.setIsRoomOwner(commonRoom.getMaster().getHhpid());
			bean.setNickName(settings.getNickname());
			bean.setRoomType(roomType);
			bean.setAvatarHeadImg(settings.getAvatarHeadImg());
			bean.setAvatarCircle(settings.getAvatarCircle());
			bean.setUserLevel(""+settings.getUserLevel());
			bean.setUserSLevel(""+settings.getUserSLevel());

			bean.setLagerUrl(lagerUrl);
			bean.setCutImgUrl(cutImgUrl);
			final Gson gson = new Gson();
			String json = gson.toJson(bean);
			request.setExtra(json);
			request.setSeq(seq);
			// A null return from sendRequest is recorded as isSuccess 0 and anything else as 1.
			// Both paths store the JSON on the adapter and save an outgoing type-2 message with
			// the large image URL and local path.
			if(ConnectionService.sendRequest(request) == null){
				chatAdapter.setRoomCode(json);
				createChatMessage(seq, 2, 2, text, latitude, longitude, 0, json, lagerUrl, localPath, "", chatType);
			} else {
				chatAdapter.setRoomCode(json);
				createChatMessage(seq, 2, 2, text, latitude, longitude, 1, json, lagerUrl, localPath, "", chatType);
			}
		}
	}
	/**
	 * 在后台线程发送房间消息
	 * @param content 内容
	 * @param level  发送人等级
	 */
	public void sendRoomMessage(final String content, final String level) {
		// Coordinates are read on the calling thread before the task is queued. Nothing is queued
		// when content or level is empty.
		final String lat = settings.getLatitude();
		final String lng = settings.getLongitude();
		if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(level)) {
			HHApplication context = (HHApplication) getApplicationContext();
			context.getThreadPool().execute(new SendRoomMessageTask(this, lat, lng, level, content));
		}
	}
	/**
	 * 创建本地消息并存入数据库，再通知界面刷新
	 * @param seq
	 * @param dir
	 * @param type
	 * @param text
	 * @return
	 */
	final ChatMessage createChatMessage(int seq, int dir, int type, String text, String latitude, String longitude, int isSuccess, String response, String lagerUrl, String localPath, String audioDuration, int chatType) {
		// Every locally created message gets msgID "999" and isRead "1". The receiver comes from
		// the receiverId field, not from a parameter.
		final ChatMessage msg = new ChatMessage();
		msg.setSeq(seq);
		msg.setMsgID("999");
		msg.setMsgType(type);
		msg.setMsgDirect(dir);
		msg.setReceiverID(receiverId);
		msg.setSenderID(settings.getHhpid());	//发送者：自己
		msg.setRoomID(roomId);
		msg.setMsgContent(text);
		msg.setMsgTime(System.currentTimeMillis());
		msg.setLatitude(latitude);
		msg.setLongitude(longitude);
		msg.setIsSendFailed(isSuccess);
		msg.setIsRead("1");	//自己发送的:已读
		msg.setAffiliate(response);
		msg.setLocalPath(localPath);	//缩略图
		msg.setLagerUrl(lagerUrl);		//原图url
		msg.setNickname(settings.getNickname());
		msg.setAudioDuration(audioDuration);
		msg.setChatType(chatType);

		long lastSendTime = settings.getLastSendTime();  //上次发送消息时间
		long currentSendTime = msg.getMsgTime();
		// The time label shows when more than 120000 ms have passed since the last send. A gap of
		// 90000 ms gives "false" and a gap of 121000 ms gives "true".
		if(currentSendTime - lastSendTime > 2*60*1000){
			msg.setIsShowTime("true");		//间隔超过两分钟显示时间
		}else{
			msg.setIsShowTime("false");
		}
		
		// Updated on every call, so each message is measured against the one sent just before it.
		settings.setLastSendTime(msg.getMsgTime());	//当前发送时间记录保存

		//存入sqlite
		DBUtil.addChatItem(context, msg);
		//通知更新
		final MessageEnvelope envelope = new MessageEnvelope(16);
		if(messageHandler != null){
			Message message = messageHandler.obtainMessage();
			// isSuccess maps to arg1 as follows: 0 gives 2, 1 gives 1, 2 (images queued for
			// upload) gives 3, and any other value gives 2.
			if(isSuccess == 0){
				envelope.setArg1(2);
			} else if(1 == isSuccess){
				envelope.setArg1(1);
			} else if(2 == isSuccess){
				envelope.setArg1(3);
			} else{
				envelope.setArg1(2);
			}
			message.obj = envelope;
			messageHandler.sendMessage(message);
		}
		return msg;
	
	}
	/** 查找发给房主且带位置的第一条消息id */
	private void findTargetMsgId() {
		
		// With pageIndex 0 the scan covers the whole list. Receiver ids must be non-null, since
		// equals is called on each one.
		String msgId = null;
		int count = pageIndex * 10;
		int lastIndex = chatMessages.size();
		for (int i = count; i < lastIndex; i++) {
			// Matches a message addressed to the master with both coordinates set. The empty-msgId
			// test keeps the first match, and targetMsgId ends null when nothing matches.
			if(	(chatMessages.get(i).getReceiverID().equals(commonRoom.getMaster().getHhpid())) &&
				(!TextUtils.isEmpty(chatMessages.get(i).getLatitude())) &&
				(!TextUtils.isEmpty(chatMessages.get(i).getLongitude())) &&
				(TextUtils.isEmpty(msgId)	)){
				msgId = chatMessages.get(i).getMsgID();
			}
		}
		targetMsgId = msgId;
	}
	
	//拍照返回后压缩图片并发送
	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		int CAMERA_REQUEST_CODE = 1;
		// Only request code 1 with RESULT_OK decodes the photo at MediaCache.lastImagePath. One
		// manufacturer string gets 300x400 bounds and every other device gets 400x600.
		if(CAMERA_REQUEST_CODE == requestCode && resultCode == RESULT_OK){
			try{
				Bitmap bitmap;
				if(DeviceUtil.getManufacturer().equalsIgnoreCase("Xiaomi")){
					 bitmap = StringUtil.decodeFile(MediaCache.lastImagePath, 300, 400);
				}else {
					bitmap = StringUtil.decodeFile(MediaCache.lastImagePath, 400, 600);
				}
				if(bitmap != null){
					// Saved under a millisecond-timestamp name and queued only while fewer than
					// nine paths are waiting. The decoded bitmap is then recycled.
					String newPath = MediaCache.saveBitmapToFile(MediaCache.imagesCacheDir, System.currentTimeMillis()+".jpg", bitmap);
					if(MediaCache.paths.size() < 9){
						MediaCache.paths.add(newPath);
					}
					if(!bitmap.isRecycled()){
						bitmap.recycle();
					}
				}
			}catch(Exception e){
				// Any failure while decoding or saving shows a toast and is logged. The
				// pending-picture check below still runs.
				ToastUtil.show(context, "图片选择失败,请重选");
				Logger.error(logTag, "图片处理失败:" + e.toString());
			}
		}
		//有待发送的图片则发送
		if(MediaCache.paths.size() > 0){
			sendPendingPictures();
		}
	}
	
	void updateNewMessageIcon(int type) { //0:显示 1:移除
		// Type 0 builds a 20 dp icon pinned top-right in earLayout with 7 dp right and bottom
		// margins. Type 1 removes the icon held in newMsgIcon, and a second type 0 adds another
		// view and replaces that reference.
		if(type == 0){
			int width = DensityUtil.dp2px(context, 20.0F);
			int height = DensityUtil.dp2px(context, 20.0F);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
			int margin = DensityUtil.dp2px(context, 7.0F);
			params.setMargins(0, 0, margin, margin);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			newMsgIcon = new ImageView(context);
			newMsgIcon.setLayoutParams(params);
			newMsgIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			newMsgIcon.setImageResource(R.drawable.hh_new_message_icon);
			earLayout.addView(newMsgIcon);
		}else if(type == 1){
			if(newMsgIcon != null){
				earLayout.removeView(newMsgIcon);
			}
		}
	}
	
	/** 在后台线程处理离开上一个房间 */
	private void notifyLeave(String roomId) {
		HHApplication context = (HHApplication) getApplicationContext();
		// roomId must already be set, since the task receives it here on the thread pool.
		context.getThreadPool().execute(new NotifyLeaveTask(this, roomId));
	}

	
	final void showFoundDialog() {
		// Listeners are attached after show(). "Enough" goes to CloseRoomClickListener and "found"
		// goes to ConfirmClickListener.
		final CustomDialog dialog = new CustomDialog(context);
		dialog.showTitle(false);
		dialog.setInputVisible(false);
		dialog.setLeftButtonText(R.string.hh_enough);
		dialog.setLeftButtonIcon(R.drawable.hh_enough_icon);
		dialog.setRightButtonText(R.string.hh_is_finded);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.show();
		dialog.setLeftButtonListener(new CloseRoomClickListener(this, dialog));
		dialog.setRightButtonListener(new ConfirmClickListener(this, dialog));
	}
	/** 是否找到丢失物品 */
	final void showNoFindDialog() {
		// The "not found" button goes to NoFindDialogListener and "found" goes to
		// FoundDialogListener, each with this dialog.
		final CustomDialog dialog = new CustomDialog(context);
		dialog.showTitle(true);
		dialog.setTitleRes(R.string.hh_is_finded_title);
		dialog.setInputVisible(false);
		dialog.setLeftButtonText(R.string.hh_no_find);
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setRightButtonText(R.string.hh_lost_ask_yetFind);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.show();
		dialog.setLeftButtonListener(new NoFindDialogListener(this, dialog));
		dialog.setRightButtonListener(new FoundDialogListener(this, dialog));
	}
	/** 找到东西------>转账 */
	void postFindThingRmb(String roomId) {
		// Sends only the token and room id. FoundItemCallback handles the response.
		RequestParamsBuilder sb = new RequestParamsBuilder();
		sb.addParam("hhptoken", settings.getToken());
		sb.addParam("room_id", roomId);
		Logger.debug(logTag, "http://app-server.example/index.php?m=app&c=comments&a=find_thing_rmb");
		httpClient.post(context, "http://app-server.example/index.php?m=app&c=comments&a=find_thing_rmb", sb.getParams(), new FoundItemCallback(this, context, true));
	}
	final void postNoFind(String roomId){
		// Same request shape on the no-find endpoint, answered by SeekHelpCallback.
		RequestParamsBuilder sb = new RequestParamsBuilder();
		sb.addParam("hhptoken", settings.getToken());
		sb.addParam("room_id", roomId);
		Logger.debug(logTag, "http://app-server.example/index.php?m=app&c=comments&a=no_find");
		httpClient.post(context, "http://app-server.example/index.php?m=app&c=comments&a=no_find", sb.getParams(), new SeekHelpCallback(this, context, true));
	}
	final void showEnoughCloseDialog() {
		// Listeners are attached before show(): "enough" goes to ConfirmRoomActionListener and
		// close-room goes to DismissAndLeaveRoomListener.
		final CustomDialog dialog = new CustomDialog(context);
		dialog.showTitle(false);
		dialog.setInputVisible(false);
		dialog.setLeftButtonText(R.string.hh_enough);
		dialog.setLeftButtonIcon(R.drawable.hh_enough_icon);
		dialog.setRightButtonText(R.string.hh_close_room);
		dialog.setRightButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setLeftButtonListener(new ConfirmRoomActionListener(this, dialog));
		dialog.setRightButtonListener(new DismissAndLeaveRoomListener(this, dialog));
		dialog.show();
	}
	final void postAgreeRoom(String roomId){
		// The POST below sends the token and room id to the agree endpoint, with
		// HelperAgreeCallback handling the reply.
		RequestParamsBuilder sb = new RequestParamsBuilder();
		sb.addParam("hhptoken", settings.getToken());
		sb.addParam("room_id", roomId);
		AsyncHttpClient.getUrlWithQueryString("http://app-server.example/index.php?m=app&c=comments&a=agree_room", sb.getParams());
		httpClient.post(context, "http://app-server.example/index.php?m=app&c=comments&a=agree_room", sb.getParams(), new HelperAgreeCallback(this, context, true));
	}
	/** 压缩待发送图片，生成本地消息并上传 */
	private void sendPendingPictures() {
		// params carries the three path and seq lists, and files carries the originals to upload
		// under picture[n] keys.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
    	List<NameValuePair> files = new ArrayList<NameValuePair>();
		String filePath1 = "";
		String filePath2 = "";
		String seqImg ="";
		// When connected, each queued path is decoded to 80x100 bounds and undecodable ones are
		// skipped. A compressed copy is saved as <millis>send.jpg and a local message is created
		// with isSuccess 2.
		if(NetworkUtil.isConnected(context)){
			try{
				//图片压缩
				int size = MediaCache.paths.size();
				for (int i = 0; i < size; i++) {
					Bitmap editedBmp = StringUtil.decodeFile(MediaCache.paths.get(i), 80, 100);
					if(editedBmp == null){
						continue;
					}
					uploadPath = MediaCache.saveBitmapToFile(MediaCache.imagesCacheDir, System.currentTimeMillis() + "send.jpg", editedBmp);
					
					if(!editedBmp.isRecycled()){
						editedBmp.recycle();
					}
					int seq = SequenceGenerator.next();
					ChatStrToJsonBean bean = new ChatStrToJsonBean();
					if(isSosRoom){
						bean.setIsLandlord("1");
					} else {
						bean.setIsLandlord("0");
					}
					bean.setIsRoomOwner(commonRoom.getMaster().getHhpid());
					bean.setNickName(settings.getNickname());
					bean.setRoomType(roomType);
					bean.setLagerUrl("");
					bean.setCutImgUrl("");
					bean.setAvatarHeadImg(settings.getAvatarHeadImg());
					bean.setAvatarCircle(settings.getAvatarCircle());
					bean.setUserLevel(""+settings.getUserLevel());
					bean.setUserSLevel(""+settings.getUserSLevel());
					final Gson gson = new Gson();
					String json = gson.toJson(bean);
					createChatMessage(seq, 2, 2, uploadPath, settings.getLatitude(), settings.getLongitude(), 2, json, "", MediaCache.paths.get(i), "", chatType);
					
					//待上传的图片
					files.add(new BasicNameValuePair("picture[" + files.size() + "]", MediaCache.paths.get(i)));
					// Each list ends with a comma, so two images give "a.jpg,b.jpg," and seqs
					// "5,6,". The three lists line up by position.
					filePath1 += MediaCache.paths.get(i) + "," ; //原始路径
					filePath2 +=  uploadPath + ","; //压缩后路径
					seqImg += seq + ",";
				}
			}catch (Exception e) {
				// An exception ends the loop, but the upload below still goes out with whatever
				// was collected before it.
				Logger.error(logTag, "图片文件上传失败:" + e.toString());
			}
			params.add(new BasicNameValuePair("localpath", filePath1));
			params.add(new BasicNameValuePair("localcutpath", filePath2));
			params.add(new BasicNameValuePair("strSeq", seqImg));
			fileUploader.upload("http://app-server.example/index.php?m=app&c=public_port&a=file_upload", params, files, new PictureLoadCallback(CommonRoomActivity.this));
		}else{
			// When offline, local messages are still created, with isSuccess 0 (envelope arg1 2).
			// The queue is then reset and a red toast shown, and nothing is uploaded.
			if(MediaCache.paths.size() > 0){
				try {
					//图片压缩
					int size = MediaCache.paths.size();
					String path1 = "";
					String path2 = "";
					String seqStr = "";
					for (int i = 0; i < size; i++) {
						Bitmap editedBmp = StringUtil.decodeFile(MediaCache.paths.get(i), 80, 100);
						uploadPath = MediaCache.saveBitmapToFile(MediaCache.imagesCacheDir, System.currentTimeMillis() + "send.jpg", editedBmp);
						
						if(!editedBmp.isRecycled()){
							editedBmp.recycle();
						}
						int seq = SequenceGenerator.next();
						ChatStrToJsonBean bean = new ChatStrToJsonBean();
						if(isSosRoom){
							bean.setIsLandlord("1");
						} else {
							bean.setIsLandlord("0");
						}
						bean.setIsRoomOwner(commonRoom.getMaster().getHhpid());
						bean.setNickName(settings.getNickname());
						bean.setRoomType(roomType);
						bean.setLagerUrl("");
						bean.setCutImgUrl("");
						bean.setAvatarHeadImg(settings.getAvatarHeadImg());
						bean.setAvatarCircle(settings.getAvatarCircle());
						bean.setUserLevel(""+settings.getUserLevel());
						bean.setUserSLevel(""+settings.getUserSLevel());
						final Gson gson = new Gson();
						String json = gson.toJson(bean);
						createChatMessage(seq, 2, 2, uploadPath, settings.getLatitude(), settings.getLongitude(), 0, json, "", MediaCache.paths.get(i), "", chatType);
						
						files.add(new BasicNameValuePair("picture[" + i + "]", MediaCache.paths.get(i)));
						path1 += MediaCache.paths.get(i) + ",";
						path2 += uploadPath + ",";
						seqStr += seq +",";
					}
				} catch (Exception e) {
					Logger.error(logTag, "图片文件上传失败:" + e.toString());
				}
			}
			//重置待发送图片
			MediaCache.resetCounters();
			ColoredToast.show(context, "请检查网络后重试", false,R.color.color_red);
		}
	}
	
	final void postRemindClose(String roomId){
		// The remind module also names the field "roomid". RemindCloseCallback handles the reply.
		RequestParamsBuilder sb = new RequestParamsBuilder();
		sb.addParam("hhptoken", settings.getToken());
		sb.addParam("roomid", roomId);
		Logger.debug(logTag, "http://app-server.example/index.php?m=room&c=remind&a=remind_close");
		httpClient.post(context, "http://app-server.example/index.php?m=room&c=remind&a=remind_close", sb.getParams(), new RemindCloseCallback(this, context, true));
	}
	
	final void showRemindCloseDialog() {
		// Cancel goes to RemindDismissClickListener and OK to RemindCloseClickListener, both set
		// before show().
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setInputVisible(false);
		dialog.showTitle(true);
		dialog.setTitleRes(R.string.closeRoom);
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setLeftButtonText(R.string.hh_cancel);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.setRightButtonText(R.string.hh_ok);
		dialog.setLeftButtonListener(new RemindDismissClickListener(this, dialog));
		dialog.setRightButtonListener(new RemindCloseClickListener(this, dialog));
		dialog.show();
	}
	
	final void stopRecordIfActive() {
		// Acts only when dataManager reports it is active. It stops dataManager and then runs the
		// status sync and broadcast.
		if (dataManager.isActive()) {
			dataManager.stop();
			stopRecordBroadcast();
		}
	}

	/** 停止播放录音或录音 */
	public void stopRecordBroadcast() {
		// Pushes the adapter's audio states into dataManager and redraws the list, then sends the
		// local "stopRecord" broadcast.
		Map<String, AudioStatus> statusMap = chatAdapter.getAudioStatuses();
		if (statusMap != null && !statusMap.isEmpty()) {
			dataManager.setAudioStatuses(statusMap);
			chatAdapter.notifyDataSetChanged();
		}
		Intent intent = new Intent();
		intent.setAction("stopRecord");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
}
