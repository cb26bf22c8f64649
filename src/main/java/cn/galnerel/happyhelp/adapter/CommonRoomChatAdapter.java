/*
 * List adapter for a chat room that inflates a left layout for received messages (direction 1) and
 * a right layout for all others. Each row is filled for text, image or voice content, with
 * send-state icons, a time label and click listeners. A map keyed by message content keeps each
 * voice clip's play state across row recycling and is handed to the record views. Sending runs as
 * Runnable tasks on the application's thread pool, plus an image upload path. Each path reports
 * through updateSendStatus, which stamps the message as outgoing, saves it through DBUtil and
 * posts a status envelope to CommonRoomActivity's static handler.
 */
package cn.galnerel.happyhelp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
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
import cn.galnerel.happyhelp.activity.CommonRoomActivity;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.face.FaceConversionUtil;
import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.net2.FileUploader;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.CustomToast;
import cn.galnerel.happyhelp.view.LoadingDialog;
import cn.galnerel.happyhelp.view.RecordRightView;
import cn.galnerel.happyhelp.view.RecordView;

import com.fct.android.util.DateUtil;
import com.fct.android.util.Logger;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class CommonRoomChatAdapter extends ListBaseAdapter<ChatMessage> {

	/**
	 * Log tag used when building the image upload fails.
	 */
	String tag = "CommonRoomChatAdapter";

	/**
	 * When true, received rows load no avatar picture, show fixed level values and get no avatar
	 * click listener.
	 */
	private boolean hideAvatar = false;
	/**
	 * Voice play state per clip, keyed by getMsgContent(). getView fills it lazily and passes it
	 * to both record views.
	 */
	private Map<String, AudioStatus> audioStatuses = new HashMap<String, AudioStatus>();
	/**
	 * Set on every getView from the message direction. Any direction other than 1 or 2 uses the
	 * right side, as in getItemViewType.
	 */
	boolean isLeft = false;

	/**
	 * Compared with "help" (and "sos") to decide whether the location button and voice highlight
	 * logic runs.
	 */
	private String chatType;

	/**
	 * Created during field initialisation, so it binds to the Looper of the thread constructing
	 * the adapter, and its messages are handled there.
	 */
	Handler handler = new ChatMessageHandler(this);

	private FileUploader uploader;
	LoadingDialog loadingDialog;
	ArrayList<ImageInfoBean> imageInfos;
	String roomName;

	private String roomCode;
	/**
	 * Id of the received message whose row shows the location button and voice highlight in "help"
	 * chats.
	 */
	private String messageId;
	List<ChatMessage> messages = new ArrayList<ChatMessage>();

	private ListView listView;

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	/**
	 * Returns the live map rather than a copy, so changes made by callers appear on the next
	 * getView.
	 */
	public Map<String, AudioStatus> getAudioStatuses() {
		return audioStatuses;
	}

	/**
	 * 设置聊天室id.
	 *
	 * @param roomCode
	 *            the roomCode to set
	 */
	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}

	/**
	 * Direction 1 maps to view type 0 (left layout), while 2 and any other value map to 1. This
	 * matches how getView sets isLeft, so a recycled view always has the matching layout.
	 */
	@Override
	public int getItemViewType(int position) {
		int result = 0;
		switch (getItem(position).getMsgDirect()) {
		case 1:// 收
			result = 0;
			break;
		case 2:// 发
			result = 1;
			break;
		default:
			result = 1;
			break;
		}
		return result;
	}

	/**
	 * Must equal the number of distinct values getItemViewType returns, or ListView could hand a
	 * left row to a right message.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Creates the upload helper, an empty image list and the loading dialog that
	 * ChatMessageHandler shows and hides. context, prefs and imageLoader come from
	 * ListBaseAdapter.
	 */
	public CommonRoomChatAdapter(Context context, String roomName) {
		super(context);
		uploader = FileUploader.getInstance(this.context);
		imageInfos = new ArrayList<ImageInfoBean>();
		loadingDialog = new LoadingDialog(this.context);
		this.roomName = roomName;
	}

	/**
	 * Builds or reuses one row. It picks the side from the direction, inflates and caches views on
	 * first use and seeds voice play state. It then styles avatar and bubble, fills content by
	 * message type (1 text, 2 image, 3 voice, other values left untouched), and finally sets the
	 * time, record binding and listeners.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ChatMessage chatMessage = getItem(position);
		ChatViewHolder holder = null;
		int type = chatMessage.getMsgDirect();

		switch (type) {
		case 1:// 收
			isLeft = true;
			break;
		case 2:// 发
			isLeft = false;
			break;
		default:
			isLeft = false;
			break;
		}

		// The two layouts carry different views. Only the left one gets recordView; only the right
		// one gets recordRightView, readIcon, failIcon and progressBar. The other side's fields
		// stay null, which is why every later use of them checks isLeft.
		if (convertView == null) {
			holder = new ChatViewHolder();
			holder.selectable = isLeft;
			if (isLeft) {
				convertView = View.inflate(context,
						R.layout.hh_chat_item_left, null);
				holder.recordView = (RecordView) convertView
						.findViewById(R.id.hh_chat_item_recordIcon);
			} else {
				convertView = View.inflate(context,
						R.layout.hh_chat_item_right, null);
				holder.recordRightView = (RecordRightView) convertView
						.findViewById(R.id.hh_chat_itemright_recordIcon);
				holder.readIcon = (ImageView) convertView.findViewById(R.id.send_failed_voice);
				holder.failIcon = (ImageView) convertView
						.findViewById(R.id.send_failed);
				holder.progressBar = (ProgressBar) convertView
						.findViewById(R.id.hh_chat_item_imgPbar);
			}
			holder.contentLayout = (RelativeLayout) convertView
					.findViewById(R.id.contentRl);
			holder.avatarView = (CircleAvatarView) convertView
					.findViewById(R.id.avatarIv);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.hh_chat_item_content);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.hh_chat_item_sendTimeTv);
			holder.leftImage = (ImageView) convertView
					.findViewById(R.id.hh_chat_item_imgIv);
			holder.selectable = isLeft;
			holder.rightImage = (ImageView) convertView
					.findViewById(R.id.locationIv);
			convertView.setTag(holder);
		} else {
			// Reusing the tag works because getItemViewType and getViewTypeCount make ListView
			// return only a convertView of the same side. If they disagreed with the switch above,
			// the holder could lack views used below.
			holder = (ChatViewHolder) convertView.getTag();
		}

		if (isLeft) {
			// Seeded only once per content key, so a state the record views change later is not
			// overwritten on rebind. A read flag of "0" starts as UNREAD, anything else as
			// NOT_PLAY.
			if (!TextUtils.isEmpty(chatMessage.getAudioDuration())) {
				if (audioStatuses != null
						&& !audioStatuses.containsKey(chatMessage
								.getMsgContent())) {
					AudioStatus audioStatus;
					if ("0".equals(chatMessage.getIsRead())) {
						audioStatus = AudioStatus.UNREAD;
					} else {
						audioStatus = AudioStatus.NOT_PLAY;
					}
					audioStatuses.put(chatMessage.getMsgContent(), audioStatus);
				}
			}
			// Hidden avatars skip the URL load and show fixed level values with the left bubble
			// background.
			if (hideAvatar) {
				holder.avatarView
						.showAvatarLevel(context, "", 999, 1001);
				holder.contentLayout
						.setBackgroundResource(R.drawable.hh_chat_item_left_bg);
			} else {
				holder.avatarView.loadAvatarUrl(chatMessage
							.getAvatarHeadImg());
					// Levels are parsed only when both strings are present, otherwise 1/1 is
					// shown. A non-numeric level throws NumberFormatException.
					if (!TextUtils.isEmpty(chatMessage.getUserLevel())
							&& !TextUtils.isEmpty(chatMessage.getUserSLevel())) {
						holder.avatarView.showAvatarLevel(
								context,
								chatMessage.getAvatarCircle(),
								Integer.parseInt(chatMessage
										.getUserLevel()),
								Integer.parseInt(chatMessage
										.getUserSLevel()));
					} else {
						holder.avatarView.showAvatarLevel(context,
								"", 1, 1);
					}
					holder.contentLayout
							.setBackgroundResource(R.drawable.hh_chat_item_left_bg);
				}
		} else {

			// Own voice clips always start as NOT_PLAY, whatever their read flag.
			if (!TextUtils.isEmpty(chatMessage.getAudioDuration())) {
				if (audioStatuses != null
						&& !audioStatuses.containsKey(chatMessage
								.getMsgContent())) {
					AudioStatus audioStatus = AudioStatus.NOT_PLAY;
					audioStatuses.put(chatMessage.getMsgContent(), audioStatus);
				}
			}
			// Outgoing rows show the current user's avatar, circle and levels from prefs, not from
			// the message.
			holder.avatarView.loadAvatarUrl(prefs.getAvatarUrl());
			holder.avatarView.showAvatarLevel(context,
					prefs.getAvatarCircle(),
					prefs.getUserLevel(),
					prefs.getUserSLevel());
			holder.contentLayout
					.setBackgroundResource(R.drawable.hh_chat_item_right_bg);
			// Reset on every bind so a recycled row drops its spinner; only send status 2 turns it
			// back on below.
			holder.progressBar.setVisibility(View.GONE);
		}

		switch (chatMessage.getMsgType()) {
		case 1:// 文字
			if (isLeft) {
				holder.recordView.setVisibility(View.GONE);
			} else {
				holder.recordRightView.setVisibility(View.GONE);
				holder.readIcon.setVisibility(View.GONE);
				// Send state: 0 shows the fail icon, 1 hides it, and 2 hides it and shows the
				// spinner.
				if(chatMessage.getIsSendFailed()==0){
					holder.failIcon.setVisibility(View.VISIBLE);
				}else if(1 == chatMessage.getIsSendFailed()){
					holder.failIcon.setVisibility(View.GONE);
				}else if(2 == chatMessage.getIsSendFailed()){
					holder.failIcon.setVisibility(View.GONE);
					holder.progressBar.setVisibility(View.VISIBLE);
				}
			}

			holder.nameText.setVisibility(View.VISIBLE);
			holder.leftImage.setVisibility(View.GONE);
			SpannableString spannableString = FaceConversionUtil.getInstance()
					.dealExpression(context, chatMessage.getMsgContent());
			holder.nameText.setText(spannableString);
			// Only with chat type "help" does a received row whose msgID equals messageId show the
			// location button; sent rows and other received rows hide it.
			if (!"sos".equals(chatType)
					&& "help".equals(chatType)) {
				// 只在与messageId相同的收到消息上显示位置按钮
				if (isLeft) {
					if (!TextUtils.isEmpty(messageId)) {
						if (messageId.equals(chatMessage.getMsgID())) {
							holder.rightImage.setVisibility(View.VISIBLE);
						} else {
							holder.rightImage.setVisibility(View.GONE);
						}
					} else {
						holder.rightImage.setVisibility(View.GONE);
					}
				} else {
					holder.rightImage.setVisibility(View.GONE);
				}
			}
			break;

		case 2:// 图片
			holder.nameText.setVisibility(View.GONE);
			if (isLeft) {
				holder.recordView.setVisibility(View.GONE);
			} else {
				holder.recordRightView.setVisibility(View.GONE);
				holder.readIcon.setVisibility(View.GONE);
				if(chatMessage.getIsSendFailed()==0){
					holder.failIcon.setVisibility(View.VISIBLE);
				}else if(1 == chatMessage.getIsSendFailed()){
					holder.failIcon.setVisibility(View.GONE);
				}else if(2 == chatMessage.getIsSendFailed()){
					holder.failIcon.setVisibility(View.GONE);
					holder.progressBar.setVisibility(View.VISIBLE);
				}
			}
			holder.leftImage.setVisibility(View.VISIBLE);
			if(chatMessage.getMsgContent().equals("image")){
				imageLoader.displayImage(chatMessage.getCutImgUrl(), new ImageViewAware(holder.leftImage));
			}else{
				if (2 == chatMessage.getMsgDirect()) {
					imageLoader.displayImage(
							"file://"+chatMessage.getMsgContent()
									, new ImageViewAware(holder.leftImage));
				} else {
					imageLoader.displayImage(
							"file://"+chatMessage.getMsgContent()
									, new ImageViewAware(holder.leftImage));
				}
			}
			
			if (!"sos".equals(chatType)
					&& "help".equals(chatType)) {
				// 只在与messageId相同的收到消息上显示位置按钮
				if (isLeft) {
					if (!TextUtils.isEmpty(messageId)) {
						if (messageId.equals(chatMessage.getMsgID())) {
							holder.rightImage.setVisibility(View.VISIBLE);
						} else {
							holder.rightImage.setVisibility(View.GONE);
						}
					} else {
						holder.rightImage.setVisibility(View.GONE);
					}
				} else {
					holder.rightImage.setVisibility(View.GONE);
				}
			}
			break;

		case 3:// 语音
			// Voice bubbles replace the background set above with transparent.
			holder.contentLayout.setBackgroundColor(Color.TRANSPARENT);
			holder.nameText.setVisibility(View.GONE);
			if (isLeft) {
				// The record view gets the shared map plus this clip's entry, using the same
				// content key as the seeding step above.
				holder.recordView
						.setRefreshListener(new ListRefreshListener(this));
				holder.recordView.setAudioStatuses(audioStatuses);
				holder.recordView.setAudioStatus(audioStatuses.get(chatMessage
						.getMsgContent()));
				holder.recordView.setVisibility(View.VISIBLE);
				// Received voice rows need a numeric audio duration; an empty user level falls
				// back to 1. Non-numeric values throw NumberFormatException here.
				holder.recordView.setUserLevel(TextUtils.isEmpty(chatMessage.getUserLevel()) ? 1
						: Integer.parseInt(chatMessage.getUserLevel()));
				holder.recordView.setDuration(chatMessage.getAudioDuration());
				holder.recordView.showRecord(context,
						Integer.parseInt(chatMessage.getAudioDuration()), false);
				if (!"sos".equals(chatType)
						&& "help".equals(chatType)) {
					// 只高亮与messageId相同的收到消息
					if (isLeft) {
						if (!TextUtils.isEmpty(messageId)) {
							if (messageId.equals(chatMessage.getMsgID())) {
								holder.recordView.setHighlighted(true);
							} else {
								holder.recordView.setHighlighted(false);
							}
						} else {
							holder.recordView.setHighlighted(false);
						}
					} else {
						holder.recordView.setHighlighted(false);
					}
				}
				// Received voice rows get a LocationClickListener on the record view itself, in
				// addition to the listeners set below.
				holder.recordView.setClickListener(new LocationClickListener(this, chatMessage));
			} else {
				// Outgoing clips use the user's own level from prefs. The duration is still parsed
				// as an int, so it must be numeric.
				holder.recordRightView
						.setRefreshListener(new AdapterRefreshListener(this));
				holder.recordRightView.setAudioStatuses(audioStatuses);
				holder.recordRightView.setAudioStatus(audioStatuses
						.get(chatMessage.getMsgContent()));
				holder.recordRightView.setVisibility(View.VISIBLE);
				holder.recordRightView.setUserLevel(prefs.getUserLevel());
				holder.recordRightView.setDuration(chatMessage
						.getAudioDuration());
				holder.recordRightView.showRecord(context,
						Integer.parseInt(chatMessage.getAudioDuration()));
				// The fail icon is reset first and then set by send state; status 2 also shows the
				// spinner.
				holder.failIcon.setVisibility(View.GONE);
				if(chatMessage.getIsSendFailed()==0){
					holder.failIcon.setVisibility(View.VISIBLE);
				}else if(1 == chatMessage.getIsSendFailed()){
					holder.failIcon.setVisibility(View.GONE);
				}else if(2 == chatMessage.getIsSendFailed()){
					holder.progressBar.setVisibility(View.VISIBLE);
				}
			}

			holder.leftImage.setVisibility(View.GONE);
			break;

		default:
			break;
		}

		// Only the exact string "false" hides the time. Null or any other value shows the
		// formatted send time.
		if ("false".equals(chatMessage.getIsShowTime())) {
			holder.timeText.setVisibility(View.GONE);
		} else {
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(DateUtil.formatTime(chatMessage
					.getMsgTime()));
		}

		// Left rows bind the record source with the message object, while right rows bind by list
		// position.
		if (isLeft) {
			holder.recordView.setRecordSource("chat",
					chatMessage.getMsgContent(), chatMessage, null, null);
		} else {
			holder.recordRightView.bindRecord(position, "chat",
					chatMessage.getMsgContent());
		}

		// Listeners are recreated on every bind so they capture this row's message rather than the
		// one a recycled view last showed.
		holder.rightImage.setOnClickListener(new LocationViewClickListener(this, chatMessage));
		holder.leftImage.setOnClickListener(new ImageBrowseClickListener(this, chatMessage));
		// failIcon and readIcon exist only in the right layout, hence the guard.
		if (!isLeft) {
			holder.failIcon.setOnClickListener(new MessageBubbleClickListener(this, holder, chatMessage));
			holder.readIcon.setOnClickListener(new MessageBubbleItemClickListener(this, holder, chatMessage));
		}

		// Avatar taps are wired only while avatars are shown.
		if (!hideAvatar) {
			holder.avatarView.setAvatarClickListener(new AvatarClickListener(this, chatMessage));
		}

		return convertView;
	}

	/**
	 * 设置聊天类型(sos/help).
	 *
	 * @param chatType
	 *            the chatType to set
	 */
	public void setChatType(String chatType) {
		this.chatType = chatType;
	}

	/**
	 * 发送文字消息
	 * 
	 * @param chatMessage
	 */
	void sendTextMessage(final ChatMessage chatMessage) {
		((HHApplication)context.getApplicationContext()).getThreadPool().execute(new TextMessageTask(this, chatMessage));
	}

	/**
	 * 发送原始消息
	 * 
	 * @param chatMessage
	 */
	public void sendRawMessage(final ChatMessage chatMessage) {
		((HHApplication)context.getApplicationContext()).getThreadPool().execute(new RawMessageTask(this, chatMessage));
	}

	/**
	 * 发送文件内容消息
	 * 
	 * @param chatMessage
	 */
	public void sendEncryptedMessage(final ChatMessage chatMessage) {
		((HHApplication)context.getApplicationContext()).getThreadPool().execute(new EncryptedMessageTask(this, chatMessage));
	}

	/**
	 * Records a send state for an outgoing message, as callers use it: 0 failed, 1 sent, 2
	 * sending. Each call rewrites direction, time and read flag, saves through DBUtil and posts to
	 * the activity, then returns the same mutated object. Since it only posts a Message, the send
	 * tasks can call it from pool threads.
	 */
	final ChatMessage updateSendStatus(ChatMessage chatMessage, int sendStatus) {
		chatMessage.setIsSendFailed(sendStatus);
		chatMessage.setMsgDirect(2);
		// This fresh stamp is what the 120 s check measures against the last chat time. For
		// example, last 100000 ms and now 220001 gives 120001 > 120000, so the time is shown; now
		// 220000 hides it.
		chatMessage.setMsgTime(System.currentTimeMillis());
		chatMessage.setIsRead("1");
		//显示时间
		if (chatMessage.getMsgTime() - prefs.getLastChatTime() > 120 * 1000) {
			chatMessage.setIsShowTime("true");
		} else {
			chatMessage.setIsShowTime("false");
		}
		// Stored on every call, so the next call, including a later status update of this same
		// message, is compared with this stamp.
		prefs.setLastChatTime(chatMessage.getMsgTime());
		// 保存到数据库
		DBUtil.addChatItem(context, chatMessage);
		// arg1 maps status 0 to 2, 1 to 1, 2 to 3, and anything else to 2. Nothing is posted while
		// CommonRoomActivity.messageHandler is null.
		MessageEnvelope envelope = new MessageEnvelope(16);
		if (CommonRoomActivity.messageHandler != null) {
			Message msg = CommonRoomActivity.messageHandler.obtainMessage();
			if (sendStatus == 0) {
				envelope.setArg1(2);
			} else if (1 == sendStatus) {
				envelope.setArg1(1);
			} else if (2 == sendStatus) {
				envelope.setArg1(3);
			} else {
				envelope.setArg1(2);
			}
			msg.obj = envelope;
			CommonRoomActivity.messageHandler.sendMessage(msg);
		}
		return chatMessage;
	}

	/**
	 * Applies on the next getView of each row, because nothing here refreshes the list.
	 */
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	/**
	 * Marks an image message as sending. If connected, it uploads the file at getLocalPath with
	 * form fields for local path, cut path (msgContent) and seq, each value ending in a comma, and
	 * ImageUploadCallback receives the result. Offline, the status becomes 0 and a toast asks the
	 * user to retry.
	 */
	final void uploadImageMessage(final ChatMessage chatMessage) {
		final List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		List<BasicNameValuePair> files = new ArrayList<BasicNameValuePair>();
		// Saved and posted before the network check, so an offline attempt records status 2 and
		// then 0.
		updateSendStatus(chatMessage, 2);
		if (NetworkUtil.isNetworkConnected(context)) {
			try {
				files.add(new BasicNameValuePair("picture[0]",chatMessage.getLocalPath()));
				params.add(new BasicNameValuePair("localpath",chatMessage.getLocalPath()+","));
				params.add(new BasicNameValuePair("localcutpath",chatMessage.getMsgContent()+","));
				params.add(new BasicNameValuePair("strSeq", chatMessage.getSeq()+ ","));
			} catch (Exception e) {
				Logger.error(tag, "图片文件上传失败:" + e.toString());
			}
			uploader.upload(
					"http://api.example/index.php?m=app&c=public_port&a=file_upload",params, files,
							new ImageUploadCallback(this, chatMessage));
		} else {
			updateSendStatus(chatMessage, 0);
			CustomToast.showToast(context, "请检查网络后重试", false);
		}
	}

	/**
	 * Read during getView, so it affects only rows bound after the call.
	 */
	public void setHideAvatar(boolean hideAvatar) {
		this.hideAvatar = hideAvatar;
	}

}
