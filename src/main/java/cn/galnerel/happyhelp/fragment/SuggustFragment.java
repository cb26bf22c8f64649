/*
 * Feedback screen inside the news box activity. It shows the user's past suggestions as a
 * chat-style list loaded from the server page by page. New feedback can be sent as text, a voice
 * recording and pictures. initData uses the listView found in initViews, and initListeners uses
 * the actionSheet built in initData, so those hooks depend on that order. Pictures come from the
 * shared MediaCache, which the camera and picker results also fill. Loading and sending finish in
 * callbacks that get this fragment and work on its package-visible fields.
 */
package cn.galnerel.happyhelp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseFragment;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.activity.NewsBoxActivity;
import cn.galnerel.happyhelp.adapter.ChatAdapter;
import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.SuggustBean;
import cn.galnerel.happyhelp.face.ContentInputView;
import cn.galnerel.happyhelp.net2.FileUploader;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.ChooseDialog;
import cn.galnerel.happyhelp.view.LoadingDialog;

import com.fct.android.util.DeviceUtil;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SuggustFragment extends HHBaseFragment {
	Handler handler = new SuggustHandler(this);
	// 音频路径
	AudioBean recordBean;
	// 意见反馈信息列表
	ArrayList<SuggustBean> suggustList;
	ChatAdapter adapter;

	/**
	 * Built in initData from the host activity; sendSuggestion relies on it.
	 */
	private FileUploader uploader;

	// 是否加载第一页
	boolean firstPage = true;

	private TextView tipView;
	int pageIndex = 0;

	// 已加载到的 最小ID，传递给后台
	String minId;

	ChooseDialog actionSheet;
	int currentIndex = -1;

	// 底部输入栏
	ContentInputView inputView;

	String offsetId;

	LoadingDialog loadingDialog;

	ArrayList<ChatMessage> chatMessages;

	String suggustType;

	PullToRefreshListView pullListView;

	private ListView listView;

	ImageView noDataView;

	NewsBoxActivity activity;

	/**
	 * The field is set only for a NewsBoxActivity host; with any other host it stays null, and
	 * every later use of activity assumes it is set.
	 */
	@Override
	public void onAttach(Activity activity) {
		if (activity instanceof NewsBoxActivity) {
			try {
				this.activity = (NewsBoxActivity) activity;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null root, so no parent supplies layout parameters for the root element.
		return inflater.inflate(R.layout.hh_suggust_layout, null, false);
	}

	@Override
	protected void initViews() {
		tipView = (TextView) getView().findViewById(R.id.text_tip);
		noDataView = (ImageView) getView().findViewById(
				R.id.suggust_imavNoDataView);
		pullListView = (PullToRefreshListView) getView().findViewById(
				R.id.hh_suggust_rf_listview);
		// The inner ListView holds the adapter and scroll listener, while the pull wrapper only
		// handles refresh gestures.
		listView = pullListView.getRefreshableView();
		inputView = (ContentInputView) getView().findViewById(
				R.id.hh_suggust_inputView);

	}

	@Override
	protected void initData() {
		suggustList = new ArrayList<SuggustBean>();
		chatMessages = new ArrayList<ChatMessage>();

		actionSheet = new ChooseDialog(activity);
		uploader = FileUploader.getInstance(activity);

		loadingDialog = new LoadingDialog(activity);

		// 初始化适配器
		adapter = new ChatAdapter(activity);
		// listView must already be set by initViews when this runs.
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		// 按住录制音频按钮
		inputView.setRecordLongClickListener(new AudioLongClickListener(this));

		inputView.setRecordTouchListener(new RecordTouchListener(this));

		dataManager.setRecordCallback(new RecordCallback(this));

		inputView.setAddClickListener(new ShowPopupClickListener(this));
		// 当 点击相册
		actionSheet.setAlbumListener(new OpenImageBucketClickListener(this));

		// 当 点击拍照
		actionSheet.setCameraListener(new TakePhotoClickListener(this));

		// 发送建议
		inputView.setSendClickListener(new RetryClickListener(this));

		pullListView
				.setOnRefreshListener(new PullRefreshListener(this));

		// Image loading pauses only during a fling (pauseOnScroll false, pauseOnFling true), so
		// slow scrolling still loads thumbnails.
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, false, true));
	}

	// 发送反馈意见到后台
	final void sendSuggestion() {
		// Builds a multipart upload. Text fields carry the token, the audio duration and the
		// content. File fields name the voice file and each cached image in turn, so two cached
		// images become img[0] and img[1] in MediaCache order.
		String url = "http://api.example/index.php?m=app&c=user_opinion&a=send_opinion";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("hhptoken", settings.getToken()));

		List<NameValuePair> files = new ArrayList<NameValuePair>();

		if (recordBean != null) {// 如果录了音将音频也上传到后台
			try {
				// If reading the recording throws, the error is logged and the upload still goes
				// ahead.
				params.add(new BasicNameValuePair("duration", recordBean
						.getRecordDuration()));
				files.add(new BasicNameValuePair("voices", recordBean
						.getRecordUri()));
			} catch (Exception e) {
				Logger.error("SuggustFragment", "音频文件上传失败:" + e.toString());
			}

		}

		// 用户是否上传过多张图片
		if (!MediaCache.paths.isEmpty()) {
			try {
				int size = MediaCache.paths.size();
				for (int i = 0; i < size; i++) {
					files.add(new BasicNameValuePair("img[" + i + "]",
							MediaCache.paths.get(i)));
				}
			} catch (Exception e) {
				Logger.error("SuggustFragment", "图片文件上传失败:" + e.toString());
			}
		}

		// 用户是否写有建议
		if (!TextUtils
				.isEmpty(inputView.getInputText().toString().trim())) {
			params.add(new BasicNameValuePair("content", inputView
					.getInputText().toString()));
		}

		// The outcome is handled by SuggustCallback, which gets this fragment.
		uploader.upload(url, params, files,
				new SuggustCallback(this));

	}

	// 从后台取出建议列表
	final void loadSuggestionList() {
		String url = "http://api.example/index.php?m=app&c=user_opinion&a=opinion_list";
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", settings.getToken());

		// From the second request on, minId and curId are added as paging markers under min and
		// cur_id.
		if (!firstPage) {
			builder.addParam("min", minId);
			builder.addParam("cur_id", curId);
		}
		httpClient.post(activity, url, builder.getParams(),
				new SuggustLoadCallback(this, activity, true));

	}
	/**
	 * Sent as cur_id together with minId on every request after the first.
	 */
	String curId;
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SuggustFragment");
		// 显示后台传过来的提示语
		tipView.setText(settings.getSuggustTip());
		// The list reloads on every resume, including the return from the camera or the picker.
		loadSuggestionList();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SuggustFragment");
		// A recording still running when the fragment pauses is stopped and its result dropped, so
		// recordBean is null afterwards either way.
		if (dataManager.isRecording()) {
			recordBean = dataManager.stopRecord();
			if (recordBean != null) {
				recordBean = null;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			switch (requestCode) {
			case 1:
				// Request 1 is the camera; -1 equals Activity.RESULT_OK. The captured file is
				// decoded at 300 by 400 for one device brand and at 400 by 600 for all others.
				if (-1 == resultCode) {
					Bitmap photo;
					String brand = DeviceUtil.getBrand();
					if (brand.equalsIgnoreCase("Xiaomi")) {
						photo = StringUtil.decodeBitmap(MediaCache.lastImagePath,
								300, 400);

					} else {
						photo = StringUtil.decodeBitmap(MediaCache.lastImagePath,
								400, 600);
					}
					// Saving runs on the application thread pool, away from the UI thread, and
					// only while fewer than nine images are cached; a capture at nine is dropped.
					if (photo != null
							&& MediaCache.paths
									.size() < 9) {
						((HHApplication) activity.getApplicationContext())
								.getThreadPool().execute(
										new SaveBitmapTask2(this, photo));
					}
				}
				break;

			// Request 2 sends the suggestion at once, but only if at least one picture is cached.
			case 2:
				// 直接发送给后台
				if (MediaCache.paths.size() > 0) {
					sendSuggestion();
				}
				break;
			}
		} catch (Exception e) {
			// An exception in either case shows a "choose again" toast and is logged instead of
			// being thrown.
			ToastUtil.show(activity, "图片选择失败,请重选");
			Logger.error("SuggustFragment", e.toString());
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When hidden, playback stops, a showing loading dialog is dismissed and dropped, and
		// audio statuses are reset so list items leave their playing state; when shown again, a
		// dropped dialog is rebuilt.
		if (hidden) {
			dataManager.stopPlayback();

			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				// Clearing the field lets the visible branch build a fresh dialog; a dialog that
				// was not showing is kept as it is.
				loadingDialog = null;
			}
			// 在切换fragment时将语音停止播放
			Map<String, AudioStatus> map = adapter.getAudioStatuses();
			if (map != null && !map.isEmpty()) {
				dataManager.resetAudioStatus(map);
				// Refreshes the list so item views redraw with their reset audio state.
				adapter.notifyDataSetChanged();
			}
		} else if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(activity);
		}
	}
}
