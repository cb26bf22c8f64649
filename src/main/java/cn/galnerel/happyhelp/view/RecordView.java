package cn.galnerel.happyhelp.view;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.ChatGroupMessage;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.ChatPMMessage;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.AudioController;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.util.SpUtil;

import com.loopj.android.http.AsyncHttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * A voice bubble in a list (left side: others' voices): a play icon, an unread dot and the
 * duration, its width by the duration. A tap plays or stops the voice through AudioController and
 * records it as heard (VoicePlayClickListener); a long press offers to collect it. The list keeps
 * each voice's AudioStatus in a shared map and redraws through the action callback.
 */
public class RecordView extends RelativeLayout {
	final Context context;
	final AudioController voicePlayer;
	Map<String, AudioStatus> statusMap = new HashMap<String, AudioStatus>();
	boolean playing = false;
	final CustomDialog itemDialog;
	/** The list this view sits in, told to redraw through notifyDataChanged. */
	final RecordView recordAdapter = this;
	private ActionCallback actionCallback;
	private final RelativeLayout bubbleLayout;
	private final ImageView playIcon;
	private final TextView durationView;
	private final View unreadDot;
	/** Shown beside a highlighted voice (the message of the room's location); a tap shows the place. */
	private final ImageView locationIcon;

	public RecordView(Context context) {
		this(context, null);
	}

	public RecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		voicePlayer = AudioController.getInstance(context);
		float density = context.getResources().getDisplayMetrics().density;
		bubbleLayout = new RelativeLayout(context);
		bubbleLayout.setBackgroundResource(R.drawable.hh_record_left_one_select);
		LinearLayout content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER_VERTICAL);
		playIcon = new ImageView(context);
		playIcon.setImageResource(R.drawable.hh_audio_left_three);
		content.addView(playIcon);
		durationView = new TextView(context);
		durationView.setPadding((int) (6 * density), 0, 0, 0);
		content.addView(durationView);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		contentParams.addRule(CENTER_VERTICAL);
		contentParams.leftMargin = (int) (12 * density);
		bubbleLayout.addView(content, contentParams);
		addView(bubbleLayout, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (50 * density)));
		unreadDot = new View(context);
		unreadDot.setBackgroundColor(Color.RED);
		unreadDot.setVisibility(GONE);
		addView(unreadDot, new RelativeLayout.LayoutParams((int) (8 * density), (int) (8 * density)));
		locationIcon = new ImageView(context);
		locationIcon.setImageResource(R.drawable.hh_locate_pink);
		locationIcon.setVisibility(GONE);
		RelativeLayout.LayoutParams locationParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		locationParams.addRule(ALIGN_PARENT_RIGHT);
		locationParams.addRule(CENTER_VERTICAL);
		addView(locationIcon, locationParams);
		itemDialog = new CustomDialog(context);
		itemDialog.setTitleRes(R.string.confirmCollect);
		itemDialog.setInputVisible(false);
		itemDialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		itemDialog.setLeftButtonText(R.string.hh_cancel);
		itemDialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		itemDialog.setRightButtonText(R.string.hh_ok);
	}

	// Voice data: url, duration and owner; a tap plays url, a long press collects it.
	public void setPlayInfo(String url, String duration, String ownerId) {
		bubbleLayout.setOnClickListener(new VoicePlayClickListener(this, url, null, null, null, url));
		bubbleLayout.setOnLongClickListener(new ItemLongClickListener(this, url, duration, ownerId));
	}

	public void setPlayData(String url, String duration, String ownerId) {
		setPlayInfo(url, duration, ownerId);
	}

	public void setRecordData(String url, String duration, String ownerId) {
		setPlayInfo(url, duration, ownerId);
	}

	public void setRecordInfo(String url, String duration, String ownerId) {
		setPlayInfo(url, duration, ownerId);
	}

	public void setAudioSource(String url, String duration, String ownerId) {
		setPlayInfo(url, duration, ownerId);
	}

	/**
	 * Voice data by id: itemId "chat" marks the given message read when heard, any other id is
	 * stored as a read item.
	 */
	public void setPlayInfo(String itemId, String url, ChatMessage chat, ChatPMMessage pm, ChatGroupMessage group) {
		bubbleLayout.setOnClickListener(new VoicePlayClickListener(this, itemId, pm, chat, group, url));
	}

	public void setVoiceInfo(String itemId, String url, ChatMessage chat, ChatPMMessage pm, ChatGroupMessage group) {
		setPlayInfo(itemId, url, chat, pm, group);
	}

	public void setRecordData(String itemId, String url, ChatMessage chat, ChatPMMessage pm, ChatGroupMessage group) {
		setPlayInfo(itemId, url, chat, pm, group);
	}

	public void setRecordInfo(String itemId, String url, ChatMessage chat, ChatPMMessage pm, ChatGroupMessage group) {
		setPlayInfo(itemId, url, chat, pm, group);
	}

	public void setVoiceData(String itemId, String url, ChatMessage chat, ChatPMMessage pm, ChatGroupMessage group) {
		setPlayInfo(itemId, url, chat, pm, group);
	}

	public void bindAudio(String itemId, String url, ChatMessage chat, ChatPMMessage pm, ChatGroupMessage group) {
		setPlayInfo(itemId, url, chat, pm, group);
	}

	public void bindData(String itemId, String url, ChatMessage chat, ChatPMMessage pm, ChatGroupMessage group) {
		setPlayInfo(itemId, url, chat, pm, group);
	}

	public void setMessageInfo(String itemId, String url, ChatMessage chat, ChatPMMessage pm, ChatGroupMessage group) {
		setPlayInfo(itemId, url, chat, pm, group);
	}

	public void setRecordSource(String itemId, String url, ChatMessage chat, ChatPMMessage pm, ChatGroupMessage group) {
		setPlayInfo(itemId, url, chat, pm, group);
	}

	// Duration in seconds, as text
	public void setDuration(String seconds) {
		durationView.setText(seconds + "''");
	}

	public void setAudioDuration(String seconds) {
		setDuration(seconds);
	}

	/** Bubble width by duration seconds; record picks the text-bubble widths. */
	public void resizeByDuration(Context context, int seconds, boolean record) {
		if (record) {
			voicePlayer.applyBubbleWidthAlt(true, this, bubbleLayout, seconds, context);
		} else {
			voicePlayer.applyBubbleWidth(true, this, bubbleLayout, seconds, context);
		}
	}

	public void adjustLength(Context context, int seconds, boolean record) {
		resizeByDuration(context, seconds, record);
	}

	public void adjustWidth(Context context, int seconds, boolean record) {
		resizeByDuration(context, seconds, record);
	}

	public void initDuration(Context context, int seconds, boolean record) {
		resizeByDuration(context, seconds, record);
	}

	public void setVoiceLength(Context context, int seconds, boolean record) {
		resizeByDuration(context, seconds, record);
	}

	public void showDuration(Context context, int seconds, boolean record) {
		resizeByDuration(context, seconds, record);
	}

	public void showRecord(Context context, int seconds, boolean record) {
		resizeByDuration(context, seconds, record);
	}

	public void showVoiceIcon(Context context, int seconds, boolean record) {
		resizeByDuration(context, seconds, record);
	}

	public void updateLength(Context context, int seconds, boolean record) {
		resizeByDuration(context, seconds, record);
	}

	/** Bubble background by the owner's level 1..3. */
	public void setLevel(int level) {
		switch (level) {
		case 2:
			bubbleLayout.setBackgroundResource(R.drawable.hh_record_left_two_select);
			break;
		case 3:
			bubbleLayout.setBackgroundResource(R.drawable.hh_record_left_three_select);
			break;
		default:
			bubbleLayout.setBackgroundResource(R.drawable.hh_record_left_one_select);
			break;
		}
	}

	public void setUserLevel(int level) {
		setLevel(level);
	}

	public void setAvatarWidth(int level) {
		setLevel(level);
	}

	public void setHighlighted(boolean highlighted) {
		bubbleLayout.setSelected(highlighted);
		locationIcon.setVisibility(highlighted ? VISIBLE : GONE);
	}

	public void setClickListener(final ClickCallback callback) {
		locationIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onClick();
			}
		});
	}

	// Play state
	public void setAudioStatus(AudioStatus status) {
		unreadDot.setVisibility(status == AudioStatus.UNREAD ? VISIBLE : GONE);
		if (status == AudioStatus.IS_PLAYING) {
			playIcon.setImageResource(R.drawable.hh_record_left_frame_anim);
			Drawable drawable = playIcon.getDrawable();
			if (drawable instanceof AnimationDrawable) {
				((AnimationDrawable) drawable).start();
			}
		} else {
			playIcon.setImageResource(R.drawable.hh_audio_left_three);
		}
	}

	public void setAudioStatusMap(Map<String, AudioStatus> map) {
		statusMap = map;
	}

	public void setAudioStatuses(Map<String, AudioStatus> map) {
		setAudioStatusMap(map);
	}

	public void setAudioStates(Map<String, AudioStatus> map) {
		setAudioStatusMap(map);
	}

	// The list's redraw callback
	public void setActionCallback(ActionCallback callback) {
		actionCallback = callback;
	}

	public void setPlayCallback(ActionCallback callback) {
		setActionCallback(callback);
	}

	public void setOnPlayCompleteListener(ActionCallback callback) {
		setActionCallback(callback);
	}

	public void setRefreshCallback(ActionCallback callback) {
		setActionCallback(callback);
	}

	public void setRefreshListener(ActionCallback callback) {
		setActionCallback(callback);
	}

	void notifyDataChanged() {
		if (actionCallback != null) {
			actionCallback.onComplete();
		}
	}

	/** Marks the voice now playing, by url, as stopped. */
	static void resetPlayingStatus(Map<String, AudioStatus> statusMap, String url) {
		if (statusMap != null && url != null && statusMap.containsKey(url)) {
			statusMap.put(url, AudioStatus.NOT_PLAY);
		}
	}

	/** Marks a voice message heard, in memory and in its chat table (by message id). */
	void setVoiceReaded(ChatPMMessage message) {
		message.setIsRead("1");
		markRead(DBUtil.PMCHAT_RECORD_URI, message.getMsgID());
	}

	void setVoiceReaded(ChatMessage message) {
		message.setIsRead("1");
		markRead(DBUtil.CHAT_RECORD_URI, message.getMsgID());
	}

	void setVoiceReaded(ChatGroupMessage message) {
		message.setIsRead("1");
		markRead(DBUtil.CHAT_GROUP_RECORD_URI, message.getMsgID());
	}

	private void markRead(Uri uri, Object msgId) {
		ContentValues values = new ContentValues();
		values.put("isRead", "1");
		context.getContentResolver().update(uri, values, "msgID=?", new String[] { String.valueOf(msgId) });
	}

	/** Collects the voice (url, duration) into the user's collection: the phone's copy by its address. */
	void deleteItem(String url, String duration, String ownerId) {
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", SpUtil.getInstance(context).getUserToken());
		builder.addParam("voice", MediaCache.voiceUrls.containsKey(url) ? MediaCache.voiceUrls.get(url) : url);
		builder.addParam("duration", duration);
		new AsyncHttpClient().post(context, "http://server.example/index.php?m=app&c=user_collect&a=add_collect_voice",
				builder.getParams(), new CollectVoiceCallback(this, context, true));
	}
}
