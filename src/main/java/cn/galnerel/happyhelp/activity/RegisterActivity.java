/*
 * Runs the phone verification step: the user picks an area code from a spinner, enters a number,
 * requests a code and then submits it. Each button, the spinner and the confirmation dialog hand
 * control to listener classes that hold this activity and share its package-private fields such as
 * phoneNumber, countryCode and letterCode. requestVerifyCode posts the country and phone number;
 * createHhpid posts the phone number, the entered code, letterCode and countryCode. A countdown
 * timer drives the get-code button, and a confirmation dialog is prepared for the number check.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.AreaNumAdapter;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.SaleCountDownTimer;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

/**
 * 发送验证码页面
 */
public class RegisterActivity extends HHBaseActivity {
	private RelativeLayout rootView;
	private TitleLayout titleLayout;
	EditText phoneEdit;
	EditText codeEdit;
	private TextView getCodeButton;
	SaleCountDownTimer countDownTimer;
	private Button nextStepButton;
	CheckBox agreeCheckBox;
	private TextView dealText;
	CustomDialog confirmDialog;
	private Spinner areaSpinner;
	String phoneNumber;
	String countryCode,letterCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_register_layout);
		// The layout must be set before super.onCreate so the view lookups in initViews succeed.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.register_bg);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		areaSpinner = (Spinner) findViewById(R.id.hh_register_areaNumSpinner);
		phoneEdit = (EditText) findViewById(R.id.hh_register_telNumEdit);
		codeEdit = (EditText) findViewById(R.id.hh_register_validCodeEdit);
		getCodeButton = (TextView) findViewById(R.id.hh_register_getCodeBtn);
		agreeCheckBox = (CheckBox) findViewById(R.id.hh_register_cb);
		dealText = (TextView) findViewById(R.id.hh_register_deal);
		nextStepButton = (Button) findViewById(R.id.hh_register_nextStepBtn);
	}

	@Override
	protected void initData() {
		watchKeyboard(rootView);
		setBackgroundRes(rootView, R.drawable.hh_sale_bg);
		// Only the exact value "BindTel" changes the title; a missing or different TYPE keeps the
		// layout's title.
		String RegisterType = getIntent().getStringExtra("TYPE");
		if (!TextUtils.isEmpty(RegisterType)) {
			if (RegisterType.equals("BindTel")) {
				titleLayout.setTitle("绑定");
			}
		}
		initAreaSpinner();
		// initListeners attaches button listeners to confirmDialog, so the dialog has to exist
		// before that happens.
		initConfirmDialog();
		// The timer runs for 30 * 1000 = 30000 ms in 1000 ms ticks, about 30 ticks, and updates
		// getCodeButton.
		countDownTimer = new SaleCountDownTimer(this, 30 * 1000L, 1 * 1000L,
				getCodeButton);
		countDownTimer.setState(3);
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new RegisterBackListener(this));
		getCodeButton.setOnClickListener(new RegisterSendCodeListener(this));
		nextStepButton.setOnClickListener(new RegisterSubmitListener(this));
		confirmDialog.setLeftButtonListener(new RegisterDialogCancelListener(this));
		confirmDialog.setRightButtonListener(new RegisterDialogConfirmListener(this));
		dealText.setOnClickListener(new RegisterAgreementClickListener(this));
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 创建确认号码对话框
	 */
	private void initConfirmDialog() {
		confirmDialog = new CustomDialog(context);
		confirmDialog.showTitle(true);
		confirmDialog.setInputVisible(false);
		confirmDialog.setLeftButtonIcon(R.drawable.hh_edit_icon);
		confirmDialog.setLeftButtonText(R.string.hh_btn_modify);
		confirmDialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		confirmDialog.setRightButtonText(R.string.hh_btn_okTv);
	}

	private void initAreaSpinner() {
		// Each entry of the areaNum array becomes one spinner item, and the selection listener
		// receives this activity.
		String[] areas = context.getResources().getStringArray(R.array.areaNum);
		AreaNumAdapter adapter = new AreaNumAdapter(context, areas);
		areaSpinner.setAdapter(adapter);
		areaSpinner
				.setOnItemSelectedListener(new RegisterCountrySelectListener(this));
	}

	/**
	 * 发送验证码
	 */
	final void requestVerifyCode() {
		// countryCode and phoneNumber are read as they stand, so they must already be set by the
		// listeners before this runs.
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("countrynum", countryCode);
		builder.addParam("phonenum", phoneNumber);
		// This log shows the address with all request parameters appended as a query string.
		Logger.debug(
				"RegisterActivity",
				AsyncHttpClient
						.getUrlWithQueryString(
								"http://server.example/index.php?m=app&c=user&a=get_code",
								builder.getParams()));
		httpClient.post(context,
				"http://server.example/index.php?m=app&c=user&a=get_code",
				builder.getParams(), new RegisterCodeRequestCallback(this, context, true));
	}

	/**
	 * 创建哈皮ID号
	 */
	void createHhpid(String code) {
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("phonenum", phoneNumber);
		builder.addParam("numcode", code);
		builder.addParam("lettercode", letterCode);
		builder.addParam("countrynum",countryCode);
		// the query carries the verification codes, so only the address is logged
		Logger.debug(
				"RegisterActivity",
				"http://server.example/index.php?m=app&c=user&a=create_hhpid");
		httpClient.post(context,
				"http://server.example/index.php?m=app&c=user&a=create_hhpid",
				builder.getParams(), new RegisterSubmitRequestCallback(this,
						context, true));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RegisterActivity");
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RegisterActivity");
		
	}

	@Override
	protected void onDestroy() {
		recycleView(rootView);
		// Cancelling stops pending ticks from updating the button after the page is gone, and
		// clearing the field keeps it from being cancelled twice.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}



	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A touch down that reaches the activity hides the soft keyboard when a focused view
			// with a window token exists.
			if (this.getCurrentFocus() != null
					&& this.getCurrentFocus().getWindowToken() != null) {
				NetworkUtil.hideSoftInput(this);
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
