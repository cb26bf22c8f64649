package cn.galnerel.happyhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import cn.galnerel.happyhelp.activity.FindPwdFirstActivity;
import cn.galnerel.happyhelp.activity.ImproveInfoActivity;
import cn.galnerel.happyhelp.activity.IndexActivity;
import cn.galnerel.happyhelp.activity.LoginActivity;
import cn.galnerel.happyhelp.activity.ModifyPwdActivity;
import cn.galnerel.happyhelp.activity.RegisterActivity;
import cn.galnerel.happyhelp.activity.SettingPwdActivity;
import cn.galnerel.happyhelp.util.SpUtil;
import cn.galnerel.happyhelp.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.Accounts;
import standin.ApiServer;

/** The account jobs: register, log in (password, QQ, Weibo, WeChat), passwords, profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	private static long lastPhone = 13000000000L + System.currentTimeMillis() % 90000000L;

	private SpUtil settings;

	@Before
	public void servers() throws Exception {
		AppDriver.startServers();
		AppDriver.startConnectionService();
		settings = SpUtil.getInstance(RuntimeEnvironment.getApplication());
	}

	@After
	public void end() {
		AppDriver.endProcess();
	}

	private static synchronized String newPhone() {
		return String.valueOf(++lastPhone);
	}

	private static JSONObject user(JSONObject row) {
		return ApiServer.get().table("user").get(row.optString("id"));
	}

	private static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** Clicks the right (confirm) button of the CustomDialog on show. */
	private static void confirmDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.hh_customDialog_rightRl).performClick();
	}

	private static void untilToast(String text) throws InterruptedException {
		AppDriver.until("the toast " + text, () -> text.equals(AppDriver.lastToast()));
	}

	private static LoginActivity loginScreen() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/** Enters the phone on RegisterActivity (new account or BindTel), has the code sent and enters it, and goes on. */
	private static void enterPhoneAndCode(RegisterActivity register, String phone) throws Exception {
		((Spinner) register.findViewById(R.id.hh_register_areaNumSpinner)).setSelection(1);
		AppDriver.until("the country code", () -> "852".equals(ReflectionHelpers.getField(register, "countryCode")));
		AppDriver.shown((TextView) register.findViewById(R.id.hh_register_telNumEdit)).setText(phone);
		AppDriver.shown(register.findViewById(R.id.hh_register_getCodeBtn)).performClick();
		confirmDialog();
		AppDriver.until("the code", () -> ReflectionHelpers.getField(register, "letterCode") != null);
		type(register, R.id.hh_register_validCodeEdit, ApiServer.get().sentCodes.get(phone));
		click(register, R.id.hh_register_deal);
		Dialog rule = ShadowDialog.getLatestDialog();
		assertEquals("file:///android_asset/hh_register_rule.html",
				shadowOf((WebView) rule.findViewById(R.id.hh_ruleDialog_webView)).getLastLoadedUrl());
		rule.findViewById(R.id.hh_ruleDialog_closeBtn).performClick();
		((CheckBox) register.findViewById(R.id.hh_register_cb)).setChecked(true);
		AppDriver.shown(register.findViewById(R.id.hh_register_nextStepBtn)).performClick();
		AppDriver.until("the next step", register::isFinishing);
	}

	@Test
	public void registerByPhone() throws Exception {
		String phone = newPhone();
		LoginActivity login = loginScreen();
		AppDriver.shown(login.findViewById(R.id.hh_login_registerAccountBtn)).performClick();
		RegisterActivity register = AppDriver.openNext(login);
		enterPhoneAndCode(register, phone);
		SettingPwdActivity setting = AppDriver.openNext(register);
		type(setting, R.id.hh_settingPwd_pwdEdit, "pass123");
		type(setting, R.id.hh_settingPwd_pwdOkEdit, "pass123");
		AppDriver.shown((TextView) setting.findViewById(R.id.hh_settingPwd_nickNameEdit)).setText("小明");
		AppDriver.shown(setting.findViewById(R.id.hh_settingPwd_doneBtn)).performClick();
		AppDriver.until("the login", setting::isFinishing);

		assertEquals(IndexActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
		JSONObject user = Accounts.byToken(settings.getUserToken());
		assertEquals(phone, user.getString("mobile"));
		assertEquals("852", user.getString("countrynum"));
		assertEquals("pass123", user.getString("password"));
		assertEquals("小明", user.getString("nickname"));
		assertEquals(user.getString("hhpid"), settings.getUserId());
		assertTrue(settings.isLogin());
	}

	@Test
	public void logInWithPassword() throws Exception {
		String phone = newPhone();
		JSONObject row = Accounts.addUser(phone, "secret1", "Ann");
		LoginActivity login = loginScreen();
		AppDriver.shown((TextView) login.findViewById(R.id.hh_login_accountEdit)).setText(phone);
		AppDriver.shown((TextView) login.findViewById(R.id.hh_login_pwdEdit)).setText("secret1");
		AppDriver.shown(login.findViewById(R.id.hh_login_loginBtn)).performClick();
		AppDriver.until("the login", login::isFinishing);

		assertEquals(IndexActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(settings.isLogin());
		assertEquals(user(row).getString("token"), settings.getUserToken());
		assertEquals("secret1", settings.getLoginPwd());
		assertEquals(3, settings.getLoginType());
	}

	/** Signs in on LoginActivity with the button of a sign-in service; gives the screen once it has finished. */
	private static LoginActivity thirdPartyLogin(int button, String field, String property) throws Exception {
		String account = "7" + newPhone();
		System.setProperty(property, account);
		Accounts.addUser("", "", "Bo").put(field, account);
		LoginActivity login = loginScreen();
		click(login, button);
		return login;
	}

	@Test
	public void logInWithQq() throws Exception {
		LoginActivity login = thirdPartyLogin(R.id.hh_login_qqBtn, "qq_openid", "qq.openid");
		AppDriver.until("the login", login::isFinishing);
		assertTrue(settings.isLogin() && settings.isThirdPartyLogin());
		assertEquals(2, settings.getLoginType());
	}

	@Test
	public void logInWithWeibo() throws Exception {
		LoginActivity login = thirdPartyLogin(R.id.hh_login_sinaBtn, "sina_uid", "weibo.uid");
		AppDriver.until("the login", login::isFinishing);
		assertTrue(settings.isLogin() && settings.isThirdPartyLogin());
		assertEquals(1, settings.getLoginType());
	}

	@Test
	public void logInWithWeixin() throws Exception {
		System.setProperty("weixin.installed", "true");
		try {
			LoginActivity login = thirdPartyLogin(R.id.hh_login_weixinBtn, "weixin_openid", "weixin.openid");
			// WeChat answers by opening the app's callback screen, which hands the sign-in to LoginActivity.
			Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
			Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
			AppDriver.until("the login", login::isFinishing);
			assertTrue(settings.isLogin() && settings.isThirdPartyLogin());
			assertEquals(4, settings.getLoginType());
		} finally {
			System.clearProperty("weixin.installed");
		}
	}

	@Test
	public void findLostPassword() throws Exception {
		String phone = newPhone();
		JSONObject row = Accounts.addUser(phone, "forgotten", "Cy");
		LoginActivity login = loginScreen();
		AppDriver.shown(login.findViewById(R.id.hh_login_forgetPwdBtn)).performClick();
		FindPwdFirstActivity first = AppDriver.openNext(login);
		AppDriver.shown((TextView) first.findViewById(R.id.hh_findpwd_telNumEdit)).setText(phone);
		AppDriver.shown(first.findViewById(R.id.hh_findpwd_nextStepBtn)).performClick();
		confirmDialog();
		AppDriver.until("the code", first::isFinishing);
		Activity second = AppDriver.openNext(first);
		AppDriver.shown((TextView) second.findViewById(R.id.hh_findPwd_codeNumEdit)).setText(ApiServer.get().sentCodes.get(phone));
		type(second, R.id.hh_findPwd_newPwdEdit, "found42");
		type(second, R.id.hh_findPwd_okPwdEdit, "found42");
		AppDriver.shown(second.findViewById(R.id.hh_findPwd_okBtn)).performClick();
		AppDriver.until("the login", second::isFinishing);

		assertEquals(IndexActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
		assertEquals("found42", user(row).getString("password"));
		assertEquals(user(row).getString("token"), settings.getUserToken());
		assertTrue(settings.isLogin());
	}

	@Test
	public void changePassword() throws Exception {
		String phone = newPhone();
		JSONObject row = AppDriver.signUp(phone, "old111", "Di");
		ModifyPwdActivity screen = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
		AppDriver.shown((TextView) screen.findViewById(R.id.hh_modify_pwd_oldPwdEdit)).setText("old111");
		type(screen, R.id.hh_modify_pwd_newPwdEdit, "new222");
		type(screen, R.id.hh_modify_pwd_newPwdOkEdit, "new222");
		settings.setLogin(false); // so that the login that follows the change shows
		AppDriver.shown(screen.findViewById(R.id.hh_modify_pwd_submitBtn)).performClick();
		AppDriver.until("the change", screen::isFinishing);

		assertEquals("new222", user(row).getString("password"));
		assertEquals("new222", settings.getLoginPwd());
		AppDriver.until("the login with the new password", () -> settings.isLogin());
	}

	@Test
	public void completeProfile() throws Exception {
		JSONObject row = AppDriver.signUp(newPhone(), "pw1234", "Ed");
		ActivityController<ImproveInfoActivity> controller = Robolectric.buildActivity(ImproveInfoActivity.class).setup();
		ImproveInfoActivity screen = controller.get();
		AppDriver.shown((TextView) screen.findViewById(R.id.hh_improve_info_name)).setText("张三");
		AppDriver.shown(screen.findViewById(R.id.hh_improve_info_birthday_rl)).performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		((DatePicker) picker.findViewById(R.id.hh_date_picker)).updateDate(1988, 4, 20);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		type(screen, R.id.hh_improve_info_address, "上海");
		type(screen, R.id.hh_improve_info_email, "zs@example.com");
		AppDriver.shown((RadioButton) screen.findViewById(R.id.hh_improve_info_sexMan)).setChecked(true);
		AppDriver.shown(screen.findViewById(R.id.hh_improve_info_commitBtn)).performClick();
		AppDriver.until("the save", screen::isFinishing);

		JSONObject user = user(row);
		assertEquals("张三 1988-5-20 上海 zs@example.com 1", user.getString("true_name") + " " + user.getString("birthday")
				+ " " + user.getString("site") + " " + user.getString("email") + " " + user.getString("sex"));
		ImproveInfoActivity again = Robolectric.buildActivity(ImproveInfoActivity.class).setup().get();
		assertEquals("张三", ((TextView) again.findViewById(R.id.hh_improve_info_name)).getText().toString());
		assertEquals("1988-5-20", ((TextView) again.findViewById(R.id.hh_improve_info_birthday)).getText().toString());
		assertEquals("男", AppDriver.shown((TextView) again.findViewById(R.id.hh_improve_info_sexTv)).getText().toString());
	}

	@Test
	public void bindPhone() throws Exception {
		JSONObject row = Accounts.addUser("", "pw5678", "Fay");
		AppDriver.signIn(row.getString("hhpid"), "pw5678");
		settings.setUserPhone("");
		ActivityController<ImproveInfoActivity> controller = Robolectric.buildActivity(ImproveInfoActivity.class).setup();
		ImproveInfoActivity screen = controller.get();
		AppDriver.shown(screen.findViewById(R.id.hh_improve_info_boundPhoneBtn)).performClick();
		RegisterActivity register = AppDriver.openNext(screen);
		String phone = newPhone();
		enterPhoneAndCode(register, phone);
		SettingPwdActivity setting = AppDriver.openNext(register);
		type(setting, R.id.hh_settingPwd_pwdEdit, "pw9999");
		type(setting, R.id.hh_settingPwd_pwdOkEdit, "pw9999");
		click(setting, R.id.hh_settingPwd_doneBtn);
		AppDriver.until("the binding", setting::isFinishing);
		controller.pause().resume();

		assertEquals(phone, AppDriver.shown((TextView) screen.findViewById(R.id.hh_improve_info_boundPhoneTv)).getText().toString());
		assertEquals(phone, user(row).getString("mobile"));
		assertEquals("pw9999", user(row).getString("password"));
	}

	/** Binds the service's account on ImproveInfoActivity, then unbinds it. */
	private static void bindAndUnbind(int button, int text, String property, String field) throws Exception {
		String account = "6" + newPhone();
		System.setProperty(property, account);
		JSONObject row = AppDriver.signUp(newPhone(), "pw0000", "Gus");
		ImproveInfoActivity screen = Robolectric.buildActivity(ImproveInfoActivity.class).setup().get();
		click(screen, button);
		AppDriver.until("the binding", () -> screen.findViewById(text).getVisibility() == View.VISIBLE);
		assertTrue(AppDriver.shown((TextView) screen.findViewById(text)).getText().toString().endsWith(account));
		assertEquals(account, user(row).getString(field));
		click(screen, text);
		confirmDialog();
		AppDriver.until("the unbinding", () -> screen.findViewById(button).getVisibility() == View.VISIBLE);
		assertEquals("", user(row).getString(field));
	}

	@Test
	public void bindAndUnbindWeiboAndQq() throws Exception {
		bindAndUnbind(R.id.hh_improve_info_boundWeiboBtn, R.id.hh_improve_info_boundWeiboTv, "weibo.uid", "sina_uid");
		bindAndUnbind(R.id.hh_improve_info_boundQQBtn, R.id.hh_improve_info_boundQQTv, "qq.openid", "qq_openid");
	}

	// The rules and error paths these jobs rest on.

	@Test
	public void aWrongPasswordShowsTheServersText() throws Exception {
		String phone = newPhone();
		Accounts.addUser(phone, "right1", "Hal");
		LoginActivity login = loginScreen();
		type(login, R.id.hh_login_accountEdit, phone);
		type(login, R.id.hh_login_pwdEdit, "wrong1");
		click(login, R.id.hh_login_loginBtn);
		untilToast("账号或密码错误");
		assertTrue(!login.isFinishing() && !settings.isLogin());
		type(login, R.id.hh_login_pwdEdit, " ");
		click(login, R.id.hh_login_loginBtn);
		assertEquals("用户名或密码不能为空", AppDriver.lastToast());
	}

	@Test
	public void registeringNeedsTheSentCodeTheAgreementAndMatchingPasswords() throws Exception {
		String phone = newPhone();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.hh_register_telNumEdit, "12345");
		click(register, R.id.hh_register_getCodeBtn);
		assertEquals("手机号码格式不正确", AppDriver.lastToast());
		type(register, R.id.hh_register_telNumEdit, phone);
		click(register, R.id.hh_register_getCodeBtn);
		confirmDialog();
		AppDriver.until("the code", () -> ApiServer.get().sentCodes.containsKey(phone));
		String code = ApiServer.get().sentCodes.get(phone);
		type(register, R.id.hh_register_validCodeEdit, code.equals("111111") ? "222222" : "111111");
		((CheckBox) register.findViewById(R.id.hh_register_cb)).setChecked(false);
		click(register, R.id.hh_register_nextStepBtn);
		assertEquals("请认真阅读用户注册协议", AppDriver.lastToast());
		((CheckBox) register.findViewById(R.id.hh_register_cb)).setChecked(true);
		click(register, R.id.hh_register_nextStepBtn);
		untilToast("验证码错误");
		assertTrue(!register.isFinishing());

		type(register, R.id.hh_register_validCodeEdit, code);
		click(register, R.id.hh_register_nextStepBtn);
		AppDriver.until("the next step", register::isFinishing);
		SettingPwdActivity setting = AppDriver.openNext(register);
		type(setting, R.id.hh_settingPwd_pwdEdit, "aaa111");
		type(setting, R.id.hh_settingPwd_pwdOkEdit, "aaa112");
		type(setting, R.id.hh_settingPwd_nickNameEdit, "Ivy");
		click(setting, R.id.hh_settingPwd_doneBtn);
		assertEquals("两次输入的密码不一致，请重新输入", AppDriver.lastToast());
		// a number registered once gets no second code
		RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(again, R.id.hh_register_telNumEdit, phone);
		click(again, R.id.hh_register_getCodeBtn);
		confirmDialog();
		untilToast("该手机号已注册");
	}

	@Test
	public void passwordsAreCheckedByTheServer() throws Exception {
		String phone = newPhone();
		JSONObject row = AppDriver.signUp(phone, "mine11", "Jo");
		ModifyPwdActivity screen = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
		type(screen, R.id.hh_modify_pwd_oldPwdEdit, "notmine");
		type(screen, R.id.hh_modify_pwd_newPwdEdit, "new333");
		type(screen, R.id.hh_modify_pwd_newPwdOkEdit, "new333");
		click(screen, R.id.hh_modify_pwd_submitBtn);
		untilToast("旧密码错误");
		assertEquals("mine11", user(row).getString("password"));

		FindPwdFirstActivity first = Robolectric.buildActivity(FindPwdFirstActivity.class).setup().get();
		type(first, R.id.hh_findpwd_telNumEdit, newPhone());
		click(first, R.id.hh_findpwd_nextStepBtn);
		confirmDialog();
		untilToast("该手机号未注册");
		assertTrue(!first.isFinishing());
	}

	@Test
	public void backWithAnUnsavedEditAsksBeforeLeaving() throws Exception {
		AppDriver.signUp(newPhone(), "pw2468", "Lee");
		ImproveInfoActivity screen = Robolectric.buildActivity(ImproveInfoActivity.class).setup().get();
		type(screen, R.id.hh_improve_info_name, "王五");
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(!screen.isFinishing());
	}

	@Test
	public void aBadEmailStopsTheProfileSave() throws Exception {
		JSONObject row = AppDriver.signUp(newPhone(), "pw4321", "Kim");
		ImproveInfoActivity screen = Robolectric.buildActivity(ImproveInfoActivity.class).setup().get();
		type(screen, R.id.hh_improve_info_name, "李四");
		type(screen, R.id.hh_improve_info_email, "not-an-email");
		click(screen, R.id.hh_improve_info_commitBtn);
		assertEquals("邮箱格式不正确", AppDriver.lastToast());
		assertTrue(!screen.isFinishing());
		assertEquals("", user(row).optString("true_name"));
	}
}
