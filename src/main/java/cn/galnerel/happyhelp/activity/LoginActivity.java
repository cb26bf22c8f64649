/*
 * Shows the login screen and starts each sign-in path: account and password, plus several
 * third-party SDK logins. initViews looks up the widgets, initData builds the loading dialog,
 * Weibo SSO handler and message handler and fills in the stored account, and initListeners gives
 * each button a listener object that holds this activity. Those listeners reach back through
 * package-private members such as requestLogin, toggleWeiboLogin, registerWeixinReceiver and the
 * account and password fields. requestLogin shows the loading dialog and hands the network work to
 * the application's thread pool.
 */
package cn.galnerel.happyhelp.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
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
import cn.galnerel.happyhelp.handler.MessageHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CircleAvatarViewBig;
import cn.galnerel.happyhelp.view.LoadingDialog;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.DeviceUtil;
import com.fct.android.util.StringUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录activity
 */
public class LoginActivity extends HHBaseActivity{

	private RelativeLayout loginRootView;
	private TitleLayout titleLayout;
	private CircleAvatarViewBig avatarView;
	EditText accountEdit;
	EditText passwordEdit;
	private Button loginButton;// 登录按钮
	private TextView registerButton;
	private TextView forgetPwdButton;
	private ImageView sinaButton;
	private ImageView qqButton;
	private ImageView weixinButton;
	private WeiboAuth weiboAuth;
	 SsoHandler ssoHandler;

	Oauth2AccessToken accessToken;

	String userName;// 用户名
	String password;// 密码
	MessageHandler dispatcher;
	LoadingDialog progressDialog;
	boolean loginInProgress = false;// 是否处于登陆进程;
	
	Bitmap guideBitmap = null;
	private ImageView guideImage;
	RelativeLayout guideLayout;
	
	/**
	 * Created along with the activity, but it only receives broadcasts after
	 * registerWeixinReceiver runs; onDestroy unregisters it.
	 */
	private BroadcastReceiver weixinLoginReceiver = new WeixinLoginReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews reads every widget from this layout, so the layout must be set before any init
		// step looks up views.
		setContentView(R.layout.hh_login_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		loginRootView = (RelativeLayout)findViewById(R.id.loginRootView);
		titleLayout = (TitleLayout)findViewById(R.id.title_layout);
		avatarView = (CircleAvatarViewBig)findViewById(R.id.avatarIv);
		avatarView.loadDefaultAvatar(settings.getUserImgUrl());
		// The avatar is drawn first with an empty image and levels 1 and 1, then with the stored
		// circle image and big and small levels, so the stored values replace the placeholders.
		avatarView.showAvatar("", "", 1, 1);
		avatarView.showAvatar(settings.getAvatarCircle(), "", settings.getUserLevelBig(), settings.getUserLevelSmall());
		accountEdit = (EditText)findViewById(R.id.hh_login_accountEdit);
		passwordEdit = (EditText)findViewById(R.id.hh_login_pwdEdit);
		loginButton = (Button) findViewById(R.id.hh_login_loginBtn);
		registerButton = (TextView) findViewById(R.id.hh_login_registerAccountBtn);
		forgetPwdButton = (TextView) findViewById(R.id.hh_login_forgetPwdBtn);
		sinaButton = (ImageView) findViewById(R.id.hh_login_sinaBtn);
		qqButton = (ImageView) findViewById(R.id.hh_login_qqBtn);
		weixinButton = (ImageView) findViewById(R.id.hh_login_weixinBtn);
		guideLayout = (RelativeLayout)findViewById(R.id.guideRl);
		guideImage = (ImageView) findViewById(R.id.guideIv);
	}

