/*
 * Shows another user's profile, passed in as a serialized UserInfoBean under the "user_bean"
 * extra, and offers actions on that user: follow or unfollow, private chat, sending coins, viewing
 * their life posts, comments and groups, and adding them to a group. initData fills the views and
 * fields from the bean. onClick then reads those fields (hhpid, isFocus, userBean) to build
 * intents or posts to the server. Every action first checks login and shows the login/register
 * dialog if the viewer is signed out. The two public static fields let other code flag a change to
 * the user's reject status, which onResume copies into userBean.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.RoomUserBean;
import cn.galnerel.happyhelp.bean.SelectedFriBean;
import cn.galnerel.happyhelp.bean.UserInfoBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.view.CircleAvatarViewBig;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends HHBaseActivity {
	private RelativeLayout rootView;
	private TitleLayout titleLayout;
	private ImageView backgroundIv;
	private CircleAvatarViewBig avatarView;
	TextView attentionTv;
	private TextView nameTv;
	private TextView fansTv;
	private TextView happyHelpNumTv;
	private TextView levelTv;
	private ImageView lifeTagIv;
	private ImageView commentDataIv;
	private ImageView joinGroupIv;
	/**
	 * Profile being viewed, read once in initData. It stays null if the intent had no "user_bean"
	 * extra, and most click branches then do nothing.
	 */
	private UserInfoBean userBean;
	/**
	 * Image options for the background picture, built in initData.
	 */
	private DisplayImageOptions displayOptions;
	private Button reportBtn;
	/**
	 * Id of the viewed user, copied from userBean. It is used as the request parameter for follow,
	 * unfollow and group calls and is also shown as the account number.
	 */
	String hhpid;
	/**
	 * Follow state from the bean: "0" means not yet followed, so a click follows; any other value
	 * means a click unfollows.
	 */
	String isFocus;
	/**
	 * Room id from the "roomHhhpid" extra. It is non-empty only when the screen was opened from a
	 * room, and that is what makes the report button visible.
	 */
	String roomId;
	/**
	 * Reject status waiting to be written into userBean; it only takes effect when rejectChanged
	 * is true at the next onResume.
	 */
	public static String rejectStatus = "2";
	/**
	 * Set by outside code to mark that rejectStatus must be applied. onResume resets it to false
	 * after applying it, so each change is applied once.
	 */
	public static boolean rejectChanged = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_personal_info_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.personalInfoRootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		backgroundIv = (ImageView) findViewById(R.id.hh_personalInfoBgIv);
		avatarView = (CircleAvatarViewBig) findViewById(R.id.hh_personal_info_avatar);
		attentionTv = (TextView) findViewById(R.id.hh_personalInfo_attentionTv);
		nameTv = (TextView) findViewById(R.id.hh_personal_info_nameTv);
		lifeTagIv = (ImageView) findViewById(R.id.hh_personalInfo_lifeTag_iv);
		commentDataIv = (ImageView) findViewById(R.id.hh_personalInfo_commentData_iv);
		joinGroupIv = (ImageView) findViewById(R.id.hh_personalInfo_joinGroup_iv);
		fansTv = (TextView) findViewById(R.id.hh_personal_info_fansTv);
		happyHelpNumTv = (TextView) findViewById(R.id.hh_personal_info_happyHelpNumTv);
		levelTv = (TextView) findViewById(R.id.hh_personal_info_lv);
		reportBtn=(Button) findViewById(R.id.hh_personal_reportBtn);
		// The report button's visibility depends only on whether a room id arrived; a null or
		// empty extra hides it.
		roomId=getIntent().getStringExtra("roomHhhpid");
		if(!TextUtils.isEmpty(roomId)){
			reportBtn.setVisibility(View.VISIBLE);
		}else{
			reportBtn.setVisibility(View.GONE);
		}
		
	}

	@Override
	protected void initData() {
		watchKeyboard(rootView);
		// Uses the profile background drawable while loading, for an empty URI and on failure.
		// RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4. Results are cached in memory
		// and on disk.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.hh_personal_bg)
				.showImageForEmptyUri(R.drawable.hh_personal_bg).showImageOnFail(R.drawable.hh_personal_bg)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).build();
		lifeTagIv.setImageDrawable(StringUtil.getDrawable(context,
				R.drawable.hh_life_icon));
		commentDataIv.setImageDrawable(StringUtil.getDrawable(context,
				R.drawable.hh_my_comment_icon));
		joinGroupIv.setImageDrawable(StringUtil.getDrawable(context,
				R.drawable.hh_join_group_icon));
		userBean=(UserInfoBean) getIntent().getSerializableExtra("user_bean");
		if (userBean != null){
			hhpid=userBean.getHhpid();
			// The head image is loaded as the default avatar first, then the halo and level are
			// applied through showAvatar.
			avatarView.loadDefaultAvatar(userBean.getHeadimg());
			// Resets the avatar to no halo and level 1/1 before the real values are applied on the
			// next call.
			avatarView.showAvatar("", "", 1, 1);
			avatarView.showAvatar(userBean.getAvatar_circle(), "",
					userBean.getLevel(), userBean.getSlevel());
			nameTv.setText(userBean.getName());
			fansTv.setText(userBean.getFeats());
			// The number label holds hhpid. The chat branch later reads this text back as the
			// "account" extra.
			happyHelpNumTv.setText(hhpid);
			setLevelText(userBean.getLevel(), userBean.getSlevel());
			isFocus = userBean.getIsFoucs();
			// The attention label names the action a click will take: follow when the state is
			// "0", otherwise cancel follow.
			if (isFocus.equals("0")) {
				attentionTv.setText("关注");
			} else {
				attentionTv.setText("取消关注");
			}
			// Loads the background through the shared image loader, wrapping the ImageView in an
			// ImageViewAware.
			imageLoader.displayImage(userBean.getBackimg(), new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(backgroundIv), displayOptions);
		}
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new PersonalInfoBackListener(this));
		reportBtn.setOnClickListener(new PersonalInfoActionClickListener(this));
	}

	/**
	 * Dispatches the profile action rows by view id. Each action branch is gated on
	 * settings.isLogin(), and most also require userBean to be non-null.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hh_personal_info_attentionRl:
			if (!settings.isLogin()) {
				new CustomDialog(context).showLoginRegisterDialog();
			} else {
				// An empty or null follow state means the bean gave none, so the click is ignored
				// instead of sending a request.
				if (!TextUtils.isEmpty(isFocus)) {
					if (isFocus.equals("0")) {
						focusUser();
					} else {
						cancelFocusUser();
					}
				}
			}
			break;
		case R.id.hh_personal_info_privateNewsRl:
			if (!settings.isLogin()) {
				new CustomDialog(context).showLoginRegisterDialog();
			} else {
				if (userBean != null) {
					// Opens a one-to-one chat seeded with the user's name, id, avatar URLs, levels
					// and reject status. FLAG_ACTIVITY_CLEAR_TOP reuses an existing chat activity
					// in the back stack instead of stacking a new one.
					Intent intent = new Intent(context,
							ChatActivity.class);
					intent.putExtra("chatType", "chatSingle");
					intent.putExtra("ComFrom", "personalInfo");
					intent.putExtra("name", nameTv.getText());
					intent.putExtra("account", happyHelpNumTv.getText()
							.toString());
					intent.putExtra("avatarHeadUrl", userBean.getHeadimg());
					intent.putExtra("avatarHaloUrl",
							userBean.getAvatar_circle());
					intent.putExtra("avatarBiglevel",
							userBean.getLevel() + "");
					intent.putExtra("avatarSmalllevel",
							userBean.getSlevel() + "");
					intent.putExtra("status", userBean.getIs_reject());
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					
					startActivity(intent);
					//--------------------------------------- umeng添加页面及按钮 ----------------------------------//
			        MobclickAgent.onEvent(context, "D_INFO_CHAT");
			        EventTimer.startEvent(context, "D_INFO_CHAT");
			      //--------------------------------------- umeng添加页面及按钮 ----------------------------------//
				}
			}
			break;
		case R.id.hh_personal_info_sendCoinRl:
			if (!settings.isLogin()) {
				new CustomDialog(context).showLoginRegisterDialog();
			} else {
				if (userBean != null) {
					// Opens the thank/give screen with a reward of "0". The recipient list holds
					// one RoomUserBean built from this user's id, head image and background image.
					Intent intent = new Intent(context,
							SelfThankActivity.class);
					intent.putExtra("selfThankType",
							"giveHhpb");
					intent.putExtra("reward", "0");
					ArrayList<RoomUserBean> thanksArray = new ArrayList<RoomUserBean>();
					RoomUserBean bean = new RoomUserBean();
					bean.setHhpid(userBean.getHhpid());
					bean.setHeadimg(userBean.getHeadimg());
					bean.setBackimg(userBean.getBackimg());
					thanksArray.add(bean);
					intent.putExtra("user_bean", thanksArray);
					startActivity(intent);
				}
			}
			break;
		case R.id.hh_personalInfo_lifeRl:
			if (!settings.isLogin()) {
				new CustomDialog(context).showLoginRegisterDialog();
			} else {
				if (userBean != null) {
					// Opens the life feed in the "other" role, passing the whole user bean.
					Intent intent = new Intent(context, MyLifeActivity.class);
					intent.putExtra("MyLifeRole", "other");
					intent.putExtra("userBean", userBean);
					startActivity(intent);
					//--------------------------------------- umeng添加页面及按钮 ----------------------------------//
			        MobclickAgent.onEvent(context, "D_INFO_LIFE");
			        EventTimer.startEvent(context, "D_INFO_LIFE");
			      //--------------------------------------- umeng添加页面及按钮 ----------------------------------//
				}
			}
			break;
		case R.id.hh_personalInfo_commentData_rl:
			if (!settings.isLogin()) {
				new CustomDialog(context).showLoginRegisterDialog();
			} else {
				if (userBean != null) {
					// Opens the comment data screen for this user, keyed by hhpid.
					Intent intent = new Intent(context, CommentDataActivity.class);
					intent.putExtra("commentDataRole", "personalInfo");
					intent.putExtra("userId", hhpid);
					startActivity(intent);
					//--------------------------------------- umeng添加页面及按钮 ----------------------------------//
			        MobclickAgent.onEvent(context, "D_INFO_COMMENT");
			        EventTimer.startEvent(context, "D_INFO_COMMENT");
			      //--------------------------------------- umeng添加页面及按钮 ----------------------------------//
				}
			}
			break;
		case R.id.hh_personalInfo_joinGroup_rl:
			if (!settings.isLogin()) {
				new CustomDialog(context).showLoginRegisterDialog();
			} else {
				// When this screen was reached from the invite page, a click adds the user
				// straight into the group named by the "groupID" extra; otherwise it lists the
				// user's groups. The analytics event below is logged in both cases, even when
				// userBean is null.
				if ("inviteJoinPage".equals(getIntent()
						.getStringExtra("PARENT_PAGE"))) {
					addUserToGroup();
				} else {
					if (userBean != null) {
						Intent intent = new Intent(context,
								MyGroupActivity.class);
						intent.putExtra("userID", hhpid);
						startActivity(intent);
					}
				}
				//--------------------------------------- umeng添加页面及按钮 ----------------------------------//
		        MobclickAgent.onEvent(context, "D_INFO_INVITE_ADD_GROUP");
		        EventTimer.startEvent(context, "D_INFO_INVITE_ADD_GROUP");
		      //--------------------------------------- umeng添加页面及按钮 ----------------------------------//
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Posts the login token and the viewed user's id to the follow endpoint, with
	 * AttentionCallback handling the reply.
	 */
	private void focusUser() {
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", settings.getToken());
		builder.addParam("hhpid", hhpid);
		Logger.log("PersonalInfoActivity",
				"http://api.example/index.php?m=app&c=user_focus&a=user_focus");
		httpClient.post(context, "http://api.example/index.php?m=app&c=user_focus&a=user_focus", builder
				.getParams(), new AttentionCallback(this, context, true));
	}

	/**
	 * Mirror of focusUser for the cancel endpoint, with the same two parameters but
	 * PersonalInfoFollowCallback handling the reply.
	 */
	private void cancelFocusUser() {
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", settings.getToken());
		builder.addParam("hhpid", hhpid);
		Logger.log("PersonalInfoActivity",
				"http://api.example/index.php?m=app&c=user_focus&a=user_focus_cancel");
		httpClient.post(context, "http://api.example/index.php?m=app&c=user_focus&a=user_focus_cancel",
				builder.getParams(), new PersonalInfoFollowCallback(this,
						context, true));
	}

	/**
	 * Sends one add-to-group request for this user. The id is wrapped in a one-element list inside
	 * SelectedFriBean and serialized by Gson into the user_hhpid parameter; the group id comes
	 * from the "groupID" intent extra.
	 */
	private void addUserToGroup() {
		ArrayList<String> hhpids = new ArrayList<String>();
		hhpids.add(hhpid);
		SelectedFriBean selectedFriBean = new SelectedFriBean();
		selectedFriBean.setUser_hhpid(hhpids);
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", settings.getToken());
		builder.addParam("group_hhpid", getIntent().getStringExtra("groupID"));
		builder.addParam("user_hhpid", new Gson().toJson(selectedFriBean));
		Logger.log("PersonalInfoActivity",
				"http://api.example/index.php?m=app&c=user_group&a=add_group_user");
		httpClient.post(context, "http://api.example/index.php?m=app&c=user_group&a=add_group_user",
				builder.getParams(), new PersonalInfoAddToMyGroupCallback(this,
						context, true));
	}

	/**
	 * Maps the big level (1-3) and small level (1-3) to a single label, (big-1)*3+small. For
	 * example big 2, small 3 gives Lv.6. Any value outside 1-3 leaves the label unchanged.
	 */
	private void setLevelText(int bigLv, int smallLv) {
		switch (bigLv) {
		case 1:
			switch (smallLv) {
			case 1:
				levelTv.setText("Lv.1");
				break;
			case 2:
				levelTv.setText("Lv.2");
				break;
			case 3:
				levelTv.setText("Lv.3");
				break;

			default:
				break;
			}
			break;
		case 2:
			switch (smallLv) {
			case 1:
				levelTv.setText("Lv.4");
				break;
			case 2:
				levelTv.setText("Lv.5");
				break;
			case 3:
				levelTv.setText("Lv.6");
				break;

			default:
				break;
			}
			break;

		case 3:
			switch (smallLv) {
			case 1:
				levelTv.setText("Lv.7");
				break;
			case 2:
				levelTv.setText("Lv.8");
				break;
			case 3:
				levelTv.setText("Lv.9");
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Applies a reject status flagged while this screen was in the background, so a chat
		// opened next passes the updated status.
		if(rejectChanged){
			userBean.setIs_reject(rejectStatus);
			rejectChanged=false;
		}
		//--------------------------------------- umeng添加页面及按钮 ----------------------------------//
  		MobclickAgent.onPageStart("PersonalInfoActivity");
  	 	//--------------------------------------- umeng添加页面及按钮 ----------------------------------//
	}
	@Override
	protected void onPause() {
		super.onPause();
		//--------------------------------------- umeng添加页面及按钮 ----------------------------------//
		MobclickAgent.onPageEnd("PersonalInfoActivity");
		//--------------------------------------- umeng添加页面及按钮 ----------------------------------//
	}
	
	@Override
	protected void onDestroy() {
		// Recycles the root view hierarchy before the base class tears the activity down.
		recycleView(rootView);
		super.onDestroy();
	}
	
	/**
	 * Posts a room report with the login token, the room id and the reported user's id. It builds
	 * RequestParams directly rather than through RequestParamsBuilder, and ReportRoomCallback
	 * handles the reply.
	 */
	void reportRoom(String roomId,String hhpidTo){
		com.loopj.android.http.RequestParams params=new RequestParams();
		params.put("hhptoken", settings.getToken());
		params.put("room_id", roomId);
		params.put("hhpid_to", hhpidTo);
		httpClient.post("http://api.example/index.php?m=app&c=comments&a=room_report", params, new ReportRoomCallback(this,context,true));
	}
}
