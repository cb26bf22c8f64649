/*
 * Shows a user's life page: a header with background, avatar, a self-description field and a
 * recorded dream clip, above a pull-to-refresh list of that user's posts. The "MyLifeRole" intent
 * extra picks the data source. "me" reads the logged-in profile from settings and keeps editing
 * on, while "other" reads a UserInfoBean extra and makes the header read-only. initData fills the
 * header and calls loadDynamic, which posts a page request handled by MyLifeListCallback;
 * uploadInfo posts profile edits the same way. A local "stopRecord2" receiver and the static
 * requestQueue live from initData until onDestroy.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.MyLifeDynamicAdapter;
import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.CommonInfoBean;
import cn.galnerel.happyhelp.bean.UserInfoBean;
import cn.galnerel.happyhelp.handler.MessageHandler;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CircleAvatarViewBig;
import cn.galnerel.happyhelp.view.SingleRecordView;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class MyLifeActivity extends HHBaseActivity {

	private RelativeLayout rootView;
	private TitleLayout titleLayout;
	private View headView;
	private CircleAvatarViewBig avatarView;
	private ImageView bgImage;
	private ImageView dreamImage;
	private ImageView detailImage;
	private ImageView dreamAudioButton;
	private ListView listView;
	/**
	 * Wraps listView; because headView is added as a list header, positions reported by the list
	 * count the header as position 0.
	 */
	PullToRefreshListView refreshListView;
	TextView noDataText;
	TextView dreamHintText;
	RelativeLayout audioOtherLayout;
	EditText readmeEdit;
	ArrayList<CommonInfoBean> dataList;
	MyLifeDynamicAdapter adapter;
	SingleRecordView recordView;
	AudioBean recordedAudio;

	private DisplayImageOptions displayOptions;
	String myLifeRole;
	/**
	 * Paging id sent as the min parameter once firstPage is false; loadDynamic reads it but does
	 * not assign it.
	 */
	String minId;
	private final String TAG = "MyLifeActivity";
	boolean firstPage = true;
	int pageNumber = 0;
	int lastId = -1;
	boolean loading = false;
	/**
	 * Starts true and is cleared only in the "other" role; initListeners attaches the publish
	 * button only while it is true.
	 */
	private boolean isMe = true;
	private AudioStatusReceiver2 stopRecordReceiver;
	UserInfoBean userBean;
	int pageSize = 30;

	@Override
	protected void onCreate(Bundle arg0) {
		// The layout is set before super.onCreate, so any view lookup made while the base class
		// creates the activity already finds these views.
		setContentView(R.layout.hh_mylife_layout);
		super.onCreate(arg0);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.mylife_rootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		// The header is inflated with no parent, so each of its children below is looked up on
		// headView rather than on the activity; it joins the list only in initData through
		// addHeaderView.
		headView = View.inflate(context, R.layout.hh_mylife_headview, null);
		avatarView = (CircleAvatarViewBig) headView
				.findViewById(R.id.avatarIv);
		dreamImage = (ImageView) headView.findViewById(R.id.hh_myLife_dreamIv);
		dreamAudioButton = (ImageView) headView
				.findViewById(R.id.hh_myLife_head_dream_audioBtn);
		detailImage = (ImageView) headView.findViewById(R.id.hh_myLife_detailIv);
		bgImage = (ImageView) headView.findViewById(R.id.hh_myLifeBgIv);
		noDataText = (TextView) headView
				.findViewById(R.id.hh_mylife_headView_no_dataTv);
		refreshListView = (PullToRefreshListView) this
				.findViewById(R.id.hh_myLife_refreshLv);
		// The inner ListView is the one that later gets the header, the adapter and the scroll
		// listener, not the pull-to-refresh wrapper.
		listView = refreshListView.getRefreshableView();
		readmeEdit = (EditText) headView
				.findViewById(R.id.hh_mylife_head_readmeEt);
		deleteVoiceIcon = (ImageView) headView.findViewById(R.id.hh_delete_voiceIv);
		dreamHintText = (TextView) headView.findViewById(R.id.hh_myLife_head_dream_hintTv);
		audioOtherLayout = (RelativeLayout) headView
				.findViewById(R.id.hh_myLife_head_dream_audioOtherRl);
		recordView = (SingleRecordView) headView.findViewById(R.id.recordView);
	}

	@Override
	protected void initData() {
		watchKeyboard(rootView);
		// The same personal background drawable stands in while loading, for an empty URL and on
		// failure; RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, and loaded images
		// are cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(
						R.drawable.hh_personal_bg).showImageForEmptyUri(R.drawable.hh_personal_bg)
				.showImageOnFail(R.drawable.hh_personal_bg).bitmapConfig(
						Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).build();
		dreamImage.setImageDrawable(StringUtil.readDrawable(context,
				R.drawable.hh_personal_dream));
		dreamAudioButton.setImageDrawable(StringUtil.readDrawable(context,
				R.drawable.hh_mylife_audio_icon));
		detailImage.setImageDrawable(StringUtil.readDrawable(context,
				R.drawable.hh_detail_icon));
		dataList = new ArrayList<CommonInfoBean>();
		adapter = new MyLifeDynamicAdapter(context, getIntent()
				.getStringExtra("MyLifeRole"));
		adapter.setItems(dataList);
		// The header is added before setAdapter; on older Android versions calling addHeaderView
		// after setAdapter throws.
		listView.addHeaderView(headView);
		listView.setAdapter(adapter);
		myLifeRole = getIntent().getStringExtra("MyLifeRole");
		// Any role value other than "me" or "other" leaves isMe at true, fills no header data and
		// requests no list.
		if ("me".equals(myLifeRole)) {
			isMe = true;
			// The avatar is first reset with empty values and levels of 1, then drawn again with
			// the stored avatar and levels.
			avatarView.showAvatar("","",1,1);
			avatarView.showAvatar(settings.getAvatarCircle(), "",
					settings.getLevel(), settings
							.getSlevel());
			setUserInfo(settings.getAvatarCircle(), settings
					.getLevel(), settings
					.getSlevel(), settings.getHeadimg(), settings.getBackimg());
			String readme = settings.getReadme();
			if(!TextUtils.isEmpty(readme)){
				readmeEdit.setText(readme);
			} else {
				readmeEdit.setHint("请添加自己的描述");
			}
			final String dreamUrl = settings.getDreamUrl();
			if (!TextUtils.isEmpty(dreamUrl)) {
				audioOtherLayout.setVisibility(View.VISIBLE);
				recordView.setBackgroundLevel(settings.getLevel());
				recordView.setDurationText(settings.getDreamDuration());
				// The stored duration must be a whole number written as text; Integer.parseInt
				// throws NumberFormatException on anything else, including an empty string.
				recordView.playAudio(context, Integer.parseInt(settings.getDreamDuration()));
				dreamHintText.setVisibility(View.GONE);
				recordView.setOnPlayClick(dreamUrl);
				recordView.setOnRecordLongClick(dreamUrl, settings.getDreamDuration());
			} else {
				audioOtherLayout.setVisibility(View.GONE);
				dreamHintText.setVisibility(View.VISIBLE);
			}
			// An empty hhpid is enough here because the "me" branch of loadDynamic never sends it.
			loadDynamic("");
		} else if ("other".equals(myLifeRole)) {
			isMe = false;
			// The "userBean" extra is required in this role, since every following line reads from
			// it.
			userBean = (UserInfoBean) getIntent().getSerializableExtra(
					"userBean");
			setUserInfo(userBean.getAvatar_circle(),
					userBean.getLevel(),
					userBean.getSlevel(),
					userBean.getHeadimg(), userBean.getBackimg());
			if (!TextUtils.isEmpty(userBean.getDreamUrl())) {
				audioOtherLayout.setVisibility(View.VISIBLE);
				dreamHintText.setVisibility(View.GONE);
				// The delete icon is hidden only for another user's clip; in the "me" role it
				// keeps its layout visibility.
				deleteVoiceIcon.setVisibility(View.GONE);
				recordView.setBackgroundLevel(userBean.getLevel());
				recordView.setDurationText(userBean.getDuration());
				// Same rule as the "me" branch: getDuration must parse as an integer, or
				// Integer.parseInt throws.
				recordView.playAudio(context, Integer.parseInt(userBean.getDuration()));
				recordView.setOnPlayClick(userBean.getDreamUrl());
				recordView.setOnRecordLongClick(userBean.getDreamId(), userBean.getDreamUrl());
			} else {
				audioOtherLayout.setVisibility(View.GONE);
				dreamHintText.setText(getResources().getString(R.string.hh_my_life_dream_hint2));
				dreamHintText.setVisibility(View.VISIBLE);
			}
			String readme = userBean.getReadme();
			if(!TextUtils.isEmpty(readme)){
				readmeEdit.setText(readme);
			} else {
				readmeEdit.setHint(getResources().getString(R.string.hh_my_life_readme_hint2));
			}
			dreamImage.setVisibility(View.GONE);
			// A disabled field keeps another user's description read-only, and its click and
			// editor-action listeners do not fire.
			readmeEdit.setEnabled(false);
			titleLayout.setTitle("TA的生活");
			loadDynamic(userBean.getHhpid());
			titleLayout.setRightVisible(false);
		}
		
		// Only broadcasts sent through LocalBroadcastManager in this process reach the receiver;
		// onDestroy unregisters it.
		IntentFilter stopRecordFilter = new IntentFilter("stopRecord2");
		stopRecordReceiver = new AudioStatusReceiver2(this);
		LocalBroadcastManager.getInstance(context)
				.registerReceiver(stopRecordReceiver, stopRecordFilter);
		// Stored in the static requestQueue, so it can be reached without a reference to this
		// activity; callback 22 goes to MyLifeMessageHandler, and onDestroy sets the field back to
		// null.
		requestQueue = new MessageHandler();
		requestQueue.registerCallback(22, new MyLifeMessageHandler(this));
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new MyLifeBackClickListener(this));
		dreamImage.setOnClickListener(new MyLifeReloadClickListener(this));
		deleteVoiceIcon.setOnClickListener(new MyLifeRecordClickListener(this));
		refreshListView
				.setOnRefreshListener(new MyLifeRefreshListener(this));
		// Publishing is wired only on the owner's page; for another user, initData also hides the
		// right title button.
		if (isMe) {
			titleLayout.setRightClickListener(new MyLifePublishClickListener(this));
		}
		readmeEdit.setOnClickListener(new SearchFocusClickListener(this));
		readmeEdit
				.setOnEditorActionListener(new SearchEditorActionListener2(this));
		// Images keep loading during an ordinary scroll and pause only during a fling
		// (pauseOnScroll false, pauseOnFling true).
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(
				imageLoader, false, true));
	}

	@Override
	public void onClick(View v) {

	}

	Dialog recordDialog;
	private Button recordStartBtn;
	ImageView recordDialogIcon;
	TextView recordTimeText;
	ImageView deleteVoiceIcon;

	/**
	 * Each call builds a new dialog and overwrites recordDialog and the three view fields; the
	 * views are looked up after show(), from the inflated content view.
	 */
	final void showRecordDialog() {
		recordDialog = new Dialog(context,
				R.style.DialogStyleNoAni);
		recordDialog.getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		View view = LayoutInflater.from(context).inflate(
				R.layout.my_life_record_dialog, null);
		recordDialog.setContentView(view);
		recordDialog.setCanceledOnTouchOutside(true);
		recordDialog.show();
		recordDialogIcon = (ImageView) view
				.findViewById(R.id.my_life_record_dialog_iv);
		recordTimeText = (TextView) view
				.findViewById(R.id.my_life_record_timeTv);
		recordStartBtn = (Button) view
				.findViewById(R.id.hh_my_life_record_dialog_startBtn);
		recordStartBtn.setOnLongClickListener(new LifeRecordLongClickListener(this));
		recordStartBtn.setOnTouchListener(new LifeRecordTouchListener(this));
	}

	/**
	 * submitArea picks the edited field: 1 sends the readme text, 2 sends the recorded file with
	 * its duration, and any other value sends only the token. audioBean is read only for 2, so a
	 * caller may pass null for 1. LifeSubmitCallback receives submitArea along with the response.
	 */
	void uploadInfo(final int submitArea, AudioBean audioBean) {
		RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
		paramsBuilder.addParam("hhptoken", settings.getToken());
		switch (submitArea) {
		case 1:
			String readme = readmeEdit.getText().toString();
			paramsBuilder.addParam("readme", readme);
			break;
		case 2:
			// The file part is skipped when no recording path is set, but the duration is sent
			// either way.
			if (!TextUtils.isEmpty(audioBean.getRecordUri())) {
				paramsBuilder.addFile("dream", new File(audioBean.getRecordUri()));
			}
			paramsBuilder.addParam("duration", audioBean.getRecordDuration());
			break;
		default:
			break;
		}
		// the query holds the user token, so only the URL is logged
		Logger.log(TAG,
				"http://server.example/index.php?m=app&c=user&a=modinfo");
		httpClient.post(context, "http://server.example/index.php?m=app&c=user&a=modinfo",
				paramsBuilder.getParams(),
				new LifeSubmitCallback(this, context,
						true, submitArea));
	}

	/**
	 * Builds one page request. The first page carries only the token, plus hhpid for another user,
	 * and later pages add min=minId. The endpoint follows myLifeRole, not the hhpid argument.
	 */
	void loadDynamic(String hhpid) {
		RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
		paramsBuilder.addParam("hhptoken", settings.getToken());
		String urlType = "";
		// firstPage and minId are read here but never changed by this method.
		if (!firstPage) {
			paramsBuilder.addParam("min", String.valueOf(minId));
		}
		if ("me".equals(myLifeRole)) {
			urlType = "http://server.example/index.php?m=app&c=user_dynamic&a=list_dynamic";
		} else {
			urlType = "http://server.example/index.php?m=app&c=user_dynamic&a=list_other_dynamic";
			paramsBuilder.addParam("hhpid", hhpid);
		}
		// the query holds the user token, so only the URL is logged
		Logger.log(TAG, urlType);
		httpClient.post(context, urlType, paramsBuilder.getParams(),
				new MyLifeListCallback(this, context, true));
	}

	/**
	 * The background loads asynchronously through imageLoader with displayOptions, which initData
	 * builds before either role branch calls this method.
	 */
	public void setUserInfo(String avatarUrl, int level, int sLevel,
			String headImg, String backImg) {
		imageLoader.displayImage(backImg, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(
				bgImage), displayOptions);
		avatarView.loadDefaultAvatar(headImg);
		avatarView.showAvatar(avatarUrl, "", level, sLevel);
	}

	public static MessageHandler requestQueue;
	Handler handler = new LifeCountdownHandler(this);

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		// 刷新录音播放的状态
		Map<String, AudioStatus> audioStatusMap = adapter
				.getAudioStatusMap();
		if (audioStatusMap != null && !audioStatusMap.isEmpty()) {
			dataManager.setAudioStatusMap(audioStatusMap);
			adapter.notifyDataSetChanged();
		}
		// A new AudioSelectHandler is set on dataManager on every resume.
		dataManager.setStatusHandler(new AudioSelectHandler(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	protected void onDestroy() {
		// Teardown happens before super.onDestroy: the receiver is unregistered, the record view
		// released, the static queue cleared, the view tree recycled and the adapter detached.
		LocalBroadcastManager.getInstance(context).unregisterReceiver(
				stopRecordReceiver);
		recordView.release();
		requestQueue = null;
		recycleView(rootView);
		listView.setAdapter(null);
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On a touch-down that reaches the activity, the keyboard is hidden only if a focused view
		// is still attached to a window; the event always continues to the default handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				NetworkUtil.hideKeyboard(MyLifeActivity.this);
			}
		}
		return super.onTouchEvent(event);
	}

}
