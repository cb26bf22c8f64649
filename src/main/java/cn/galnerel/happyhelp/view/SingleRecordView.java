/*
 * Shows one voice-message bubble: a play icon with a frame animation, a progress bar and a
 * duration label, all inflated from one layout. Callers set the bubble's width and background
 * level, and they attach click and long-press listeners that receive this view. Those listeners
 * use startAnim, stopAnim and collectVoice. collectVoice posts the voice url and its duration name
 * to the server. Each construction registers a local broadcast receiver for the stopRecord action,
 * so release must be called once the view is discarded.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.AudioController;
import cn.galnerel.happyhelp.util.SpUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.loopj.android.http.AsyncHttpClient;

public class SingleRecordView extends RelativeLayout {

	/**
	 * Built once in initDialog with the collect-confirm title and no input field.
	 */
	CustomDialog confirmDialog;
	/**
	 * True from startAnim until stopAnim.
	 */
	boolean playing = false;
	private RelativeLayout rootView;
	/**
	 * Shared instance from AudioController.getInstance.
	 */
	protected AudioController audioPlayer;
	ImageView playIv;
	ProgressBar progressBar;
	Context context;
	private RelativeLayout parentLayout;
	private RelativeLayout audioLayout;
	private TextView durationTv;
	private AnimationDrawable animDrawable;
	private PlayStopReceiver stopReceiver;

	public SingleRecordView(Context context) {
		super(context);
		this.context = context;
		inflateViews(context);
		init(context);
	}

	public SingleRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Only this constructor skips inflation and receiver registration in the layout editor.
		if (!isInEditMode()) {
			inflateViews(context);
			// 播放语音相关
			init(context);
		}

	}

	public SingleRecordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		inflateViews(context);
		init(context);
	}

	/**
	 * Must run before init, which sets the play icon on the playIv found here.
	 */
	private void inflateViews(Context context) {
		rootView = (RelativeLayout) View.inflate(context,
				R.layout.single_record_view, null);
		addView(rootView);
		parentLayout = (RelativeLayout) rootView
				.findViewById(R.id.audioParentRl);
		audioLayout = (RelativeLayout) rootView
				.findViewById(R.id.audioRl);
		playIv = (ImageView) rootView.findViewById(R.id.playIv);
		durationTv = (TextView) rootView
				.findViewById(R.id.audioDurationTv);
		progressBar = (ProgressBar) rootView
				.findViewById(R.id.right_recordProgress);
	}

	private void init(Context context) {
		audioPlayer = AudioController.getInstance(context);
		initDialog();
		playIv.setImageDrawable(StringUtil.getDrawable(context,
				R.drawable.hh_audio_left_three));

		// 广播接受者，用于其他地方停止录音给回调
		IntentFilter intentFilter = new IntentFilter("stopRecord");
		// The receiver gets this view so a stopRecord broadcast sent elsewhere can reach it; it
		// stays registered on the LocalBroadcastManager until release.
		stopReceiver = new PlayStopReceiver(this);
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
		lbm.registerReceiver(stopReceiver, intentFilter);
	}

	/**
	 * Levels 1 to 3 pick the bubble background; any other level leaves the current background
	 * unchanged.
	 */
	public void setBackgroundLevel(int level) {
		switch (level) {
		case 1:
			audioLayout.setBackgroundResource(R.drawable.hh_record_left_one_select);
			break;
		case 2:
			audioLayout.setBackgroundResource(R.drawable.hh_record_left_two_select);
			break;
		case 3:
			audioLayout.setBackgroundResource(R.drawable.hh_record_left_three_select);
			break;

		default:
			break;
		}
	}

	/**
	 * record true uses the alternate bubble-width method and false the standard one; both get true
	 * as their first argument.
	 */
	public void playOrPause(Context context, int width, boolean record) {
		if (record) {
			audioPlayer.applyBubbleWidthAlt(true, parentLayout, audioLayout,
					width, context);
		} else {
			audioPlayer.applyBubbleWidth(true, parentLayout, audioLayout,
					width, context);
		}
	}

	/**
	 * Only sizes the bubble through the static AudioController method.
	 */
	public void playAudio(Context context, int width) {
		AudioController.applyFixedBubbleWidth(parentLayout, audioLayout, width,
				context);
	}

	public void setDurationText(String text) {
		durationTv.setVisibility(View.VISIBLE);
		// Appends two apostrophes to the text, so "12" shows as 12''.
		durationTv.setText(text + "''");
	}

	public void setOnPlayClick(String url) {
		audioLayout.setOnClickListener(new PlayVoiceClickListener(this, url));
	}
	
	/**
	 * The icon is reset only while an animation runs, so calling this twice, or before startAnim,
	 * only hides the bar and clears playing.
	 */
	final void stopAnim() {
		progressBar.setVisibility(View.INVISIBLE);
		playing = false;
		if (animDrawable != null && animDrawable.isRunning()) {
			animDrawable.stop();
			playIv.setImageDrawable(getResources().getDrawable(
					R.drawable.hh_audio_left_three));
		}
	}

	final void startAnim() {
		// The bar is shown and handed to the shared controller before the animation starts.
		progressBar.setVisibility(View.VISIBLE);
		// 进读条相关
		audioPlayer.setProgressBar(progressBar);
		playing = true;
		playIv.setImageDrawable(getResources().getDrawable(
				R.drawable.hh_record_left_frame_anim));
		// The cast requires the frame drawable to be an AnimationDrawable; the reference is kept
		// so stopAnim can stop it.
		animDrawable = (AnimationDrawable) playIv.getDrawable();
		animDrawable.start();
	}

	public void setOnRecordLongClick(String mVoicePath, String name) {
		audioLayout.setOnLongClickListener(new RecordLongClickListener(this,
				mVoicePath, name));
	}

	private void initDialog() {
		confirmDialog = new CustomDialog(context);
		confirmDialog.setTitleRes(R.string.confirmCollect);
		confirmDialog.setInputVisible(false);
		confirmDialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		confirmDialog.setLeftButtonText(R.string.hh_cancel);
		confirmDialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		confirmDialog.setRightButtonText(R.string.hh_ok);
	}

	/**
	 * Sends the stored token, the voice url and the name argument as duration in one POST; the
	 * reply goes to SingleRecordRequestCallback with this view.
	 */
	final void collectVoice(String url, String name) {
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken",
				SpUtil.getInstance(context).getUserToken());
		builder.addParam("voice", url);
		builder.addParam("duration", name);
		Logger.info(
				"SingleRecordView",
				"http://server.example/index.php?m=app&c=user_collect&a=add_collect_voice");
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(context, "http://server.example/index.php?m=app&c=user_collect&a=add_collect_voice", builder.getParams(),
				new SingleRecordRequestCallback(this, context, true));
	}

	/**
	 * Unregisters the receiver registered in init; call this once the view is no longer used.
	 */
	public void release() {
		if (stopReceiver != null) {
			LocalBroadcastManager lbm = LocalBroadcastManager
					.getInstance(context);
			lbm.unregisterReceiver(stopReceiver);
		}
	}

	/**
	 * Each method from here through setRecordStyle forwards its arguments unchanged to
	 * setDurationText, playOrPause, setBackgroundLevel, setOnPlayClick or setOnRecordLongClick.
	 */
	public void setDuration(String text) {
		setDurationText(text);
	}

	public void bind(String text) {
		setDurationText(text);
	}

	public void setDuration(Context context, int width, boolean record) {
		playOrPause(context, width, record);
	}

	public void bind(Context context, int width, boolean record) {
		playOrPause(context, width, record);
	}

	public void initLength(Context context, int width, boolean record) {
		playOrPause(context, width, record);
	}

	public void setup(Context context, int width, boolean record) {
		playOrPause(context, width, record);
	}

	public void show(Context context, int width, boolean record) {
		playOrPause(context, width, record);
	}

	public void setLevel(int level) {
		setBackgroundLevel(level);
	}

	public void setRecordUri(String url) {
		setOnPlayClick(url);
	}

	public void setVoiceUri(String url) {
		setOnPlayClick(url);
	}

	public void setVoicePath(String url) {
		setOnPlayClick(url);
	}

	public void play(String url) {
		setOnPlayClick(url);
	}

	public void setVoice(String path, String name) {
		setOnRecordLongClick(path, name);
	}

	public void setPlayData(String path, String name) {
		setOnRecordLongClick(path, name);
	}

	public void setUserLevel(int level) {
		setBackgroundLevel(level);
	}

	public void setRecordStyle(int level) {
		setBackgroundLevel(level);
	}

	// The voice of the signed-in user, whose id or avatar the callers pass: the bubble takes
	// that user's level.
	public void setUser(String userId) {
		// The userId argument is not read; the level comes from SpUtil's stored getUserLevelBig,
		// and values outside 1 to 3 change nothing.
		setBackgroundLevel(SpUtil.getInstance(context).getUserLevelBig());
	}

	/**
	 * Passes the url on as the unread userId, so the bubble level again comes from the stored
	 * session.
	 */
	public void setAvatar(String avatarUrl) {
		setUser(avatarUrl);
	}
}
