/*
 * Collects a question for a professional room and uploads it: a title taken from the profession
 * field, text, an optional voice recording, pictures held in MediaCache.paths, a reward value and
 * a wait time. The reward and wait time start at "1" and "2880", which match the "1" and "2天"
 * texts first shown on conditionChooseView. Listener classes handle reward choice, wait-time
 * choice, the attachment menu, recording and sending, and update fields such as hhpbValue,
 * waitTime and audioBean that createRoom later reads. createRoom builds the form fields and file
 * list and gives them to FileUploader, whose result goes to QuestionCallback. A SoundPool holds
 * one coin sound, which playSound can play by its key.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.ImageGridAdapter3;
import cn.galnerel.happyhelp.bean.AudioBean;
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

import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.fct.android.util.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MajorQuizActivity extends HHBaseActivity {

	// 发问时间数据源
	String[] timeOptions;
	String[] durationOptions;
	ArrayList<String> imagePaths, voicePaths;
	// 声音池
	private SoundPool soundPool;
	// 音效ID集合
	private SparseIntArray soundIds;

	RelativeLayout guideLayout;
	private ImageView guideImage;

	// 根视图
	private RelativeLayout rootLayout, titleBar;
	// 标题栏
	private TitleLayout titleLayout;

	// 条件选择视图
	ConditionChooseView conditionChooseView;
	/**
	 * Despite its name, this dialog is wired to the album and camera listeners and is used to pick
	 * where pictures come from.
	 */
	ChooseDialog timePicker;

	// 录制语音信息实体
	AudioBean audioBean;
	// 输入视图
	ContentInputView inputView;
	// 输入框
	EditText contentEdit;
	// 录音视图
	RelativeLayout recordLayout;
	SingleRecordView recordView;
	private ImageView deleteRecordBtn;

	// 选择图片的九宫格
	private GridView imageGrid;

	// 专业领域
	EditText professionEdit;
	String selectedJob;
	ConditionPopup pictureChooser;
	// 发布按钮
	Button commitButton;

	// 图片DataAdapter
	private ImageGridAdapter3 imageAdapter;

	// 加载状态对话框
	LoadingDialog loadingDialog;
	// 文件上传器
	private FileUploader uploader;

	String roomType;
	private final String pageName = "MajorAskQusetionActivity";

	// 发问时间，默认48小时
	String waitTime = "2880";

	// 悬赏，默认1个金币
	String hhpbValue = "1";
	/**
	 * Only decoded when the quiz guide setting is on; it stays null otherwise.
	 */
	Bitmap guideBitmap = null;

	boolean sending = false;

	Handler handler = new MajorQuizHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_major_quiz_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.major_quiz_rootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		professionEdit = (EditText) findViewById(R.id.major_quiz_et_profession);
		conditionChooseView = (ConditionChooseView) findViewById(R.id.major_quiz_condition);
		conditionChooseView.setLeftTextColor(getResources().getColor(R.color.color_white));
		conditionChooseView.setHintTextColor(getResources().getColor(R.color.whiteTranslucence));
		conditionChooseView.setRightTextColor(getResources().getColor(R.color.color_white));
		conditionChooseView.setArrowRes(R.drawable.hh_arrow_down);

		inputView = (ContentInputView) findViewById(R.id.major_quiz_inputView);
		contentEdit = (EditText) findViewById(R.id.major_quiz_et_content);
		recordLayout = (RelativeLayout) findViewById(R.id.major_quiz_ll_recordOther);
		recordView = (SingleRecordView) findViewById(R.id.recordView);
		deleteRecordBtn = (ImageView) findViewById(R.id.major_quiz_ll_recordDel);
		imageGrid = (GridView) findViewById(R.id.major_quiz_gv_img);
		commitButton = (Button) findViewById(R.id.hh_major_quiz_commitBtn);
		guideLayout = (RelativeLayout) findViewById(R.id.guideRl);
		guideImage = (ImageView) findViewById(R.id.guideIv);
		titleBar = (RelativeLayout) findViewById(R.id.titleLayoutRl);
	}

	@Override
	protected void initData() {
		watchKeyboard(rootLayout);
		inputView.setRecordingStyle();
		inputView.resetAddIcon();
		titleBar.setBackgroundDrawable(StringUtil.readDrawable(context, R.drawable.hh_sos_case_ask_top_bg));
		// FileUploader is taken from getInstance, so this screen uses a shared uploader instead of
		// creating its own.
		uploader = FileUploader.getInstance(context);
		// 初始化加载状态对话框
		loadingDialog = new LoadingDialog(context);
		// The profession field is prefilled from the job intent extra, and its text is later sent
		// as the room title.
		professionEdit.setText(getIntent().getStringExtra("job"));

		timePicker = new ChooseDialog(context);
		conditionChooseView.setLeftText("1");
		conditionChooseView.setRightText("2天");
		// 关闭自动发射器
		inputView.setAutoSwitchSend(false);
		// 关闭语音
		inputView.setVoiceMode(false);
		// 开启添加按钮
		inputView.setAddIconEnabled(true);
		// 关闭录音按钮
		inputView.setRecordIconVisible(false);

		imageAdapter = new ImageGridAdapter3(context);
		imageGrid.setAdapter(imageAdapter);

		// The time option strings come from the R.array.time resource; later wait-time choices are
		// based on them.
		timeOptions = getResources().getStringArray(R.array.time);

		// The sound pool is created here, so playSound and onDestroy expect it to exist after
		// initData.
		initSoundPool();

		if (settings.isQuizGuideEnabled()) {
			guideBitmap = StringUtil.readBitmap(context, R.drawable.hh_que_ask_guide);
			guideImage.setImageBitmap(guideBitmap);
			guideLayout.setVisibility(View.VISIBLE);
		} else {
			guideLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new BackClickListener4(this));

		professionEdit.setOnTouchListener(new FocusTouchListener(this));

		pictureChooser = new ConditionPopup(context);
		pictureChooser.setOnItemSelectedListener(new OptionSelectListener(this));
		// 按钮监听事件
		conditionChooseView.setLeftClickListener(new RewardClickListener2(this));

		conditionChooseView.setRightClickListener(new WaitTimeClickListener2(this));

		inputView.setAddClickListener(new AttachMenuClickListener(this));
		timePicker.setAlbumListener(new AlbumClickListener(this));
		timePicker.setCameraListener(new CameraClickListener(this));
		inputView.setRecordLongClickListener(new RecordLongClickListener3(this));
		inputView.setRecordTouchListener(new RecordTouchListener3(this));
		// The record-complete listener is registered on the shared dataManager and tied to this
		// activity, so a finished recording reaches this screen.
		dataManager.setRecordCompleteListener(new RecordCompleteListener(this));
		commitButton.setOnClickListener(new SendClickListener(this));
		professionEdit.addTextChangedListener(new ContentTextWatcher(this));
		deleteRecordBtn.setOnClickListener(new ReRecordClickListener(this));
		guideLayout.setOnClickListener(new ImageHideListener(this));
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 创建询问房间
	 */
	void createRoom(String type) {
		// Example of the location fields: a longitude of 116.4 and a latitude of 39.9 give
		// "116.4,39.9"; the same value is sent as both lng_lat and event_lng_lat.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("hhptoken", settings.getToken()));
		// 当前坐标系
		params.add(new BasicNameValuePair("lng_lat", settings.getLongitude() + "," + settings.getLatitude()));
		// 当前事件坐标系
		params.add(new BasicNameValuePair("event_lng_lat", settings.getLongitude() + "," + settings.getLatitude()));
		// 悬赏值
		params.add(new BasicNameValuePair("hhpb", hhpbValue));
		params.add(new BasicNameValuePair("hhpbtype", "0"));
		// 发布时间
		params.add(new BasicNameValuePair("wait_time", waitTime));
		params.add(new BasicNameValuePair("type", type));

		// An empty title or empty content is left out of the request entirely, not sent as an
		// empty value.
		String title = professionEdit.getText().toString();
		if (!TextUtils.isEmpty(title)) {
			// 标题
			params.add(new BasicNameValuePair("title", title));
		}
		String content = contentEdit.getText().toString();
		if (!TextUtils.isEmpty(content)) {
			// 内容
			params.add(new BasicNameValuePair("content", content));
		}
		List<NameValuePair> files = new ArrayList<NameValuePair>();

		// A failure while reading the recording is only logged, so the question is still uploaded
		// without voice.
		if (audioBean != null) {
			try {
				// 语音时长
				params.add(new BasicNameValuePair("duration", audioBean.getRecordDuration()));
				// 发送语音文件
				files.add(new BasicNameValuePair("voices", audioBean.getRecordUri()));
			} catch (Exception e) {
				Logger.error(pageName, "上传语音文件失败" + e.toString());
			}
		}
		// Pictures are sent with indexed keys: three cached paths become pictures[0], pictures[1]
		// and pictures[2].
		try {
			int size = MediaCache.paths.size();
			for (int i = 0; i < size; i++) {
				files.add(new BasicNameValuePair("pictures[" + i + "]", MediaCache.paths.get(i)));
			}
		} catch (Exception e) {
			Logger.error(pageName, "图片文件上传失败:" + e.toString());
		}
		// Upload goes through FileUploader with the form fields and file list kept separate; the
		// response is handled by QuestionCallback.
		uploader.upload("http://api.example/index.php?m=app&c=index&a=create_room", params, files, new QuestionCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 adds MediaCache.lastImagePath to the picture list, as the camera-path
		// comment below notes.
		if (1 == requestCode) {
			try {
				// The list is capped at 9: with 9 paths already stored, a new result is ignored,
				// and a cancelled result is ignored too.
				if (MediaCache.paths.size() < 9 && resultCode == RESULT_OK) {
					// 获取摄像头图片路径
					MediaCache.paths.add(MediaCache.lastImagePath);
				}
			} catch (Exception e) {
				ToastUtil.show(context, "图片选择失败,请重选");
				Logger.error(pageName, e.toString());
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		// Refreshing on every resume makes the grid show pictures that were added to MediaCache
		// while another screen was open.
		imageAdapter.refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	protected void onDestroy() {
		recycleView(rootLayout);

		try {
			// All sound cleanup sits in one try block, so a failure here is only logged and does
			// not stop the rest of onDestroy.
			soundPool.unload(R.raw.coin_voice);
			soundPool.release();
			soundPool = null;
			soundIds.clear();
			soundIds = null;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(pageName, "卸载声音资源失败：" + e.getMessage().toString());
		}
		// An open loading dialog is dismissed before the activity goes away, so its window is not
		// left behind.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		imageGrid.setAdapter(null);
		super.onDestroy();
	}

	/**
	 * 悬赏金币
	 */
	final void showGoldList(View v) {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", settings.getToken());
		// This request uses a new AsyncHttpClient instead of the shared httpClient, and passes the
		// clicked view on to RewardCallback.
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(context, "http://api.example/index.php?m=app&c=public_port&a=gold_list", params.getParams(), new RewardCallback(this, context, true, v));
	}

	/**
	 * 加载语音并初始化音效池
	 */
	private void initSoundPool() {
		// The pool can play up to 2 streams at once on the music stream.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		soundIds = new SparseIntArray();
		// Key 1 maps to the pool's sound id for coin_voice; playSound looks sounds up by this key,
		// not by the resource id.
		soundIds.put(1, soundPool.load(context, R.raw.coin_voice, 1));
	}

	/**
	 * 播放声音
	 * 
	 * @param soundKey
	 * @param loop
	 */
	void playSound(int soundKey, int loop) {
		// 播放声音
		try {
			// The same scale is used for left and right volume, with priority 1 and normal rate;
			// loop follows SoundPool rules (0 plays once, -1 repeats forever). An unknown key
			// returns 0 from SparseIntArray.
			soundPool.play(soundIds.get(soundKey), ((HHApplication) getApplicationContext()).getScale(), ((HHApplication) getApplicationContext())
					.getScale(), 1, loop, 1.0f);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(pageName, "播放音效" + e.getMessage());
		}
	}

	final void showExitDialog() {
		CustomDialog dialog = new CustomDialog(context);
		dialog.setTitleRes(R.string.hh_improve_info_exit_title);
		dialog.setInputVisible(false);
		dialog.setLeftButtonText(R.string.hh_cancel);
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setRightButtonText(R.string.hh_ok);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		// Unlike the charge dialog in the ask list screen, here the listeners are set before
		// show(); the right button is handled by ConfirmExitListener.
		dialog.setLeftButtonListener(new DismissDialogListener4(this, dialog));
		dialog.setRightButtonListener(new ConfirmExitListener(this, dialog));
		dialog.show();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN hides the keyboard, and only when a focused view is still attached to a
		// window; the event is then still passed to super.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 隐藏键盘
			if (getCurrentFocus() != null) {
				if (getCurrentFocus().getWindowToken() != null) {
					NetworkUtil.hideKeyboard(MajorQuizActivity.this);
				}
			}
		}
		return super.onTouchEvent(event);
	}
}
