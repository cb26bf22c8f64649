/*
 * Collects a verify code and a new password entered twice, with a 30-second countdown on the
 * get-code control that starts when the screen opens. resetPassword posts the code and both
 * passwords, together with the phone number, letter code and country number carried in by the
 * launching intent. FindPwdSecondCallback receives the new password. resetPasswordAsync shows a
 * loading dialog and runs FindPwdSecondConnectTask on the application's thread pool. The title,
 * resend and submit listener classes each receive this activity.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.handler.MessageHandler;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.LoadingDialog;
import cn.galnerel.happyhelp.view.SaleCountDownTimer;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.umeng.analytics.MobclickAgent;

public class FindPwdSecondActivity extends HHBaseActivity {

	private final String tag = "FindPwdSecondActivity";
	private RelativeLayout rootView;
	private TitleLayout titleLayout;
	boolean codeSent = false;
	EditText codeEdit;
	EditText newPwdEdit;
	EditText okPwdEdit;
	private TextView getCodeBtn;
	SaleCountDownTimer codeTimer;
	private Button okBtn;
	/**
	 * Message dispatcher. initData registers one callback on it, under the key 6.
	 */
	MessageHandler codeSender;

	/**
	 * Both fields are stored by resetPassword. phone comes from the intent and newPwd from the
	 * first password argument.
	 */
	String phone;
	String newPwd;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookup during the base class's
		// creation finds these views.
		setContentView(R.layout.hh_findpwd_second_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.findPwd2RootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		codeEdit = (EditText) findViewById(R.id.hh_findPwd_codeNumEdit);
		newPwdEdit = (EditText) findViewById(R.id.hh_findPwd_newPwdEdit);
		okPwdEdit = (EditText) findViewById(R.id.hh_findPwd_okPwdEdit);
		getCodeBtn = (TextView) findViewById(R.id.hh_findPwd_getCodeBtn);
		okBtn = (Button) findViewById(R.id.hh_findPwd_okBtn);
	}

	@Override
	protected void initData() {
		watchKeyboard(rootView);
		setBackgroundRes(rootView, R.drawable.hh_sale_bg);
		// Counts down 30000 ms in 1000 ms ticks, which is 30 ticks, attached to getCodeBtn. It is
		// started right away.
		codeTimer = new SaleCountDownTimer(this, 30000L, 1000L, getCodeBtn);
		codeTimer.setState(3);
		codeTimer.start();
		codeSender = new MessageHandler();
		codeSender.registerCallback(6, new FindPwdSecondLoginListener(this));
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new FindPwdSecondCloseListener(this));
		getCodeBtn.setOnClickListener(new FindPwdSecondResendListener(this));
		okBtn.setOnClickListener(new FindPwdSecondSubmitListener(this));
	}

	@Override
	public void onClick(View v) {

	}

	void resetPassword(String verifyText, String passwd1, String passwd2) {
		// The extras phonenum, lettercode and countrynum are read from the launching intent on
		// each call. A missing extra reads as null.
		phone = getIntent().getStringExtra("phonenum");
		newPwd = passwd1;
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("phonenum", phone);
		builder.addParam("numcode", verifyText);
		builder.addParam("lettercode", getIntent().getStringExtra("lettercode"));
		builder.addParam("countrynum", getIntent().getStringExtra("countrynum"));
		builder.addParam("passwd1", passwd1);
		builder.addParam("passwd2", passwd2);
		String url = "http://api.example/index.php?m=app&c=user&a=find_pwd";
		Logger.info("TAG", url);
		// Both passwords are sent, but only passwd1 is kept as newPwd and handed to the callback.
		httpClient.post(context, url, builder.getParams(), new FindPwdSecondCallback(this, context, true, newPwd));
	}

	void resetPasswordAsync(int mode, String phone, String newPwd) {
		// The dialog is shown before the task is queued, so it is already visible while the task
		// runs on the application's pool.
		loadingDialog = new LoadingDialog(this);
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		((HHApplication) getApplicationContext()).getThreadPool().execute(new FindPwdSecondConnectTask(this, mode, phone, newPwd));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FindPwdSecondActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FindPwdSecondActivity");
	}

	@Override
	protected void onDestroy() {
		recycleView(rootView);
		// A loading dialog that is still showing is dismissed here, so it does not outlive the
		// activity's window.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (codeTimer != null) {
			// Cancelling stops further ticks once the screen is gone.
			codeTimer.cancel();
			codeTimer = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On a press that no child consumed, the keyboard is hidden if a focused view has a window
		// token.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 隐藏键盘
			if (FindPwdSecondActivity.this.getCurrentFocus() != null && FindPwdSecondActivity.this.getCurrentFocus().getWindowToken() != null) {
				NetworkUtil.hideSoftInput(FindPwdSecondActivity.this);
			}
		}
		return super.onTouchEvent(event);
	};

}
