/*
 * Shows a change-password form and posts the old password, new password and confirmation together
 * with the stored token to the modpwd endpoint. ChangePwdCallback handles the server's reply.
 * submitModifyPwd sends whatever the password, newPassword and confirmPassword fields hold, so
 * they must be set before it is called. autoLogin logs in again through ConnectionService with the
 * stored credentials, and on success queues OfflineMessageTask on the application's thread pool.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.protocol.HandshakeMessage;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 *@description : 修改密码页面
 */
public class ModifyPwdActivity extends HHBaseActivity{
	
	private RelativeLayout rootLayout;
	private TitleLayout titleLayout;
	/**
	 * Package-private, so classes in this package, such as the listeners built with this activity,
	 * can read the inputs.
	 */
	EditText oldPwdEdit, newPwdEdit, newPwdConfirmEdit;
	private Button submitButton;
	
	/**
	 * Nothing in this class assigns these; submitModifyPwd posts them as passwd, passwd1 and
	 * passwd2, so they must be filled before it runs.
	 */
	String password, newPassword, confirmPassword;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookup triggered during the base
		// class's onCreate finds the inflated views.
		setContentView(R.layout.hh_modify_pwd_layout);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.modify_pwd_rootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		oldPwdEdit = (EditText) findViewById(R.id.hh_modify_pwd_oldPwdEdit);
		newPwdEdit = (EditText) findViewById(R.id.hh_modify_pwd_newPwdEdit);
		newPwdConfirmEdit = (EditText) findViewById(R.id.hh_modify_pwd_newPwdOkEdit);
		submitButton = (Button) findViewById(R.id.hh_modify_pwd_submitBtn);
	}
	
	@Override
	protected void initData() {
		watchKeyboard(rootLayout);
	}
	
	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new ModifyPwdCloseListener(this));
		submitButton.setOnClickListener(new ModifyPwdSubmitListener(this));
	}	

	@Override
	public void onClick(View view) {}
	
	/**
	 * 提交修改密码请求
	 */
	final void submitModifyPwd(){
		RequestParamsBuilder params = new RequestParamsBuilder();
		// The session token goes with the request so the server can tell which account's password
		// is changing.
		params.addParam("hhptoken", settings.getToken());
		params.addParam("passwd", password);
		params.addParam("passwd1", newPassword);
		params.addParam("passwd2", confirmPassword);
		Logger.log("ModifyPwdActivity", "http://api.example/index.php?m=app&c=user&a=modpwd");
		httpClient.post(context, "http://api.example/index.php?m=app&c=user&a=modpwd", params.getParams(), new ChangePwdCallback(this, context, true));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause must use the same page name, so the analytics
		// library can pair them into one visit.
		MobclickAgent.onPageStart("ModifyPwdActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ModifyPwdActivity");
	}

	@Override
	protected void onDestroy() {
		recycleView(rootLayout);
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Fires only for touches that reach the activity itself, and only when a focused view is
		// attached to a window; it hides the keyboard when the user taps outside the inputs.
		if ((event.getAction() == MotionEvent.ACTION_DOWN)
				&& (getCurrentFocus() != null)
				&& (getCurrentFocus().getWindowToken() != null)) {
			NetworkUtil.hideKeyboard(this);
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * 自动登录账户
	 */
	final void autoLogin() {
		HandshakeMessage message = null;
		// Login type 3 authenticates with the stored login name; every other type uses the stored
		// open id. Both send the same stored password.
		if (3 == settings.getLoginType()) {
			message = ConnectionService.login(settings.getLoginType(), settings.getLoginName(), settings.getLoginPwd());
		} else {
			message = ConnectionService.login(settings.getLoginType(), settings.getOpenId(), settings.getLoginPwd());
		}
		// Only code 1 counts as success. A null message or any other code leaves the logged-in
		// flag and background work untouched.
		if (null != message && 1 == message.getCode()) {
			settings.setLoggedIn(true);
			loginInBackground();
			Logger.log("ModifyPwdActivity", "账户登录成功");
		}
	}
	
	/**
	 * Runs OfflineMessageTask on the shared application pool rather than the UI thread.
	 */
	private void loginInBackground() {
		((HHApplication) getApplicationContext()).getThreadPool().execute(new OfflineMessageTask(this));
	}

}
