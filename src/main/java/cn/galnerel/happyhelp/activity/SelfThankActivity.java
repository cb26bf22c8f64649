/*
 * Shows a thank-you screen for users from a room, or a coin-gift screen, and sends the result to
 * the server. initData reads the intent extras "user_bean", "selfThankType", "pageType" and
 * "reward" to choose between a single middle coin panel and a left/middle/right split. It also
 * loads the first user's background image and turns off the extra input features of the input
 * view. Clicks, popup selections and recording events go to separate listener objects that each
 * receive this activity. The package-private request methods (sendHhpb, submitComment,
 * loadGoldList, playCoinSound) and fields such as audioBean, hhpbAdd and contentEdit are reachable
 * from those objects. The sound pool is created in initData and released in onDestroy.
 */
package cn.galnerel.happyhelp.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.bean.RoomUserBean;
import cn.galnerel.happyhelp.face.ContentInputView;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.AvatarShowView;
import cn.galnerel.happyhelp.view.ConditionPopup;
import cn.galnerel.happyhelp.view.SingleRecordView;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

/**
 * 自言谢意Activity
 */
@SuppressLint("ClickableViewAccessibility")
public class SelfThankActivity extends HHBaseActivity {

	// 根布局
	private RelativeLayout rootView;
	// 背景Iv
	private ImageView backgroundView;
	// 标题布局
	private TitleLayout titleLayout;
	// 输入框
	 ContentInputView contentInputView;
	// 选择弹窗
	 ConditionPopup loadingDialog;
	// 用户头像
	 AvatarShowView avatarView;
	// 传递的用户头像
	 ArrayList<RoomUserBean> roomUsers;
	// 左边
	 RelativeLayout allotLeftLayout;
	// 中间
	 RelativeLayout allotMidLayout;
	// 右边
	 RelativeLayout allotRightLayout;
	// 中间金币数量
	 TextView coinNumText;
	// 分给左仁
	 TextView allotLeftText;
	// 分给右人
	 TextView allotRightText;
	// 分配描述
	 EditText contentEdit;
	// 录音
	RelativeLayout audioLayout;
	// 用户ID
	 ArrayList<String> userIds;
	// 音频Bean
	 AudioBean audioBean;
	// 声音池
	private SoundPool soundPool;
	// 音频ID
	private SparseIntArray soundIds;
	// 提交
	private Button commitButton;
	 // 语音
	 SingleRecordView recordView;

