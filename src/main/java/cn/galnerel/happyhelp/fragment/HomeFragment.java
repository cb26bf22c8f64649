package cn.galnerel.happyhelp.fragment;

import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseFragment;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.activity.FindLoserActivity;
import cn.galnerel.happyhelp.activity.FindPartnerActivity;
import cn.galnerel.happyhelp.activity.LostAskActivity;
import cn.galnerel.happyhelp.bean.FaceBean;
import cn.galnerel.happyhelp.bean.MajorBean;
import cn.galnerel.happyhelp.bean.UserInfoBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.view.CircleAvatarViewBig;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.HelpDialog;
import cn.galnerel.happyhelp.view.SosDialog;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：用户头像、乐助币、消息盒子、拍卖，“帮助他人”与“我的位置求助”两个弹窗入口
 */
public class HomeFragment extends HHBaseFragment {

	private static final String USER_INFO_URL = "http://api.example/index.php?m=app&c=user&a=userinfo";
	private static final String UPLOAD_CONTACTS_URL = "http://api.example/index.php?m=app&c=user_focus&a=upload_mobile";

	/** 可用的表情包（info.face） */
	public static List<FaceBean> faceList = new ArrayList<FaceBean>();
	/** 好友的乐助号，逗号分隔（info.frinds） */
	public static String avatarUrl = "";
	/** 屏蔽的乐助号，逗号分隔（info.reject） */
	public static String rejectedAccounts = "";

	private TitleLayout titleLayout;
	CircleAvatarViewBig avatarView;
	TextView coinNumTv;
	TextView coinNumAddTv;
	View newsboxIv;
	private View auctionLayout;
	View redDotView;
	private View helpOthersLayout;
	private ImageView helpNewMsgIv;
	private View sosLayout;
	View guideBgLayout;
	private ImageView guideImage;
	Bitmap guideBitmap;

	SosDialog sosDialog;
	HelpDialog helpDialog;
	CustomDialog saleDialog;

