package cn.galnerel.happyhelp.view;

import android.content.Context;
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
import cn.galnerel.happyhelp.util.AudioController;

import java.util.HashMap;
import java.util.Map;

/**
 * A voice bubble on the right of a chat (the user's own voices): the duration and a play icon, its
 * width by the duration. A tap plays or stops the voice; the status map of the list is updated and
 * the list told (OnIndexChangedListener) with the row's position.
 */
public class RecordRightView extends RelativeLayout {
	private final AudioController voicePlayer;
	private Map<String, AudioStatus> statusMap = new HashMap<String, AudioStatus>();
	private OnIndexChangedListener indexChangedListener;
	private final RelativeLayout bubbleLayout;
	private final ImageView playIcon;
	private final TextView durationView;

	public RecordRightView(Context context) {
		this(context, null);
	}

	public RecordRightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		voicePlayer = AudioController.getInstance(context);
		float density = context.getResources().getDisplayMetrics().density;
		bubbleLayout = new RelativeLayout(context);
		bubbleLayout.setBackgroundResource(R.drawable.hh_record_left_one_select);
		LinearLayout content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER_VERTICAL);
		durationView = new TextView(context);
		durationView.setPadding(0, 0, (int) (6 * density), 0);
		content.addView(durationView);
		playIcon = new ImageView(context);
		playIcon.setImageResource(R.drawable.hh_audio_left_three);
		playIcon.setScaleX(-1f);
		content.addView(playIcon);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		contentParams.addRule(CENTER_VERTICAL);
		contentParams.addRule(ALIGN_PARENT_RIGHT);
		contentParams.rightMargin = (int) (12 * density);
		bubbleLayout.addView(content, contentParams);
		RelativeLayout.LayoutParams bubbleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (50 * density));
		bubbleParams.addRule(ALIGN_PARENT_RIGHT);
		addView(bubbleLayout, bubbleParams);
	}

	/** The voice of row position: itemId ("chat") and url; a tap plays or stops it. */
	public void setPlayInfo(final int position, String itemId, final String url) {
		bubbleLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (statusMap.get(url) == AudioStatus.IS_PLAYING) {
					voicePlayer.stopPlaying();
					statusMap.put(url, AudioStatus.NOT_PLAY);
				} else {
					RecordView.resetPlayingStatus(statusMap, firstPlaying());
					statusMap.put(url, AudioStatus.IS_PLAYING);
					voicePlayer.setCompletionListener(new cn.galnerel.happyhelp.util.PlaybackCompleteListener() {
						@Override
						public void onPlaybackComplete() {
							statusMap.put(url, AudioStatus.NOT_PLAY);
							notifyIndexChanged(position);
						}
					});
					voicePlayer.playAudio(url, getContext());
				}
				notifyIndexChanged(position);
			}
		});
	}

	public void bindAudio(int position, String itemId, String url) {
		setPlayInfo(position, itemId, url);
	}

	public void bindData(int position, String itemId, String url) {
		setPlayInfo(position, itemId, url);
	}

	public void bindRecord(int position, String itemId, String url) {
		setPlayInfo(position, itemId, url);
	}

	public void setMessageInfo(int position, String itemId, String url) {
		setPlayInfo(position, itemId, url);
	}

	private String firstPlaying() {
		for (Map.Entry<String, AudioStatus> entry : statusMap.entrySet()) {
			if (entry.getValue() == AudioStatus.IS_PLAYING) {
				return entry.getKey();
			}
		}
		return null;
	}

	private void notifyIndexChanged(int position) {
		if (indexChangedListener != null) {
			indexChangedListener.onIndexChanged(position);
		}
	}

	public void setOnIndexChangedListener(OnIndexChangedListener listener) {
		indexChangedListener = listener;
	}

	public void setIndexChangedListener(OnIndexChangedListener listener) {
		setOnIndexChangedListener(listener);
	}

	public void setPlayStateListener(OnIndexChangedListener listener) {
		setOnIndexChangedListener(listener);
	}

	public void setRefreshListener(OnIndexChangedListener listener) {
		setOnIndexChangedListener(listener);
	}

	public void setDuration(String seconds) {
		durationView.setText(seconds + "''");
	}

	public void setAudioDuration(String seconds) {
		setDuration(seconds);
	}

	/** Bubble width by duration seconds, right-aligned. */
	public void showRecord(Context context, int seconds) {
		voicePlayer.applyBubbleWidth(false, this, bubbleLayout, seconds, context);
	}

	public void initDuration(Context context, int seconds) {
		showRecord(context, seconds);
	}

	public void updateLength(Context context, int seconds) {
		showRecord(context, seconds);
	}

	public void setAudioStatus(AudioStatus status) {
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

	/** Bubble background by the user's level 1..3, as RecordView's. */
	public void setUserLevel(int level) {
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

	public void setAvatarWidth(int level) {
		setUserLevel(level);
	}

	public void setAudioStatusMap(Map<String, AudioStatus> map) {
		statusMap = map;
	}

	public void setAudioStatuses(Map<String, AudioStatus> map) {
		setAudioStatusMap(map);
	}
}
