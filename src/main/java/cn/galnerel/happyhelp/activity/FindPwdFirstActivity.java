/*
 * Handles the first step of password recovery. The user picks an area code from a spinner and
 * types a phone number. initData builds the spinner and a confirmation dialog. initListeners wires
 * the title, the next-step button and both dialog buttons to listener classes that receive this
 * activity. requestVerifyCode posts the phone number and country number, and FindPwdFirstCallback
 * handles the reply.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.AreaNumAdapter;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

public class FindPwdFirstActivity extends HHBaseActivity {

	private final String tag = "FindPwdFirstActivity";
	private RelativeLayout rootView;
	private TitleLayout titleLayout;
	EditText phoneEdit;
	private Spinner areaSpinner;
	/**
	 * Holds the selected area code string. requestVerifyCode reads it, so it must be set before
	 * that call.
	 */
	String countryCode;
	private Button nextBtn;
	/**
	 * Built once in initData. initListeners attaches its button listeners, so setupDialog has to
	 * have run before then.
	 */
	CustomDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookup during the base class's
		// creation finds these views.
		setContentView(R.layout.hh_findpwd_first_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.findPwd1RootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		areaSpinner = (Spinner) findViewById(R.id.hh_findpwd_areaNumSpinner);
		phoneEdit = (EditText) findViewById(R.id.hh_findpwd_telNumEdit);
		nextBtn = (Button) findViewById(R.id.hh_findpwd_nextStepBtn);

	}

	@Override
	protected void initData() {
		watchKeyboard(rootView);
		setBackgroundRes(rootView, R.drawable.hh_sale_bg);
		setupAreaSpinner();
		setupDialog();
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new BackClickListener2(this));
		nextBtn.setOnClickListener(new NextStepClickListener(this));
		dialog.setLeftButtonListener(new DialogCancelClickListener(this));
		dialog.setRightButtonListener(new DialogConfirmClickListener(this));
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Configures a dialog with a title, no input field, a modify button on the left and an OK
	 * button on the right. It is only configured here, not shown.
	 */
	private void setupDialog() {
		dialog = new CustomDialog(context);
		dialog.showTitle(true);
		dialog.setInputVisible(false);
		dialog.setLeftButtonIcon(R.drawable.hh_edit_icon);
		dialog.setLeftButtonText(R.string.hh_btn_modify);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.setRightButtonText(R.string.hh_btn_okTv);
	}

	// 区码下拉设置
	private void setupAreaSpinner() {
		// The spinner entries come from the areaNum string array resource. The selection listener
		// receives this activity so it can act on the choice.
		String[] spareaNum = context.getResources().getStringArray(R.array.areaNum);
		AreaNumAdapter adapter = new AreaNumAdapter(context, spareaNum);
		areaSpinner.setAdapter(adapter);
		areaSpinner.setOnItemSelectedListener(new FindPwdFirstItemSelectListener(this));
	}

	final void requestVerifyCode() {
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("phonenum", phoneEdit.getText().toString());
		// Only the part of countryCode after its first three characters is sent. substring(3)
		// throws if countryCode is null or shorter than three characters.
		builder.addParam("countrynum", countryCode.substring(3));
		String url = "http://api.example/index.php?m=app&c=user&a=find_get_code";
		// The logged URL carries the query string built from the same parameters that are posted.
		Logger.info("FindPwdFirstActivity", AsyncHttpClient.getUrlWithQueryString(url, builder.getParams()));
		httpClient.post(context, url, builder.getParams(), new FindPwdFirstCallback(this, context, true));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FindPwdFirstActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FindPwdFirstActivity");
	}

	@Override
	protected void onDestroy() {
		recycleView(rootView);
		super.onDestroy();
	}	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On a press that no child consumed, the keyboard is hidden if a focused view has a window
		// token.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 隐藏键盘
			if (FindPwdFirstActivity.this.getCurrentFocus() != null && FindPwdFirstActivity.this.getCurrentFocus().getWindowToken() != null) {
				NetworkUtil.hideSoftInput(FindPwdFirstActivity.this);
			}
		}
		return super.onTouchEvent(event);
	};
}
