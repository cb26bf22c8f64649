/*
 * Runs a group chat screen: it reads the group from the "FromGroup" bundle, pages stored group
 * messages from the local database into a ChatGroupAdapter, and sends text, audio and images to
 * the group. Text and audio are handed to tasks on the application thread pool. sendGroupMessage
 * builds a socket request, and createMessage stores each outgoing message and posts an envelope to
 * the static messageDispatcher. Picked or captured images collect in MediaCache.paths and are sent
 * by uploadImages once onActivityResult returns. The dispatcher is created in initData and cleared
 * in onDestroy, so createMessage only notifies listeners while the screen exists.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.ChatGroupAdapter;
import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.ChatGroupMessage;
import cn.galnerel.happyhelp.bean.ChatStrToJsonBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.handler.MessageHandler;
import cn.galnerel.happyhelp.net.SequenceGenerator;
import cn.galnerel.happyhelp.protocol.SocketRequest;
import cn.galnerel.happyhelp.chat.sender.NotificationHelper;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.face.ContentInputView;
import cn.galnerel.happyhelp.net2.FileUploader;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ChooseDialog;
import cn.galnerel.happyhelp.view.LoadingDialog;
import cn.galnerel.happyhelp.view.TitleLayout;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.DeviceInfo;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.fct.android.util.ToastHelper;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 聊天群组
 */
public class ChatQunActivity extends HHBaseActivity {
 
	private  RelativeLayout rootView;
	TitleLayout titleLayout;
	PullToRefreshListView refreshListView;
	private  ListView listView;
	ContentInputView inputView;
	
	ChooseDialog emojiPanel;		//选择图片 
	
	LoadingDialog loadingDialog;
	String groupName;

	private FileUploader uploader;
	ChatGroupAdapter chatAdapter;

	private ArrayList<ChatGroupMessage> messages;
	/**
	 * Number of rows that loadMessages asks the database for; it is reset to 10 in onResume, and
	 * the list is scrolled to index pageSize - 10 after each load.
	 */
	int pageSize = 10;// 从数据库中取数据查询记录的总数
	/**
	 * Size of the last batch that loadMessages loaded.
	 */
	int recordCount = 10;

	/**
	 * Path of the most recent reduced copy written by uploadImages; each image in a batch
	 * overwrites it.
	 */
	public String lastUploadPath;
	String groupId = "";
	int ownerId = 0;
	String msgType = "2";
	
	AudioBean currentAudio;

	Handler handler = new ChatQunHandler(this);
	
	private Bundle fromGroupBundle; 

	/**
	 * Shared statically; it is replaced each time initData runs, set to null in onDestroy, and
	 * checked for null by createMessage before posting.
	 */
	public static MessageHandler messageDispatcher;
	private String receiverId;
	
