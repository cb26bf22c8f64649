/*
 * Drives the settings page. It shows version info, share, update, cache-clearing, about and
 * password rows, a login or logout button, and three push switches whose rows appear only for a
 * logged-in user. initData, refreshLoginState and refreshSwitchState read the shared settings
 * object and set texts, visibilities and switch images from it. onHiddenChanged and
 * onActivityResult run them again when the page comes back. Row clicks go to listener classes that
 * are given this fragment and call back into methods such as clearCache, showExitDialog, logout
 * and requestOffMessage.
 */
package cn.galnerel.happyhelp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseFragment;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.activity.IndexActivity;
import cn.galnerel.happyhelp.db.FctDB;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.service.HelperService;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.FileCleaner;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.TitleLayout;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.AppInfo;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class MoreFragment extends HHBaseFragment {

	private TextView versionNameTv;
	private TextView newVersionTv;
	private TextView inOutBtn;
	/**
	 * logout calls switchTabByIndex on this field, so that path needs the host to be an
	 * IndexActivity. Under any other host the field stays null.
	 */
	private IndexActivity indexActivity;
	private TitleLayout titleLayout;

	private RelativeLayout shareLayout;
	private RelativeLayout updateLayout;
	private RelativeLayout cacheClearLayout;
	private RelativeLayout aboutMeLayout;
	private RelativeLayout modifyPwdLayout;
	private RelativeLayout chatPushLayout;
	ImageView chatPushArrow;
	private RelativeLayout roomPushLayout;
	ImageView roomPushArrow;
	private RelativeLayout nearAskPushLayout;
	private View pushDivider;
	private View pushDivider2;
	ImageView nearAskPushArrow;

	private RelativeLayout inOutLayout;
	private View shortDivider;
	private View longDivider;
	private View longDivider2;
	/**
	 * requestOffMessage sends this value as type. refreshSwitchState sets it to "2" while the
	 * near-ask switch shows on and to "1" while it shows off. For any other stored state it keeps
	 * its previous value, which starts as "2".
	 */
	String messageType = "2";

	@Override
	public void onAttach(Activity activity) {
		if (activity instanceof IndexActivity) {
			try {
				indexActivity = (IndexActivity) activity;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Here the container is passed, so the root's layout attributes are applied. The false
		// argument leaves adding the view to the fragment manager.
		return inflater.inflate(R.layout.hh_more_layout, container, false);
	}

	@Override
	protected void initViews() {
		titleLayout = (TitleLayout) getView().findViewById(R.id.hh_title_layout);

		shareLayout = (RelativeLayout) getView().findViewById(
				R.id.hh_more_shareRl);
		updateLayout = (RelativeLayout) getView().findViewById(
				R.id.hh_more_updateRl);
		cacheClearLayout = (RelativeLayout) getView().findViewById(
				R.id.hh_more_cacheClearRl);
		aboutMeLayout = (RelativeLayout) getView().findViewById(
				R.id.hh_more_aboutMeRl);
		modifyPwdLayout = (RelativeLayout) getView().findViewById(
				R.id.hh_more_modifyPwdRl);


		chatPushLayout = (RelativeLayout) getView().findViewById(
				R.id.hh_more_chatPushRl);
		chatPushArrow = (ImageView) getView().findViewById(
				R.id.hh_improve_chatPush_arrow05);
		
		roomPushLayout = (RelativeLayout) getView().findViewById(
				R.id.hh_more_roomPushRl);
		roomPushArrow = (ImageView) getView().findViewById(
				R.id.hh_improve_roomPush_arrow05);
		
		nearAskPushLayout = (RelativeLayout) getView().findViewById(
				R.id.hh_more_nearAskPushRl);
		nearAskPushArrow = (ImageView) getView().findViewById(
				R.id.hh_improve_nearAskPush_arrow05);
		
		pushDivider = getView().findViewById(
				R.id.hh_more_diveLinepush);
		pushDivider2 = getView().findViewById(
				R.id.hh_more_diveLinepush2);
		
		inOutLayout = (RelativeLayout) getView().findViewById(
				R.id.hh_more_inOutRl);
		shortDivider = getView().findViewById(R.id.hh_diveLine_short);
		longDivider = getView().findViewById(R.id.hh_more_diveLine_long);
		longDivider2 = getView().findViewById(R.id.hh_more_diveLineLong2);

		versionNameTv = (TextView) getView().findViewById(
				R.id.hh_more_versionName);
		newVersionTv = (TextView) getView().findViewById(
				R.id.hh_more_newVersionTv);
		inOutBtn = (TextView) getView().findViewById(R.id.hh_more_inOutBtn);
	}

	@Override
	protected void initData() {
		// All three switches start on the on image. refreshSwitchState, called at the end of this
		// method, then overrides them from settings. The near-ask switch keeps the on image only
		// when its stored state is neither "1" nor "2".
		roomPushArrow.setImageDrawable(StringUtil.getDrawable(context,R.drawable.hh_switch_on));
		chatPushArrow.setImageDrawable(StringUtil.getDrawable(context,R.drawable.hh_switch_on));
		nearAskPushArrow.setImageDrawable(StringUtil.getDrawable(context,R.drawable.hh_switch_on));

		// refreshLoginState applies the same visibility rules, so a change here must be repeated
		// there. In every branch exactly one of longDivider and longDivider2 is visible, and the
		// three push rows and their two dividers show only when logged in.
		if (settings.isLoggedIn()) {
			inOutBtn.setText(R.string.hh_more_logOut);
			pushDivider.setVisibility(View.VISIBLE);
			pushDivider2.setVisibility(View.VISIBLE);
			chatPushLayout.setVisibility(View.VISIBLE);
			roomPushLayout.setVisibility(View.VISIBLE);
			nearAskPushLayout.setVisibility(View.VISIBLE);
			// A third-party login hides the password row together with shortDivider, and shows
			// longDivider in place of longDivider2.
			if (settings.isThirdPartyLogin()) {
				modifyPwdLayout.setVisibility(View.GONE);
				shortDivider.setVisibility(View.GONE);
				longDivider.setVisibility(View.VISIBLE);
				longDivider2.setVisibility(View.GONE);
			} else {
				modifyPwdLayout.setVisibility(View.VISIBLE);
				shortDivider.setVisibility(View.VISIBLE);
				longDivider.setVisibility(View.GONE);
				longDivider2.setVisibility(View.VISIBLE);
			}
		} else {
			inOutBtn.setText(R.string.hh_more_logIn);

			modifyPwdLayout.setVisibility(View.GONE);
			shortDivider.setVisibility(View.GONE);
			longDivider.setVisibility(View.VISIBLE);
			longDivider2.setVisibility(View.GONE);
			
			pushDivider.setVisibility(View.GONE);
			pushDivider2.setVisibility(View.GONE);
			chatPushLayout.setVisibility(View.GONE);
			roomPushLayout.setVisibility(View.GONE);
			nearAskPushLayout.setVisibility(View.GONE);
		}

		versionNameTv.setText("当前版本:" + AppInfo.getVersionName(context));
		//false:不显示新版本，true：显示新版本
		if (((HHApplication) context.getApplicationContext()).isSoundEnabled()) {
			newVersionTv.setVisibility(View.VISIBLE);
		} else {
			newVersionTv.setVisibility(View.GONE);
		}
		
		refreshSwitchState();
	}

	@Override
	protected void initListeners() {
		titleLayout.setCallback(this);

		shareLayout.setOnClickListener(new ShareClickListener2(this)); // 分享
		updateLayout.setOnClickListener(new CheckUpdateClickListener(this)); // 检查更新
		cacheClearLayout.setOnClickListener(new ClearCacheClickListener(this)); // 清除缓存
		aboutMeLayout.setOnClickListener(new AboutUsClickListener(this)); // 关于我们
		modifyPwdLayout.setOnClickListener(new ModifyPwdClickListener(this)); // 修改密码
		inOutLayout.setOnClickListener(new MoreLoginClickListener(this)); // 登录/退出
		chatPushLayout.setOnClickListener(new GroupNewMsgSwitchListener(this));
		roomPushLayout.setOnClickListener(new AllEventNewMsgSwitchListener(this));
		nearAskPushLayout.setOnClickListener(new MoreFragmentClickListener(this));
	}

	/**
	 * Sends messageType, so refreshSwitchState must have set it first. The token is added only for
	 * a logged-in user, so a logged-out call posts type alone. The reply goes to a
	 * SwitchStatusCallback built with this fragment, the context and false.
	 */
	protected void requestOffMessage() {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("type", messageType);
		if (settings.isLoggedIn()) {
			params.addParam("hhptoken", settings.getHhpToken());
		}
		Logger.info("MoreFragment", "https://api.example/index.php?m=app&c=public_admin&a=off_send_message");

		httpClient.post(context, "https://api.example/index.php?m=app&c=public_admin&a=off_send_message", params.getParams(),
				new SwitchStatusCallback(this, context, false));
	}

	/**
	 * 删除缓存
	 */
	final void clearCache() {

		// Passes the current time to FileCleaner.deleteExpiredFiles for each of the two cache
		// roots, then clears the image loader's disk cache.
		FileCleaner.deleteExpiredFiles(new File(MediaCache.cacheRoot),
				System.currentTimeMillis());
		FileCleaner.deleteExpiredFiles(new File(MediaCache.ROOT_DIR),
				System.currentTimeMillis());
		imageLoader.clearDiskCache();
		// The delete must come before the new FctDB is opened. Reversed, the call would delete the
		// database that was just opened.
		FctDB.deleteDatabase(getActivity());
		new FctDB(getActivity()).open();
	}

	/**
	 * 显示退出对话框
	 */
	final void showExitDialog() {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.showTitle(true);
		dialog.setTitleRes(R.string.hh_exit_titleName);
		dialog.setInputVisible(false);
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setLeftButtonText(R.string.hh_btn_cancelTv);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.setRightButtonText(R.string.hh_btn_okTv);
		dialog.show();

		// The button listeners are attached after show(). Each receives this fragment and the
		// dialog.
		dialog.setLeftButtonListener(new CancelDialogListener(this, dialog));

		dialog.setRightButtonListener(new ConfirmDialogListener(this, dialog));
	}

	/**
	 * 退出
	 */
	final void logout() {
		// Clears the saved login: the token becomes empty, auto-login and remembered password are
		// turned off, and room and chat push are both reset to enabled.
		ToastUtil.showToast(context, "已退出", true);
		MobclickAgent.onEvent(context, "B_LOGOUT");
		EventTimer.startEvent(context, "B_LOGOUT");
		settings.setLoggedIn(false);
		settings.setAutoLogin(false);
		settings.setRememberPassword(false);
		settings.setHhpToken("");
		settings.setRoomPushEnabled(true);
		settings.setChatPushEnabled(true);

		Intent connectionService = new Intent(context,
				ConnectionService.class);
		// ConnectionService is stopped only if it is running, then always started, so after logout
		// it runs from a fresh start with the cleared settings. HelperService is only stopped.
		if (NetworkUtil.isServiceRunning(context,
				"cn.galnerel.happyhelp.service.ConnectionService")) {
			context.stopService(connectionService);
		}
		context.startService(connectionService);
		Intent helperService = new Intent(context, HelperService.class);
		context.stopService(helperService);
		// Only part of the logged-out layout is set here. The push rows, their dividers and
		// shortDivider keep their state until refreshLoginState runs, for example when
		// onHiddenChanged reports the page shown again.
		modifyPwdLayout.setVisibility(View.GONE);
		inOutBtn.setText(R.string.hh_more_logIn);
		longDivider.setVisibility(View.VISIBLE);
		longDivider2.setVisibility(View.GONE);
		indexActivity.switchTabByIndex(2);
	}

	/**
	 * 根据登录状态修改更多页面显示
	 */
	private void refreshLoginState() {
		// Runs when the page is shown again and after a cancelled result for request code 101, so
		// the layout follows login changes made elsewhere.
		if (settings.isLoggedIn()) {
			inOutBtn.setText(R.string.hh_more_logOut);
			pushDivider.setVisibility(View.VISIBLE);
			pushDivider2.setVisibility(View.VISIBLE);
			chatPushLayout.setVisibility(View.VISIBLE);
			roomPushLayout.setVisibility(View.VISIBLE);
			nearAskPushLayout.setVisibility(View.VISIBLE);
			if (settings.isThirdPartyLogin()) {
				modifyPwdLayout.setVisibility(View.GONE);
				shortDivider.setVisibility(View.GONE);
				longDivider.setVisibility(View.VISIBLE);
				longDivider2.setVisibility(View.GONE);
			} else {
				modifyPwdLayout.setVisibility(View.VISIBLE);
				shortDivider.setVisibility(View.VISIBLE);
				longDivider.setVisibility(View.GONE);
				longDivider2.setVisibility(View.VISIBLE);
			}
		} else {
			inOutBtn.setText(R.string.hh_more_logIn);
			modifyPwdLayout.setVisibility(View.GONE);
			shortDivider.setVisibility(View.GONE);
			longDivider.setVisibility(View.VISIBLE);
			longDivider2.setVisibility(View.GONE);
			pushDivider.setVisibility(View.GONE);
			pushDivider2.setVisibility(View.GONE);
			chatPushLayout.setVisibility(View.GONE);
			roomPushLayout.setVisibility(View.GONE);
			nearAskPushLayout.setVisibility(View.GONE);
		}
	}
	
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MoreFragment");
    }
    
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MoreFragment");
    }

	@Override
	public void onHiddenChanged(boolean hidden) {
		Logger.debug("MoreFragment", "onHiddenChanged:" + hidden);
		// The login layout is refreshed only when the page becomes visible. The switch images are
		// refreshed on both hide and show.
		if (!hidden) {
			refreshLoginState();
		}
		refreshSwitchState();
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a cancelled result for request code 101 refreshes the layout. Any other code or
		// result gets only the superclass call.
		if (requestCode == 101 && resultCode == Activity.RESULT_CANCELED) {
			refreshLoginState();
		}
	}

	void refreshSwitchState() {
		// Example: stored state "1" shows the on image and sets messageType to "2", and state "2"
		// shows off and sets "1". The literal is the receiver of equals, so a null state matches
		// neither branch without throwing, and the image and messageType are left as they were.
		if ("1".equals(settings.getNearAskPushState())) { // 消息接收开关
			messageType = "2";
			nearAskPushArrow.setImageDrawable(StringUtil.getDrawable(context,R.drawable.hh_switch_on));
		} else if("2".equals(settings.getNearAskPushState())){
			messageType = "1";
			nearAskPushArrow.setImageDrawable(StringUtil.getDrawable(context,R.drawable.hh_switch_off));
		}
		
		// Room and chat push are plain booleans, so each of their switches always ends on exactly
		// one of the two images.
		if (settings.isRoomPushEnabled()) {
			roomPushArrow.setImageDrawable(StringUtil.getDrawable(context,R.drawable.hh_switch_on));
		} else {
			roomPushArrow.setImageDrawable(StringUtil.getDrawable(context,R.drawable.hh_switch_off));
		}

		if (settings.isChatPushEnabled()) {
			chatPushArrow.setImageDrawable(StringUtil.getDrawable(context,R.drawable.hh_switch_on));
		} else {
			chatPushArrow.setImageDrawable(StringUtil.getDrawable(context,R.drawable.hh_switch_off));
		}
	}

}
