/*
 * Edits the signed-in user's profile (name, sex, birthday, address, email) and manages phone,
 * Weibo and QQ account bindings, all against values cached in SpUtil. onResume copies the cached
 * values into the form and chooses, for each binding, whether to show the bound name or a bind
 * button. Listener classes built with this activity call back into submitInfo, bindThirdParty,
 * postToUrl and the dialogs, and each request carries the stored user token and is handled by its
 * own callback. Leaving with the back key compares the form against the cache and asks for
 * confirmation when anything differs.
 */
package cn.galnerel.happyhelp.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.SpUtil;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.TitleLayout;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ValidateUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.umeng.analytics.MobclickAgent;

public class ImproveInfoActivity extends HHBaseActivity {

    EditText nameEdit;
    private RadioGroup sexGroup;
    TextView birthdayText;
    EditText addressEdit;
    EditText emailEdit;
    private Button commitButton;

    private TextView boundPhoneText;
    TextView boundWeiboText;
    TextView boundQqText;
    private Button boundPhoneButton;
    Button boundWeiboButton;
    Button boundQqButton;

    private TextView sexText;
    private TextView hintText;

    String birthdayValue;
    CustomDialog confirmDialog;
    String sex;

    private RelativeLayout rootView;
    private TitleLayout titleLayout;

    private DatePicker datePicker;
    private SpUtil appConfig;

    SsoHandler ssoHandler;
    String pendingValue = "";
    Oauth2AccessToken accessToken;
    WeiboAuth weiboAuth;
    String tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookup done by the base class
        // during creation already finds this layout.
        setContentView(R.layout.hh_improve_info_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        rootView = (RelativeLayout) findViewById(R.id.improveInfoRootView);
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);

        nameEdit = (EditText) findViewById(R.id.hh_improve_info_name);
        sexGroup = (RadioGroup) findViewById(R.id.hh_improve_info_sexRg);
        birthdayText = (TextView) findViewById(R.id.hh_improve_info_birthday);
        addressEdit = (EditText) findViewById(R.id.hh_improve_info_address);
        emailEdit = (EditText) findViewById(R.id.hh_improve_info_email);
        commitButton = (Button) findViewById(R.id.hh_improve_info_commitBtn);