	ArrayList<ImageInfoBean> selectedImages;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_chat_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView=(RelativeLayout) findViewById(R.id.rootView);
		titleLayout=(TitleLayout) findViewById(R.id.title_layout);
		refreshListView=(PullToRefreshListView) findViewById(R.id.hh_chat_refreshLv);
		listView=refreshListView.getRefreshableView();
		inputView=(ContentInputView) findViewById(R.id.hh_chat_inputView);
	}

	@Override
	protected void initData() {
		watchKeyboard(rootView);
		uploader = FileUploader.getInstance(context);
		loadingDialog = new LoadingDialog(context);
		emojiPanel=new ChooseDialog(context);
		
		selectedImages=new ArrayList<ImageInfoBean>();
		
		emojiPanel=new ChooseDialog(context);
		fromGroupBundle = getIntent().getBundleExtra("FromGroup");
		// Without the FromGroup extra, groupId stays empty, loadMessages skips the database and
		// the title is set from a null name.
		if (fromGroupBundle != null) {
			groupName = fromGroupBundle.getString("name");
			groupId = fromGroupBundle.getString("groupID");
			// Integer.parseInt throws NumberFormatException when Owner is missing or not a number.
			ownerId = Integer.parseInt(fromGroupBundle.getString("Owner"));
			// Hands the group id to a ChatQunRevokeTask on the application thread pool.
			resendMessage(groupId);
		}
			
		titleLayout.setTitle(groupName);
		titleLayout.setRightVisible(true);
		titleLayout.setRightImageRes(R.drawable.hh_member_setting_seletor);

		chatAdapter = new ChatGroupAdapter(context);
		chatAdapter.setListView(listView);
		listView.setAdapter(chatAdapter);

		// Runs after the adapter exists, since loadMessages does nothing while chatAdapter is
		// null.
		loadMessages();
		
		// Listeners are registered for codes 31, 30 and 33; code 30 matches the envelope type that
		// createMessage posts.
		messageDispatcher = new MessageHandler();
		messageDispatcher.registerCallback(31, new ChatQunEventListener(this));
		messageDispatcher.registerCallback(30, new ChatQunPlayEventListener(this));
		messageDispatcher.registerCallback(33, new ChatQunShieldListener(this));
		
		// Stores the open group id in settings; it is an empty string when no bundle was given.
		settings.setCurrentGroupId(groupId);
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new ChatQunBackClickListener(this));
		titleLayout.setRightClickListener(new ChatQunSettingsClickListener(this)); 
		
		inputView.setRecordLongClickListener(new ChatQunVoiceLongClickListener(this));
		inputView.setRecordTouchListener(new ChatQunVoiceTouchListener(this));
		
		dataManager.setAudioCallback(new ChatQunAudioCallback(this));
		inputView.setAddClickListener(new ChatQunClickListener(this));
		emojiPanel.setAlbumListener(new ChatQunImageClickListener(this));
		emojiPanel.setCameraListener(new ChatQunDialogCloseListener(this));
		inputView.setSendClickListener(new ChatQunInputClickListener(this));
		refreshListView.setOnRefreshListener(new ChatQunRefreshListener(this));
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, false, true));
	}
 
	@Override
	protected void onResume() {
		super.onResume();
		// Clears the notification counter kept in NotificationHelper whenever the chat comes to
		// the front.
		NotificationHelper.shownCount = 0;
		MobclickAgent.onPageStart("ChatActivity");
		// Resetting pageSize drops any earlier paging, so the reload returns to the newest 10 rows
		// and selection index 0.
		pageSize = 10;
		loadMessages();

		// Audio statuses kept by the adapter are copied to dataManager and the list is redrawn,
		// but only when there are some.
		Map<String, AudioStatus> audioMap = chatAdapter.getAudioStatuses();
		if (audioMap != null && !audioMap.isEmpty()) {
			dataManager.setAudioStatuses(audioMap);
			chatAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page opened in onResume.
		MobclickAgent.onPageEnd("ChatActivity");
		if (dataManager.isPlaying()) {// 是否为播放状态
			currentAudio = dataManager.getCurrentAudio();
			if (currentAudio != null) {
				currentAudio = null;
			}
		}
		
	}
	
	@Override
	protected void onDestroy() {
		recycleView(rootView);
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		// After the adapter is detached and the static dispatcher cleared, later createMessage
		// calls still store to the database but post no envelope.
		listView.setAdapter(null);
		messageDispatcher = null;
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
	}
	

	final void sendText() {
		// Only text that is non-empty after trimming is sent; the work runs on the application
		// thread pool in a ChatQunSendTextTask.
		String content = inputView.getInputText().toString().trim();
		if (content.length() > 0) {
			((HHApplication)getApplicationContext()).getThreadPool().execute(new ChatQunSendTextTask(this, content));
		}
	}
	
	public void sendGroupMessage(int Seq, String msgstr, String imgPath, String updatePath, String audioduration) {
		// Null or empty text is dropped before any request is built.
		if (msgstr == null || msgstr.equals("")) {
			return;
		}
		SocketRequest request = new SocketRequest("36,2");
		// Integer.parseInt throws NumberFormatException if groupId is empty or not numeric.
		request.setTargetId(Integer.parseInt(groupId));// 36,2的时候这里传的是群消息id
		request.setSubType(0);
		request.setContent(StringUtil.encode(msgstr));
		// The JSON of this bean carries the sender's nickname, avatars, levels, image URLs and
		// group name; it goes both into the request and into the stored message as its affiliate
		// data.
		ChatStrToJsonBean bean = new ChatStrToJsonBean();
		bean.setIsRoomOwner("");
		bean.setNickName(settings.getNickName());
		bean.setRoomType("");
		bean.setLagerUrl(imgPath);
		bean.setAvatarHeadImg(settings.getAvatarHeadImg());
		bean.setAvatarCircle(settings.getAvatarCircle());
		bean.setUserLevel(settings.getUserLevel() + "");
		bean.setUserSLevel(settings.getUserSLevel() + "");
		bean.setLagerUrl(imgPath);
		bean.setCutImgUrl(updatePath);
		bean.setGroupName(groupName);
		String jsonStr = new Gson().toJson(bean);
		request.setExtraJson(jsonStr);
		request.setSeq(Seq);
		// A null result from sendCommand stores the message with send state 0 and also gives the
		// adapter the group id; any other result stores it with send state 1.
		if (ConnectionService.sendCommand(request) == null) {
			chatAdapter.setGroupId(groupId);
			createMessage(Seq, 2, 2, msgstr, 0, imgPath, jsonStr, audioduration, "");
		} else {
			createMessage(Seq, 2, 2, msgstr, 1, imgPath, jsonStr, audioduration, "");

		}

	}
	
	public void sendAudio(final String audioDuration, final String filePath) {
		// Both a file path and a duration are required; otherwise nothing is queued.
		if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(audioDuration))
			return;
		((HHApplication)getApplicationContext()).getThreadPool().execute(new ChatQunSendAudioTask(this, filePath, audioDuration));
	}
	
	final void loadMessages() {
		// Does nothing until initData has created the adapter.
		if (chatAdapter != null) {
			messages = new ArrayList<ChatGroupMessage>();
			if (!TextUtils.isEmpty(groupId)) {
				// DBUtil receives the page size as a string; for example, after paging to 20 it
				// asks for 20 rows.
				messages = DBUtil.getChatGroupRecord(context, groupId, pageSize + "");
			}
			recordCount = messages.size();
			// The adapter is cleared only when the query returned rows, and is then given the new
			// list.
			if(!messages.isEmpty()){
				chatAdapter.clearItems();
			}
			chatAdapter.setItems(messages);
			// Example: a pageSize of 10 selects index 0, and a pageSize of 20 selects index 10.
			listView.setSelection(pageSize - 10);
		}
	}

	// 入库并处理一些数据的规则
	final ChatGroupMessage createMessage(int Seq, int Direction, int MsgType, String MsgContent, int sendState,
			String updatepath, String Affiliate, String localpath, String audioduration) {
		// Direction, type, send state and paths come from the caller; the message id is fixed at
		// "999", the sender is the current user, the time is now, and the message is marked read.
		ChatGroupMessage msg = new ChatGroupMessage();
		msg.setSeq(Seq);
		msg.setMsgID("999");
		msg.setMsgType(MsgType);
		msg.setMsgDirect(Direction);
		msg.setReceiverID(receiverId);
		msg.setSenderID(settings.getUserId());
		msg.setGroupID(groupId);
		msg.setMsgContent(MsgContent);
		msg.setMsgTime(System.currentTimeMillis());
		msg.setIsSendFailed(sendState);
		msg.setLagerUrl(updatepath);
		msg.setLocalPath(localpath);
		msg.setIsRead("1");
		msg.setAudioDuration(audioduration);
		msg.setAffiliate(Affiliate);
		// A time label is shown when more than 120000 ms have passed since the last message time
		// in settings; for example, a last time of 1000000 and a current time of 1121000 give a
		// gap of 121000, so the label is "true". The stored time is then updated, so the next
		// message is compared against this one.
		if (msg.getMsgTime() - settings.getLastMsgTime() > 1000 * 60 * 2) {
			msg.setIsShowTime("true");
		} else {
			msg.setIsShowTime("false");
		}
		settings.setLastMsgTime(msg.getMsgTime());
		DBUtil.addChatGroupItem(context, msg);
		
		// The envelope is built with type 30 even when no dispatcher exists, but it is only posted
		// when one does.
		MessageEnvelope envelope = new MessageEnvelope(30);
		if (messageDispatcher != null) {
			Message hmsg = messageDispatcher.obtainMessage();
			// 按发送状态设置通知的状态码
			if (sendState==0) {
				envelope.setArg1(2);
			}else if (1==sendState) {
				envelope.setArg1(1);
			}else if(2==sendState){
				envelope.setArg1(3);
			}else{
				envelope.setArg1(2);
			}
			hmsg.obj = envelope;
			messageDispatcher.sendMessage(hmsg);
		}

		return msg;

	}
	
	// 处理从相机和相册中携带过来的数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		try {
			// Request 1 with RESULT_OK decodes MediaCache.lastImagePath at 300x400 on devices
			// whose manufacturer is Xiaomi, and at 400x600 elsewhere.
			if (1 == requestCode && resultCode == RESULT_OK) {
				Bitmap image = null;
				if (DeviceInfo.getManufacturer().equalsIgnoreCase("Xiaomi")) {
					image = StringUtil.decodeBitmap(MediaCache.lastImagePath, 300, 400);
				} else {
					image = StringUtil.decodeBitmap(MediaCache.lastImagePath, 400, 600);
				}

				// The decoded image is saved under a name made from the current milliseconds, and
				// it is added to MediaCache.paths only while the list holds fewer than 9 paths, so
				// at most 9 are queued.
				if (null != image && MediaCache.paths.size() < 9) {
					String path = MediaCache.saveBitmap(MediaCache.imagesCacheDir, System.currentTimeMillis() + ".jpg", image);
					if (!image.isRecycled()) {
						image.recycle();
					}
					MediaCache.paths.add(path);
				}
			} else if (8 == requestCode) {
				// Request 8 closes the chat whatever the result code.
				finish();
			}
		} catch (Exception e) {
			// Any failure while decoding or saving is shown as a toast and logged instead of
			// thrown.
			ToastHelper.show(context, "图片选择失败,请重选");
			Logger.d("ChatActivity", "图片选择失败:" + e.toString());
		}
		// The upload runs after any request code whenever MediaCache.paths is non-empty.
		if (MediaCache.paths.size() > 0) {
			uploadImages();
		}
	}
	
	// 在后台线程中执行该群组的任务
	private void resendMessage(String groupId) {
		((HHApplication)getApplicationContext()).getThreadPool().execute(new ChatQunRevokeTask(this, groupId));
	}

	/**
	 * 图片上传
	 */
	private void uploadImages() {
		// Both branches make a reduced 80x100 copy of every cached path, take a new sequence
		// number and store a message holding the copy's path; they differ in the send state and in
		// whether the upload starts.
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		List<NameValuePair> files = new ArrayList<NameValuePair>();
		String strLocalPath = "";
		String strLocalCutPath = "";
		String strSeq = "";
		if (NetworkUtil.isNetworkAvailable(context)) {// 判断是否存在网络
			try {
				for (int i = 0, size = MediaCache.paths.size(); i < size; i++) {
					Bitmap bm = StringUtil.decodeBitmap(MediaCache.paths.get(i), 80, 100);
					lastUploadPath = MediaCache.saveBitmap(MediaCache.imagesCacheDir, System.currentTimeMillis() + "send.jpg", bm);
					if (!bm.isRecycled()) {
						bm.recycle();
					}
					int Seq = SequenceGenerator.nextSeq();
					// Each original file is sent under the key picture[i].
					files.add(new BasicNameValuePair("picture[" + i + "]", MediaCache.paths.get(i)));

					// These strings each end with a comma; for example, paths a and b with
					// sequences 101 and 102 give "a,b," and "101,102,".
					strLocalPath += MediaCache.paths.get(i) + ",";
					strLocalCutPath += lastUploadPath + ",";
					strSeq += Seq + ",";

					ChatStrToJsonBean bean = new ChatStrToJsonBean();
					bean.setIsRoomOwner("");
					bean.setNickName(settings.getNickName());
					bean.setRoomType("");
					bean.setLagerUrl("");
					bean.setAvatarHeadImg(settings.getAvatarHeadImg());
					bean.setAvatarCircle(settings.getAvatarCircle());
					bean.setUserLevel(settings.getUserLevel() + "");
					bean.setUserSLevel(settings.getUserSLevel() + "");
					bean.setCutImgUrl("");
					String jsonStr = new Gson().toJson(bean);
					// Send state 2, which createMessage turns into arg1 3.
					createMessage(Seq, 2, 2, lastUploadPath, 2, "", jsonStr, MediaCache.paths.get(i), "");
				}
			} catch (Exception e) {
				Logger.d("", "图片上传失败！" + e.getStackTrace());
			}
			list.add(new BasicNameValuePair("localpath", strLocalPath + ""));
			list.add(new BasicNameValuePair("localcutpath", strLocalCutPath + ""));
			list.add(new BasicNameValuePair("strSeq", strSeq + ""));
			// ChatQunInfoCallback receives the upload result, which is sent along with the comma
			// lists of local paths, reduced paths and sequence numbers.
			uploader.uploadFiles("http://upload.example/index.php?m=app&c=public_port&a=file_upload", list, files, new ChatQunInfoCallback(this));
		} else {
			if (MediaCache.paths.size() > 0) {
				try {
					for (int i = 0, size = MediaCache.paths.size(); i < size; i++) {
						Bitmap bm = StringUtil.decodeBitmap(MediaCache.paths.get(i), 80, 100);
						lastUploadPath = MediaCache.saveBitmap(MediaCache.imagesCacheDir, System.currentTimeMillis() + "send.jpg", bm);
						if (!bm.isRecycled()) {
							bm.recycle();
						}
						int Seq = SequenceGenerator.nextSeq();
						files.add(new BasicNameValuePair("picture[" + i + "]", MediaCache.paths.get(i)));

						strLocalPath += MediaCache.paths.get(i) + ",";
						strLocalCutPath += lastUploadPath + ",";
						strSeq += Seq + ",";
						ChatStrToJsonBean bean = new ChatStrToJsonBean();
						bean.setIsRoomOwner("");
						bean.setNickName(settings.getNickName());
						bean.setRoomType("");
						bean.setLagerUrl("");
						bean.setAvatarHeadImg(settings.getAvatarHeadImg());
						bean.setAvatarCircle(settings.getAvatarCircle());
						bean.setUserLevel(settings.getUserLevel() + "");
						bean.setUserSLevel(settings.getUserSLevel() + "");
						bean.setCutImgUrl("");
						String jsonStr = new Gson().toJson(bean);
						// Without a network the messages are stored with send state 0 and no
						// upload is started.
						createMessage(Seq, 2, 2, lastUploadPath, 0, "", jsonStr, MediaCache.paths.get(i), "");

					}
				} catch (Exception e) {
					Logger.d("", "图片上传失败！" + e.getStackTrace());
				}
			}

			// Only this branch resets MediaCache before asking the user to retry.
			MediaCache.resetCounters();
			ToastUtil.showToast(context, "请检查网络后重试", false);
		}
	}
}