	private AuctionBroadcastReceiver auctionReceiver;
	private NearAskBroadcastReceiver nearAskReceiver;
	private SoundPool soundPool;
	private SparseIntArray soundIds;
	private Handler handler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hh_home_layout, container, false);
	}

	@Override
	protected void initViews() {
		titleLayout = (TitleLayout) getView().findViewById(R.id.hh_home_title_layout);
		avatarView = (CircleAvatarViewBig) getView().findViewById(R.id.hh_home_avatar);
		coinNumTv = (TextView) getView().findViewById(R.id.hh_home_coinNumTv);
		coinNumAddTv = (TextView) getView().findViewById(R.id.hh_home_coinNumAddTv);
		newsboxIv = getView().findViewById(R.id.hh_home_newsboxIv);
		auctionLayout = getView().findViewById(R.id.hh_home_auctionRl);
		redDotView = getView().findViewById(R.id.hh_home_auctionRedDot);
		helpOthersLayout = getView().findViewById(R.id.hh_home_helpOthersRl);
		helpNewMsgIv = (ImageView) getView().findViewById(R.id.hh_home_helpNewMsgIv);
		sosLayout = getView().findViewById(R.id.hh_home_sosRl);
		guideBgLayout = getView().findViewById(R.id.hh_home_guideRl);
		guideImage = (ImageView) getView().findViewById(R.id.hh_home_guideIv);
	}

	@Override
	protected void initData() {
		setBackgroundRes(getView(), R.drawable.hh_sale_bg);
		helpDialog = new HelpDialog(context);
		sosDialog = new SosDialog(context);
		saleDialog = new CustomDialog(context);

		String coinNum = settings.getUserHhpb();
		if (!TextUtils.isEmpty(coinNum)) {
			coinNumTv.setText(coinNum);
		}
		redDotView.setVisibility(settings.isHomeRedDot() ? View.VISIBLE : View.GONE);
		if (settings.isNearAskNewMsg() || settings.isRemindNewMsg()) {
			showNewMsgDot();
		}

		// 首页引导层，关闭后不再显示
		if (!settings.isHomeGuide()) {
			guideBitmap = StringUtil.getBitmap(context, R.drawable.hh_home_guide);
			guideImage.setImageBitmap(guideBitmap);
			guideBgLayout.setVisibility(View.VISIBLE);
		}

		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		soundIds = new SparseIntArray();
		soundIds.put(1, soundPool.load(context, R.raw.coin_voice, 1));

		auctionReceiver = new AuctionBroadcastReceiver(this);
		nearAskReceiver = new NearAskBroadcastReceiver(this);
		LocalBroadcastManager.getInstance(context).registerReceiver(auctionReceiver,
				new IntentFilter("auctionBroad"));
		LocalBroadcastManager.getInstance(context).registerReceiver(nearAskReceiver,
				new IntentFilter("nearAskCreatRoom"));

		if (settings.isLogin()) {
			// 获取私聊离线消息
			((HHApplication) context.getApplicationContext()).getThreadPool()
					.execute(new OfflineMessageTask(this));
		}
		handler.postDelayed(new HomeRefreshTask(this), 500);
	}

	@Override
	protected void initListeners() {
		titleLayout.setCallback(this);
		newsboxIv.setOnClickListener(new NewsBoxClickListener(this));
		auctionLayout.setOnClickListener(new AuctionClickListener(this));
		helpOthersLayout.setOnClickListener(new FirstPopupClickListener(this));
		sosLayout.setOnClickListener(new SecondPopupClickListener(this));
		guideBgLayout.setOnClickListener(new DismissBannerClickListener(this));
		guideImage.setOnClickListener(new DismissBannerClickListener(this));
		getView().findViewById(R.id.hh_home_infoRl).setOnClickListener(new EmptyClickListener(this));
		getView().findViewById(R.id.hh_home_menuLl).setOnClickListener(new PlaceholderClickListener(this));

		helpDialog.setNearAskClickListener(new NearAskClickListener(this));
		helpDialog.setSolveMajorAskClickListener(new SolveProClickListener(this));
		helpDialog.setRemindClickListener(new RemindClickListener(this));
		sosDialog.setCaseAskClickListener(new InstantAskClickListener(this));
		sosDialog.setMajorAskClickListener(new MajorAskClickListener(this));
		helpDialog.setFindLoserClickListener(new OpenListClickListener(this, helpDialog, FindLoserActivity.class));
		sosDialog.setLostAskClickListener(new OpenListClickListener(this, sosDialog, LostAskActivity.class));
		sosDialog.setFindPartnerClickListener(new OpenListClickListener(this, sosDialog, FindPartnerActivity.class));
	}

	/**
	 * 获取用户信息（头像、等级、乐助币、消息盒子、表情、好友与屏蔽列表）
	 */
	void requestUserInfo() {
		if (!settings.isLogin()) {
			return;
		}
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", settings.getUserToken());
		Logger.info("HomeFragment", AsyncHttpClient.getUrlWithQueryString(USER_INFO_URL, params.getParams()));
		httpClient.post(context, USER_INFO_URL, params.getParams(),
				new UserInfoCallback(this, context, false));
	}

	/**
	 * 上传通讯录中的手机号，逗号分隔
	 */
	void uploadContacts() {
		if (!settings.isLogin()) {
			return;
		}
		StringBuilder mobiles = new StringBuilder();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String number = cursor.getString(0);
				if (!TextUtils.isEmpty(number)) {
					if (mobiles.length() > 0) {
						mobiles.append(",");
					}
					mobiles.append(number.replace(" ", "").replace("-", ""));
				}
			}
		} catch (Exception e) {
			// 没有通讯录权限
			Logger.warn("HomeFragment", "读取通讯录失败:" + e.getMessage());
			return;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", settings.getUserToken());
		params.addParam("mobile", mobiles.toString());
		httpClient.post(context, UPLOAD_CONTACTS_URL, params.getParams(),
				new ContactsUploadCallback(this, context, false));
	}

	/**
	 * “帮助他人”入口显示新消息红点
	 */
	void showNewMsgDot() {
		helpNewMsgIv.setVisibility(View.VISIBLE);
	}

	/**
	 * 播放音效
	 */
	void playSound(int key, int loop) {
		try {
			float scale = ((HHApplication) context.getApplicationContext()).getScale();
			soundPool.play(soundIds.get(key), scale, scale, 1, loop, 1f);
		} catch (Exception e) {
			Logger.error("HomeFragment", "播放音效" + e.getMessage());
		}
	}

	/**
	 * 保存用户信息
	 */
	void saveUserInfo(UserInfoBean info) {
		settings.setUserId(info.getHhpid());
		settings.setUserName(info.getName());
		settings.setUserImgUrl(info.getHeadimg());
		settings.setUserHhpb(info.getHhpb());
		settings.setUserNotebox(info.getNotebox());
		settings.setUserSex(info.getSex());
		settings.setUserRealName(info.getTrue_name());
		settings.setUserBirthday(info.getBirthday());
		settings.setUserAddress(info.getSite());
		settings.setUserEmail(info.getEmail());
		settings.setUserReadme(info.getReadme());
		settings.setUserDream(info.getDreamUrl());
		settings.setUserDreamId(info.getDreamId());
		settings.setUserDreamDuration(info.getDuration());
		settings.setUserBgUrl(info.getBackimg());
		settings.setUserLevelBig(info.getLevel());
		settings.setUserLevelSmall(info.getSlevel());
		settings.setUserExperience(info.getExperience());
		settings.setNextExperience(info.getNext_experience());
		settings.setUserFeats(info.getFeats());
		settings.setAvatarCircle(info.getAvatar_circle());
		settings.setInfoComplete(info.getIs_complete());
		settings.setSelfGroupIds(info.getGroupids());
		settings.setSuggestHhpb(info.getSuggest_hhpb());
		ArrayList<MajorBean> majors = info.getProfe();
		if (majors != null && majors.size() > 0) {
			settings.setUserMajorRoom1(majors.get(0).getExperts());
			settings.setUserMajorRoom1Id(majors.get(0).getId());
		}
		if (majors != null && majors.size() > 1) {
			settings.setUserMajorRoom2(majors.get(1).getExperts());
			settings.setUserMajorRoom2Id(majors.get(1).getId());
		}
		if (faceList == null) {
			faceList = new ArrayList<FaceBean>();
		}
		if (avatarUrl == null) {
			avatarUrl = "";
		}
		if (rejectedAccounts == null) {
			rejectedAccounts = "";
		}
	}

	/**
	 * 账号被禁用等提示
	 */
	void showNoticeDialog(String message) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.setLeftButtonVisible(false);
		dialog.setRightButtonVisible(false);
		dialog.showTitle(true);
		dialog.setTitle(message);
		dialog.setCloseable(true);
		dialog.show();
	}

	/**
	 * 注销广播接收者
	 */
	public void unregisterReceivers() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(auctionReceiver);
		LocalBroadcastManager.getInstance(context).unregisterReceiver(nearAskReceiver);
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			handler.postDelayed(new HomeRefreshTask(this), 500);
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 从各入口页面返回时刷新用户信息
		if (requestCode == 1) {
			requestUserInfo();
			helpNewMsgIv.setVisibility(settings.isNearAskNewMsg() || settings.isRemindNewMsg()
					? View.VISIBLE : View.GONE);
		}
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HomeFragment");
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HomeFragment");
	}
}
