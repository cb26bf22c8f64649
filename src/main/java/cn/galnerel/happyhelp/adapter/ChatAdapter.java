/*
 * Binds chat messages to list rows using two layouts. Messages whose sender ID is "10000" use the
 * left layout with a RecordView, and all others use the right layout with a RecordRightView.
 * getItemViewType applies the same test, so a recycled row always arrives with the layout its
 * message needs. Each row is then shaped by message type: 1 shows text with expressions converted,
 * 2 loads a picture through the image loader, and 3 shows a voice record view. Voice playback
 * status lives in audioStatuses, keyed by message content and shared with each RecordRightView.
 * Image taps, record index changes and background bitmap decoding all call back into this adapter.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.face.FaceConversionUtil;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordRightView;
import cn.galnerel.happyhelp.view.RecordView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fct.android.util.DateUtil;
import com.fct.android.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天界面的聊天展示适配器
 */
public class ChatAdapter extends ListBaseAdapter<ChatMessage> {
	/**
	 * Filled from getItems() by ChatImageClickListener when a picture is tapped; getView reads
	 * rows through getItem instead.
	 */
	List<ChatMessage> messages = new ArrayList<ChatMessage>();
	/**
	 * Playback status per voice message, keyed by message content. An entry is added as NOT_PLAY
	 * the first time a right-side row whose content contains ".aac" is bound.
	 */
	private Map<String, AudioStatus> audioStatuses = new HashMap<String, AudioStatus>();

	/**
	 * Created with the adapter, so it runs on the thread that built it; ChatBitmapLoadTask posts
	 * what 1 to it from a pool thread so the list refreshes there.
	 */
	Handler handler = new ChatRefreshHandler(this);

	/**
	 * Chat pictures show the default big avatar while loading, for an empty URI and on failure.
	 * RGB_565 uses two bytes per pixel, and results are cached in memory and on disk.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.hh_big_avatar_default)
	.showImageForEmptyUri(R.drawable.hh_big_avatar_default)
	.showImageOnFail(R.drawable.hh_big_avatar_default)
	.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).build();

	public ChatAdapter(Context context) {
		super(context);
	}
	
	public Map<String, AudioStatus> getAudioStatuses() {
		return audioStatuses;
	}

	/**
	 * Restarts background decoding of MediaCache paths, which resumes from MediaCache.bitmapCount
	 * rather than from the first path.
	 */
	public void reloadImages() {
		preloadImages();
	}