	@Override
	protected void initData() {
		setBackgroundRes(loginRootView, R.drawable.hh_sale_bg);
		
		progressDialog = new LoadingDialog(this);
		// Holds the app key, redirect address and requested scope list; ssoHandler wraps it, and
		// its result only arrives if onActivityResult forwards it.
		weiboAuth = new WeiboAuth(context, "YOUR_SINA_APP_KEY", "https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        ssoHandler = new SsoHandler(this, weiboAuth);
		
        // 小米设备上显示设置引导图
        if(DeviceUtil.getManufacturer().contains("Xiaomi")){
        	// The settings flag decides whether the guide bitmap is decoded and shown; taps on
        	// guideLayout go to the listener set in initListeners.
        	if(settings.isXmSetGuide()){
        		guideBitmap = StringUtil.readBitmap(context, R.drawable.hh_xm_set_guide);
            	guideImage.setImageBitmap(guideBitmap);
            	guideLayout.setVisibility(View.VISIBLE);
        	}else{
        		guideLayout.setVisibility(View.GONE);
        	}
        }
		
		String account = settings.getAccount();
		// Prefills the account field only when a non-empty account was saved; otherwise the field
		// keeps its inflated content.
		if (!TextUtils.isEmpty(account)) {
			accountEdit.setText(account);
		}
		
		// The result callback is registered under key 6 on a MessageHandler owned by this
		// activity.
		dispatcher = new MessageHandler();
		dispatcher.registerCallback(6, new LoginResultCallback(this));
		// The stored helper event, SOS event, group and private chat ids are cleared each time the
		// login screen initialises.
		settings.clearHelperEventId();
		settings.clearSosEventId();
		settings.clearMyGroupId();
		settings.clearPrivateChatId();
	}

	@Override
	protected void initListeners() {
		// Each listener gets this activity, so it can call the package-private methods and fields
		// declared here.
		titleLayout.setLeftClickListener(new LoginBackListener(LoginActivity.this));
		loginButton.setOnClickListener(new LoginSubmitListener(LoginActivity.this));
		registerButton.setOnClickListener(new OpenRegisterListener(LoginActivity.this));
		forgetPwdButton.setOnClickListener(new OpenFindPwdListener(LoginActivity.this));
		sinaButton.setOnClickListener(new SinaLoginClickListener2(LoginActivity.this));
		qqButton.setOnClickListener(new LoginButtonListener(LoginActivity.this));
		weixinButton.setOnClickListener(new WeixinLoginClickListener(LoginActivity.this));		
		guideLayout.setOnClickListener(new CaptchaDismissListener(this));
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 新浪微博SSO授权结果回调
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Flips the session state of the application's Tencent object. Without a valid session it
	 * starts a login with scope "all" and reports to a QqLoginListener2; with a valid session it
	 * logs out. The object is fetched from the application on each call.
	 */
	final void toggleWeiboLogin() {
		if (!((HHApplication) getApplicationContext()).getTencent()
				.isSessionValid()) {
			QqLoginListener2 listener = new QqLoginListener2(LoginActivity.this);
			((HHApplication) getApplicationContext()).getTencent().login(
					LoginActivity.this, "all", listener);
		} else {
			((HHApplication) getApplicationContext()).getTencent().logout(
					LoginActivity.this);
		}
	}
	
	/**
	 * The dialog is shown on the calling thread before the task is queued, and the network work
	 * runs on the application's thread pool. The null check covers the dialog after onDestroy has
	 * cleared it.
	 */
	void requestLogin(int type, String name, String pwd) {
		if(progressDialog != null){
			progressDialog.show();
		}
		((HHApplication) getApplicationContext()).getThreadPool().execute(new LoginRequestTask(this, type, name, pwd));
	}
	
	final void registerWeixinReceiver(){
		// Local broadcasts stay inside this process, so only senders that use
		// LocalBroadcastManager with the action "weixinLogin" reach the receiver.
		IntentFilter filter = new IntentFilter("weixinLogin");
		LocalBroadcastManager.getInstance(context).registerReceiver(weixinLoginReceiver, filter);
	}
	
	private void unregisterWeixinReceiver(){
		LocalBroadcastManager.getInstance(context).unregisterReceiver(weixinLoginReceiver);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Dismisses the dialog while the activity is hidden so it is not left open over another
		// screen.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Starts Umeng page tracking; the matching onPageEnd is in onPause.
		MobclickAgent.onPageStart("LoginActivity");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LoginActivity");
	}
		
	@Override
	protected void onDestroy() {
		recycleView(loginRootView);
		// The dialog is nulled only when it was showing, so a hidden dialog keeps its reference
		// until the activity goes away.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		unregisterWeixinReceiver();
		super.onDestroy();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The activity only gets touches that no view consumed. A press there hides the soft
		// keyboard, but only when some focused view is attached to a window.
		if (event.getAction() == MotionEvent.ACTION_DOWN && this.getCurrentFocus() != null
				&& this.getCurrentFocus().getWindowToken() != null) {
			NetworkUtil.hideSoftKeyboard(this);
		}
		return super.onTouchEvent(event);
	}
}
