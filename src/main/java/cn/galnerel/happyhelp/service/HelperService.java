/*
 * Runs a floating helper overlay outside any activity. onCreate inflates a small icon view and a
 * full-screen menu view, adds the icon window to the WindowManager, builds the menu animations,
 * wires the click and animation listeners and registers two local broadcast receivers. showDialog
 * swaps the icon window for the menu window and showFloatView swaps back, clearing badges on the
 * way; both play the tip sound from a SoundPool that onStart creates once. Views, window params
 * and touch coordinates are package-private fields that the separate listener classes work on, and
 * onDestroy detaches whichever window is shown and unregisters the receivers.
 */
package cn.galnerel.happyhelp.service;

import java.lang.reflect.Field;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.SpUtil;
import com.fct.android.util.DensityUtil;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;

public class HelperService extends Service {
	/** 本服务的实例 */
	private static HelperService instance = null;

	public static boolean running = false;

	/** 获取服务的实例 */
	public static HelperService getInstance() {
		if (instance == null) {
			instance = new HelperService();
		}
		return instance;
	}

	/** 窗口管理器 */
	WindowManager windowManager = null;
	/**
	 * floatParams also holds the icon's current screen position: updatePosition writes x and y,
	 * and animateToDialog reads them.
	 */
	WindowManager.LayoutParams floatParams = null;
	private WindowManager.LayoutParams dialogParams = null;

	
	
	View floatView;
	View dialogView;
	RelativeLayout tipLayout, dialogRoot;
	/**
	 * floatRoot and helperIcon are static, so setRootVisible and showHelpLight reach the views of
	 * the most recently created service. floatRoot stays null until initViews runs.
	 */
	private static RelativeLayout floatRoot;
	ImageView homeIcon, chatIcon, voiceIcon, helpIcon, sosIcon;
	/** 小助手图片 */
	private static ImageView helperIcon;
	// 小助手图标的的上方是否有新的信息提示
	private ImageView helperNewMsgIcon, chatNewMsgIcon;
	private ImageView helpNewMsgIcon;
	private ImageView sosNewMsgIcon;

	SpUtil settings;
	/**
	 * soundPool and soundIds are created together in initSound and released together in onDestroy.
	 * soundIds maps a caller-chosen key to a SoundPool sample ID.
	 */
	private SoundPool soundPool;
	/** 采用数组来装载声音资源 */
	private SparseIntArray soundIds; // 声音ID
	/** 变化大小的动画 */
	Animation bigHomeAnim;
	Animation smallHomeAnim;
	Animation smallMoveDownRightAnim;
	Animation smallMoveDownLeftAnim;
	Animation smallMoveUpRightAnim;
	Animation smallMoveUpLeftAnim;
	/** 位移的动画 */
	Animation moveDownLeftAnim;
	Animation moveDownRightAnim;
	Animation moveUpLeftAnim;
	Animation moveUpRightAnim;
	/** 偏离原点的位移距离 */
	private float menuOffset;

	/**
	 * Static cache for getStatusBarHeight; 0 means not yet resolved.
	 */
	private static int statusBarHeight;
	/** 触控时候的起始位置 */
	float touchStartX;
	/** 触控时候的起始位置 */
	float touchStartY;
	/** 单击时候第一次的位置坐标 */
	float touchDownX;
	/** 单击时候第一次的位置坐标 */
	float touchDownY;
	/**
	 * viewOffsetX/Y are subtracted from touchStartX/Y in updatePosition, so the window's top-left
	 * keeps a fixed distance from the finger while dragging.
	 */
	float viewOffsetX;
	float viewOffsetY;

	// 创建广播接收者对象
	private ShowHelperReceiver chatReceiver;
	private HideHelperReceiver delMsgReceiver;

	// 音频管理器
	AudioManager audioManager;

	boolean ready = true;