	// 删除音频
	private ImageView deleteAudioView;
	// 录音文件
	 ArrayList<String> recordPaths;
	// 金币数量icon
	private ImageView coinIconView;
	// 添加金币icon
	private ImageView addCoinView;
	// 图片配置
	private DisplayImageOptions imageOptions;
	// 追加红豆
	 String hhpbAdd = "0";
	 int extraCoins = 0;
	 boolean isBusy = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookup done while the base class is
		// being created finds these views.
		setContentView(R.layout.hh_selfthank_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.selfThank_rootView);
		backgroundView = (ImageView) findViewById(R.id.hh_selfThankBgIv);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		contentInputView = (ContentInputView) findViewById(R.id.hh_selfThank_contentInputView);
		avatarView = (AvatarShowView) findViewById(R.id.hh_selfthank_avatar);
		// 左
		allotLeftLayout = (RelativeLayout) findViewById(R.id.hh_selfthank_allot_leftRl);
		// 中间
		allotMidLayout = (RelativeLayout) findViewById(R.id.hh_selfthank_allot_midRl);
		// 右
		allotRightLayout = (RelativeLayout) findViewById(R.id.hh_selfthank_allot_rightRl);
		// 数量
		coinNumText = (TextView) findViewById(R.id.hh_selfthank_allot_mid_coinNumTv);
		// 左仁
		allotLeftText = (TextView) findViewById(R.id.hh_selfthank_allot_leftTv);
		// 右仁
		allotRightText = (TextView) findViewById(R.id.hh_selfthank_allot_tightTv);
		// 金币数量icon
		coinIconView = (ImageView) findViewById(R.id.hh_selfthank_allot_mid_coinIconIv);
		// 增加增加一个金币
		addCoinView = (ImageView) findViewById(R.id.hh_selfthank_allot_add);
		// 删除音频
		deleteAudioView = (ImageView) findViewById(R.id.hh_selfthank_delAudioIv);
		// 输入框
		contentEdit = (EditText) findViewById(R.id.hh_selfthank_contentTv);
		// 录音布局
		audioLayout = (RelativeLayout) findViewById(R.id.hh_selfthank_audioRl);
		recordView = (SingleRecordView) findViewById(R.id.recordView);
		// 提交
		commitButton = (Button) findViewById(R.id.hh_selfthank_commitBtn);
	}

	@Override
	protected void initData() {
		// 监听键盘
		watchKeyboard(rootView);
		// The same background drawable stands in while loading, for an empty URI and on failure;
		// RGB_565 stores two bytes per pixel instead of four, and the result is cached both in
		// memory and on disk.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.hh_personal_bg)
				.showImageForEmptyUri(R.drawable.hh_personal_bg)
				.showImageOnFail(R.drawable.hh_personal_bg).bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true).cacheOnDisk(true).build();
		// The result is null when the extra is absent. The layout and background branches check
		// for null, but avatarView.setUsers receives the value unchecked.
		roomUsers = (ArrayList<RoomUserBean>) getIntent().getSerializableExtra(
				"user_bean");
		
		// 自言谢意类型
		String selfThankType = getIntent().getStringExtra("selfThankType");
		// The "giveHhpb" mode ignores the user list: only the enlarged middle panel stays, the
		// title changes and the count starts at "0".
		if(!TextUtils.isEmpty(selfThankType) && selfThankType.equals("giveHhpb")){//送乐币
			allotLeftLayout.setVisibility(View.GONE);//左
			allotRightLayout.setVisibility(View.GONE);//右
			// 乐币布局较大
			allotMidLayout.setBackgroundResource(R.drawable.hh_thank_coin_mid_null_selector);
			titleLayout.setTitle("送乐币");
			contentEdit.setHint(R.string.send_hhpb);
			
			coinNumText.setText("0");
		}else{
			// When the list is null or empty outside gift mode, none of these branches runs, so
			// the panels and title keep their layout defaults.
			if (roomUsers != null && roomUsers.size() != 0) {
				if (roomUsers.size() == 1) {// 一个人
					String fromPage = getIntent().getStringExtra("pageType");
					// When opened from the find page, the count starts at "0" instead of showing
					// the "reward" extra used in the other single-user case.
					if(!TextUtils.isEmpty(fromPage) && fromPage.equals("findLoserActivity")){//找东西页面创建
						allotLeftLayout.setVisibility(View.GONE);// 左
						allotRightLayout.setVisibility(View.GONE);// 右
						// 乐币布局较大
						allotMidLayout.setBackgroundResource(R.drawable.hh_thank_coin_mid_null_selector);
						titleLayout.setTitle("亲自答谢");
						coinNumText.setText("0");
					}else{
						allotLeftLayout.setVisibility(View.GONE);// 左
						allotRightLayout.setVisibility(View.GONE);// 右
						// 乐币布局较大
						allotMidLayout
								.setBackgroundResource(R.drawable.hh_thank_coin_mid_null_selector);
						titleLayout.setTitle("亲自答谢");
						coinNumText.setText(getIntent()
								.getStringExtra("reward"));
					}
				} else {// 两个人
					// This branch runs for any size of two or more (three users land here too):
					// all three panels are shown and the title is left unchanged.
					allotLeftLayout.setVisibility(View.VISIBLE);// 左
					allotRightLayout.setVisibility(View.VISIBLE);// 右
					allotMidLayout
							.setBackgroundResource(R.drawable.hh_thank_coin_left);
					coinNumText
							.setText(getIntent()
									.getStringExtra("reward"));
				}

			}
		}
		// 背景
		if (roomUsers != null && !roomUsers.isEmpty()) {
			// Only the first user's backimg is used, whatever the list size.
			imageLoader.displayImage(roomUsers.get(0).getBackimg(),
					new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(backgroundView), imageOptions);
		}
		// The popup is built here because initListeners attaches a selection listener to it.
		loadingDialog = new ConditionPopup(context);
		// 发送类型
		contentInputView.setAutoSwitchSend(false);
		// Add gone
		contentInputView.setAddIconEnabled(false);
		// 关闭录音按钮
		contentInputView.setVoiceMode(false);
		// 不可见录音按钮
		contentInputView.setRecordIconVisible(false);
		avatarView.setUsers(context, roomUsers, false);
		 // 是否可编辑
		 avatarView.setAdapterEditable(false);
		 avatarView.setAdapterHighlight(false);
		// 初始化声音池
		initSound();
	}

	@Override
	protected void initListeners() {
		// Each view below gets its own SelfThankClickListener instance, all bound to this
		// activity.
		titleLayout.setLeftClickListener(new LeftClickListener(this));
		
		allotLeftLayout.setOnClickListener(new SelfThankClickListener(this));
		allotMidLayout.setOnClickListener(new SelfThankClickListener(this));
		allotRightLayout.setOnClickListener(new SelfThankClickListener(this));
		commitButton.setOnClickListener(new SelfThankClickListener(this));
		loadingDialog.setOnItemSelectedListener(new RewardSelectListener(this));
		// 录音按钮长按
		contentInputView
				.setRecordLongClickListener(new RecordLongClickListener(this));
		// 录音按钮长按触摸监听
		contentInputView.setRecordTouchListener(new RecordTouchListener(this));
		// Finished recordings are reported through dataManager rather than through the input view.
		dataManager.setRecordListener(new AudioRecordedListener(this));
		deleteAudioView.setOnClickListener(new SelfThankClickListener(this));
	}

	/**
	 * Left empty, because clicks are handled by the listener objects set in initListeners.
	 */
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * 送红豆
	 * @param hhpid	被送红豆用户ID
	 * @param hhpbStr	红豆数量
	 */
	void sendHhpb(String hhpid,String hhpbStr){
		// Text is sent only while the edit field is visible and non-empty. A recording, if
		// present, is attached with its duration, so text and voice can go together here, unlike
		// in submitComment.
		RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
		paramsBuilder.addParam("hhptoken", userSession.getToken());
		paramsBuilder.addParam("hhpid", hhpid);
		paramsBuilder.addParam("hhpb", hhpbStr);
		String content = contentEdit.getText().toString();
		if (!TextUtils.isEmpty(content) && contentEdit.getVisibility() == View.VISIBLE) {
			paramsBuilder.addParam("content", content);
		}
		if (audioBean != null) {
			paramsBuilder.addFile("voices", new File(audioBean.getRecordUri()));
			paramsBuilder.addParam("duration", audioBean.getRecordDuration());
		}
		Logger.info("selfThankActivity",
				"http://api.example/index.php?m=app&c=user&a=send_hhpb");
		httpClient.post(context,
				"http://api.example/index.php?m=app&c=user&a=send_hhpb", paramsBuilder
						.getParams(), new GiveThankCallback(this, context, true));
		
	}

	/**
	 * 提交评价
	 * 
	 * @param itemId
	 *            评价评论ID
	 * @param awardList
	 *            分配情况
	 * @param commentLevel
	 *            房间类型
	 * @param isFirstGold
	 *            是否使用找东西接口
	 */
	final void submitComment(String itemId, ArrayList<RoomUserBean> awardList,
			String commentLevel, boolean isFirstGold) {
		// hhpb_add is sent whenever it is non-null; its default is "0".
		RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
		paramsBuilder.addParam("hhptoken", userSession.getToken());
		paramsBuilder.addParam("room_type", commentLevel);
		paramsBuilder.addParam("room_id", itemId);
		if (hhpbAdd != null) {
			paramsBuilder.addParam("hhpb_add", hhpbAdd);
		}
		// Joins the hhpids with commas and no trailing comma, e.g. ids a, b, c give "a,b,c". A
		// null or empty list leaves award null, which TextUtils.isEmpty treats as empty, so
		// "users" is omitted.
		StringBuffer award = null;
		if (awardList != null && awardList.size() != 0) {
			award = new StringBuffer();
			for (int i = 0, size = awardList.size(); i < size; i++) {
				RoomUserBean bean = awardList.get(i);
				if (i == awardList.size() - 1) {// 最后
					award.append(bean.getHhpid());
				} else {
					award.append(bean.getHhpid() + ",");
				}
			}
		}
		if (!TextUtils.isEmpty(award)) {
			paramsBuilder.addParam("users", award.toString());
		}
		if (audioBean != null) {
			paramsBuilder.addFile("voices", new File(audioBean.getRecordUri()));
			paramsBuilder.addParam("duration", audioBean.getRecordDuration());
		}
		String content = contentEdit.getText().toString();
		// Text is dropped whenever a recording is attached, so the voice replaces it.
		if (!TextUtils.isEmpty(content) && audioBean == null) {
			paramsBuilder.addParam("content", content);
		}
		String url = null;
		// isFirstGold picks the find_thing endpoint; otherwise the ordinary add endpoint is used.
		if (isFirstGold) {
			url = "http://api.example/index.php?m=app&c=comments&a=find_thing";
		} else {
			url = "http://api.example/index.php?m=app&c=comments&a=add";
		}
		Logger.info("selfThankActivity", url);
		// commentLevel is passed to the callback as well as sent as room_type.
		httpClient.post(context, url, paramsBuilder.getParams(),
				new SolveThankCallback(this, context, true, commentLevel));
	}

	/**
	 * 加载金币列表
	 * 
	 * @param view
	 */
	final void loadGoldList(View view) {
		RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
		paramsBuilder.addParam("hhptoken", userSession.getToken());
		// A new local AsyncHttpClient hides the shared httpClient field for this request.
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.post(
				context,
				"http://api.example/index.php?m=app&c=public_port&a=gold_list",
				paramsBuilder.getParams(),
				new ThankListCallback(this, context, true, view));
	}

	/**
	 * 初始化声音池
	 */
	private void initSound() {
		// At most two streams may play at once on the music stream. Key 1 in soundIds maps to the
		// loaded coin sound's id, which onDestroy unloads.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		soundIds = new SparseIntArray();
		soundIds.put(1,
				soundPool.load(context, R.raw.coin_voice, 1));
	}

	// 音频ID，音频循环次数
	void playCoinSound(int soundID, int loop) {
		try {
			// soundID is a key into soundIds, not a SoundPool id. Both channels use the
			// application's scale as volume, priority 1 and normal rate; loop 0 plays once and -1
			// repeats forever.
			soundPool.play(soundIds.get(soundID),
					((HHApplication) getApplicationContext()).getScale(),
					((HHApplication) getApplicationContext()).getScale(),
					1, loop, 1.0f);
		} catch (Exception e) {
			// Failures are only logged, so a missing sound never interrupts the thanking flow.
			e.printStackTrace();
			Logger.error("selfThankActivity", "播放音效" + e.getMessage());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("selfThankActivity");
		coinIconView.setImageDrawable(getResources().getDrawable(
				R.drawable.hh_coin_icon));
		addCoinView.setImageDrawable(StringUtil.getDrawable(context,
				R.drawable.hh_thank_add_coin));

		deleteAudioView.setImageDrawable(StringUtil.getDrawable(context,
				R.drawable.hh_delete_person_small));
	}

	/**
	 * 页面停止回调
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("selfThankActivity");
	}

	@Override
	protected void onDestroy() {
		// Views are recycled first. Sound cleanup is wrapped so that an exception still lets
		// avatarView be released and super.onDestroy run.
		recycleView(rootView);
		try {
			soundPool.unload(soundIds.get(1));
			soundPool.release();
			soundPool = null;
			soundIds.clear();
			soundIds = null;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("selfThankActivity",
					"卸载声音资源失败：" + e.getMessage().toString());
		}
		avatarView.release();
		avatarView = null;
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that reaches the activity hides the soft keyboard, but only when a focused view
		// is attached to a window.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				NetworkUtil.hideSoftInput(this);
			}
		}
		return super.onTouchEvent(event);
	}
}
