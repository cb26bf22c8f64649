/*
 * Runs the form for posting a nearby help request: a title, content, an optional voice recording,
 * a picture grid and a condition chooser for range, wait time and reward. Each control gets a
 * listener object built with this fragment, so these package-private fields carry state between
 * those listeners and the methods here. createRoom reads the fields and the views, then uploads
 * everything to create_room. initData and initListeners use the views that initViews looks up, so
 * initViews has to run first. After a post, showScreenshot flies a screen capture away before an
 * exit task runs, and openShareActivity hands the post to ShareActivity.
 */
package cn.galnerel.happyhelp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseFragment;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.activity.QuizActivity;
import cn.galnerel.happyhelp.activity.ShareActivity;
import cn.galnerel.happyhelp.adapter.ImageGridAdapter3;
import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.bean.ShareContentBean;
import cn.galnerel.happyhelp.face.ContentInputView;
import cn.galnerel.happyhelp.net2.FileUploader;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.service.HelperService;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.util.ScreenshotHelper;
import cn.galnerel.happyhelp.view.ChooseDialog;
import cn.galnerel.happyhelp.view.ConditionChooseView;
import cn.galnerel.happyhelp.view.ConditionPopup;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.LoadingDialog;
import cn.galnerel.happyhelp.view.SingleRecordView;

import com.fct.android.util.Logger;
import com.fct.android.util.ScreenUtil;
import com.fct.android.view.CustomGridView;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 附近求助页面
 *
 */
public class AskNearFragment extends HHBaseFragment {

	/**
	 * 范围、时间、悬赏等条件选择
	 */
	ConditionChooseView conditionView;

	/**
	 * 问题标题
	 */
	EditText titleEdit;

	/**
	 * 问题内容
	 */
	EditText contentEdit;

	/**
	 * 语音问题 布局
	 */
	RelativeLayout recordLayout;

	/**
	 * 删除声音
	 */
	private ImageView deleteRecordIv;

	/**
	 * 帮助 悬赏的金币 布局
	 */
	LinearLayout goldSelectLayout;

	/**
	 * 乐币
	 */
	private Button rmbButton;

	/**
	 * 悬赏币
	 */
	private Button helpButton;

	/**
	 * 上传图片布局
	 */
	ContentInputView inputView;

	/**
	 * 图片显示的view
	 */
	private CustomGridView pictureGrid;

	/**
	 * view的adapter
	 */
	private ImageGridAdapter3 gridAdapter;

	/**
	 * 显示截屏
	 */
	ImageView screenImage;

	/**
	 * 提交按钮
	 */
	Button commitButton;

	/**
	 * 显示录音的view
	 */
	SingleRecordView recordView;

	/**
	 * These are built fresh on every playFlyAnimation call, so each post gets its own animation
	 * objects.
	 */
	private Animation fadeOutAnim;
	private Animation scaleAnim;
	private Animation flyAnim;
	private AnimationSet flyAnimSet;

	/**
	 * Holds the latest capture from showScreenshot. If it is null or recycled, the fly animation
	 * is skipped.
	 */
	Bitmap screenBitmap;

	View contentView;

	/**
	 * 问题上传的一些参数
	 */
	@SuppressWarnings("unused")
	String pickerType, hhpbValue, hhpbType = "0", waitTime = "2880",
			instantAdjunct = "1000";

	boolean uploading = false;

	/**
	 * 对应的数据
	 */
	String[] timeOptions, radiusOptions, rmbRewardOptions, otherOptions,
			extraOptions;

	/**
	 * Set in initData from FileUploader.getInstance, and used by createRoom for the multipart
	 * upload.
	 */
	private FileUploader uploader;
	LoadingDialog loadingDialog;
	String[] optionNames;
	/**
	 * Both lists are dropped to null in onStop.
	 */
	ArrayList<String> pendingTags, pendingItems;
	String draftText;
	ChooseDialog pickerView;
	ConditionPopup popupView;
	/** 声音文件 ------------------------------------- */
	AudioBean audioBean;

	/**
	 * createRoom sets this when a recording exists. openShareActivity then uses it to choose
	 * between the fixed voice texts and the caller's message.
	 */
	private boolean hasAudio = false;

	/**
	 * 绑定的activity
	 */
	QuizActivity quizActivity;