	/** 实例化本服务的时候运行的操作 */
	@Override
	public void onCreate() {
		super.onCreate();
		// Stored before the views are built.
		instance = this;
		// 1 得到UI对象
		floatView = View.inflate(this, R.layout.hh_helper_view, null);
		dialogView = View.inflate(this, R.layout.hh_helper_dialog, null);

		tipLayout = (RelativeLayout) dialogView.findViewById(R.id.hh_mytipRl);

		// Order matters. initViews fills voiceIcon, helperIcon and the badge views that onStart
		// and bindAnimationListeners use. initWindow needs floatView already inflated.
		// initAnimations must run before bindListeners, which attaches listeners to the animation
		// objects it creates.
		initViews(); // 初始化视图
		initWindow(); // 初始化窗体
		initAnimations(); // 初始化动画
		bindListeners(); // 绑定事件

		/** --------------注册接收小助手新消息显示和消除的广播接收者------------ */
		chatReceiver = new ShowHelperReceiver(this);
		// Both receivers are registered with LocalBroadcastManager, so only in-process broadcasts
		// with action chatNewMsg or helperDelNewMsg reach them; onDestroy unregisters both.
		IntentFilter intentFilter = new IntentFilter();
		// 添加接收的广播包的类型
		intentFilter.addAction("chatNewMsg");
		// 注册广播接收者时，接收过滤器参数
		LocalBroadcastManager.getInstance(this).registerReceiver(chatReceiver,
				intentFilter);

		delMsgReceiver = new HideHelperReceiver(this);
		IntentFilter delMsgIntentFilter = new IntentFilter();
		// 添加接收的广播包的类型
		delMsgIntentFilter.addAction("helperDelNewMsg");
		// 注册广播接收者时，接收过滤器参数
		LocalBroadcastManager.getInstance(this).registerReceiver(delMsgReceiver,
				delMsgIntentFilter);
	}

