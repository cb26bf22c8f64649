/*
 * Shows the signed-in user's profile screen: avatar, theme background, nickname, account number,
 * fan counts, level text and a reward hint, all read from the stored settings. It also routes taps
 * to the related screens. Views are looked up in initViews, filled in initData and wired in
 * initListeners. A photo from the camera (request 1) or from an image picker (request 2) is handed
 * to a background task under a file name chosen by pickingAvatar. uploadProfile posts the token
 * plus any new nickname and image files to the profile endpoint. The reward hint is re-checked on
 * every resume.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ChooseDialog;
import cn.galnerel.happyhelp.view.CircleAvatarViewBig;
import cn.galnerel.happyhelp.view.TitleLayout;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fct.android.util.DeviceInfo;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.fct.android.util.ToastHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 用户个人信息中心界面
 *
 */
public class PersonalCenterActivity extends HHBaseActivity {
	
	static String sTempValue;
	/**
	 * Local image files sent by uploadProfile; either one is sent only when it is non-empty.
	 */
	String headImagePath, backImagePath;
	DisplayImageOptions displayOptions;
	ChooseDialog actionSheet;
	/**
	 * Created in the constructor, so it already exists before onCreate runs.
	 */
	ActivityWeakHandler presenter;
	boolean pickingAvatar = false; // 用于区分当前选择的图片到底是头像还是主题背景
	// UI elem
	private RelativeLayout rootLayout;
	private TitleLayout titleLayout;
	ImageView bgImage;
	CircleAvatarViewBig avatarView;
	EditText nickNameEdit;
	ImageView nickEditIcon;
	private TextView accountNumText;
	private TextView fansNumText;
	private TextView fansNewsNumText;
	private TextView levelText;
	private RelativeLayout levelOtherLayout;
	RelativeLayout lineBgLayout, lineLayout;
	private TextView rewardTv;
	private ImageView lifeIcon,fansIcon,myInfoIcon,commentIcon,collectIcon;

