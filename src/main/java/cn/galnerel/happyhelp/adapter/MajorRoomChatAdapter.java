/*
 * Binds chat messages to list rows and drives the sending and resending of outgoing messages.
 * getView uses the left layout for direction 1 and the right layout otherwise, then fills in text,
 * image or voice content by message type. It also attaches per-row listeners that call back into
 * executeSendTask, uploadImage or sendOverConnection. Each send path marks the message through
 * updateSendState, which stamps it, saves it to the database and posts a status envelope to the
 * room activity's static handler. Image uploads answer through UploadCallback, which posts codes
 * to handler. audioStatusMap is handed to every record view so that playback state survives row
 * recycling.
 */
package cn.galnerel.happyhelp.adapter;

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
import cn.galnerel.happyhelp.activity.MajorQuizRoomActivity;
import cn.galnerel.happyhelp.activity.MajorRoomActivity;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.face.FaceConversionUtil;
import cn.galnerel.happyhelp.net2.FileUploader;
import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.LoadingDialog;
import cn.galnerel.happyhelp.view.RecordRightView;
import cn.galnerel.happyhelp.view.RecordView;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.DateUtil;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class MajorRoomChatAdapter extends ListBaseAdapter<ChatMessage> {
	/**
	 * Reassigned by ImageClickListener4 from getItems before image urls are gathered from it.
	 */
	List<ChatMessage> messages = new ArrayList<ChatMessage>();
	/**
	 * Chooses which activity's static handler updateSendState notifies. It stays false unless the
	 * constructor finds the quiz room activity name.
	 */
	Boolean isQuizRoom = false;
	String TAG = MajorRoomChatAdapter.class.getSimpleName();
	/** 每个语音的状态 */
	private Map<String, AudioStatus> audioStatusMap = new HashMap<String, AudioStatus>();
	/** 是否隐藏头像 */
	private boolean hideAvatar = false;
	/**
	 * Rewritten by every getView call to the direction of the row being bound. ImageClickListener4
	 * reads it later.
	 */
	boolean isLeft = false;
	/**
	 * Created with the no-argument Handler constructor, so it is tied to the looper of the thread
	 * that builds the adapter. ChatHandler handles its codes.
	 */
	Handler handler = new ChatHandler(this);
	private String roomId;
	private String userId;
	private FileUploader fileUploader;
	private ListView listView;
	private String nickName;
	LoadingDialog loadingDialog = null;
	/**
	 * Overwritten with the server's picture list after each successful image upload.
	 */
	ArrayList<ImageInfoBean> imageInfos = new ArrayList<ImageInfoBean>();
	private String activityName;
	public void setListView(ListView listView) {
		this.listView = listView;
	}
	

	/**
	 * Reads the hosting context's class name to set isQuizRoom. A context matching neither name
	 * leaves it false. It also prepares the shared uploader and the loading dialog that codes 12
	 * and 13 toggle.
	 */
	@SuppressWarnings("static-access")
	public MajorRoomChatAdapter(Context context) {
		super(context);

		activityName=context.getClass().getSimpleName();
		if (activityName.contains("MajorQuizRoomActivity")) {
			isQuizRoom=true;
		}else if (activityName.contains("MajorRoomActivity")) {			
			isQuizRoom=false;
		}
		fileUploader = FileUploader.getInstance(context);
		loadingDialog=new LoadingDialog(context);
	}
	public Map<String, AudioStatus> getAudioStatusMap() {
		return audioStatusMap;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * 设置是否隐藏头像
	 */
	public void setHideAvatar(boolean hideAvatar) {
		this.hideAvatar = hideAvatar;
	}

	/**
	 * Must agree with the layout that getView inflates, because recycled rows are reused only
	 * within a type. Direction 1 maps to type 0 (left) and every other direction maps to type 1
	 * (right).
	 */
	@Override
	public int getItemViewType(int position) {
		ChatMessage message = getItem(position);
		switch (message.getMsgDirect()) {
		case 1:
			return 0;
		case 2:
			return 1;
		}
		return 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChatMessage item = getItem(position);
		ChatViewHolder2 holder = null;
		// Unknown directions are drawn as outgoing (right) rows, which matches getItemViewType.
		switch (item.getMsgDirect()) {
			case 1:
				isLeft = true;
				break;
			case 2:
			default:
				isLeft = false;
				break;
		}
		// Left holders only get recordView. Right holders also get recordRightView, failIcon,
		// rightStatusIcon and progressBar. Code below therefore touches those fields only on the
		// matching side.
		if (convertView == null) {
			holder = new ChatViewHolder2();
			holder.enabled = isLeft;
			if (isLeft) {
				convertView = View.inflate(context, R.layout.hh_chat_item_left, null);
				holder.recordView = (RecordView) convertView.findViewById(R.id.hh_chat_item_recordIcon);
			} else {
				convertView = View.inflate(context, R.layout.hh_chat_item_right, null);
				holder.recordRightView = (RecordRightView) convertView.findViewById(R.id.hh_chat_itemright_recordIcon);
				holder.failIcon = (ImageView) convertView.findViewById(R.id.send_failed_voice);
				holder.rightStatusIcon = (ImageView) convertView.findViewById(R.id.send_failed);
				holder.progressBar = (ProgressBar) convertView.findViewById(R.id.hh_chat_item_imgPbar);
			}
			holder.contentContainer = (RelativeLayout) convertView.findViewById(R.id.contentRl);
			holder.avatar = (CircleAvatarView) convertView.findViewById(R.id.avatarIv);
			// timeText shows the message text, and nameText below shows the send time.
			holder.timeText = (TextView) convertView.findViewById(R.id.hh_chat_item_content);
			holder.nameText = (TextView) convertView.findViewById(R.id.hh_chat_item_sendTimeTv);
			holder.leftStatusIcon = (ImageView) convertView.findViewById(R.id.hh_chat_item_imgIv);
			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder2) convertView.getTag();
		}
		if (isLeft) {
			// Voice rows from others start as UNREAD when isRead is "0" and as NOT_PLAY otherwise.
			// Messages without a duration get no entry.
			if (!TextUtils.isEmpty(item.getAudioDuration()) && audioStatusMap != null
					&& !audioStatusMap.containsKey(item.getMsgContent())) {
				AudioStatus status = "0".equals(item.getIsRead()) ? AudioStatus.UNREAD : AudioStatus.NOT_PLAY;
				audioStatusMap.put(item.getMsgContent(), status);
			}

			if (hideAvatar) {
				holder.avatar.setAvatarDrawable(StringUtil.getDrawable(context, R.drawable.hh_gray_avatar));
				holder.avatar.showAvatarLevel(context, "", 999, 1001);
				holder.contentContainer.setBackgroundResource(R.drawable.hh_chat_item_left_bg);
			} else {
				holder.avatar.loadAvatarUrl(item.getAvatarHeadImg());
				// Both levels have to be present, and they are parsed as ints, so non-numeric text
				// throws. If either one is empty, level 1/1 is shown.
				if (!TextUtils.isEmpty(item.getUserLevel()) && !TextUtils.isEmpty(item.getUserSLevel())) {
					holder.avatar.showAvatarLevel(context, item.getAvatarCircle(), Integer.parseInt(item.getUserLevel()),
							Integer.parseInt(item.getUserSLevel()));
				} else
				{
					holder.avatar.showAvatarLevel(context, "", 1, 1);
				}
				holder.contentContainer.setBackgroundResource(R.drawable.hh_chat_item_left_bg);
			}
		} else {
			if (!TextUtils.isEmpty(item.getAudioDuration()) && audioStatusMap != null
					&& !audioStatusMap.containsKey(item.getMsgContent())) {
				AudioStatus status = AudioStatus.NOT_PLAY;
				audioStatusMap.put(item.getMsgContent(), status);
			}
			// Outgoing rows always show the current user's own avatar and level from prefs, not
			// the message's data.
			holder.avatar.loadAvatarUrl(prefs.getAvatarHeadImg());
			holder.avatar.showAvatarLevel(context, prefs.getAvatarCircle(),
					prefs.getUserLevel(), prefs.getUserSLevel());
			holder.contentContainer.setBackgroundResource(R.drawable.hh_chat_item_right_bg);
			// Hidden on every bind because views are recycled. The state checks below show it
			// again only for send state 2.
			holder.progressBar.setVisibility(View.GONE);
		}
		// Type 1 is text with expression images, type 2 is an image and type 3 is voice. Other
		// types leave the content views as they were recycled.
		switch (item.getMsgType()) {
			case 1:
				if (isLeft) {
					holder.recordView.setVisibility(View.GONE);
				} else {
					holder.recordRightView.setVisibility(View.GONE);
					holder.failIcon.setVisibility(View.GONE);
					// Send state 0 shows the resend icon, 1 (sent) hides it, and 2 (sending) hides
					// it and shows the progress bar. These match the values passed to
					// updateSendState.
					if (item.getIsSendFailed()==0) {
						holder.rightStatusIcon.setVisibility(View.VISIBLE);
					} else if (1==item.getIsSendFailed()) {
						holder.rightStatusIcon.setVisibility(View.GONE);
					} else if (2==item.getIsSendFailed()) {
						holder.rightStatusIcon.setVisibility(View.GONE);
						holder.progressBar.setVisibility(View.VISIBLE);
					}
				}
				holder.timeText.setVisibility(View.VISIBLE);
				holder.leftStatusIcon.setVisibility(View.GONE);
				SpannableString spannableString = FaceConversionUtil.getInstance().dealExpression(context, item.getMsgContent());
				holder.timeText.setText(spannableString);
				break;
			case 2:
				holder.timeText.setVisibility(View.GONE);
				if (isLeft) {
					holder.recordView.setVisibility(View.GONE);
				} else {
					holder.recordRightView.setVisibility(View.GONE);
					holder.failIcon.setVisibility(View.GONE);
					if (item.getIsSendFailed()==0) {
						holder.rightStatusIcon.setVisibility(View.VISIBLE);
					} else if (1==item.getIsSendFailed()) {
						holder.rightStatusIcon.setVisibility(View.GONE);
					} else if (2==item.getIsSendFailed()) {
						holder.rightStatusIcon.setVisibility(View.GONE);
						holder.progressBar.setVisibility(View.VISIBLE);
					}
				}
				holder.leftStatusIcon.setVisibility(View.VISIBLE);
				if (2 == item.getMsgDirect()) {
					imageLoader.displayImage("file://" + item.getMsgContent(), new ImageViewAware(holder.leftStatusIcon));
				} else {
					imageLoader.displayImage("file://" + item.getMsgContent(), new ImageViewAware(holder.leftStatusIcon));
				}
				break;
			case 3:
				// Voice rows drop the bubble background. It is safe to clear it here because every
				// bind sets the background again above before reaching this switch.
				holder.contentContainer.setBackgroundColor(Color.TRANSPARENT);
				holder.timeText.setVisibility(View.GONE);
				if (isLeft) {
					holder.recordView.setRefreshListener(new AudioRefreshListener(this));
					holder.recordView.setAudioStatusMap(audioStatusMap);
					holder.recordView.setAudioStatus(audioStatusMap.get(item.getMsgContent()));
					holder.recordView.setVisibility(View.VISIBLE);
					// The level and the duration are parsed as ints, so a non-numeric value throws
					// here. An empty level falls back to 1.
					holder.recordView.setUserLevel(TextUtils.isEmpty(item.getUserLevel()) ? 1 : Integer.parseInt(item.getUserLevel()));
					holder.recordView.setDuration(item.getAudioDuration());
					holder.recordView.initDuration(context, Integer.parseInt(item.getAudioDuration()),false);
				} else {
					holder.recordRightView.setPlayStateListener(new PlayStateListener(this));
					holder.recordRightView.setAudioStatusMap(audioStatusMap);
					holder.recordRightView.setAudioStatus(audioStatusMap.get(item.getMsgContent()));
					holder.recordRightView.setVisibility(View.VISIBLE);
					holder.recordRightView.setUserLevel(prefs.getUserLevel());
					holder.recordRightView.setDuration(item.getAudioDuration());
					holder.recordRightView.initDuration(context, Integer.parseInt(item.getAudioDuration()));
					if (item.getIsSendFailed()==0) {
						holder.rightStatusIcon.setVisibility(View.VISIBLE);
					} else if (1==item.getIsSendFailed()) {
						holder.rightStatusIcon.setVisibility(View.GONE);
					} else if (2==item.getIsSendFailed()) {
						holder.progressBar.setVisibility(View.VISIBLE);
					}
					// Whatever the state checks above did, the text resend icon ends up hidden on
					// voice rows. Voice rows show failIcon for send state 0 instead.
					holder.rightStatusIcon.setVisibility(View.GONE);
					holder.failIcon.setVisibility(item.getIsSendFailed()==0 ? View.VISIBLE : View.GONE);
				}
				holder.leftStatusIcon.setVisibility(View.GONE);
				break;
		}
		// Only the exact string "false" hides the time. Null or any other value shows the
		// formatted message time.
		if ("false".equals(item.getIsShowTime())) {
			holder.nameText.setVisibility(View.GONE);
		} else {
			holder.nameText.setVisibility(View.VISIBLE);
			holder.nameText.setText(DateUtil.formatTime(item.getMsgTime()));
		}
		// Audio is bound on every row, whatever its type, using the message content as the audio
		// source.
		if (isLeft) {
			holder.recordView.bindAudio("chat", item.getMsgContent(), item, null, null);
		} else {
			holder.recordRightView.bindAudio(position, "chat", item.getMsgContent());
			// New listeners are created on each bind so that they capture the item and holder of
			// this bind rather than a recycled row's.
			holder.rightStatusIcon.setOnClickListener(new ResendTextClickListener(this, holder, item));
			holder.failIcon.setOnClickListener(new ResendVoiceClickListener(this, holder, item));
		}
		holder.leftStatusIcon.setOnClickListener(new ImageClickListener4(this, item));

		if (!hideAvatar) {
			holder.avatar.setAvatarClickListener(new AvatarClickListener3(this, item));
		}
		return convertView;
	}


	/**
	 * The three send methods differ only in which task class they queue on the application's
	 * thread pool, so the network work runs off the calling thread.
	 */
	void executeSendTask(ChatMessage chatMessage){
		HHApplication global = (HHApplication) context.getApplicationContext();
		global.getThreadPool().execute(new MessageSendTask(this, chatMessage));
	}
	public void resendMessage(ChatMessage chatMessage)
	{
		HHApplication global = (HHApplication) context.getApplicationContext();
		global.getThreadPool().execute(new EncryptedMessageSendTask(this, chatMessage));
	}

	public void sendOverConnection(ChatMessage chatMessage)
	{
		HHApplication global = (HHApplication) context.getApplicationContext();
		global.getThreadPool().execute(new SendMessageTask(this, chatMessage));
	}

	/**
	 * Runs on whatever thread calls it, including pool threads from SendMessageTask. Each call
	 * marks the message as outgoing and read, and stamps it with the current time. It also
	 * persists the message, stores that time as the last message time, and notifies the current
	 * room activity if its static handler exists.
	 */
	final ChatMessage updateSendState(ChatMessage chatMessage, int sendState)
	{
		chatMessage.setIsSendFailed(sendState);
		chatMessage.setMsgDirect(2);
		long recordSendTime = System.currentTimeMillis();
		chatMessage.setMsgTime(recordSendTime);
		chatMessage.setIsRead("1");
		// show the time only when more than two minutes passed since the last message
		if (chatMessage.getMsgTime() - prefs.getLastMsgTime() > 2 * 60 * 1000) {
			chatMessage.setIsShowTime("true");
		} else {
			chatMessage.setIsShowTime("false");
		}
		prefs.setLastMsgTime(chatMessage.getMsgTime());
		// The message is written to the database on every state change. One send through
		// SendMessageTask therefore stores it twice: once as state 2 and once as the result.
		DBUtil.addChatItem(context, chatMessage);
		if (isQuizRoom) {
			MessageEnvelope envelope=new MessageEnvelope(16);
			if (MajorQuizRoomActivity.eventDispatcher!=null) {
				Message msg2=MajorQuizRoomActivity.eventDispatcher.obtainMessage();
					// Send state 0 maps to envelope arg 2, state 1 to 1 and state 2 to 3. Any
					// other state also maps to 2.
					if (sendState==0 ) {
					envelope.setArg1(2);
				}else if (1==sendState) {
					envelope.setArg1(1);
				}else if (2==sendState) {
					envelope.setArg1(3);
				}else {
					envelope.setArg1(2);
				}
				msg2.obj=envelope;
				MajorQuizRoomActivity.eventDispatcher.sendMessage(msg2);
			}
		} else {
			MessageEnvelope envelope=new MessageEnvelope(16);
			if (MajorRoomActivity.messageHandler!=null ) {
				Message msg3=MajorRoomActivity.messageHandler.obtainMessage();
				if (sendState==0 ) {
					envelope.setArg1(2);
				}else if (1==sendState) {
					envelope.setArg1(1);
				}else if (2==sendState) {
					envelope.setArg1(3);
				}else {
					envelope.setArg1(2);
				}
				msg3.obj=envelope;
				MajorRoomActivity.messageHandler.sendMessage(msg3);
			}
		}
		return chatMessage;
	}

	/**
	 * Marks the message as sending, then either posts the local image to the upload endpoint with
	 * UploadCallback or, when offline, marks it as failed (state 0), resets media counters and
	 * shows a red toast.
	 */
	final void uploadImage(ChatMessage chatMessage)
	{
		final List<BasicNameValuePair> headerList = new ArrayList<BasicNameValuePair>();
		final List<BasicNameValuePair> imageList = new ArrayList<BasicNameValuePair>();
		updateSendState(chatMessage, 2);
		if (NetworkUtil.isNetworkAvailable(context)) {
			try {
				imageList.add(new BasicNameValuePair("picture[0]", chatMessage.getLocalPath()));
				// Each header value ends with a comma after the path, cut path or sequence value.
				headerList.add(new BasicNameValuePair("localpath", chatMessage.getLocalPath() + ","));
				headerList.add(new BasicNameValuePair("localcutpath", chatMessage.getMsgContent() + ","));
				headerList.add(new BasicNameValuePair("strSeq", chatMessage.getSeq() + ","));
			} catch (Exception e) {
				Logger.d(TAG, "图片文件上传失败:" + e.toString());
			}
			fileUploader.upload("http://server.example/index.php?m=app&c=public_port&a=file_upload", headerList,
					imageList, new UploadCallback(this, chatMessage));
		} else {
			updateSendState(chatMessage, 0);
			MediaCache.resetCounters();
			ToastUtil.showColoredToast(context, "请检查网络后重试", false, R.color.color_red);
		}
	}
}