        boundPhoneText = (TextView) findViewById(R.id.hh_improve_info_boundPhoneTv);
        boundWeiboText = (TextView) findViewById(R.id.hh_improve_info_boundWeiboTv);
        boundQqText = (TextView) findViewById(R.id.hh_improve_info_boundQQTv);
        boundPhoneButton = (Button) findViewById(R.id.hh_improve_info_boundPhoneBtn);
        boundWeiboButton = (Button) findViewById(R.id.hh_improve_info_boundWeiboBtn);
        boundQqButton = (Button) findViewById(R.id.hh_improve_info_boundQQBtn);
        sexText = (TextView) findViewById(R.id.hh_improve_info_sexTv);
        hintText = (TextView) findViewById(R.id.hh_improve_info_hintTv);
    }

    @Override
    protected void initListeners() {
        // The title bar's left button shares the exit handling; the unbind dialog's buttons below
        // reuse the single confirmDialog built by initUnbindDialog.
        titleLayout.setLeftClickListener(new ImproveInfoSaveClickListener(this));

        commitButton.setOnClickListener(new ImproveInfoActionClickListener(this));
        boundPhoneButton.setOnClickListener(new BindPhoneClickListener(this));
        boundWeiboButton.setOnClickListener(new SinaLoginClickListener(this));
        boundQqButton.setOnClickListener(new QqLoginClickListener(this));
        sexGroup.setOnCheckedChangeListener(new SexCheckedListener(this));
        boundWeiboText.setOnClickListener(new UnbindSinaClickListener(this));
        boundQqText.setOnClickListener(new UnbindQqClickListener(this));

        confirmDialog.setLeftButtonListener(new CancelDialogClickListener(this));
        confirmDialog.setRightButtonListener(new ConfirmUnbindClickListener(this));
    }

    @Override
    protected void initData() {
        appConfig = SpUtil.getInstance(this);
        watchKeyboard(rootView);
        setBackgroundRes(rootView, R.drawable.hh_sale_bg);

        initUnbindDialog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the birthday row is handled here; clicks from any other view id are ignored.
        if (id == R.id.hh_improve_info_birthday_rl) {
            showDatePickerDialog();
        }
    }

    private void showDatePickerDialog() {
        // The picker view is inflated anew on each call, so datePicker points at the picker of the
        // most recently opened dialog.
        View viewDate = LayoutInflater.from(ImproveInfoActivity.this).inflate(R.layout.hh_date_picker_dialog, null);
        datePicker = (DatePicker) viewDate.findViewById(R.id.hh_date_picker);
        initDatePicker();
        AlertDialog.Builder builderDate = new AlertDialog.Builder(context);
        builderDate.setTitle("选择生日");
        builderDate.setView(viewDate);
        builderDate.setPositiveButton("确认", new ResetFieldDialogListener(this));
        builderDate.setNegativeButton("取消", new DismissDialogListener2(this));
        builderDate.create().show();
    }

    private void initDatePicker() {
        int year = 1990;
        int month = 1;
        int day = 1;
        // birthdayValue is seeded without zero padding, for example "1990-1-1", matching the
        // picker's starting date, so confirming without touching the picker still has a value.
        birthdayValue = year + "-" + month + "-" + day;
        // DatePicker months are zero-based, so 0 is January
        datePicker.init(1990, 0, 1, new DateChangedListener(this));
    }

    final void showExitDialog() {
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.setTitleRes(R.string.hh_improve_info_exit_title);
        customDialog.setInputVisible(false);
        customDialog.setLeftButtonText(R.string.hh_cancel);
        customDialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
        customDialog.setRightButtonText(R.string.hh_ok);
        customDialog.setRightButtonIcon(R.drawable.hh_ok_icon);
        // The left button only dismisses and keeps the user on the form; the right button
        // dismisses and finishes the activity, dropping unsaved edits.
        customDialog.setLeftButtonListener(new DialogDismissClickListener(this, customDialog));
        customDialog.setRightButtonListener(new DismissAndFinishClickListener(this, customDialog));
        customDialog.show();
    }

    private void initUnbindDialog() {
        // Created once and reused for both Weibo and QQ unbinding; its button listeners are
        // attached in initListeners.
        confirmDialog = new CustomDialog(context);
        confirmDialog.setTitle("确定要解除绑定么");
        confirmDialog.setInputVisible(false);
        confirmDialog.setLeftButtonText(R.string.hh_cancel);
        confirmDialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
        confirmDialog.setRightButtonText(R.string.hh_ok);
        confirmDialog.setRightButtonIcon(R.drawable.hh_ok_icon);
    }

    final void submitInfo() {
        RequestParamsBuilder requestParamsBuilder = new RequestParamsBuilder();
        // The user token is sent with every request; the remaining fields are added only when
        // non-empty, so a blank field leaves that value out of the request.
        requestParamsBuilder.addParam("hhptoken", appConfig.getUserToken());

        String realName = nameEdit.getText().toString();
        if (!TextUtils.isEmpty(realName)) {
            requestParamsBuilder.addParam("true_name", realName);
        }
        String birthday = birthdayText.getText().toString();
        if (!TextUtils.isEmpty(birthday)) {
            requestParamsBuilder.addParam("birthday", birthday);
        }
        String address = addressEdit.getText().toString();
        if (!TextUtils.isEmpty(address)) {
            requestParamsBuilder.addParam("site", address);
        }

		/* 判断邮箱地址是否合法 */
        String email = emailEdit.getText().toString();
        // An email is optional, but a non-empty one that fails ValidateUtil.isEmail stops the
        // method with a toast before any request is sent.
        if (!TextUtils.isEmpty(email)) {
            if (!ValidateUtil.isEmail(email)) {
                ToastUtil.showToast(context, "邮箱格式不正确", false);
                return;
            }
            requestParamsBuilder.addParam("email", email);
        }
        // Sex is sent as whatever onResume loaded or the radio group last set, even when the user
        // did not change it.
        requestParamsBuilder.addParam("sex", sex);
        String url = "https://api.example/index.php?m=app&c=user&a=modinfo";
        Logger.info("ImproveInfoActivity", url);
        // The entered name and address go to the callback along with the request so it can work
        // with the values that were submitted.
        httpClient.post(context, url, requestParamsBuilder.getParams(), new SaveInfoCallback(this, context, true, realName, address));
    }

    void bindThirdParty(final String type, String token) {
        RequestParamsBuilder requestParamsBuilder = new RequestParamsBuilder();
        requestParamsBuilder.addParam("hhptoken", appConfig.getUserToken());
        requestParamsBuilder.addParam("token", token);
        String url = "";
        // Type "1" selects the Weibo binding endpoint and "2" the QQ one; any other type leaves
        // the URL as the empty string.
        if (type.equals("1")) {
            url = "https://api.example/index.php?m=app&c=user&a=bound_sina";
        } else if (type.equals("2")) {
            url = "https://api.example/index.php?m=app&c=user&a=bound_qq";
        }
        Logger.info("ImproveInfoActivity", url);
        httpClient.post(context, url, requestParamsBuilder.getParams(), new BindThirdPartyCallback(this, context, true));
    }

    void postToUrl(String url) {
        RequestParamsBuilder requestParamsBuilder = new RequestParamsBuilder();
        requestParamsBuilder.addParam("hhptoken", appConfig.getUserToken());
        Logger.info("ImproveInfoActivity", url);
        // Sends only the user token to the given unbind URL; the response goes to
        // UnbindThirdPartyCallback.
        httpClient.post(context, url, requestParamsBuilder.getParams(), new UnbindThirdPartyCallback(this, context, true));
    }

    @Override
    protected void onResume() {
        // The cache is read before super.onResume so the form reflects the latest stored profile
        // each time the screen returns, including after a binding flow.
        String realName = appConfig.getUserRealName();
        sex = appConfig.getUserSex();
        String birthday = appConfig.getUserBirthday();
        String address = appConfig.getUserAddress();
        String email = appConfig.getUserEmail();
        String phone = appConfig.getUserPhone();
        String sinaName = appConfig.getUserNameSina();
        String qqName = appConfig.getUserNameQq();
        // A field is overwritten only when its cached value is non-empty, so blank cached values
        // leave whatever the view already holds.
        if (!TextUtils.isEmpty(realName)) {
            nameEdit.setText(realName);
        }
        if (!TextUtils.isEmpty(birthday)) {
            birthdayText.setText(birthday);
        }
        if (!TextUtils.isEmpty(address)) {
            addressEdit.setText(address);
        }
        if (!TextUtils.isEmpty(email)) {
            emailEdit.setText(email);
        }
        if (!TextUtils.isEmpty(sex)) {
            // A cached sex of "0" or "1" locks the choice: the radio group and hint are hidden and
            // a fixed label shows the value; any other value leaves the radio group usable.
            if ("0".equals(sex)) {
                sexGroup.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                sexText.setVisibility(View.VISIBLE);
                sexText.setText("女");
            } else if ("1".equals(sex)) {
                sexGroup.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                sexText.setVisibility(View.VISIBLE);
                sexText.setText("男");
            }
        }
        // Each binding shows either its bound name (phone number, Weibo nickname, QQ nickname) or
        // its bind button, never both.
        if (!TextUtils.isEmpty(phone)) {
            boundPhoneButton.setVisibility(View.GONE);
            boundPhoneText.setVisibility(View.VISIBLE);
            boundPhoneText.setText(phone);
        } else {
            boundPhoneButton.setVisibility(View.VISIBLE);
            boundPhoneText.setVisibility(View.GONE);
        }
        Logger.debug("ImproveInfoActivity", "sina昵称：" + sinaName);
        if (!TextUtils.isEmpty(sinaName)) {
            boundWeiboButton.setVisibility(View.GONE);
            boundWeiboText.setVisibility(View.VISIBLE);
            boundWeiboText.setText(sinaName);
        } else {
            boundWeiboButton.setVisibility(View.VISIBLE);
            boundWeiboText.setVisibility(View.GONE);
        }
        Logger.debug("ImproveInfoActivity", "QQ昵称：" + qqName);
        if (!TextUtils.isEmpty(qqName)) {
            boundQqButton.setVisibility(View.GONE);
            boundQqText.setVisibility(View.VISIBLE);
            boundQqText.setText(qqName);
        } else {
            boundQqButton.setVisibility(View.VISIBLE);
            boundQqText.setVisibility(View.GONE);
        }
        super.onResume();
        MobclickAgent.onPageStart("ImproveInfoActivity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            // Hands the result to the Weibo SSO handler when an authorization has been started;
            // without this the SSO flow would not receive its result.
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 返回键的监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String realName = nameEdit.getText().toString();
            // Empty text is normalised to "" so it can be compared with the cached values below.
            realName = TextUtils.isEmpty(realName) ? "" : realName;
            String birthday = birthdayText.getText().toString();
            birthday = TextUtils.isEmpty(birthday) ? "" : birthday;
            String address = addressEdit.getText().toString();
            address = TextUtils.isEmpty(address) ? "" : address;
            String email = emailEdit.getText().toString();
            email = TextUtils.isEmpty(email) ? "" : email;

            // Sex is not part of this comparison, so changing only sex exits without a prompt. If
            // a cached value is null it never equals the normalised field, and the dialog is
            // shown.
            if (realName.equals(appConfig.getUserRealName())
                    && birthday.equals(appConfig.getUserBirthday())
                    && address.equals(appConfig.getUserAddress())
                    && email.equals(appConfig.getUserEmail())) {
                // After finish() the event still falls through to super.onKeyDown; only the
                // changed case consumes the key by returning true.
                finish();
            } else {
                showExitDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ImproveInfoActivity");
    }

    @Override
    protected void onDestroy() {
        recycleView(rootView);
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch events reaching the activity come from areas no child view handled, so a tap on
        // empty space hides the keyboard when a focused view is attached to a window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (ImproveInfoActivity.this.getCurrentFocus() != null) {
                if (ImproveInfoActivity.this.getCurrentFocus().getWindowToken() != null) {
                    // 点击空白处时收起软键盘
                    NetworkUtil.hideSoftInput(this);
                }
            }
        }
        return super.onTouchEvent(event);
    }

}
