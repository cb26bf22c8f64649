/*
 * Binds group chat messages to list rows and sends outgoing ones. A message with msgDirect 1 is
 * drawn on the left with the sender's avatar taken from the message. Every other direction is
 * drawn on the right with the user's own profile from prefs, and getItemViewType and getView must
 * agree on this split so that recycled rows keep the right layout. Voice play state lives in
 * audioStatuses, which is shared with the record views. Send work runs on the application's thread
 * pool, and each status change goes through recordSendStatus, which saves the message and posts a
 * notice to ChatQunActivity's dispatcher.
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
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.activity.ChatQunActivity;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.ChatGroupMessage;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.face.FaceConversionUtil;
import cn.galnerel.happyhelp.handler.MessageEnvelope;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChatGroupAdapter extends ListBaseAdapter<ChatGroupMessage> {
	List<ChatGroupMessage> messages = new ArrayList<ChatGroupMessage>();
	/**
	 * Play state for each voice message, keyed by msgContent. It is filled lazily in getView and
	 * handed by reference to the record views, so a change they make is seen on the next bind.
	 */
	private Map<String, AudioStatus> audioStatuses = new HashMap<String, AudioStatus>();
	/**
	 * Set from msgDirect on each getView. A direction other than 1 or 2 uses the right side, as in
	 * getItemViewType.
	 */
	boolean leftSide = false;
	/**
	 * Created in a field initializer, so it is bound to the Looper of the thread that builds the
	 * adapter; ChatGroupHandler reads loadingDialog and prefs through this adapter.
	 */
	Handler handler = new ChatGroupHandler(this);
	private FileUploader uploader = FileUploader.getInstance(context);
	LoadingDialog loadingDialog = new LoadingDialog(context);
	ArrayList<ImageInfoBean> imageInfos = new ArrayList<ImageInfoBean>();
	private ListView listView;
	private String groupId;

	public ChatGroupAdapter(Context context) {
		super(context);
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public Map<String, AudioStatus> getAudioStatuses() {
		return audioStatuses;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * Type 0 is the left layout (msgDirect 1) and type 1 is the right layout for direction 2 or
	 * any other value; for example, msgDirect 0 gives 1. The value must stay below
	 * getViewTypeCount.
	 */
	@Override
	public int getItemViewType(int position) {
		int direct;
		switch (getItem(position).getMsgDirect()) {
		case 1:
			direct = 0;
			break;
		case 2:
			direct = 1;
			break;
		default:
			direct = 1;
			break;
		}
		return direct;
	}

	/**
	 * Two types, matching what getItemViewType returns; ListView requires every type to be below
	 * this count.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Picks the side from msgDirect, inflates or reuses the row, and sets the avatar and bubble
	 * for that side. It then fills the body by msgType, followed by the timestamp and the click
	 * listeners. A left row's holder has no recordRightView, sendStatusView, loadingView or
	 * progressBar, so these are touched only when leftSide is false.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatGroupMessage message = getItem(position);
		ChatViewHolder3 holder;
		switch (message.getMsgDirect()) {
		case 1:
			leftSide = true;
			break;
		case 2:
			leftSide = false;
			break;
		default:
			leftSide = false;
			break;
		}

		if (convertView == null) {
			holder = new ChatViewHolder3();
			holder.enabled = leftSide;
			if (leftSide) {
				convertView = View
						.inflate(context, R.layout.hh_chat_item_left, null);
				holder.recordView = (RecordView) convertView
						.findViewById(R.id.hh_chat_item_recordIcon);
			} else {
				convertView = View.inflate(context,
						R.layout.hh_chat_item_right, null);
				holder.recordRightView = (RecordRightView) convertView
						.findViewById(R.id.hh_chat_itemright_recordIcon);
				holder.sendStatusView = (ImageView) convertView
						.findViewById(R.id.send_failed_voice);
				holder.loadingView = (ImageView) convertView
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
			holder.contentImageView = (ImageView) convertView
					.findViewById(R.id.hh_chat_item_imgIv);
			holder.enabled = leftSide;

			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder3) convertView.getTag();
		}

		if (leftSide) {
			// A voice message seen for the first time gets a status: isRead "0" gives UNREAD, and
			// anything else gives NOT_PLAY. Existing entries are kept, so play state survives
			// rebinding.
			if (!TextUtils.isEmpty(message.getAudioDuration())
					&& audioStatuses != null
					&& !audioStatuses.containsKey(message.getMsgContent())) {
				AudioStatus audioStatus = "0".equals(message.getIsRead()) ? AudioStatus.UNREAD
						: AudioStatus.NOT_PLAY;
				audioStatuses.put(message.getMsgContent(), audioStatus);
			}
			holder.avatarView.loadAvatarUrl(message.getAvatarHeadImg());
			// If either level is empty, both default to 1. A non-numeric level is caught and
			// printed, and then no level call is made in this pass.
			if (TextUtils.isEmpty(message.getUserLevel())
					|| TextUtils.isEmpty(message.getUserSLevel())) {
				holder.avatarView.showAvatarLevel(context,
						message.getAvatarCircle(), 1, 1);
			} else {
				try {
					holder.avatarView.showAvatarLevel(context,
							message.getAvatarCircle(),
							Integer.parseInt(message.getUserLevel()),
							Integer.parseInt(message.getUserSLevel()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			holder.contentLayout
					.setBackgroundResource(R.drawable.hh_chat_item_left_bg);
		} else {
			if (!TextUtils.isEmpty(message.getAudioDuration())
					&& audioStatuses != null
					&& !audioStatuses.containsKey(message.getMsgContent())) {
				AudioStatus audioStatus = AudioStatus.NOT_PLAY;
				audioStatuses.put(message.getMsgContent(), audioStatus);
			}
			// Own rows show the current user's avatar and levels from prefs, not from the message.
			holder.avatarView.loadAvatarUrl(prefs.getAvatarHeadImg());
			holder.avatarView.showAvatarLevel(context,
					prefs.getAvatarCircle(), prefs.getUserLevel(), prefs.getUserSLevel());
			holder.contentLayout
					.setBackgroundResource(R.drawable.hh_chat_item_right_bg);
			// Hidden on every bind, so a recycled row shows the bar only when the send status
			// below is 2.
			holder.progressBar.setVisibility(View.GONE);
		}
		// message types: 1 text, 2 image, 3 audio; send status: 0 failed, 1 sent, 2 sending
		switch (message.getMsgType()) {
		// Text. On the right side, send status 0 shows loadingView, 1 hides it, and 2 hides it and
		// shows progressBar; any other value leaves loadingView as the reused row had it.
		case 1:
			if (leftSide) {
				holder.recordView.setVisibility(View.GONE);
			} else {
				holder.recordRightView.setVisibility(View.GONE);
				holder.sendStatusView.setVisibility(View.GONE);
				if (message.getIsSendFailed() == 0) {
					holder.loadingView.setVisibility(View.VISIBLE);
				} else if (1 == message
						.getIsSendFailed()) {
					holder.loadingView.setVisibility(View.GONE);
				} else if (2 == message
						.getIsSendFailed()) {
					holder.loadingView.setVisibility(View.GONE);
					holder.progressBar.setVisibility(View.VISIBLE);
				}
			}
			holder.nameText.setVisibility(View.VISIBLE);
			holder.contentImageView.setVisibility(View.GONE);
			// The text goes through FaceConversionUtil.dealExpression, which yields the
			// SpannableString that the TextView shows.
			SpannableString spannableString = FaceConversionUtil.getInstance()
					.dealExpression(context, message.getMsgContent());
			holder.nameText.setText(spannableString);
			break;
		case 2:
			holder.nameText.setVisibility(View.GONE);
			if (leftSide) {
				holder.recordView.setVisibility(View.GONE);
			} else {
				holder.recordRightView.setVisibility(View.GONE);
				holder.sendStatusView.setVisibility(View.GONE);
				if (message.getIsSendFailed() == 0) {
					holder.loadingView.setVisibility(View.VISIBLE);
				} else if (1 == message
						.getIsSendFailed()) {
					holder.loadingView.setVisibility(View.GONE);
				} else if (2 == message
						.getIsSendFailed()) {
					holder.loadingView.setVisibility(View.GONE);
					holder.progressBar.setVisibility(View.VISIBLE);
				}
			}
			holder.contentImageView.setVisibility(View.VISIBLE);
			if (2 == message.getMsgDirect()) {
				imageLoader.displayImage("file://" + message.getMsgContent(),
						new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(holder.contentImageView));
			} else {
				imageLoader.displayImage("file://" + message.getMsgContent(),
						new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(holder.contentImageView));
			}
			break;
		// Voice: the bubble turns transparent. Both sides set their bubble resource earlier on
		// every bind, so a reused row gets its background back.
		case 3:
			holder.contentLayout.setBackgroundColor(Color.TRANSPARENT);
			holder.nameText.setVisibility(View.GONE);
			if (leftSide) {
				// Left voice rows get a completion listener tied to this adapter and the shared
				// status map, then the status for this clip.
				holder.recordView
						.setOnPlayCompleteListener(new AdapterRefreshListener3(
								this));
				holder.recordView.setAudioStatuses(audioStatuses);
				holder.recordView.setAudioStatus(audioStatuses.get(message
						.getMsgContent()));
				holder.recordView.setVisibility(View.VISIBLE);
				// Audio messages must carry a numeric duration; an empty user level falls back to 1.
				// Integer.parseInt throws on non-numeric text, and it is not caught here.
				holder.recordView.setUserLevel(TextUtils.isEmpty(message.getUserLevel()) ? 1
						: Integer.parseInt(message.getUserLevel()));
				holder.recordView.setDuration(message.getAudioDuration());
				holder.recordView.showRecord(context,
						Integer.parseInt(message.getAudioDuration()), false);
			} else {
				// Right voice rows use an index listener instead, and their level comes from
				// prefs.
				holder.recordRightView
						.setOnIndexChangedListener(new ItemChangedListener(
								this));
				holder.recordRightView.setAudioStatuses(audioStatuses);
				holder.recordRightView.setAudioStatus(audioStatuses.get(message
						.getMsgContent()));
				holder.recordRightView.setVisibility(View.VISIBLE);
				holder.recordRightView.setUserLevel(prefs.getUserLevel());
				holder.recordRightView.setDuration(message.getAudioDuration());
				holder.recordRightView.showRecord(context,
						Integer.parseInt(message.getAudioDuration()));
				if (message.getIsSendFailed() == 0) {
					holder.loadingView.setVisibility(View.VISIBLE);
				} else if (1 == message
						.getIsSendFailed()) {
					holder.loadingView.setVisibility(View.GONE);
				} else if (2 == message
						.getIsSendFailed()) {
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.loadingView.setVisibility(View.GONE);
				}
			}
			holder.contentImageView.setVisibility(View.GONE);
			break;

		default:
			break;
		}
		// Only the exact string "false" hides the time; null or any other value shows it.
		// recordSendStatus sets this value for own messages.
		if ("false".equals(message.getIsShowTime())) {
			holder.timeText.setVisibility(View.GONE);
		} else {
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(DateUtil
					.formatDate(message.getMsgTime()));
		}
		// Called for every message type, not only voice, with the record view of the row's side.
		if (leftSide) {
			holder.recordView.setMessageInfo("chat", message.getMsgContent(),
					null, null, message);
		} else {
			holder.recordRightView.setMessageInfo(position, "chat",
					message.getMsgContent());
		}
		// New listeners are made on each bind, so they hold this position's message and not the
		// one a reused row held before.
		holder.contentImageView.setOnClickListener(new ImageClickListener7(
				this, message));
		if (!leftSide) {
			holder.loadingView.setOnClickListener(
					new MessageBubbleClickListener2(this, holder, message));
			holder.sendStatusView.setOnClickListener(
					new MessageContentClickListener(this, holder, message));
		}
		holder.avatarView.setAvatarClickListener(new AvatarClickListener4(this,
				message));
		return convertView;
	}

	/**
	 * Queues an ImageSendTask for the message on the application's thread pool and returns at
	 * once.
	 */
	void sendChatMessage(ChatGroupMessage message) {
		((HHApplication) (context.getApplicationContext())).getThreadPool()
				.execute(new ImageSendTask(this, message));
	}

	/**
	 * Queues a TextSendTask on the thread pool; ChatGroupHandler calls this for message code 14.
	 */
	public void sendPendingMessage(ChatGroupMessage message) {
		((HHApplication) (context.getApplicationContext())).getThreadPool()
				.execute(new TextSendTask(this, message));
	}

	/**
	 * 发送消息到服务器
	 */
	public void sendOverSocket(final ChatGroupMessage message) {
		((HHApplication) (context.getApplicationContext())).getThreadPool()
				.execute(new SendOverSocketTask(this, message));
	}

	/**
	 * Marks the message as the user's own (direction 2, read "1", time now) and stores sendStatus.
	 * It saves the message with DBUtil.addChatGroupItem and, if ChatQunActivity.messageDispatcher
	 * is set, posts an envelope built with 30. The same instance is changed and returned. Senders
	 * call it with 2 before the work and with 0 or 1 after it, so each send saves and notifies at
	 * least twice.
	 */
	final ChatGroupMessage recordSendStatus(ChatGroupMessage message,
			int sendStatus) {
		message.setIsSendFailed(sendStatus);
		message.setMsgDirect(2);
		message.setMsgTime(System.currentTimeMillis());
		message.setIsRead("1");
		// A gap of more than 120 000 ms since the last own message shows the time. With last 1 000
		// 000 and now 1 090 000, the gap is 90 000, giving "false"; with now 1 121 000, the gap is
		// 121 000, giving "true". Each call moves the mark forward.
		if (message.getMsgTime() - prefs.getLastMessageTime() > 120 * 1000) {
			message.setIsShowTime("true");
		} else {
			message.setIsShowTime("false");
		}
		prefs.setLastMessageTime(message.getMsgTime());
		DBUtil.addChatGroupItem(context, message);
		MessageEnvelope groupNoticeMessage = new MessageEnvelope(30);
		// Without a live dispatcher the message is still saved; only the notice is skipped.
		if (ChatQunActivity.messageDispatcher != null) {
			Message msg = ChatQunActivity.messageDispatcher.obtainMessage();
			// The envelope's arg1 comes from the status: 0 gives 2, 1 gives 1, 2 gives 3, and any
			// other value gives 2.
			if (sendStatus == 0) {
				groupNoticeMessage.setArg1(2);
			} else if (1 == sendStatus) {
				groupNoticeMessage.setArg1(1);
			} else if (2 == sendStatus) {
				groupNoticeMessage.setArg1(3);
			} else {
				groupNoticeMessage.setArg1(2);
			}
			msg.obj = groupNoticeMessage;
			ChatQunActivity.messageDispatcher.sendMessage(msg);
		}
		return message;
	}

	/**
	 * Marks the message as sending (2). With a network, it posts the file at getLocalPath under
	 * picture[0], along with localpath, localcutpath and strSeq fields that each end in a comma,
	 * and ChatImageCallback receives the result. Without a network, the message is marked failed
	 * (0) and a red toast is shown.
	 */
	final void uploadImageMessage(ChatGroupMessage message) {
		List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
		List<NameValuePair> files = new ArrayList<NameValuePair>();
		recordSendStatus(message, 2);
		if (NetworkUtil.isNetworkAvailable(context)) {
			files.add(new BasicNameValuePair("picture[0]", message
					.getLocalPath()));
			valuePairs.add(new BasicNameValuePair("localpath", message
					.getLocalPath() + ","));
			valuePairs.add(new BasicNameValuePair("localcutpath", message
					.getMsgContent() + ","));
			valuePairs.add(new BasicNameValuePair("strSeq", message.getSeq()
					+ ","));
			uploader.upload(
					"http://upload.example/index.php?m=app&c=public_port&a=file_upload",
					valuePairs, files, new ChatImageCallback(this, message));
		} else {
			recordSendStatus(message, 0);
			ToastUtil.showColoredToast(context, "请检查网络后重试", false,
					R.color.color_red);
		}
	}
}