	public PersonalCenterActivity() {
		super();
		presenter = new ActivityWeakHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base class's onCreate runs, so any view lookups made during
		// that call find this layout.
		setContentView(R.layout.hh_personal_layout);
		super.onCreate(savedInstanceState);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.galnerel.happyhelp.HHBaseActivity#initViews()
	 */
	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.personCenterRootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		bgImage = (ImageView) findViewById(R.id.hh_personalBgIv);
		nickNameEdit = (EditText) findViewById(R.id.hh_personal_nickName);
		nickEditIcon = (ImageView) findViewById(R.id.hh_personal_nick_editIv);
		accountNumText = (TextView) findViewById(R.id.hh_personal_accountNum);
		fansNumText = (TextView) findViewById(R.id.hh_personal_myFansNum);
		fansNewsNumText = (TextView) findViewById(R.id.hh_personal_myFansNewsNum);
		levelText = (TextView) findViewById(R.id.hh_personal_levelTv);
		levelOtherLayout = (RelativeLayout) findViewById(R.id.hh_personal_levelOtherRl);
		lineBgLayout = (RelativeLayout) findViewById(R.id.hh_personal_lineBgRl);
		lineLayout = (RelativeLayout) findViewById(R.id.hh_personal_lineRl);
		rewardTv=(TextView) findViewById(R.id.hh_hh_personal_rewardTv);
		lifeIcon=(ImageView) findViewById(R.id.hh_personal_myLifeIconIv);
		fansIcon=(ImageView) findViewById(R.id.hh_personal_myFansIconIv);
		myInfoIcon=(ImageView) findViewById(R.id.hh_personal_myInfoIconIv);
		commentIcon=(ImageView) findViewById(R.id.hh_personal_myCommentIconIv);
		collectIcon=(ImageView) findViewById(R.id.hh_personal_myCollectIconIv);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.galnerel.happyhelp.HHBaseActivity#initData()
	 */
	@Override
	protected void initData() {
		watchKeyboard(rootLayout);
		// Every image state falls back to the same default background. RGB_565 uses 2 bytes per
		// pixel instead of 4, halving bitmap memory, and the image is cached in memory and on
		// disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.hh_personal_bg)
				.showImageForEmptyUri(R.drawable.hh_personal_bg)
				.showImageOnFail(R.drawable.hh_personal_bg)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).build();
		imageLoader.displayImage(settings.getThemeImageUrl(), new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(bgImage),
				displayOptions);
		lifeIcon.setImageDrawable(StringUtil.loadDrawable(
				context, R.drawable.hh_life_icon));
		fansIcon.setImageDrawable(StringUtil.loadDrawable(
				context, R.drawable.hh_fans_icon));
		myInfoIcon.setImageDrawable(StringUtil.loadDrawable(
				context, R.drawable.hh_my_info_icon));
		commentIcon.setImageDrawable(StringUtil.loadDrawable(
				context, R.drawable.hh_my_comment_icon));
		collectIcon.setImageDrawable(StringUtil.loadDrawable(
				context, R.drawable.hh_my_collect_icon));
		avatarView = (CircleAvatarViewBig) findViewById(R.id.avatarIv);
		avatarView.setAvatar(settings.getAvatarUrl());
		avatarView.showLevelBadge("", "", 1, 1);
		avatarView.showLevelBadge(settings.getLevelIcon(), "",
				settings.getLevel(), settings.getStar());
		actionSheet = new ChooseDialog(context);

		nickNameEdit.setText(settings.getNickName()); // 昵称
		accountNumText.setText(settings.getAccountNum());
		// 显示等级
		showLevel(settings.getLevel(), settings.getStar());
		// 需要显示的是总粉丝数
		String fansNum = settings.getFansNum();
		// A count of zero, or no count at all, hides the number rather than showing "0".
		if (TextUtils.isEmpty(fansNum) || fansNum.equals("0")) {
			fansNumText.setVisibility(View.INVISIBLE);
		} else {
			fansNumText.setVisibility(View.VISIBLE);
			fansNumText.setText(fansNum);
		}
		// 需要显示的是未读粉丝数
		String fansNewsNum = settings.getNewFansNum();
		if (TextUtils.isEmpty(fansNewsNum) || fansNewsNum.equals("0")) {
			fansNewsNumText.setVisibility(View.INVISIBLE);
		} else {
			fansNewsNumText.setVisibility(View.VISIBLE);
			fansNewsNumText.setText(fansNewsNum);
		}
		String levelStr = settings.getLevelValue();
		String starStr = settings.getStarValue();
		// The bar is drawn only when both stored values are present, and both are parsed as
		// integers. Drawing waits for a global layout pass, because lineBgLayout has no measured
		// size before then.
		if (!TextUtils.isEmpty(starStr) && !TextUtils.isEmpty(levelStr)) {
			int level = Integer.parseInt(levelStr);
			int star = Integer.parseInt(starStr);

			lineBgLayout
					.getViewTreeObserver()
					.addOnGlobalLayoutListener(
							new PersonalCenterLayoutListener(this, level, star));
		}
		String isComplete=settings.getIsComplete();
		// "1" hides the reward hint and "0" shows it. Any other value is logged and leaves the
		// visibility from the layout unchanged.
		if (!TextUtils.isEmpty(isComplete) && isComplete.equals("1")) {
			rewardTv.setVisibility(View.GONE);
		}else if(!TextUtils.isEmpty(isComplete) && isComplete.equals("0")){
			rewardTv.setVisibility(View.VISIBLE);
		}else{
			Logger.error("PersonalCenterActivity", "资料是否完善异常===isComplete="+isComplete);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.galnerel.happyhelp.HHBaseActivity#initListeners()
	 */
	@Override
	protected void initListeners() {
		titleLayout.setOnBackClickListener(new PersonalCenterBackListener(this));
		bgImage.setOnClickListener(new BackgroundChangeClickListener(this));
		avatarView.setOnAvatarClickListener(new AvatarChangeClickListener(this));
		actionSheet.setCloseListener(new PersonalCenterDialogCloseListener(this));
		actionSheet.setHideListener(new PersonalCenterDialogHideListener(this));
		nickEditIcon.setOnClickListener(new NicknameEditClickListener(this));
		levelOtherLayout.setOnClickListener(new MyLevelClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hh_personal_myLife_rl:
			Intent intent = new Intent(context, MyLifeActivity.class);
			intent.putExtra("MyLifeRole", "me");
			startActivity(intent);
			break;
		case R.id.hh_personal_myFans_rl:
			// isShown is true only when the badge and all its parents are visible. The unread
			// count is cleared in settings before the fans screen opens, so the badge stays hidden
			// on return.
			if (fansNewsNumText.isShown()) {
				settings.setNewFansNum("");
				fansNewsNumText.setVisibility(View.INVISIBLE);
			}
			startActivity(new Intent(context, MyFansActivity.class));
			break;
		case R.id.hh_personal_improveInfo_rl:
			startActivity(new Intent(context, ImproveInfoActivity.class));
			break;
		case R.id.hh_personal_eventData_rl:
			Intent intentData = new Intent(new Intent(context,
					CommentDataActivity.class));
			intentData.putExtra("commentDataRole", "personalCenter");// 表示是从个人中心进去的
			startActivity(intentData);
			break;
		case R.id.hh_personal_myCollect_rl:
			startActivity(new Intent(context, MyCollectActivity.class));
			break;
		}
	}

	/**
	 * 上传名字
	 *
	 * @param newName
	 */
	void uploadProfile(final String newName) {
		// The token is always sent. The name and the two image files are added only when
		// non-empty, so a call with an empty name and no paths posts just the token.
		RequestParamsBuilder rpb = new RequestParamsBuilder();
		rpb.addParam("hhptoken", settings.getToken());
		if (!TextUtils.isEmpty(newName)) {
			rpb.addParam("name", newName);
		}
		if (!TextUtils.isEmpty(headImagePath)) {
			rpb.addFile("headimg", new File(headImagePath));
		}
		if (!TextUtils.isEmpty(backImagePath)) {
			rpb.addFile("backimg", new File(backImagePath));
		}
		Logger.debug("PersonalCenterActivity",
				AsyncHttpClient.getUrlWithQueryString(
						"http://api.example/index.php?m=app&c=user&a=modinfo",
						null));
		// NameChangeCallback receives newName, so the response can be matched to the value that
		// was requested.
		httpClient.post(context, "http://api.example/index.php?m=app&c=user&a=modinfo",
				rpb.getParams(), new NameChangeCallback(this, context, true, newName));
	}

	/**
	 * 在后台线程中处理选中的图片
	 *
	 * @param bitmap
	 * @param imageName
	 */
	private void saveAndUploadImage(Bitmap bitmap, String imageName) {
		((HHApplication) getApplicationContext()).getThreadPool().execute(
				new AvatarSaveTask(this, imageName, bitmap));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored, which leaves pickingAvatar as it was for the next
		// attempt.
		if (resultCode != RESULT_OK) {
			return;
		}
		try {
			switch (requestCode) {
			case 1:// 照相机程序返回的
				Bitmap photo;
				// The camera writes its photo to MediaCache.lastImagePath, and it is read back
				// from there at a size that depends on the device maker. A null result from
				// decoding skips the upload silently.
				if (DeviceInfo.getManufacturer().equalsIgnoreCase("Xiaomi")) {// 小米手机单独使用较小的尺寸
					photo = StringUtil.decodeBitmap(
							MediaCache.lastImagePath, 300, 400);
				} else {
					photo = StringUtil.decodeBitmap(
							MediaCache.lastImagePath, 400, 600);
				}
				if (photo != null) {
					saveAndUploadImage(photo, pickingAvatar ? "avatar.jpg"
							: "theme.jpg");
				}
				break;
			case 2:
				if (data == null) {
					return;
				}
				String bgName;
				bgName = pickingAvatar ? "avatar.jpg" : "theme.jpg";
				// The bitmap is expected in the "data" extra. When it is missing, the user is
				// asked to choose from the local gallery instead.
				Bitmap photo2 = (Bitmap) data.getParcelableExtra("data");
				if (photo2 != null) {
					saveAndUploadImage(photo2, bgName);
				} else {
					ToastUtil.showToast(context, "请从本地图库中选择图片", false);
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			ToastHelper.show(context, "图片选择失败,请重选");
			Logger.error("PersonalCenterActivity", e.toString());
		}
	}

	@Override
	protected void onResume() {
		// Repeats the check from initData on each resume, so the hint follows the stored flag
		// after the user returns from other screens.
		String isComplete=settings.getIsComplete();
		if (!TextUtils.isEmpty(isComplete) && isComplete.equals("1")) {
			rewardTv.setVisibility(View.GONE);
		}else if(!TextUtils.isEmpty(isComplete) && isComplete.equals("0")){
			rewardTv.setVisibility(View.VISIBLE);
		}else{
			Logger.error("PersonalCenterActivity", "资料是否完善异常===isComplete="+isComplete);
		}
		super.onResume();
		MobclickAgent.onPageStart("PersonalCenterActivity");
	}

	private void showLevel(int level, int star) {

		// Maps level 1–3 and star 1–3 to Lv.1–Lv.9 as (level-1)*3+star. For example, level 2 with
		// star 3 gives 3+3 = Lv.6. Any other value leaves levelText unchanged.
		switch (level) {
		case 1:
			switch (star) {
			case 1:
				levelText.setText("Lv.1");
				break;
			case 2:
				levelText.setText("Lv.2");
				break;
			case 3:
				levelText.setText("Lv.3");
				break;
			}
			break;
		case 2:
			switch (star) {
			case 1:
				levelText.setText("Lv.4");
				break;
			case 2:
				levelText.setText("Lv.5");
				break;
			case 3:
				levelText.setText("Lv.6");
				break;
			}
			break;
		case 3:
			switch (star) {
			case 1:
				levelText.setText("Lv.7");
				break;
			case 2:
				levelText.setText("Lv.8");
				break;
			case 3:
				levelText.setText("Lv.9");
				break;
			}
			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends analytics page tracking, paired with the onPageStart call in onResume.
		MobclickAgent.onPageEnd("PersonalCenterActivity");
	}

	@Override
	protected void onDestroy() {
		// The views are released before the base class tears the activity down.
		this.recycleView(rootLayout);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Always reports RESULT_OK, so a caller that started this screen for a result gets OK on a
		// back press.
		this.setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only receives touches that no view consumed. A press on empty
		// space therefore closes the keyboard, but only while a focused view is attached to a
		// window.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				NetworkUtil.hideSoftKeyboard(this);
			}
		}
		return super.onTouchEvent(event);
	}

}
