package cn.galnerel.happyhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.galnerel.happyhelp.activity.GuideActivity;
import cn.galnerel.happyhelp.activity.IndexActivity;
import cn.galnerel.happyhelp.activity.LoginActivity;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.Accounts;

/**
 * The way in from the start on a phone of 360x740 dp, by touch: each control is touched at its middle through its
 * window, so one that is 0 px, off the screen or covered by another view fails the walk.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class SmallScreenWalkTest {

	@Before
	public void servers() throws Exception {
		AppDriver.startServers();
	}

	@After
	public void end() {
		AppDriver.endProcess();
	}

	@Test
	public void fromTheGuideToTheTabsTheDialogsAndTheSignIn() throws Exception {
		Accounts.addUser("13500000001", "secret1", "Walker");
		AppDriver.startConnectionService();
		GuideActivity guide = (GuideActivity) StartTest.start();
		for (int page = 0; page < 3; page++) {
			swipeLeft(guide.findViewById(R.id.guidePages));
		}
		AppDriver.until("the guide's end", guide::isFinishing);
		IndexActivity index = AppDriver.openNext(guide);
		touch(index.findViewById(R.id.hh_home_guideIv));
		for (int[] entry : new int[][] { { R.id.hh_home_helpOthersRl, R.id.hh_help_dialog_nearAskBtn,
				R.id.hh_help_dialog_solveMajorAskBtn, R.id.hh_help_dialog_remindBtn, R.id.hh_help_dialog_findLoserBtn },
				{ R.id.hh_home_sosRl, R.id.hh_sos_dialog_caseAskBtn, R.id.hh_sos_dialog_majorAskBtn,
						R.id.hh_sos_dialog_lostAskBtn, R.id.hh_sos_dialog_findPartnerBtn } }) {
			for (int i = 1; i < entry.length; i++) {
				touch(index.findViewById(entry[0]));
				Dialog dialog = ShadowDialog.getLatestDialog();
				assertTrue("no dialog from the home button", dialog != null && dialog.isShowing());
				touch(dialog.findViewById(entry[i]));
				if (dialog.isShowing()) {
					dialog.onBackPressed();
					idle();
				}
			}
		}
		for (int tab : new int[] { R.id.hh_cycleRl, R.id.hh_coinRl, R.id.hh_recordRl, R.id.hh_moreRl }) {
			touch(showing(index.getWindow().getDecorView(), R.id.btnLeftRl));
			assertTrue("the menu did not open", index.getSlidingMenu().isMenuShowing());
			touch(index.findViewById(tab));
			assertTrue("the menu did not close", !index.getSlidingMenu().isMenuShowing());
		}
		shadowOf(index.getApplication()).clearNextStartedActivities();
		touch(index.findViewById(R.id.hh_more_inOutRl));
		LoginActivity login = AppDriver.openNext(index);
		touch(login.findViewById(R.id.hh_login_accountEdit));
		((EditText) login.findViewById(R.id.hh_login_accountEdit)).setText("13500000001");
		touch(login.findViewById(R.id.hh_login_pwdEdit));
		((EditText) login.findViewById(R.id.hh_login_pwdEdit)).setText("secret1");
		touch(login.findViewById(R.id.hh_login_loginBtn));
		AppDriver.until("signing in", login::isFinishing);
		assertEquals(IndexActivity.class, AppDriver.openNext(login).getClass());
	}

	/** The view of the id that shows, among the tabs' and the menu's views of that id; else the first. */
	private static View showing(View root, int id) {
		ArrayList<View> found = new ArrayList<>();
		ArrayDeque<View> next = new ArrayDeque<>(List.of(root));
		while (!next.isEmpty()) {
			View view = next.poll();
			if (view.getId() == id) {
				found.add(view);
			}
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				next.add(((ViewGroup) view).getChildAt(i));
			}
		}
		return found.stream().filter(View::isShown).findFirst().orElse(found.isEmpty() ? null : found.get(0));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Asserts that the view shows with a size, whole inside its window and the 360x740 dp screen; gives its middle. */
	private static float[] inside(View view) {
		assertTrue("no such view", view != null);
		View root = view.getRootView();
		DisplayMetrics screen = view.getResources().getDisplayMetrics();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		String where = view + " at " + at[0] + "," + at[1] + " sized " + view.getWidth() + "x" + view.getHeight() + " px of "
				+ screen.widthPixels + "x" + screen.heightPixels;
		assertTrue("not shown inside the 360x740 dp window: " + where, view.isShown() && view.getWidth() > 0
				&& view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
				&& at[0] + view.getWidth() <= Math.min(root.getWidth(), screen.widthPixels)
				&& at[1] + view.getHeight() <= Math.min(root.getHeight(), screen.heightPixels));
		return new float[] { at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f };
	}

	/** Touches the view's middle through its window, as a finger would: a view above it takes the touch instead. */
	private static void touch(View view) {
		float[] middle = inside(view);
		View.OnTouchListener own = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(view, "getListenerInfo"),
				"mOnTouchListener");
		boolean[] reached = new boolean[1];
		view.setOnTouchListener((touched, event) -> {
			reached[0] = true;
			return own != null && own.onTouch(touched, event);
		});
		long now = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, middle[0], middle[1], 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, middle[0], middle[1], 0));
		view.setOnTouchListener(own);
		assertTrue("the touch did not reach " + view, reached[0]);
		idle();
	}

	/** Drags a finger across the view from right to left, as a swipe to the next page. */
	private static void swipeLeft(View view) {
		float[] middle = inside(view);
		View root = view.getRootView();
		long start = SystemClock.uptimeMillis();
		float x = view.getWidth() * 0.9f;
		root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, middle[1], 0));
		for (int step = 1; step <= 10; step++) {
			root.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, x - step * x / 12, middle[1], 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, x - 10 * x / 12, middle[1], 0));
		// The page settles as frames are drawn, which Robolectric's window does not draw by itself.
		Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			root.draw(frame);
		}
	}
}