	/** 开启小助手服务的时候运行的操作 */
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Logger.info("HelperService", "HelperService启动");
		// onStart runs on every startService call, so settings and the volume scale are re-read
		// each time, while the sound pool is built only once.
		settings = SpUtil.getInstance(this);
		audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		// In normal mode the application scale becomes the current music stream volume index and
		// the voice icon shows sound on. In silent mode the scale is 0, so playSound plays at zero
		// volume, and the icon shows muted.
		if (!settings.isSlientMode()) {
			((HHApplication) getApplicationContext())
					.setScale(audioManager
							.getStreamVolume(AudioManager.STREAM_MUSIC));
			voiceIcon
					.setImageDrawable(StringUtil.getDrawable(
							this, R.drawable.hh_voice));
		} else {
			((HHApplication) getApplicationContext()).setScale(0.0f);
			voiceIcon.setImageDrawable(
					StringUtil.getDrawable(this, R.drawable.hh_no_voice));
		}
		// soundPool is null until the first start.
		if (soundPool == null) {
			initSound(); // 音频装载
		}
	}

	/** 初始化小助手的悬浮窗体 */
	@SuppressLint("CutPasteId")
	private void initWindow() {
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE); // 获取窗口管理器的实例

		floatParams = new WindowManager.LayoutParams(); // 获取hh_helper_view的布局组件的设置参数
		// TYPE_PHONE with FLAG_NOT_FOCUSABLE floats the icon over other apps without taking key
		// focus, so the window underneath still receives key input.
		floatParams.type = WindowManager.LayoutParams.TYPE_PHONE; // 非顶级窗口
		floatParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 不获取焦点
		floatParams.gravity = Gravity.LEFT | Gravity.TOP; // 对象应该位于左上角
		// With LEFT|TOP gravity, x and y give the window's top-left offset; using the display
		// width and height pushes the icon to the bottom-right corner.
		floatParams.x = windowManager.getDefaultDisplay().getWidth();
		floatParams.y = windowManager.getDefaultDisplay().getHeight(); // 改位置到右下角
		floatParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		floatParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Format 1 has the value of PixelFormat.RGBA_8888, which the dialog window sets by name.
		floatParams.format = 1;

		// The application-wide offsets below start at the display size, matching this starting
		// corner, until updateGlobalPosition replaces them after a drag.
		windowManager.addView(floatView, floatParams); // 添加窗口

		((HHApplication) this.getApplicationContext())
				.setXOffset(windowManager.getDefaultDisplay().getWidth());
		((HHApplication) this.getApplicationContext())
				.setYOffset(windowManager.getDefaultDisplay().getHeight());

		floatView.setOnTouchListener(
				new HelperTouchListener(HelperService.this)); // 小助手步骤监听

		// dialogParams are prepared here, but the dialog view is only added to the window manager
		// in showDialog.
		initDialogParams(); // 初始化窗体布局组件的参数
	}

	/** 初始化视图 */
	private void initViews() {
		// The menu widgets come from dialogView, and the icon and its badge come from floatView.
		// Both layouts use the id rootView, so the view searched decides which one is found.
		dialogRoot = (RelativeLayout) dialogView.findViewById(R.id.rootView); // 界面拖出的界面
		homeIcon = (ImageView) dialogView.findViewById(R.id.hh_mytip_home);
		chatIcon = (ImageView) dialogView.findViewById(R.id.hh_mytip_chat);
		voiceIcon = (ImageView) dialogView.findViewById(R.id.hh_mytip_voice);
		helpIcon = (ImageView) dialogView.findViewById(R.id.hh_mytip_help);
		sosIcon = (ImageView) dialogView.findViewById(R.id.hh_mytip_sos);

		floatRoot = (RelativeLayout) floatView.findViewById(R.id.rootView); // 整个小助手图标
		
		// 左侧和小助手图标的上方的new图标控件
		helperNewMsgIcon = (ImageView) floatView
				.findViewById(R.id.hh_helper_new_messageIv);
		chatNewMsgIcon = (ImageView) dialogView
				.findViewById(R.id.hh_mytip_chat_new_message);
		helpNewMsgIcon = (ImageView) dialogView
				.findViewById(R.id.hh_mytip_help_new_message);
		sosNewMsgIcon = (ImageView) dialogView
				.findViewById(R.id.hh_mytip_sos_new_message);
		helperIcon = (ImageView) floatView.findViewById(R.id.hh_helper_iv);

		dialogRoot.setBackgroundDrawable(
				StringUtil.getDrawable(this, R.drawable.hh_content_few));

		// 设置各个图标的图片
		homeIcon.setImageDrawable(
				StringUtil.getDrawable(this, R.drawable.hh_helper_icon));
		chatIcon.setImageDrawable(StringUtil.getDrawable(this, R.drawable.hh_news_s));
		// voiceIcon starts out muted here; onStart then sets the real state from settings.
		voiceIcon.setImageDrawable(
				StringUtil.getDrawable(this, R.drawable.hh_no_voice));
		helpIcon.setImageDrawable(StringUtil.getDrawable(this, R.drawable.hh_help_s));
		Bitmap sosBmp = StringUtil.getBitmap(this, R.drawable.hh_sos_s);
		sosIcon.setImageBitmap(sosBmp);
		helperIcon.setImageDrawable(
				StringUtil.getDrawable(this, R.drawable.hh_helper_icon));

		// If any of the chat, help or SOS new-message flags in settings is set, the icon badge is
		// shown at creation.
		settings = SpUtil.getInstance(this);
		// 判断小助手右上角是否有新的信息提示标识
		if (settings.isChatNewMsg() || settings.isHelpNewMsg()
				|| settings.isSosNewMsg()) {
			showHelperNewMessage();
		}
	}

	/** 初始化动画 */
	private void initAnimations() {
		// menuOffset is the slide distance in pixels for every menu icon, converted from 58 dp.
		menuOffset = DensityUtil.dipToPx(this, 58.0F); // 初始化偏移距离

		bigHomeAnim = AnimationUtils.loadAnimation(this,
				R.anim.hh_mytip_home_big_anim); // 加载首页大变小的动画
		bigHomeAnim.setFillAfter(true); // 设置动画结束后是否保留动画结束时的状态
		// The move* animations bring an icon in: each starts menuOffset away and ends at the
		// icon's layout position. For example, moveDownLeftAnim starts menuOffset to the right and
		// below and runs 100 ms; the others run 200 ms.
		moveDownLeftAnim = new TranslateAnimation(menuOffset, 0, menuOffset, 0); // 向左下角移动的动画
		moveDownLeftAnim.setDuration(100);
		moveDownLeftAnim.setFillAfter(true);
		moveDownRightAnim = new TranslateAnimation(-menuOffset, 0, menuOffset,
				0); // 向右下角移动的动画
		moveDownRightAnim.setDuration(200);
		moveDownRightAnim.setFillAfter(true);
		moveUpLeftAnim = new TranslateAnimation(menuOffset, 0, -menuOffset, 0); // 向左上角移动的动画
		moveUpLeftAnim.setDuration(200);
		moveUpLeftAnim.setFillAfter(true);
		moveUpRightAnim = new TranslateAnimation(-menuOffset, 0, -menuOffset,
				0); // 向右上角移动的动画
		moveUpRightAnim.setDuration(200);
		moveUpRightAnim.setFillAfter(true);

		smallHomeAnim = AnimationUtils.loadAnimation(this,
				R.anim.hh_mytip_home_small_anim);
		smallHomeAnim.setFillAfter(true);
		// The smallMove* animations run the other way, from the layout position out to menuOffset.
		// fillAfter holds each icon at that offset once it finishes.
		smallMoveDownRightAnim = new TranslateAnimation(0, menuOffset, 0,
				menuOffset);
		smallMoveDownRightAnim.setDuration(200);
		smallMoveDownRightAnim.setFillAfter(true);
		smallMoveDownLeftAnim = new TranslateAnimation(0, -menuOffset, 0,
				menuOffset);
		smallMoveDownLeftAnim.setDuration(200);
		smallMoveDownLeftAnim.setFillAfter(true);
		smallMoveUpRightAnim = new TranslateAnimation(0, menuOffset, 0,
				-menuOffset);
		smallMoveUpRightAnim.setDuration(200);
		smallMoveUpRightAnim.setFillAfter(true);
		smallMoveUpLeftAnim = new TranslateAnimation(0, -menuOffset, 0,
				-menuOffset);
		smallMoveUpLeftAnim.setDuration(200);
		smallMoveUpLeftAnim.setFillAfter(true);
	}

	/** 绑定按钮事件 */
	private void bindListeners() {
		dialogRoot.setOnClickListener(new CollapseClickListener(this)); // 设置点击事件
		chatIcon.setOnClickListener(new OpenChatListClickListener(this)); // 设置点击事件

		voiceIcon.setOnClickListener(new VoiceToggleClickListener(this));
		homeIcon.setOnClickListener(new HomeClickListener(this)); // 设置点击事件
		helpIcon.setOnClickListener(new HelpPandectClickListener(this)); // 设置点击事件
		sosIcon.setOnClickListener(new SosPandectClickListener(this)); // 设置求助点击事件

		bindAnimationListeners(); // 绑定所有动画监听事件
	}

	/** 绑定动画事件 */
	private void bindAnimationListeners() {
		// Resets helperIcon to its static image, which is why initViews must have run first.
		showHelpLight(this, false); // 关闭灯塔动画
		// Listeners are attached to four animations: the home grow and shrink animations and two
		// of the corner slides.
		bigHomeAnim.setAnimationListener(new MenuAnimationStartListener(this));
		smallHomeAnim.setAnimationListener(new MenuAnimationEndListener(this));
		smallMoveDownLeftAnim
				.setAnimationListener(new CornerAnimationListener(this));
		moveDownRightAnim
				.setAnimationListener(new CloseAnimationListener(this));
	}

	/** 更新小助手悬浮窗的位置 */
	final void updatePosition() {
		try {
			// Example: a touch at (300, 500) with view offsets (20, 30) puts the window at (280,
			// 470). Any exception, such as updateViewLayout throwing while floatView is detached
			// because the menu window is showing, is only logged.
			floatParams.x = (int) (touchStartX - viewOffsetX);
			floatParams.y = (int) (touchStartY - viewOffsetY);
			windowManager.updateViewLayout(floatView, floatParams); // 更新小助手的位置
			updateGlobalPosition(); // 更新全局的小助手位置
		} catch (Exception e) {
			Logger.debug("HelperService", e.getMessage());
		}
	}

	/** 初始化小助手布局组件的参数 */
	private void initDialogParams() {
		dialogParams = new WindowManager.LayoutParams();
		dialogParams.type = WindowManager.LayoutParams.TYPE_PHONE; // 电话 —
																	// —
																	// 非应用顶级窗口
		dialogParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 不获取焦点
		dialogParams.gravity = Gravity.LEFT | Gravity.TOP; // 对象应该位于左上角
		dialogParams.x = 0;
		dialogParams.y = 0;
		// MATCH_PARENT in both directions at (0, 0) makes the menu window cover the whole screen,
		// unlike the wrap-content icon window.
		dialogParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialogParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		dialogParams.format = PixelFormat.RGBA_8888; // 设置透明背景，1
	}

	/** 小助手接口继承时要重写的方法 */
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can be started but not bound.
		return null;
	}

	/** 销毁小助手时候调用的方法 */
	@Override
	public void onDestroy() {
		// Only a view that is currently shown is removed, since removeView on a view not attached
		// to the window manager throws.
		if (floatView != null && floatView.isShown()) {
			windowManager.removeView(floatView);
		}
		if (dialogView != null && dialogView.isShown()) {
			windowManager.removeView(dialogView);
		}
		// 销毁广播接收者
		LocalBroadcastManager.getInstance(this).unregisterReceiver(chatReceiver);
		LocalBroadcastManager.getInstance(this)
				.unregisterReceiver(delMsgReceiver);

		Logger.info("HelperService", "小助手service被杀死");
		// soundPool and soundIds are null if onStart never ran; exceptions from this block are
		// caught and logged.
		try {
			soundPool.unload(R.raw.audio_tip); // 卸载指定的音频资源
			soundPool.release(); // 释放SoundPool类对象
			soundPool = null;
			soundIds.clear(); // 清除
			soundIds = null;

		} catch (Exception e) {
			e.printStackTrace();
			Logger.debug("HelperService", "卸载声音资源失败：" + e.getMessage().toString());
		}

		super.onDestroy();
	}

	/** 将小助手缩放为大，才能执行后面的setImageDrawable动作 */
	final void animateToDialog() {
		// 首先执行放大的动画
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.5f, 1f,
				1.5f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f); // 放大
		scaleAnimation.setDuration(200); // 0.2
		// homeIcon grows to 1.5x about its centre over 200 ms. tipLayout starts its own animation
		// at the same moment, so the two are not chained.
		homeIcon.startAnimation(scaleAnimation);

		// 然后执行以中心为支点缩小弹出的动画，执行结束会调用dialogAnimationListener事件
		AnimationSet scaleSet = new AnimationSet(true);
		// The set shares one interpolator (true) and shrinks tipLayout to 0.2 of its size around
		// its centre in 100 ms.
		ScaleAnimation scaleAnimation1 = new ScaleAnimation(1f, 0.2f, 1f, 0.2f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation1.setDuration(100);
		scaleSet.addAnimation(scaleAnimation1); // 设置缩放过程
		// The slide moves tipLayout toward the floating icon. dx = floatParams.x - tipLayout left
		// - half the icon width; for example, 500 - 100 - 40 = 360 px to the right. dy is built
		// the same way from y and height.
		TranslateAnimation translateAnimation = new TranslateAnimation(0, // 设置以圆点为中心缩放
				floatParams.x - tipLayout.getLeft() - floatView.getWidth() / 2,
				0, floatParams.y - tipLayout.getTop() - floatView.getHeight()
						/ 2); // 正数向右下移动，负数向左上移动

		translateAnimation.setDuration(200);
		scaleSet.addAnimation(translateAnimation); // 设置以圆点为中心缩放
		// fillAfter keeps tipLayout shrunk and moved once the set ends, and
		// DialogAnimationListener is called at that point.
		scaleSet.setFillAfter(true);
		scaleSet.setAnimationListener(new DialogAnimationListener(this));

		tipLayout.startAnimation(scaleSet); // 开启tipLayout的缩放动画
	}

	/** 小助手图标的上方有新的信息提示 */
	public void showHelperNewMessage() {
		// isShown is false while floatView is detached, so the badge is set VISIBLE then too and
		// appears once the icon window is added again.
		if (!helperNewMsgIcon.isShown()) {
			helperNewMsgIcon.setVisibility(View.VISIBLE);
		}
	}
	
	
	/** 右侧的信息图标的上方无新的信息时，将其消除 */
	public void hideHelperNewMessage() {
		// Checks getVisibility rather than isShown, so the badge is cleared even while the icon
		// window is detached.
		if (helperNewMsgIcon.getVisibility() == View.VISIBLE) {
			helperNewMsgIcon.setVisibility(View.GONE);
		}
	}

	/** 显示聊天的新消息 */
	public void showChatNewMessage() {
		// The chat, help and SOS badges live in dialogView. isShown is false whenever the menu
		// window is detached, so the show* methods set them VISIBLE in that state, while the hide*
		// methods do nothing.
		if (!chatNewMsgIcon.isShown()) {
			Animation animation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.hh_new_msg_add);
			chatNewMsgIcon.setVisibility(View.VISIBLE);
			chatNewMsgIcon.setAnimation(animation);
		}
	}

	/** 隐藏聊天的新msg标识 */
	public void hideChatNewMessage() {
		// Because of this isShown check, the hide* methods only take effect while the menu window
		// is attached, and showFloatView calls them before removing it.
		if (chatNewMsgIcon.isShown()) {
			Animation animation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.hh_new_msg_delete);
			chatNewMsgIcon.setAnimation(animation);
			chatNewMsgIcon.setVisibility(View.GONE);
		}
	}

	/** 小助手显示求助的新消息提示 */
	public void showHelpNewMessage() {
		if (!helpNewMsgIcon.isShown()) {
			Animation animation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.hh_new_msg_add); // 设置渐入渐出的动画效果
			helpNewMsgIcon.setVisibility(View.VISIBLE); // 设置小助手图标可视
			helpNewMsgIcon.setAnimation(animation);
		}
	}

	/** 小助手求助的新消息设置为不可视的隐藏标签 */
	public void hideHelpNewMessage() {
		if (helpNewMsgIcon.isShown()) {
			Animation animation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.hh_new_msg_delete); // 设置渐入渐出的动画
																		// 效果
			helpNewMsgIcon.setAnimation(animation);
			helpNewMsgIcon.setVisibility(View.GONE); // 设置小助手图标不可视
		}
	}

	
	
	
	/** 小助手图标的sos新消息 */
	public void showSosNewMessage() {
		if (!sosNewMsgIcon.isShown()) {
			Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hh_new_msg_add); // 设置渐入渐出的动画效果
			sosNewMsgIcon.setVisibility(View.VISIBLE); // 设置小助手图标可视
			sosNewMsgIcon.setAnimation(animation);
		}
	}
	
	/** 小助手的sos新消息设置为不可视的隐藏标签 */
	public void hideSosNewMessage() {
		if (sosNewMsgIcon.isShown()) {
			Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hh_new_msg_delete); // 设置渐入渐出的动画效果
			sosNewMsgIcon.setAnimation(animation);
			sosNewMsgIcon.setVisibility(View.GONE); // 设置小助手图标不可视	
		}
	}

	/**
	 * 小助手灯塔开关
	 * 
	 * @param context
	 * @param isShow
	 *            是否是开启灯塔
	 */
	public void showHelpLight(Context context, boolean isShow) {
		if (isShow) {
			// Loading the animation-list resource into helperIcon yields an AnimationDrawable. It
			// is stopped if running and restarted as one-shot, so each call plays the frames once
			// from the start.
			helperIcon.setImageResource(R.anim.hh_help_show_light);
			AnimationDrawable animationDrawable = (AnimationDrawable) helperIcon
					.getDrawable();
			if (animationDrawable != null) {
				if (animationDrawable.isRunning())
					animationDrawable.stop();
				animationDrawable.setOneShot(true);
				animationDrawable.start();
			}
		} else {
			// Turning the light off swaps helperIcon back to the static image.
			helperIcon
					.setImageResource(R.drawable.hh_helper_icon);
		}
	}

	/**
	 * 动画显示
	 * 
	 * @param context
	 */
	public void playScaleAnimation(Context context) {
		// A null context does nothing; otherwise the border animation plays on helperIcon at
		// constant speed.
		if (context != null) {
			Animation borderAnimation = AnimationUtils.loadAnimation(context,
					R.anim.hh_scale_screen_action); // 设置渐入渐出的动画效果
			borderAnimation.setInterpolator(new LinearInterpolator());
			helperIcon.startAnimation(borderAnimation);
		}
	}

	/** 显示 小助手布局组件信息的视图 */
	final void showDialog() {
		// Does nothing until onCreate has built dialogView and initWindow has fetched
		// windowManager.
		if (dialogView != null && windowManager != null) {
			// Plays sound key 1 once (loop count 0).
			playSound(1, 0);
			// The icon window is removed before the full-screen menu is added, so only one of the
			// two overlays is attached at a time.
			windowManager.removeView(floatView); // 移除小助手整个图标
			windowManager.addView(dialogView, dialogParams); // 添加小助手信息布局组件
			homeIcon.setImageDrawable(StringUtil.getDrawable(
					this, R.drawable.hh_helper_icon_clicked));
			// bigHomeAnim has MenuAnimationStartListener attached in bindAnimationListeners.
			homeIcon.startAnimation(bigHomeAnim); // 开始动画，大变小动画执行完时会调用startListener
		}
	}

	/** 隐藏展开的布局组件视图 */
	final void showFloatView() {
		if (dialogView != null && windowManager != null) {
			// Badges are hidden first, while dialogView is still attached, because their hide
			// methods check isShown.
			showHelpLight(this, false);
			hideChatNewMessage();
			hideHelpNewMessage();
			hideSosNewMessage();

			playSound(1, 0);
			windowManager.removeView(dialogView); // 移除 信息提示组件
			windowManager.addView(floatView, floatParams); // 添加 小助手信息

			// 首页的初始状态
			homeIcon.setSelected(false); // 首页变色，设为未选中
			// The menu icons are reset to INVISIBLE, so the next showDialog starts with them
			// hidden.
			chatIcon.setVisibility(View.INVISIBLE);
			voiceIcon.setVisibility(View.INVISIBLE);
			helpIcon.setVisibility(View.INVISIBLE);
			sosIcon.setVisibility(View.INVISIBLE);
		}
	}

	/** 设置小助手图标是否显示 */
	public void setRootVisible(boolean isVisible) {
		// floatRoot is static and null before any initViews has run; in that case nothing happens.
		if (floatRoot != null) {
			if (isVisible) {
				floatRoot.setVisibility(View.VISIBLE);
			} else {
				floatRoot.setVisibility(View.GONE);
			}
		}
	}

	/** 获取状态栏的高度 */
	final int getStatusBarHeight() {
		// The static cache treats 0 as unknown, so a failed lookup is retried on every call, and 0
		// is returned each time.
		if (statusBarHeight == 0) {
			try {
				// Reads the platform's internal status_bar_height dimension id by reflection and
				// converts it to pixels. Any failure is printed and leaves the cache at 0.
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object o = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = (Integer) field.get(o);
				statusBarHeight = getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	/** 更新全局的小助手位置 */
	private void updateGlobalPosition() {
		int[] loc = new int[2];
		// Stores the icon's on-screen centre shifted by fixed amounts. For example, helperIcon at
		// (100, 200) in an 80x80 floatView gives x = 100 + 40 - 15 = 125 and y = 200 + 40 - 80 =
		// 160.
		helperIcon.getLocationOnScreen(loc);
		((HHApplication) this.getApplicationContext()).setXOffset(loc[0]
				+ floatView.getWidth() / 2 - 15);
		((HHApplication) this.getApplicationContext()).setYOffset(loc[1]
				+ floatView.getHeight() / 2 - 80);
	}

	/** 初始化声音资源 */
	private void initSound() {
		// At most two sounds play at once, on the music stream.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);

		// 以缓存的形式加载所有音频到SoundPool里面
		soundIds = new SparseIntArray(); // sparseIntArray记录音频的Id至内存中
		// Key 1 maps to the tip sound. Any other key passed to playSound finds no entry and gets
		// sample ID 0.
		soundIds.put(1, soundPool.load(this, R.raw.audio_tip, 1)); // 存到索引为1的键值对，如果需要自行添加
		// 该音频可以从本ID放音
	}

	/** 收起小助手时的提示音 */
	final void animateToFloatView(int sound, int number) {
		// Only plays the given sound key with the given loop count; no views change.
		playSound(sound, number);
	}

	/** 指定SoundPool类对象播放的资源ID，循环播放次数，可以无缝连接音频 */
	private void playSound(int sound, int number) {
		try {
			// Both channel volumes come from the application scale set in onStart. Priority is 1,
			// rate is 1.0, and number is the loop count (0 plays once, -1 loops forever). A null
			// soundPool before onStart raises an exception that is caught and logged.
			soundPool.play(soundIds.get(sound),
					((HHApplication) getApplicationContext()).getScale(),
					((HHApplication) getApplicationContext()).getScale(), 1,
					number, 1);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.debug("HelperService", "播放音效" + e.getMessage());
		}
	}
}
