package cn.galnerel.happyhelp.net2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.galnerel.happyhelp.activity.PersonalInfoActivity;
import cn.galnerel.happyhelp.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import cn.galnerel.happyhelp.AppDriver;

/** A {status, message, info} reply read into BaseDataBean: success opens the profile, else the message shows. */
@RunWith(RobolectricTestRunner.class)
public class RepliesTest {

	@Test
	public void aUserInfoReplyOpensTheProfileOrShowsTheServersMessage() {
		Application app = RuntimeEnvironment.getApplication();
		new UserInfoCallback(app, false, app, "9").success("{\"status\":\"0\",\"message\":\"没有这个用户\",\"info\":null}");
		assertEquals("没有这个用户", AppDriver.lastToast());
		assertNull(shadowOf(app).getNextStartedActivity());

		new UserInfoCallback(app, false, app, "9").success(
				"{\"status\":\"1\",\"message\":\"\",\"info\":{\"hhpid\":\"123\",\"name\":\"Li\"}}");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(PersonalInfoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("123", ((UserInfoBean) started.getSerializableExtra("user_bean")).getHhpid());
		assertEquals("9", started.getStringExtra("roomHhhpid"));
	}
}
