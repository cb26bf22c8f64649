package cn.galnerel.happyhelp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import cn.galnerel.happyhelp.activity.GuideActivity;
import cn.galnerel.happyhelp.activity.IndexActivity;
import cn.galnerel.happyhelp.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void servers() throws Exception {
		AppDriver.startServers();
	}

	@After
	public void end() {
		AppDriver.endProcess();
	}

	/** Runs the launcher until it starts the next screen, and opens that screen. */
	static Activity start() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		WebView web = splash.findViewById(R.id.splashWebView);
		AppDriver.until("the splash page", () -> shadowOf(web).getLastLoadedUrl() != null);
		AppDriver.pageFinished(web);
		AppDriver.until("the next screen", splash::isFinishing);
		return AppDriver.openNext(splash);
	}

	@Test
	public void firstRunShowsTheGuideThenTheMainScreen() throws Exception {
		assertEquals(GuideActivity.class, start().getClass());
		cn.galnerel.happyhelp.util.SpUtil.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setHelp(true);
		assertEquals(IndexActivity.class, start().getClass());
	}
}