	/**
	 * dynamicId starts empty. openShareActivity passes it as both the app user token and the
	 * shared dynamic ID.
	 */
	String dynamicId = "", titleValue = "";

	/**
	 * 最后一张上传图片的地址
	 */
	String lastPicturePath = "";

	String tempTitle, tempContent;

	/**
	 * The fragment must sit in a QuizActivity. initListeners calls quizActivity and casts
	 * getActivity() to QuizActivity.
	 */
	@Override
	public void onAttach(Activity activity) {
		if (activity instanceof QuizActivity) {
			try {
				quizActivity = (QuizActivity) activity;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment container adds the returned view itself.
		View view = inflater.inflate(R.layout.hh_ask_near, container, false);
		return view;
	}

	@Override
	protected void initViews() {
		conditionView = (ConditionChooseView) getView().findViewById(
				R.id.hh_askNear_condition);
		conditionView.setRangeEnabled(true);
		conditionView.setRewardEnabled(false);
		conditionView.setTimeTextColor(getResources().getColor(
				R.color.color_white));
		conditionView.setRangeTextColor(getResources().getColor(
				R.color.color_white));
		conditionView.setHintTextColor(getResources().getColor(
				R.color.whiteTranslucence));
		conditionView.setArrowResource(R.drawable.hh_arrow_down);
		titleEdit = (EditText) getView()
				.findViewById(R.id.hh_askNear_titleEt);
		contentEdit = (EditText) getView().findViewById(
				R.id.hh_askNear_contentEt);
		// 录音的外部布局
		recordLayout = (RelativeLayout) getView().findViewById(
				R.id.hh_askNear_recordOuter);

		recordView = (SingleRecordView) getView().findViewById(
				R.id.recordView);

		deleteRecordIv = (ImageView) getView().findViewById(
				R.id.hh_askNear_delRecord);

		// 币种选择layout
		goldSelectLayout = (LinearLayout) getView().findViewById(
				R.id.hh_askNear_gold_select);

		// 币种
		rmbButton = (Button) getView()
				.findViewById(R.id.hh_askNear_gold_RMBBtn);
		helpButton = (Button) getView().findViewById(
				R.id.hh_askNear_gold_HelpBtn);
		// 录音相关
		inputView = (ContentInputView) getView()
				.findViewById(R.id.hh_askNear_inputView);

		// 上传的图片
		pictureGrid = (CustomGridView) getView()
				.findViewById(R.id.hh_askNear_Gv);

		screenImage = (ImageView) getView().findViewById(R.id.showScreenIv);

		commitButton = (Button) getView().findViewById(
				R.id.hh_askNear_commitBtn);
		// Submit starts disabled. initListeners then attaches a text watcher, built with this
		// fragment, to the title field.
		commitButton.setEnabled(false);
	}

	@Override
	protected void initData() {
		// The pageType extra picks the mode. Example: pageType null is not "findLoserActivity", so
		// the page gets the recording style, the SOS button, reward "1" with hhpbValue "1", and a
		// disabled time picker. Only "instantAsk" enables the time picker.
		String type = getActivity().getIntent().getStringExtra("pageType");
		if (!"findLoserActivity".equals(type)) {
			inputView.setRecordingStyle();
			inputView.resetAddIcon();
		}
		if ("findLoserActivity".equals(type)) {
			conditionView.setRewardTitle("索取额");
			commitButton.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.hh_question_helper_btn_selector));
			conditionView.setRewardText("无偿");
			hhpbValue = "0";
		} else {
			commitButton.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.hh_question_sos_btn_selector));
			conditionView.setRewardText("1");
			hhpbValue = "1";
		}
		if ("instantAsk".equals(type)) {
			conditionView.setTimeEnabled(true);
		} else {
			conditionView.setTimeEnabled(false);
		}
		conditionView.setRangeText("1km");
		conditionView.setTimeText("2天");

		uploader = FileUploader.getInstance(context);
		loadingDialog = new LoadingDialog(context);

		pickerView = new ChooseDialog(context);

		gridAdapter = new ImageGridAdapter3(context);
		pictureGrid.setAdapter(gridAdapter);

		inputView.setVoiceMode(false);
		inputView.setAddIconEnabled(true);
		inputView.setRecordIconVisible(false);

		// Only the time, radius and RMB reward arrays are filled here.
		timeOptions = getResources().getStringArray(R.array.time);
		radiusOptions = getResources().getStringArray(R.array.radius);
		rmbRewardOptions = getResources().getStringArray(R.array.rmbReward);
		// quizData is static and may be null. The listener is registered under key 40 only when it
		// exists.
		if (QuizActivity.quizData != null) {
			QuizActivity.quizData.registerListener(40,
					new AskNearEventListener(this));
		}
	}

	@Override
	protected void initListeners() {
		// Created here and set to null again in onDestroyView.
		popupView = new ConditionPopup(context);
		popupView.setOnItemSelectedListener(new PickerSelectCallback(this));
		// 选择时间
		conditionView.setTimeClickListener(new AskNearTimeTagClickListener(
				this));

		conditionView.setConditionTouchListener(new AskNearTouchListener(this));

		// 选择范围
		conditionView.setRadiusClickListener(new AskNearRadiusClickListener(
				this));

		inputView.setRecordLongClickListener(new AskNearLongClickListener(this));

		/** 按住说话 ---------------------------------------------------------------------------- */
		inputView.setRecordTouchListener(new AskNearRecordTouchListener(this));

		dataManager.setRecordCallback(new AskNearRecordCallback(this));

		// 重录
		deleteRecordIv.setOnClickListener(new AskNearReRecordClickListener(this));
		/** 按住说话结束 ---------------------------------------------------------------------------- */

		// 输入的图片
		inputView.setAddClickListener(new NetworkCheckClickListener(this));

		pickerView.setAlbumListener(new OpenImageBucketListener(this));

		pickerView.setCameraListener(new OpenLocationClickListener(this));

		pictureGrid.setOnItemClickListener(new PicItemClickListener(this));

		commitButton.setOnClickListener(new SubmitClickListener(this));

		helpButton.setOnTouchListener(new RewardTouchListener(this));
		rmbButton.setOnTouchListener(new RmbRewardTouchListener(this));
		// 隐藏视图
		quizActivity.setTouchUpListener(new VisibilityHideCallback(this));
		titleEdit.addTextChangedListener(new InputTextWatcher(this));
		((QuizActivity) getActivity())
				.setBackKeyListener(new BackPressCallback(this));
	}

	/**
	 * needGold is sent as the "type" parameter. Without both coordinates, no request is sent: a
	 * dialog offers to retry with the same needGold.
	 */
	final void createRoom(String needGold) {
		String lng = settings.getLongitude();
		String lat = settings.getLatitude();
		if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
			showNoLocationDialog(needGold);
			return;
		}
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("hhptoken", settings.getToken()));
		// The position is sent as "lng,lat", for example "116.3,39.9", and the same string goes
		// into both lng_lat and event_lng_lat.
		params.add(new BasicNameValuePair("lng_lat", lng + "," + lat));
		params.add(new BasicNameValuePair("event_lng_lat", lng + "," + lat));
		params.add(new BasicNameValuePair("adjunct", conditionView
				.getRangeValue()));
		params.add(new BasicNameValuePair("hhpb", hhpbValue));
		params.add(new BasicNameValuePair("hhpbtype", hhpbType));
		params.add(new BasicNameValuePair("wait_time", waitTime));
		if ("instantAsk".equals(getActivity().getIntent()
				.getStringExtra("pageType"))) {
			// In instantAsk mode a second "adjunct" pair carrying instantAdjunct follows the range
			// value, so the request holds both pairs.
			params.add(new BasicNameValuePair("adjunct", instantAdjunct));
		}
		params.add(new BasicNameValuePair("type", needGold));

		String title = titleEdit.getText().toString();

		// An empty title is left out of the request entirely rather than sent blank.
		if (!TextUtils.isEmpty(title)) {
			params.add(new BasicNameValuePair("title", title));
		}

		String content = contentEdit.getText().toString();

		// 记录内容
		titleValue = titleEdit.getText().toString();
		// Content is sent only when it is non-empty and the field is actually shown on screen, so
		// text left in a hidden field is not posted.
		if (!TextUtils.isEmpty(content) && contentEdit.isShown()) {
			params.add(new BasicNameValuePair("content", content));
		}
		List<BasicNameValuePair> files = new ArrayList<BasicNameValuePair>();

		/** 加上声音文件 ------------------------------------- */

		if (audioBean != null) {
			// hasAudio is set before the try, so it stays true even if reading the duration or URI
			// throws.
			hasAudio = true;
			try {
				params.add(new BasicNameValuePair("duration", audioBean
						.getRecordDuration()));
				files.add(new BasicNameValuePair("voices", audioBean
						.getRecordUri()));

			} catch (Exception e) {
				Logger.debug("AskNearWithBgFragment",
						"上传语音文件失败" + e.toString());
			}
		}

		//添加图片文件，遍历集合
		try {
			int picSize = MediaCache.paths.size();
			for (int i = 0; i < picSize; i++) {
				lastPicturePath = MediaCache.paths.get(i);
				files.add(new BasicNameValuePair("pictures[" + i + "]",
						MediaCache.paths.get(i)));
			}
		} catch (Exception e) {
			Logger.debug("AskNearWithBgFragment",
					"图片文件上传失败:" + e.toString());
		}

		// The server reply is handled by AskNearResultCallback, which receives this fragment.
		uploader.upload(
				"http://api.example/index.php?m=app&c=index&a=create_room",
				params, files, new AskNearResultCallback(this));

	}

	/**
	 * The left button closes the dialog. The right button retries with the same needGold.
	 */
	private void showNoLocationDialog(final String needGold) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitleVisible(true);
		dialog.setMessage(R.string.hh_no_get_location);
		dialog.setSingleButton(false);
		dialog.setLeftText(R.string.hh_cancel);
		dialog.setLeftIcon(R.drawable.hh_cancel_icon);
		dialog.setRightText(R.string.hh_recommit);
		dialog.setRightIcon(R.drawable.hh_ok_icon);
		dialog.show();

		dialog.setLeftClickListener(new AskNearDismissListener(this, dialog));

		dialog.setRightClickListener(new AskNearItemClickListener(this, dialog,
				needGold));
	}

	/**
	 * Confirms leaving the page. The cancel and exit handlers each get this fragment and the
	 * dialog.
	 */
	final void showExitDialog() {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setMessage(R.string.hh_improve_info_exit_title);
		dialog.setSingleButton(false);
		dialog.setLeftText(R.string.hh_cancel);
		dialog.setLeftIcon(R.drawable.hh_cancel_icon);
		dialog.setRightText(R.string.hh_ok);
		dialog.setRightIcon(R.drawable.hh_ok_icon);
		dialog.setLeftClickListener(new AskNearCancelListener(this, dialog));

		dialog.setRightClickListener(new AskNearExitListener(this, dialog));

		dialog.show();
	}

	@Override
	public void onResume() {
		// The picture grid is refreshed every time the page resumes.
		gridAdapter.refresh();

		super.onResume();
		// The same page name is used in onPause, so the analytics start and end calls pair up.
		MobclickAgent.onPageStart("AskNearWithBgFragment");

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AskNearWithBgFragment");

	}

	@Override
	public void onDestroyView() {
		popupView = null;
		super.onDestroyView();
	}

	/**
	 * Sends only the token to gold_list. The URL with its query string is built just for the log;
	 * the real request is a POST.
	 */
	final void loadGoldList() {
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", settings.getToken());

		String formatUrl = AsyncHttpClient.getUrlWithQueryString(
				"http://api.example/index.php?m=app&c=public_port&a=gold_list",
				builder.getParams());
		Logger.info("AskNearWithBgFragment", formatUrl);
		httpClient.post(context,
				"http://api.example/index.php?m=app&c=public_port&a=gold_list",
				builder.getParams(), new AskNearRewardCallback(this, context,
						true));
	}

	/**
	 * Shrinks the screenshot to nothing while moving it toward the app's stored X/Y offset. The
	 * screen size string is split on a comma: the second field halved is the X centre and the
	 * first field halved is the Y centre.
	 */
	public void playFlyAnimation() {
		String temp = ScreenUtil.getScreenSize(context);
		float _xOffset = Float.parseFloat(temp.split(",")[1]) / 2f;
		float _yOffset = Float.parseFloat(temp.split(",")[0]) / 2f;
		fadeOutAnim = new AlphaAnimation(1f, 0.0f);
		fadeOutAnim.setRepeatCount(0);
		fadeOutAnim.setDuration(500);

		scaleAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnim.setRepeatCount(0);
		scaleAnim.setDuration(500);
		// Both branches give offset − half − a margin, with half/20 when right of centre and
		// half/40 otherwise. Example: half 540, offset 900 gives 900−540−27 = 333; offset 300
		// gives 300−540−13.5 = −253.5.
		float _xD = ((HHApplication) context.getApplicationContext())
				.getXOffset() > _xOffset ? ((HHApplication) context
				.getApplicationContext()).getXOffset()
				- _xOffset - _xOffset / 20f : -(-((HHApplication) context
				.getApplicationContext()).getXOffset() + _xOffset + _xOffset
				/ 40f);
		// Y uses the margins the other way round: half/40 below centre and half/10 above. Example:
		// half 960, offset 1500 gives 1500−960−24 = 516; offset 200 gives 200−960−96 = −856.
		float _yD = ((HHApplication) context.getApplicationContext())
				.getYOffset() > _yOffset ? ((HHApplication) context
				.getApplicationContext()).getYOffset()
				- _yOffset - _yOffset / 40f : -(-((HHApplication) context
				.getApplicationContext()).getYOffset() + _yOffset + _yOffset
				/ 10f);
		// These are absolute pixel deltas, starting 0.5 px from the view's own position.
		flyAnim = new TranslateAnimation(0.5f, _xD, 0.5f, _yD);
		flyAnim.setRepeatCount(0);
		flyAnim.setDuration(500);

		// true makes the scale and the translation share one interpolator, so they move in step.
		flyAnimSet = new AnimationSet(true);
		flyAnimSet.addAnimation(scaleAnim);
		flyAnimSet.addAnimation(flyAnim);

		screenImage.startAnimation(flyAnimSet);

		flyAnimSet.setAnimationListener(new FlyAnimationListener(this));
	}

	@Override
	public void onHiddenChanged(boolean hidden) {

		// When the page is hidden, dataManager is stopped and any open loading dialog is closed.
		if (hidden) {
			dataManager.stop();
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onStop() {
		pendingItems = null;
		pendingTags = null;
		super.onStop();
	}

	/**
	 * 页面跳转
	 * 
	 * @param msg
	 *            要分享的内容
	 * @param imgUrl
	 */
	void openShareActivity(String msg, String imgUrl) {
		((HHApplication) context.getApplicationContext())
				.setPushToken("AskNearFragment");
		((HHApplication) context.getApplicationContext()).setUserId("1");
		((HHApplication) context.getApplicationContext())
				.setUserToken(dynamicId);
		// With audio, fixed voice texts are used for Sina, WeChat and QQ; otherwise msg goes to
		// all three. The app-level push token, user ID and user token are set before the share
		// screen starts.
		ShareContentBean shareContentBean = new ShareContentBean();
		shareContentBean.setShowCollect(false);
		shareContentBean.setTitleName("分享");
		shareContentBean.setIsBgMore("0");
		shareContentBean.setDynamicID(dynamicId);
		shareContentBean.setContentMsg("乐助:你助人我买单！好玩！任性！");
		if (hasAudio) {
			shareContentBean.setContentSina("【语音】");
			shareContentBean.setContentWeixin("乐助:你助人我买单！好玩！任性！");
			shareContentBean.setContentQq("【语音】---下载:http://m.example");
		} else {
			shareContentBean.setContentSina(msg);
			shareContentBean.setContentWeixin(msg);
			shareContentBean.setContentQq(msg);
		}
		shareContentBean.setImgUrl(imgUrl);
		Intent next = new Intent(context, ShareActivity.class);
		next.putExtra("SHARE_CONTENT", shareContentBean);
		context.startActivity(next);

	}

	/**
	 * 安卓截屏
	 */
	public void showScreenshot() {
		// On a failed capture or a recycled bitmap, it plays the helper's scale animation and runs
		// AskNearExitTask. Otherwise it shows the capture, flies it away and runs
		// AskNearDelayedExitTask. Both tasks run on the application thread pool.
		MediaCache.resetCounters();
		// 截屏
		try {
			screenBitmap = ScreenshotHelper.getInstance().captureScreen(
					getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (screenBitmap == null || screenBitmap.isRecycled()) {
			HelperService.getInstance().playScaleAnimation(getActivity());
			((HHApplication) context.getApplicationContext()).getThreadPool()
					.execute(new AskNearExitTask(this));
		} else {
			screenImage.setImageBitmap(screenBitmap);
			playFlyAnimation();
			((HHApplication) context.getApplicationContext()).getThreadPool()
					.execute(new AskNearDelayedExitTask(this));
		}
	}

}
