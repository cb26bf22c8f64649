/*
 * Collects a question or request (title, text, an optional voice recording and up to nine images)
 * and uploads it with location, radius, reward and wait-time fields through FileUploader.
 * initViews finds the views and reads moduleType and pageType from the intent. initData uses those
 * two strings to pick colours, labels, option arrays and the hhpb value, and creates the dialogs
 * that initListeners then wires up, so the three must run in that order. Image paths are shared
 * through the static MediaCache.paths list: onActivityResult appends to it, and submitQuestion
 * reads it. onSubmitSuccess plays a coin sound, resets MediaCache counters and closes the screen.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.ImageGridAdapter3;
import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.bean.ShareContentBean;
import cn.galnerel.happyhelp.handler.MessageHandler;
import cn.galnerel.happyhelp.face.ContentInputView;
import cn.galnerel.happyhelp.net2.FileUploader;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ChooseDialog;
import cn.galnerel.happyhelp.view.ConditionChooseView;
import cn.galnerel.happyhelp.view.ConditionPopup;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.LoadingDialog;
import cn.galnerel.happyhelp.view.SingleRecordView;
import cn.galnerel.happyhelp.view.TitleLayout;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.DeviceUtil;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.fct.android.util.ToastHelper;
import com.fct.android.view.CustomGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InputQuestionActivity extends HHBaseActivity {

	private RelativeLayout rootView;
	private TitleLayout titleLayout;
	private View titleBg;
	// 输入问题标题
	EditText titleEdit;
	// 输入问题内容
	EditText contentEdit;
	// 语音录制控件
	SingleRecordView recordView;
	RelativeLayout recordOuter;
	// 删除已录制的语音文件
	private ImageView delRecord;
	// 图片选择控件
	private ImageGridAdapter3 imageAdapter;
	private CustomGridView gridView;
	// 提交问题
	Button commitButton;
	// 条件选择
	ConditionChooseView conditionChooseView;
	// 输入框
	ContentInputView inputView;

	private FileUploader uploadManager;

	LoadingDialog loadingDialog;

	/**
	 * Dropped in onStop, so any list held here does not survive the activity leaving the screen.
	 */
	ArrayList<String> cachedItems;
	ArrayList<String> cachedIds;
	String[] timeOptions;
	String[] radiusOptions;
	String[] rmbOptions;
	String[] rmbRewardOptions;
	String[] helpOptions;
	String[] unusedOptions;

	ChooseDialog rewardDialog;
	ConditionPopup pickerView;

	// 红包 和帮帮币的View
	private Button helpButton;
	private Button rmbButton;
	/**
	 * Amount choice panel; dispatchTouchEvent hides it on every finger-up anywhere in the window.
	 */
	LinearLayout freeGoldSelect;
	View anchorView;

	// 加币声
	private SoundPool soundPool;
	/**
	 * Maps key 1 to the id SoundPool returned for the coin sample; playCoinSound looks sounds up
	 * by this key.
	 */
	private SparseIntArray soundIds;

	private final String tag = "InputQuestionActivity";
	private String moduleType; // 模块类型
	String pageType; // 页面类型
	String extraText;

	/**
	 * Sent as the hhpb field: "0" for the findLoserActivity page, "1" for every other page.
	 */
	String hhpbType;
	String hhpbtypeDefault = "0";
	AudioBean audioBean;
	String draftTitle;
	String draftContent;
	boolean hasRecord = false;
	// 等待时间 默认2880分钟
	String waitTime = "2880";
	/**
	 * Sent as a second adjunct value only on the instantAsk and remindActivity pages.
	 */
	String instantAdjunct = "1000";
	/**
	 * Toast text that onSubmitSuccess shows.
	 */
	String successMessage;
	
	// 有关分享的内容
	private boolean isVoiceAttached = false;
	// 问题ID
	String dynamicId = "";
	// 问题标题
	String submittedTitle = "";
	// 问题中最后一张图片地址
	String lastPicture = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so findViewById in initViews can find its views
		// whenever the base setup calls it.
		setContentView(R.layout.hh_input_question_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		// Either extra may be missing and so null; every equals check below is then false, and the
		// else branches give the defaults.
		moduleType = getIntent().getStringExtra("moduleType");
		pageType = getIntent().getStringExtra("pageType");
		rootView = (RelativeLayout) findViewById(R.id.rootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		titleBg = findViewById(R.id.titleBg);
		conditionChooseView = (ConditionChooseView) findViewById(R.id.condition);
		conditionChooseView.setArrowVisible(true);
		conditionChooseView.setBorderVisible(false);
		conditionChooseView.setArrowIcon(R.drawable.hh_arrow_down);
		conditionChooseView.setValueColor(getResources().getColor(R.color.color_white));
		conditionChooseView.setLabelColor(getResources().getColor(R.color.color_white));
		conditionChooseView
				.setDividerColor(getResources().getColor(R.color.whiteTranslucence));
		titleEdit = (EditText) findViewById(R.id.titleEt);
		contentEdit = (EditText) findViewById(R.id.contentEt);
		recordView = (SingleRecordView) findViewById(R.id.recordView);
		recordOuter = (RelativeLayout) findViewById(R.id.recordOuter);
		delRecord = (ImageView) findViewById(R.id.delRecord);
		inputView = (ContentInputView) findViewById(R.id.inputView);
		gridView = (CustomGridView) findViewById(R.id.gridView);
		// 红包 帮帮币选择
		freeGoldSelect = (LinearLayout) findViewById(R.id.hh_askFree_gold_select);
		rmbButton = (Button) findViewById(R.id.hh_askNear_gold_RMBBtn);
		helpButton = (Button) findViewById(R.id.hh_askNear_gold_HelpBtn);
		commitButton = (Button) findViewById(R.id.commitBtn);
		commitButton.setEnabled(false);
	}

	@Override
	protected void initData() {

		watchKeyboard(rootView);
		uploadManager = FileUploader.getInstance(context);
		loadingDialog = new LoadingDialog(context);
		// This only sets the first colour; the lostAskActivity branch below sets the red colour
		// again whatever moduleType is.
		if ("sos".equals(moduleType)) {
			titleBg.setBackgroundColor(getResources().getColor(
					R.color.color_redDeep));
		} else if ("help".equals(moduleType)) {
			titleBg.setBackgroundColor(getResources().getColor(
					R.color.color_yellowDeep));
		}
		// Every page except these two, including a page with no pageType, gets the recording-style
		// input and a reset add icon.
		if (!"findLoserActivity".equals(pageType)
				&& !"remindActivity".equals(pageType)) {
			inputView.setRecordingStyle();
			inputView.resetAddIcon();
		}
		if ("instantAsk".equals(pageType)) {
			conditionChooseView.setRadiusClickable(true);
			conditionChooseView.setRadiusText("1km");
			titleLayout.setTitleText(R.string.hh_case_ask_title);
		} else if ("findParenerActivity".equals(pageType)) {
			titleLayout.setTitleText(R.string.hh_find_partner_titleName);
			conditionChooseView.setRadiusClickable(false);
		} else if ("lostAskActivity".equals(pageType)) {
			titleLayout.setTitleText(R.string.hh_lost_ask_titleName);
			conditionChooseView.setRadiusClickable(false);
			titleBg.setBackgroundColor(getResources().getColor(
					R.color.color_redDeep));
		} else if ("findLoserActivity".equals(pageType)) {
			titleLayout.setTitleText(R.string.hh_find_loser_titleName);
			conditionChooseView.setRadiusClickable(false);
		}
		// The remind page sets its title here because the chain above has no branch for it; it
		// hides the reward field and relabels radius and time.
		if ("remindActivity".equals(pageType)) {
			titleLayout.setTitleText(R.string.hh_remind_titleName);
			setBackgroundRes(titleBg, R.drawable.hh_help_ask_top_bg);
			conditionChooseView.setRewardVisible(false);
			conditionChooseView.setRadiusLabel("提醒半径");
			conditionChooseView.setTimeLabel("有效时间");
			conditionChooseView.setRadiusText("1km");
		} else {
			conditionChooseView.setRewardVisible(true);
			conditionChooseView.setRadiusLabel("问询半径");
			conditionChooseView.setRewardLabel("悬赏额");
			conditionChooseView.setTimeLabel("等待时间");
		}
		// The findLoser page asks for an amount with a free default and hhpb "0". Other pages
		// default the reward to "1" and load the RMB reward options.
		if ("findLoserActivity".equals(pageType)) {
			conditionChooseView.setAmountLabel("索取额");
			commitButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.hh_question_helper_btn_selector));// 发布助人
			conditionChooseView.setRewardText("无偿");
			hhpbType = "0";
		} else {
			commitButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.hh_question_sos_btn_selector));
			conditionChooseView.setRewardText("1");
			hhpbType = "1";
			rmbRewardOptions = getResources().getStringArray(
					R.array.rmbReward);
		}
		conditionChooseView.setTimeText("2天");

		rewardDialog = new ChooseDialog(context);
		pickerView = new ConditionPopup(context);
		imageAdapter = new ImageGridAdapter3(context);
		gridView.setAdapter(imageAdapter);
		inputView.setVoiceMode(false);
		inputView.setRecordIconVisible(false);
		timeOptions = getResources().getStringArray(R.array.time);
		// For the remind page this replaces the commit background set above with the helper
		// selector, because the later call wins, and it uses a separate list of radius options.
		if ("remindActivity".equals(pageType)) {
			radiusOptions = getResources().getStringArray(
					R.array.remind_radius);
			commitButton
					.setBackgroundResource(R.drawable.hh_question_helper_btn_selector);
		} else {
			radiusOptions = getResources().getStringArray(R.array.radius);
		}

		initSound();

		// eventHub is static, so each new instance replaces the handler of any earlier one. Its
		// StateHandler is registered under key 40.
		eventHub = new MessageHandler();
		eventHub.registerCallback(40, new StateHandler(this));
	}

	@Override
	protected void initListeners() {

		// Every listener gets this activity. pickerView and rewardDialog are created in initData,
		// so this method must run after it or these calls throw NullPointerException.
		titleLayout.setLeftClickListener(new CloseClickListener(this));
		pickerView.setOnItemSelectedListener(new PickerResultListener(this));
		conditionChooseView.setRadiusClickListener(new RadiusClickListener(this));
		conditionChooseView.setRewardClickListener(new RewardClickListener(this));
		conditionChooseView.setTimeClickListener(new TimeClickListener(this));
		inputView.setRecordLongClickListener(new RecordLongClickListener2(this));
		inputView.setRecordTouchListener(new RecordTouchListener2(this));
		dataManager.setAudioCallback(new AudioSelectCallback(this));
		delRecord.setOnClickListener(new ClearRecordClickListener(this));
		commitButton.setOnClickListener(new SubmitClickListener2(this));
		// 添加文字变换监听
		titleEdit.addTextChangedListener(new InputTextWatcher(this));
		inputView
				.setAddClickListener(new ShowDialogClickListener3(
						this));
		rewardDialog.setAlbumListener(new OpenImageBucketClickListener(this));
		rewardDialog.setCameraListener(new OpenHelpClickListener(this));
		// 帮帮币充值点击事件
		helpButton
				.setOnTouchListener(new RewardTouchListener(this));
		// 金币充值点击事件
		rmbButton
				.setOnTouchListener(new RmbRewardTouchListener(this));
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(tag);
		// onActivityResult runs before onResume, so a photo that was just added to
		// MediaCache.paths is already in the list when the grid refreshes.
		imageAdapter.refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(tag);
	}

	@Override
	protected void onStop() {
		cachedItems = null;
		cachedIds = null;
		super.onStop();
	}

	@Override
	public void onDestroy() {
		pickerView = null;
		// Teardown of the sound resources is wrapped in a try, so a failure is only logged, and
		// dismissing the dialog and super.onDestroy still run.
		recycleView(rootView);
		try {
			soundPool.unload(R.raw.coin_voice);
			soundPool.release();
			soundPool = null;
			soundIds.clear();
			soundIds = null;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(tag, "卸载声音资源失败：" + e.getMessage().toString());
		}
		// The dialog is dismissed and dropped only if it is still showing.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Request code 1 with RESULT_OK means the captured image at MediaCache.lastImagePath
			// is decoded. For one manufacturer, matched without regard to case, it is decoded at
			// 300x400 instead of 400x600. The copy is saved under a millisecond-timestamp name and
			// the bitmap is recycled once saved.
			if (1 == requestCode
					&& resultCode == Activity.RESULT_OK) {
				Bitmap bitmap;
				if (DeviceUtil.getManufacturer().equalsIgnoreCase("Xiaomi")) {
					// 小米机型按较小尺寸解码
					bitmap = StringUtil.decodeBitmap(MediaCache.lastImagePath,
							300, 400);
				} else {
					bitmap = StringUtil.decodeBitmap(MediaCache.lastImagePath,
							400, 600);
				}
				if (bitmap != null) {
					String path = MediaCache.saveBitmap(
							MediaCache.imagesCacheDir, System
									.currentTimeMillis()
									+ ".jpg", bitmap);
					if (!bitmap.isRecycled()) {
						bitmap.recycle();
					}
					// This holds the count at nine. When nine paths are already stored, a tenth
					// image is still written to the cache directory but is not added to the list.
					if (MediaCache.paths.size() < 9) {
						MediaCache.paths.add(path);
					}
				}
			}

		} catch (Exception e) {
			// Any failure, such as a decode or save error, shows a toast asking the user to choose
			// again, and nothing is added.
			ToastHelper.show(context, "图片选择失败,请重选");
			Logger.error(tag, e.toString());
		}
	}

	/**
	 * 提交求助或悬赏
	 * 
	 * @param url
	 *            请求地址
	 * @param type
	 *            请求类型
	 */
	void submitQuestion(String url, String type) {
		// If either coordinate is empty, nothing is sent and a dialog offers a retry; type is
		// passed on so the retry can reuse it.
		String longitude = userSession.getLongitude();
		String latitude = userSession.getLatitude();
		if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
			showLocationErrorDialog(type);
			return;
		}
		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("hhptoken", userSession
				.getToken()));
		// The order is longitude first: longitude "120.1" and latitude "30.2" become "120.1,30.2".
		requestParams.add(new BasicNameValuePair("lng_lat", longitude + ","
				+ latitude));
		// 地图上选的位置（自由问询）作为事件位置，否则用当前位置
		requestParams.add(new BasicNameValuePair("event_lng_lat", getIntent().hasExtra("lng_lat")
				? getIntent().getStringExtra("lng_lat") : longitude + "," + latitude));
		// The radius from the condition view is always sent. On the instantAsk and remindActivity
		// pages a second adjunct pair with instantAdjunct is added after it, so the list then
		// holds two adjunct entries.
		requestParams
				.add(new BasicNameValuePair("adjunct", this.conditionChooseView.getRadiusValue()));
		requestParams.add(new BasicNameValuePair("hhpb", hhpbType));
		requestParams.add(new BasicNameValuePair("hhpbtype", hhpbtypeDefault));
		// 默认2880分钟 用于等待时间
		requestParams.add(new BasicNameValuePair("wait_time", waitTime));
		String activityType = getIntent().getStringExtra("pageType");
		// 传输选好的参数
		if ("instantAsk".equals(activityType)
				|| "remindActivity".equals(activityType)) {
			requestParams.add(new BasicNameValuePair("adjunct",
					instantAdjunct));
		}
		requestParams.add(new BasicNameValuePair("type", type));
		// 添加标题
		String problemTitle = titleEdit.getText().toString();
		// Title and content are sent only when not empty. submittedTitle still records the raw
		// title, even an empty one.
		if (!TextUtils.isEmpty(problemTitle)) {
			requestParams.add(new BasicNameValuePair("title", problemTitle));
		}
		// 添加内容
		String problemContent = contentEdit.getText().toString();
		submittedTitle = titleEdit.getText().toString();
		if (!TextUtils.isEmpty(problemContent)) {
			requestParams
					.add(new BasicNameValuePair("content", problemContent));
		}

		List<NameValuePair> files = new ArrayList<NameValuePair>();
		// The flag is set before the try, so sharing treats the question as voice even if reading
		// the duration or URI throws.
		if (audioBean != null) {
			isVoiceAttached = true;
			try {
				requestParams.add(new BasicNameValuePair("duration", audioBean
						.getRecordDuration()));
				/*
				 * 上传单个语音文件
				 */
				files.add(new BasicNameValuePair("voices", audioBean
						.getRecordUri()));
			} catch (Exception e) {
				Logger.error(tag, "上传语音文件失败" + e.toString());
			}
		}
		// 图片部分
		try {
			// Each path is sent as pictures[0], pictures[1], and so on. lastPicture ends as the
			// final path; with no images it keeps its earlier value.
			int count = MediaCache.paths.size();
			for (int i = 0; i < count; i++) {
				lastPicture = MediaCache.paths.get(i);
				files.add(new BasicNameValuePair("pictures[" + i + "]",
						MediaCache.paths.get(i)));
			}
		} catch (Exception e) {
			Logger.error(tag, "图片文件上传失败:" + e.toString());
		}
		uploadManager.upload(url, requestParams, files,
				new SubmitCallback(this));
	}

	/**
	 * A dialog for a missing location. The right button's listener gets the type so that
	 * submitting can be retried.
	 */
	private void showLocationErrorDialog(final String type) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.showTitle(true);
		dialog.setTitleRes(R.string.hh_no_get_location);
		dialog.setInputVisible(false);
		dialog.setLeftButtonText(R.string.hh_cancel);
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setRightButtonText(R.string.hh_recommit);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.show();
		dialog.setLeftButtonListener(new DismissClickListener4(
				this, dialog));
		dialog.setRightButtonListener(new ConfirmClickListener2(
				this, dialog, type));
	}

	// 获取金额列表
	final void requestGoldList() {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", userSession.getToken());
		httpClient.post(context, "http://server.example/index.php?m=app&c=public_port&a=gold_list",
				params.getParams(), new RewardListCallback(this, context,
						true));
	}

	/**
	 * 初始化声音资源
	 */
	private void initSound() {
		// 参数1：同时播放音频的最大数量 参数2：音频流类型 参数3：采样质量
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		soundIds = new SparseIntArray();
		soundIds.put(1, soundPool.load(context, R.raw.coin_voice, 1));
	}

	/**
	 * Both channels use the application's scale as volume, with priority 1 and rate 1. In
	 * SoundPool, loop 0 plays the sound once. Errors such as a null pool after onDestroy are
	 * caught and logged.
	 */
	private void playCoinSound(int key, int loop) {
		try {
			soundPool.play(soundIds.get(key),
					((HHApplication) getApplicationContext()).getScale(),
					((HHApplication) getApplicationContext()).getScale(), 1,
					loop, 1f);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(tag, "播放音效" + e.getMessage());
		}
	}

	// 抬起时隐藏金额选择框，按下时收起键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Touches are always passed on to super, so this only adds side effects. On finger-up it
		// hides the amount panel; on finger-down it hides the keyboard when a focused view is
		// attached to a window.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (freeGoldSelect.getVisibility() == View.VISIBLE) {
				freeGoldSelect.setVisibility(View.GONE);
			}
		} else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (InputQuestionActivity.this.getCurrentFocus() != null
					&& InputQuestionActivity.this.getCurrentFocus().getWindowToken() != null) {
				NetworkUtil.hideSoftInput(InputQuestionActivity.this);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	// 分享已发布的问题
	final void shareQuestion(String content, String url) {
		((HHApplication) context.getApplicationContext()).setPushToken(tag);
		((HHApplication) context.getApplicationContext()).setUserId("1");
		((HHApplication) context.getApplicationContext()).setUserToken(dynamicId);
		// 设置需要分享到SNS的文字或者链接
		ShareContentBean cBean = new ShareContentBean();
		// A share bean for the question identified by dynamicId, with the collect action hidden.
		cBean.setShowCollect(false);// 不显示收藏操作
		cBean.setTitleName("分享");
		cBean.setIsBgMore("0");
		cBean.setDynamicID(dynamicId);
		cBean.setContentMsg("乐助:你助人我买单！好玩！任性！软件下载地址：http://m.example/");
		// With a voice attachment, fixed marker texts are used instead of the given content.
		// Otherwise the same content goes to all three channels.
		if (isVoiceAttached) {
			cBean.setContentSina("【语音】");
			cBean.setContentWeixin("乐助:你助人我买单！好玩！任性！");
			cBean.setContentQq("【语音】---下载:http://m.example");
		} else {
			cBean.setContentSina(content);
			cBean.setContentWeixin(content);
			cBean.setContentQq(content);
		}
		cBean.setImgUrl(url);
		Intent intent = new Intent(context,
				ShareActivity.class);
		intent.putExtra("SHARE_CONTENT", cBean);
		context.startActivity(intent);
	}

	// 提交成功后的处理
	final void onSubmitSuccess() {
		// The coin sound plays once (loop 0). Then the toast shows, MediaCache counters reset, the
		// application status is set to "22" and the screen closes.
		playCoinSound(1, 0);
		ToastUtil.showToast(context, successMessage, true);
		MediaCache.resetCounters();
		((HHApplication) getApplicationContext()).setStatus("22");
		finish();
	}
	
	public static MessageHandler eventHub;

}
