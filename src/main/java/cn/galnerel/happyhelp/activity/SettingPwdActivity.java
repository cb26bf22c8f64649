/*
 * Lets the user set a password, and a nickname when one is asked for, either to register an
 * account or to bind a phone number. initData hides the nickname row when the "TYPE" extra is
 * "BindTel". It also registers LoginResultListener for message code 6 on a MessageHandler. The
 * done button's listener receives this activity. registerAccount and bindPhone post the form with
 * different token sources, and executeWithDialog shows a LoadingDialog while LoginTask runs on the
 * application thread pool. onDestroy dismisses that dialog if it is still showing.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.handler.MessageHandler;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.LoadingDialog;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置密码
 */
public class SettingPwdActivity extends HHBaseActivity {
	// 根容器
	private RelativeLayout rootView;
	// 标题
	private TitleLayout titleLayout;
	// 密码
	 EditText pwdEdit;
	// 确认密码
	 EditText pwdConfirmEdit;
	// 昵称
	 EditText nickNameEdit;
	// 昵称容器
	private LinearLayout nickNameLayout;
	// 完成
	private Button doneButton;
	 /**
	  * Routes message code 6, registered in initData, to LoginResultListener.
	  */
	 MessageHandler verifyCodeHelper;
	// 账号
	 String userId;
	// 密码
	 String password;
	 // LoadingDialog
	 LoadingDialog loadingDialog;
	 boolean hasNickName = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_setting_pwd_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.set_pwd_bg);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		pwdEdit = (EditText) findViewById(R.id.hh_settingPwd_pwdEdit);
		pwdConfirmEdit = (EditText) findViewById(R.id.hh_settingPwd_pwdOkEdit);
		nickNameEdit = (EditText) findViewById(R.id.hh_settingPwd_nickNameEdit);
		nickNameLayout = (LinearLayout) findViewById(R.id.hh_settingPwd_nickNameLl);
		doneButton = (Button) findViewById(R.id.hh_settingPwd_doneBtn);
	}

	@Override
	protected void initData() {
		watchKeyboard(rootView);
		// 背景
		rootView.setBackgroundDrawable(getResources().getDrawable(R.drawable.hh_sale_bg));
		// Only the exact value "BindTel" hides the nickname row; any other or missing value keeps
		// it visible.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("TYPE")) && getIntent().getStringExtra("TYPE").equals("BindTel")){
			nickNameLayout.setVisibility(View.GONE);
		}
		verifyCodeHelper = new MessageHandler();
		verifyCodeHelper.registerCallback(6,
				new LoginResultListener(this));
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new SettingPwdBackClickListener(this));
		doneButton
				.setOnClickListener(new SettingPwdSubmitClickListener(this));
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 注册
	 * 
	 * @param account
	 * @param password1
	 * @param password2
	 * @param nickName
	 * @param hhptoken
	 */
	final void registerAccount(String account, String password1, String password2,
			String nickName,String hhptoken) {
		// Account and first password are kept in fields for later use by this activity's helper
		// objects. The callback itself receives the account and the second password.
		this.userId = account;
		this.password = password1;
		RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
		paramsBuilder.addParam("hhpid", account);
		paramsBuilder.addParam("passwd1", password1);
		paramsBuilder.addParam("passwd2", password2);
		// The token is supplied by the caller here, whereas bindPhone reads it from settings.
		paramsBuilder.addParam("hhptoken", hhptoken);
		paramsBuilder.addParam("name", nickName);
		Logger.info("SettingPwdActivity",
				"http://api.example/index.php?m=app&c=user&a=register");
		httpClient.post(context, "http://api.example/index.php?m=app&c=user&a=register",
				paramsBuilder.getParams(), new RegisterCallback(this, context,
						true, account, password2));
	}
	
	/**
	 * 绑定手机号
	 * @param pwd1
	 * @param pwd2
	 */
	void bindPhone(String pwd1,String pwd2){
		RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
		paramsBuilder.addParam("hhptoken",settings.getUserToken());
		paramsBuilder.addParam("passwd1",pwd1);
		paramsBuilder.addParam("passwd2",pwd2);
		// The phone number and codes come from the extras of the calling screen; a missing extra
		// gives a null value.
		paramsBuilder.addParam("phonenum",getIntent().getStringExtra("phonenum"));
		paramsBuilder.addParam("numcode", getIntent().getStringExtra("numcode"));
		paramsBuilder.addParam("lettercode",getIntent().getStringExtra("lettercode"));
		paramsBuilder.addParam("countrynum", getIntent().getStringExtra("countrynum"));
		Logger.info("SettingPwdActivity",
				"http://api.example/index.php?m=app&c=user&a=bound_phone");
		httpClient.post(context, "http://api.example/index.php?m=app&c=user&a=bound_phone",
				paramsBuilder.getParams(), new BindPhoneCallback(this,
						context,
						true));
		
	}

	/**
	 * 显示进度条登陆
	 * @param type
	 * @param account
	 * @param password
	 */
	void executeWithDialog(int type, String account, String password) {
		// A new dialog is created on each call. The field holds only the latest one, which is the
		// one onDestroy can dismiss.
		loadingDialog = new LoadingDialog(SettingPwdActivity.this);
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		((HHApplication) getApplicationContext()).getThreadPool().execute(
				new LoginTask(this, type, account, password));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SettingPwdActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SettingPwdActivity");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Same rule as elsewhere: a down touch reaching the activity hides the keyboard when a
		// focused view has a window token.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				NetworkUtil.hideSoftInput(this);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		recycleView(rootView);
		// The field is cleared only when the dialog was still showing; an already dismissed dialog
		// stays referenced.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}
}