	@Override
	public int getItemViewType(int position) {
		ChatMessage chatMessage = getItem(position);
		// Must match the test in getView: type 0 rows come from the left layout and type 1 rows
		// from the right.
		return "10000".equals(chatMessage.getSenderID()) ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		// Two layouts, one for each value getItemViewType returns.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessage bean = getItem(position);
		// 发送者 ID 为 "10000" 的是系统消息
		boolean isSystemMessage = false;
		if ("10000".equals(bean.getSenderID())) {
			isSystemMessage = true;
		}
		ChatItemHolder chatHolder = null;
		// New row: inflate the layout for its side and cache the looked-up views in a
		// ChatItemHolder on the tag. Only this side's record widget is looked up, so the other
		// record field stays null.
		if (convertView == null) {
			chatHolder = new ChatItemHolder();
			chatHolder.isSystemMessage = isSystemMessage;
			if (isSystemMessage) {
				convertView = View.inflate(context,
						R.layout.hh_chat_item_left, null);
				
				chatHolder.leftRecordView = (RecordView) convertView.findViewById(R.id.hh_chat_item_recordIcon);
			} else {
				convertView = View.inflate(context,
						R.layout.hh_chat_item_right, null);
				chatHolder.rightRecordView = (RecordRightView) convertView.findViewById(R.id.hh_chat_itemright_recordIcon);
			}
			chatHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.contentRl);
			chatHolder.avatarView = (CircleAvatarView) convertView.findViewById(R.id.avatarIv);
			chatHolder.contentView = (TextView) convertView.findViewById(R.id.hh_chat_item_content);
			chatHolder.imageView = (ImageView) convertView.findViewById(R.id.hh_chat_item_imgIv);
			chatHolder.sendTimeView = (TextView) convertView.findViewById(R.id.hh_chat_item_sendTimeTv);
			chatHolder.isSystemMessage = isSystemMessage;
			convertView.setTag(chatHolder);
		} else {
			// Recycled row: the view type ensures it came from the same layout, so the cached
			// holder fits.
			chatHolder = (ChatItemHolder) convertView.getTag();
		}
		//如果是系统的大头像
		if (isSystemMessage) {
			chatHolder.avatarView.setAvatarResource(R.drawable.hh_system_head);
			chatHolder.contentLayout.setBackgroundResource(R.drawable.hh_chat_item_left_bg);
		} else {
			chatHolder.contentLayout.setBackgroundResource(R.drawable.hh_chat_item_right_bg);
			// Registers a voice message the first time it is bound. An existing entry is kept, so
			// a status set while playing survives scrolling.
			if(bean.getMsgContent().contains(".aac") && audioStatuses != null && !audioStatuses.containsKey(bean.getMsgContent())) {
				AudioStatus status = AudioStatus.NOT_PLAY;
				audioStatuses.put(bean.getMsgContent(), status);
			}
			// Right-side rows take the avatar and level from prefs, not from the message.
			chatHolder.avatarView.loadAvatarUrl(prefs.getAvatarUrl());
			chatHolder.avatarView.showAvatarLevel(context, prefs.getAvatarCircle(), prefs.getLevel(), prefs.getSlevel());
		}
		// Each numbered branch sets the visibility of the content, image and record widgets, so a
		// recycled row does not keep widgets from its previous message type.
		switch (bean.getMsgType()) {
		case 1:
			if(isSystemMessage) {
				chatHolder.leftRecordView.setVisibility(View.GONE);
			} else {
				chatHolder.rightRecordView.setVisibility(View.GONE);
			}
			chatHolder.contentView.setVisibility(View.VISIBLE);
			chatHolder.imageView.setVisibility(View.GONE);
			SpannableString spannableString = FaceConversionUtil.getInstace()
					.dealExpression(context, bean.getMsgContent());
			chatHolder.contentView.setText(spannableString);

			break;
		case 2:
			chatHolder.contentView.setVisibility(View.GONE);
			if(isSystemMessage) {
				chatHolder.leftRecordView.setVisibility(View.GONE);
			} else {
				chatHolder.rightRecordView.setVisibility(View.GONE);
			}
			chatHolder.imageView.setVisibility(View.VISIBLE);
			imageLoader.displayImage(bean.getMsgContent(), new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(
					chatHolder.imageView), imageOptions);
			break;
		case 3:
			// Voice rows drop the bubble background; setBackgroundResource above restores it on
			// the next bind.
			chatHolder.contentLayout.setBackgroundColor(Color.TRANSPARENT); 
			chatHolder.contentView.setVisibility(View.GONE);
			if(isSystemMessage) {
				chatHolder.leftRecordView.setVisibility(View.VISIBLE);
			} else {
				// Any index change reported by the record view refreshes the whole list, so every
				// row redraws its status.
				chatHolder.rightRecordView.setOnIndexChangedListener(new ChatRecordListener(this));
				chatHolder.rightRecordView.setAudioStatuses(audioStatuses);
				chatHolder.rightRecordView.setAudioStatus(audioStatuses.get(bean.getMsgContent()));
				chatHolder.rightRecordView.setVisibility(View.VISIBLE);
			}
			chatHolder.imageView.setVisibility(View.GONE);
			break;

		default:
			break;
		}
		// The message time is divided by 1000 before formatting, e.g. 1500000 becomes the string
		// "1500".
		chatHolder.sendTimeView.setText(DateUtil.formatSendTime(Long.toString(bean.getMsgTime() / 1000)));
		if(isSystemMessage) {
			// Play info is set for every message type, not only for voice rows.
			chatHolder.leftRecordView.setPlayInfo("chat", bean.getMsgContent(), null, null, null);
		} else {
			chatHolder.rightRecordView.setPlayInfo(position, "chat", bean.getMsgContent());
		}
		// A new listener on each bind captures this row's message, so a tap opens the viewer at
		// the right picture.
		chatHolder.imageView.setOnClickListener(new ChatImageClickListener(this, bean));
		return convertView;
	}

	/**
	 * 图片预加载
	 */
	public void preloadImages() {
		// Decoding runs on the application's thread pool. The log lines below run before the task
		// finishes, so they show the counts at start time.
		HHApplication app = (HHApplication) context.getApplicationContext();
		app.getThreadPool().execute(new ChatBitmapLoadTask(this));
		Logger.d("图片数量FilesUtil.max", "" + MediaCache.bitmapCount);
		Logger.d("图片数量BitmapUtil.drr", "" + MediaCache.paths.size());
		Logger.d("图片数量BitmapUtil.bmp", "" + MediaCache.bitmaps.size());
	}
}
