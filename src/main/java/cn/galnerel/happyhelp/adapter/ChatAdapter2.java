/*
 * Binds private chat messages to a ListView with two row types and drives sending and resending of
 * the user's own messages. getView picks a left or right row layout from the message direction and
 * keeps each voice message's play state in audioStatusMap. It also attaches listeners that call
 * back into this adapter. Sends run as Runnable tasks on the application's thread pool, and each
 * task finishes by calling updateMessageStatus, which stamps, stores and announces the new status.
 * Image resend first goes through an HTTP upload; its callback posts to handler, which then calls
 * sendImage.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.activity.ChatActivity;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.ChatPMMessage;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.face.FaceConversionUtil;
import cn.galnerel.happyhelp.net2.FileUploader;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.LoadingDialog;
import cn.galnerel.happyhelp.view.RecordRightView;
import cn.galnerel.happyhelp.view.RecordView;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.apache.http.message.BasicNameValuePair;

public class ChatAdapter2 extends ListBaseAdapter<ChatPMMessage> {
	private ListView listView;
	/**
	 * Refilled from getItems() by ImagePreviewClickListener just before it scans for image
	 * messages.
	 */
	List<ChatPMMessage> messages = new ArrayList<ChatPMMessage>();
	/**
	 * Play state of each voice message, keyed by getMsgContent(). getView adds an entry only the
	 * first time it binds that content, and the same map is handed to every record view through
	 * setAudioStatusMap.
	 */
	private Map<String, AudioStatus> audioStatusMap = new HashMap<String, AudioStatus>();
	/**
	 * Set by every getView call, true only for direction 1. ImagePreviewClickListener reads it
	 * later, so it holds whatever direction the most recently bound row had.
	 */
	boolean isLeft = false;
	/**
	 * Receives the codes posted by ImageUploadCallback2; ChatUiHandler interprets them. The
	 * no-argument Handler constructor ties it to the looper of the thread that constructs this
	 * adapter.
	 */
	Handler handler = new ChatUiHandler(this);
	/**
	 * Field initializers run after super(context) returns, so this line and loadingDialog see
	 * whatever the superclass constructor stored in context.
	 */
	private FileUploader uploader = FileUploader.getInstance(context);
	// 加载提示框
	LoadingDialog loadingDialog = new LoadingDialog(context);
	/**
	 * Replaced by ImageUploadCallback2 with the picture list from the latest successful upload;
	 * only its first entry is read.
	 */
	ArrayList<ImageInfoBean> imageInfos = new ArrayList<ImageInfoBean>();

	/** 聊天头像地址 */
	private String avatarUrl;
	/** 聊天头像地址SD卡地址 */
	private String avatarPath;
	/** 头像width */
	private int avatarWidth;
	/** 头像height */
	private int avatarHeight;
	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public Map<String, AudioStatus> getAudioStatusMap() {
		return audioStatusMap;
	}

	private String userName;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public ChatAdapter2(Context context) {
		super(context);
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getAvatarPath() {
		return avatarPath;
	}

	public void setAvatarPath(String avatarPath) {
		this.avatarPath = avatarPath;
	}

	
	public int getAvatarWidth() {
		return avatarWidth;
	}

	public void setAvatarWidth(int avatarWidth) {
		this.avatarWidth = avatarWidth;
	}

	public int getAvatarHeight() {
		return avatarHeight;
	}

	public void setAvatarHeight(int avatarHeight) {
		this.avatarHeight = avatarHeight;
	}
	
	/**
	 * Maps direction 1 to type 0 and every other direction to type 1. This matches getView's
	 * left/right choice, so a recycled convertView already has the layout its row needs.
	 */
	@Override
	public int getItemViewType(int position) {
		switch (getItem(position).getMsgDirect()) {
		case 1:
			return 0;
		case 2:
			return 1;
		default:
			return 1;
		}
	}

	/**
	 * One type per row layout; keep this in step with the values getItemViewType returns.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatPMMessage message = getItem(position);
		// Only direction 1 gives a left row; direction 2 and any unknown value use the right
		// layout.
		switch (message.getMsgDirect()) {
		case 1:
			isLeft = true;
			break;
		case 2:
			isLeft = false;
			break;
		default:
			isLeft = false;
			break;// 是左还是右
		}
		RecordViewHolder viewHolder = null;
		// Views are inflated only for fresh rows, and the holder caches them so recycled rows skip
		// findViewById. The left layout never fills rightRecordView, statusIcon, rightIcon or
		// progressBar, so the code below touches those only when isLeft is false.
		if (null == convertView) {
			viewHolder = new RecordViewHolder();
			viewHolder.visible = isLeft;
			if (viewHolder.visible) {
				convertView = View.inflate(context,
						R.layout.hh_chat_item_left, null);
				viewHolder.recordView = (RecordView) convertView
						.findViewById(R.id.hh_chat_item_recordIcon);
			} else {
				convertView = View.inflate(context,
						R.layout.hh_chat_item_right, null);
				viewHolder.rightRecordView = (RecordRightView) convertView
						.findViewById(R.id.hh_chat_itemright_recordIcon);
				viewHolder.statusIcon = (ImageView) convertView
						.findViewById(R.id.send_failed_voice);
				viewHolder.rightIcon = (ImageView) convertView
						.findViewById(R.id.send_failed);
				viewHolder.progressBar = (ProgressBar) convertView
						.findViewById(R.id.hh_chat_item_imgPbar);
			}
			viewHolder.contentLayout = (RelativeLayout) convertView
					.findViewById(R.id.contentRl);
			viewHolder.avatarView = (CircleAvatarView) convertView
					.findViewById(R.id.avatarIv);
			viewHolder.recordView = (RecordView) convertView
					.findViewById(R.id.hh_chat_item_recordIcon);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.hh_chat_item_content);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.hh_chat_item_sendTimeTv);
			viewHolder.leftIcon = (ImageView) convertView
					.findViewById(R.id.hh_chat_item_imgIv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RecordViewHolder) convertView.getTag();
		}
		// Only the first bind of a voice message seeds its status. An isRead of "0" gives UNREAD
		// and any other value gives NOT_PLAY; later binds keep whatever the map already holds.
		if (isLeft) {
			// 接收
			if (!TextUtils.isEmpty(message.getAudioDuration())
					&& audioStatusMap != null
					&& !audioStatusMap.containsKey(message.getMsgContent())) {
				AudioStatus audioStatus = "0".equals(message.getIsRead()) ? AudioStatus.UNREAD
						: AudioStatus.NOT_PLAY;
				audioStatusMap.put(message.getMsgContent(), audioStatus);
			}
			viewHolder.avatarView.loadAvatarUrl(getAvatarUrl());
			try {
				// The avatar path and size come from this adapter's setters. Any exception is
				// printed and binding of the row continues.
				viewHolder.avatarView.showAvatarLevel(context, getAvatarPath(),
						getAvatarWidth(), getAvatarHeight());
			} catch (Exception e) {
				e.printStackTrace();
			}
			viewHolder.contentLayout
					.setBackgroundResource(R.drawable.hh_chat_item_left_bg);
		} else {
			// 发出
			if (!TextUtils.isEmpty(message.getAudioDuration())
					&& audioStatusMap != null
					&& !audioStatusMap.containsKey(message.getMsgContent())) {
				// The user's own voice messages start as NOT_PLAY. The right side takes its avatar
				// and sizes from preferences rather than from the setters.
				AudioStatus audioStatus = AudioStatus.NOT_PLAY;
				audioStatusMap.put(message.getMsgContent(), audioStatus);
			}
			viewHolder.avatarView.loadAvatarUrl(prefs.getAvatarUrl());

			viewHolder.avatarView.showAvatarLevel(context, prefs.getAvatarCircle(),
					prefs.getUserLevelBig(), prefs.getUserLevelSmall());
			viewHolder.contentLayout
					.setBackgroundResource(R.drawable.hh_chat_item_right_bg);
			// Hidden first so a recycled row does not keep a spinner; the type switch below shows
			// it again only for send status 2.
			viewHolder.progressBar.setVisibility(android.view.View.GONE);
		}
		// Type 1 is text, 2 is image and 3 is voice. Any other type leaves the nameView, leftIcon
		// and record views as the previous row set them.
		switch (message.getMsgType()) {
		// 文本消息
		case 1:
			if (isLeft) {
				viewHolder.recordView.setVisibility(View.GONE);
			} else {
				viewHolder.rightRecordView.setVisibility(View.GONE);
				// Send status as stored by updateMessageStatus: 0 shows the resend icon, 1 hides
				// it, and 2 hides it and shows the progress bar.
				if (message.getIsSendFailed() == 0) {
					viewHolder.rightIcon
							.setVisibility(android.view.View.VISIBLE);
				} else if (1 == message.getIsSendFailed()) {
					viewHolder.rightIcon.setVisibility(View.GONE);
				} else if (2 == message.getIsSendFailed()) {
					viewHolder.rightIcon.setVisibility(View.GONE);
					viewHolder.progressBar
							.setVisibility(android.view.View.VISIBLE);
				}
				viewHolder.statusIcon.setVisibility(View.GONE);
			}
			viewHolder.nameView.setVisibility(android.view.View.VISIBLE);
			viewHolder.leftIcon.setVisibility(View.GONE);
			// Expression codes in the raw text are converted into a SpannableString before
			// display.
			SpannableString dealExpression = FaceConversionUtil.getInstace()
					.dealExpression(context, message.getMsgContent());
			viewHolder.nameView.setText(dealExpression);
			break;
		// 图片消息
		case 2:
			viewHolder.nameView.setVisibility(View.GONE);
			if (isLeft) {
				viewHolder.recordView.setVisibility(View.GONE);
			} else {
				viewHolder.rightRecordView.setVisibility(View.GONE);
				viewHolder.statusIcon.setVisibility(View.GONE);
				if (message.getIsSendFailed() == 0) {

					viewHolder.rightIcon
							.setVisibility(android.view.View.VISIBLE);
				} else if (1 == message.getIsSendFailed()) {
					viewHolder.rightIcon.setVisibility(View.GONE);
				} else if (2 == message.getIsSendFailed()) {
					viewHolder.rightIcon.setVisibility(View.GONE);
					viewHolder.progressBar
							.setVisibility(android.view.View.VISIBLE);
				}
			}
			viewHolder.leftIcon.setVisibility(android.view.View.VISIBLE);
			if (2 == message.getMsgDirect()) {
				imageLoader.displayImage("file://" + message.getMsgContent(),
						new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(viewHolder.leftIcon));
			} else {
				imageLoader.displayImage("file://" + message.getMsgContent(),
						new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(viewHolder.leftIcon));
			}
			break;
		// 语音消息
		case 3:
			// Voice rows drop the bubble background that was set above.
			viewHolder.contentLayout.setBackgroundColor(Color.TRANSPARENT);
			viewHolder.nameView.setVisibility(View.GONE);
			if (isLeft) {
				// The left and right record views get different callbacks, but both call
				// notifyDataSetChanged so that rows re-read audioStatusMap.
				viewHolder.recordView
						.setRefreshCallback(new RefreshCallback2(
								this));
				viewHolder.recordView.setAudioStatusMap(audioStatusMap);
				viewHolder.recordView.setAudioStatus(audioStatusMap.get(message
						.getMsgContent()));
				viewHolder.recordView.setVisibility(android.view.View.VISIBLE);
				viewHolder.recordView.setAvatarWidth(getAvatarWidth());
				viewHolder.recordView.setAudioDuration(message.getAudioDuration());
				// The duration is held as a string on the message and parsed here to size the
				// bubble.
				viewHolder.recordView.updateLength(context,
						Integer.parseInt(message.getAudioDuration()), false);
			} else {
				viewHolder.rightRecordView
						.setIndexChangedListener(new ProgressCallback(
								this));
				viewHolder.rightRecordView.setAudioStatusMap(audioStatusMap);
				viewHolder.rightRecordView.setAudioStatus(audioStatusMap.get(message
						.getMsgContent()));
				viewHolder.rightRecordView
						.setVisibility(android.view.View.VISIBLE);
				viewHolder.rightRecordView.setAvatarWidth(prefs.getUserLevelBig());
				viewHolder.rightRecordView.setAudioDuration(message.getAudioDuration());
				viewHolder.rightRecordView
						.updateLength(context, Integer.parseInt(message
								.getAudioDuration()));
				// Voice rows report send status on statusIcon and always hide rightIcon, the
				// reverse of text and image rows.
				if (message.getIsSendFailed() == 0) {
					viewHolder.statusIcon
							.setVisibility(android.view.View.VISIBLE);
				} else if (1 == message.getIsSendFailed()) {
					viewHolder.statusIcon.setVisibility(View.GONE);
				} else if (2 == message.getIsSendFailed()) {
					viewHolder.statusIcon.setVisibility(View.GONE);
					viewHolder.progressBar
							.setVisibility(android.view.View.VISIBLE);
				}
				viewHolder.rightIcon.setVisibility(android.view.View.GONE);
			}
			viewHolder.leftIcon.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// The time label is hidden only for the exact string "false", which updateMessageStatus
		// sets within two minutes of the previous message. Any other value, including null, shows
		// the formatted time.
		if ("false".equals(message.getIsShowTime())) {
			viewHolder.contentView.setVisibility(android.view.View.GONE);
		} else {
			viewHolder.contentView
					.setVisibility(android.view.View.VISIBLE);
			viewHolder.contentView.setText(DateUtil.formatTime(message
					.getMsgTime()));
		}
		if (isLeft) {
			// The tag is the message content, the same key audioStatusMap uses.
			viewHolder.recordView.setTag(message.getMsgContent());
			viewHolder.recordView.bindData("chat", message.getMsgContent(), null,
					message, null);
		} else {
			viewHolder.rightRecordView.setTag(message.getMsgContent());
			viewHolder.rightRecordView.bindData(position, "chat",
					message.getMsgContent());
			// New listeners are built on every bind so each captures the current message and
			// holder rather than those of the row's previous occupant.
			viewHolder.rightIcon
					.setOnClickListener(new ResendClickListener(
							this, viewHolder,
							message));
			viewHolder.statusIcon
					.setOnClickListener(new FailedClickListener(
							this, viewHolder,
							message));

		}
		viewHolder.leftIcon.setOnClickListener(new ImagePreviewClickListener(
				this, message));
		viewHolder.avatarView
				.setAvatarClickListener(new AvatarClickListener5(
						this, message));
		return convertView;
	}

	// 重新发送TEXT
	void resendText(ChatPMMessage message) {
		// Queues a text send on the application thread pool; the task sets the in-progress status
		// itself and then records the result.
		HHApplication application = (HHApplication) context
				.getApplicationContext();
		ExecutorService threadPool = application.getThreadPool();
		threadPool.execute(new TextSendTask2(
				this, message));
	}

	/** 发送图片消息给其它用户 */
	public void sendImage(ChatPMMessage message) {
		// Called by ChatUiHandler after a successful upload. ImageSendTask2 does not set status 2
		// itself because resendImage already did.
		HHApplication application = (HHApplication) context
				.getApplicationContext();
		ExecutorService threadPool = application.getThreadPool();
		threadPool.execute(new ImageSendTask2(
				this, message));
	}
	/**
	 * Also used to resend a failed voice row; the task reads the audio file named by the message
	 * content.
	 */
	public void sendVoice(ChatPMMessage message) {
		HHApplication application = (HHApplication) context
				.getApplicationContext();
		ExecutorService threadPool = application.getThreadPool();
		threadPool.execute(new VoiceSendTask(
				this, message));
	}

	/**
	 * Rewrites the message as outgoing with the given status: 2 while sending, 0 when sendQuery
	 * returns null, 1 when it returns a reply. The method stores the message and tells
	 * ChatActivity, and it is called from pool threads as well as from click handlers. It returns
	 * the same object it changed.
	 */
	final ChatPMMessage updateMessageStatus(ChatPMMessage message,
			int send) {
		// Each call restamps the time, so a retried message moves to the current time.
		message.setMsgTime(System.currentTimeMillis());
		message.setIsSendFailed(send);
		// 消息方向
		message.setMsgDirect(2);
		message.setIsRead("1");
		// Example: with the last stored time at 1,000,000 ms and now at 1,150,000 ms, the gap is
		// 150,000, which is over 120,000, so the time label is shown; at 1,100,000 ms it would be
		// hidden. The stored last time is then replaced, so a second call moments later compares
		// against this one.
		if (message.getMsgTime() - prefs.getLastMsgTime() > 2 * 60 * 1000) {
			message.setIsShowTime("true");
		} else {
			message.setIsShowTime("false");
		}
		prefs.setLastMsgTime(message.getMsgTime());
		// Persisted even when no dispatcher exists; in that case the method returns right after.
		DBUtil.addPMChatItem(context, message);
		MessageEnvelope messageEnvelope = new MessageEnvelope(26);
		if (ChatActivity.messageDispatcher == null) {
			return message;
		}
		android.os.Message notifyMessage = ChatActivity.messageDispatcher
				.obtainMessage();
		// The status is re-coded for the envelope: 0 becomes 2, 1 stays 1, 2 becomes 3, and any
		// other value becomes 2, the same as 0.
		if (send == 0) {
			messageEnvelope.setArg1(2);
		} else if (1 == send) {
			messageEnvelope.setArg1(1);
		} else if (2 == send) {
			messageEnvelope.setArg1(3);
		} else {
			messageEnvelope.setArg1(2);
		}
		notifyMessage.obj = messageEnvelope;
		ChatActivity.messageDispatcher.sendMessage(notifyMessage);
		return message;
	}

	// 重新发送IMG
	void resendImage(ChatPMMessage message) {
		// Marks the message as in progress, then uploads its local file. A successful upload
		// reaches sendImage through ImageUploadCallback2 and the handler. Without a network,
		// status 0 is stored straight away and a toast is shown.
		List<BasicNameValuePair> texts = new ArrayList<BasicNameValuePair>();
		List<BasicNameValuePair> files = new ArrayList<BasicNameValuePair>();
		// 预处理状态
		updateMessageStatus(message, 2);
		// 检查网络异常
		if (NetworkUtil.isNetworkAvailable(context)) {
			// Each text value carries a trailing comma; for example, seq 7 is sent as "7,".
			files.add(new BasicNameValuePair("picture[0]", message
					.getLocalPath()));
			texts.add(new BasicNameValuePair("localpath", message.getLocalPath()
					+ ","));
			texts.add(new BasicNameValuePair("localcutpath", message
					.getMsgContent() + ","));
			texts.add(new BasicNameValuePair("strSeq", message.getSeq() + ","));
			uploader
					.upload("http://upload.example/index.php?m=app&c=public_port&a=file_upload", texts,
							files,
							new ImageUploadCallback2(
									this, message));
		} else {
			updateMessageStatus(message, 0);
			ToastUtil.showColoredToast(context, "请检查网络后重试", false,
					R.color.color_red);
		}
	}
}
