package cn.galnerel.happyhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.activity.BetActivity;
import cn.galnerel.happyhelp.activity.BidActivity;
import cn.galnerel.happyhelp.activity.DealRecordActivity;
import cn.galnerel.happyhelp.activity.ImageScanActivity;
import cn.galnerel.happyhelp.activity.IndexActivity;
import cn.galnerel.happyhelp.activity.SaleActivity;
import cn.galnerel.happyhelp.activity.SaleItemMessageActivity;
import cn.galnerel.happyhelp.activity.SaleRuleActivity;
import cn.galnerel.happyhelp.activity.SelfItemActivity;
import cn.galnerel.happyhelp.face.ContentInputView;
import cn.galnerel.happyhelp.view.WheelView;

import java.awt.Color;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.ApiServer;
import standin.Auctions;

@RunWith(RobolectricTestRunner.class)
public class AuctionJobsTest {

	@Before
	public void servers() throws Exception {
		AppDriver.startServers();
	}

	@After
	public void end() {
		AppDriver.endProcess();
	}

	/** Signs up a new user holding the given coins. */
	static JSONObject signUpWith(int coins) throws Exception {
		String n = ApiServer.get().newId();
		JSONObject user = AppDriver.signUp("1340015" + n, "pass" + n, "Bidder" + n);
		user.put("hhpb", String.valueOf(coins));
		return user;
	}

	/** Opens the auctions from the home screen's button and waits for its list. */
	static SaleActivity openAuctions() throws Exception {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		index.findViewById(R.id.hh_home_auctionRl).performClick();
		SaleActivity sale = AppDriver.openNext(index);
		LinearLayout items = sale.findViewById(R.id.hh_saleViewLl);
		AppDriver.until("the auction list", () -> items.getChildCount() > 0);
		return sale;
	}

	static View item(SaleActivity sale, String title) {
		LinearLayout items = sale.findViewById(R.id.hh_saleViewLl);
		for (int i = 0; i < items.getChildCount(); i++) {
			TextView name = items.getChildAt(i).findViewById(R.id.hh_saleThingName);
			if (title.equals(name.getText().toString())) {
				return items.getChildAt(i);
			}
		}
		return null;
	}

	/** The text of a view in the screen or item; "" when there is no such item (yet). */
	static String text(View in, int id) {
		return in == null ? "" : ((TextView) in.findViewById(id)).getText().toString();
	}

	/** Hands a result screen's answer back to the auctions, as Android would when it closes. */
	static void returnTo(SaleActivity sale, Activity from) {
		assertTrue(from.isFinishing());
		shadowOf(sale).receiveResult(shadowOf(sale).getNextStartedActivityForResult().intent,
				shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	@Test
	public void auctionsShowBalanceCountdownsAndBothKinds() throws Exception {
		signUpWith(80);
		SaleActivity sale = openAuctions();
		assertEquals("80", text(sale.getWindow().getDecorView(), R.id.hh_sale_hhpb));
		AppDriver.until("the countdowns", () -> text(item(sale, "乐助定制保温杯"), R.id.hh_saleTime).startsWith("拍卖剩时:"));
		assertTrue(text(item(sale, "蓝牙耳机"), R.id.hh_saleTime).startsWith("起拍时间:"));
		sale.findViewById(R.id.hh_sale_rightRl).performClick();
		AppDriver.until("the virtual goods", () -> text(item(sale, "金色头像圈"), R.id.hh_saleTime).startsWith("拍卖剩时:"));
	}

	@Test
	public void aCountdownsEndReloadsTheList() throws Exception {
		signUpWith(10);
		Auctions.seed(ApiServer.get(), "0", "Lamp", "A desk lamp.", 5, 3600, 10, Color.GRAY);
		SaleActivity sale = openAuctions();
		assertTrue(text(item(sale, "Lamp"), R.id.hh_saleTime).startsWith("起拍时间:"));
		AppDriver.until("the lamp's sale to begin", () -> text(item(sale, "Lamp"), R.id.hh_saleTime).startsWith("拍卖剩时:"));
	}

	@Test
	public void bidRaisesThePriceAndHoldsTheCoins() throws Exception {
		JSONObject user = signUpWith(100);
		JSONObject item = Auctions.seed(ApiServer.get(), "0", "Kettle", "An electric kettle.", -60, 3600, 30, Color.BLUE);
		SaleActivity sale = openAuctions();
		item(sale, "Kettle").findViewById(R.id.hh_saleChujiaIv).performClick();
		BidActivity bid = AppDriver.openNext(sale);
		WheelView wheel = bid.findViewById(R.id.hh_bidWL);
		AppDriver.until("the raises", () -> wheel.getViewAdapter() != null);
		wheel.setCurrentItem(2);
		bid.findViewById(R.id.hh_bid_submitBtn).performClick();
		AppDriver.until("the bid", bid::isFinishing);
		assertEquals("出价成功", AppDriver.lastToast());
		SoundPool sounds = ReflectionHelpers.getField(bid, "soundPool");
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.coin_voice));
		returnTo(sale, bid);
		AppDriver.until("the list reloaded", () -> text(item(sale, "Kettle"), R.id.hh_sale_coinNum).equals("35"));
		assertEquals(sale.getString(R.string.hh_sale_myChuJIa), text(item(sale, "Kettle"), R.id.hh_sale_isselfTV));
		assertEquals("65", text(sale.getWindow().getDecorView(), R.id.hh_sale_hhpb));
		assertEquals(user.optString("hhpid"), item.getString("hhpid"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so rows have their real height
	public void guessStakesCoinsOnTheLastDigit() throws Exception {
		JSONObject user = signUpWith(50);
		JSONObject item = Auctions.seed(ApiServer.get(), "1", "Badge", "A profile badge.", 3600, 7200, 5, Color.RED);
		SaleActivity sale = openAuctions();
		sale.findViewById(R.id.hh_sale_rightRl).performClick();
		AppDriver.until("the virtual goods", () -> text(item(sale, "Badge"), R.id.hh_saleGiveNum).equals("未投注"));
		item(sale, "Badge").findViewById(R.id.hh_saleBeforeGuess).performClick();
		BetActivity bet = AppDriver.openNext(sale);
		WheelView amounts = bet.findViewById(R.id.hh_bet_jeWV);
		assertEquals("2", inBand(amounts));
		((WheelView) bet.findViewById(R.id.hh_bet_wsWV)).setCurrentItem(7);
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= 5; i++) {
			amounts.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP
					: MotionEvent.ACTION_MOVE, 50, 150 - i * 20, 0));
		}
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		String staked = inBand(amounts);
		assertTrue("turned from 2 to " + staked, Integer.parseInt(staked) > 2);
		assertEquals("7", inBand(bet.findViewById(R.id.hh_bet_wsWV)));
		bet.findViewById(R.id.hh_bet_submitBtn).performClick();
		AppDriver.until("the guess", bet::isFinishing);
		assertEquals("竞猜成功", AppDriver.lastToast());
		returnTo(sale, bet);
		AppDriver.until("the list reloaded", () -> text(item(sale, "Badge"), R.id.hh_saleGiveNum).equals("已投:7"));
		assertEquals(String.valueOf(50 - Integer.parseInt(staked)), text(sale.getWindow().getDecorView(), R.id.hh_sale_hhpb));
		JSONObject guess = ApiServer.get().select("auction_bet", "auction_id", item.getString("id")).getJSONObject(0);
		assertEquals(staked, guess.getString("hhpb"));
		assertEquals(user.getString("hhpid"), guess.getString("hhpid"));
	}

	@Test
	public void aComingSaleShowsTheStake() throws Exception {
		signUpWith(0);
		SaleActivity sale = openAuctions();
		View coming = item(sale, "蓝牙耳机");
		AppDriver.shown(sale.findViewById(R.id.hh_saleScrollView)).scrollTo(0, coming.getTop());
		assertEquals("未投注", text(coming, R.id.hh_saleGiveNum));
		AppDriver.shown(coming.findViewById(R.id.hh_saleGiveNum));
	}

	@Test
	public void aTapOnThePictureAfterADragOpensIt() throws Exception {
		signUpWith(0);
		SaleActivity sale = openAuctions();
		View poster = item(sale, "蓝牙耳机").findViewById(R.id.hh_sale_poster);
		long t = SystemClock.uptimeMillis();
		poster.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		poster.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 62, 0));
		poster.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 62, 0));
		assertEquals(null, shadowOf(sale).getNextStartedActivity());
		poster.dispatchTouchEvent(MotionEvent.obtain(t + 500, t + 500, MotionEvent.ACTION_DOWN, 50, 50, 0));
		poster.dispatchTouchEvent(MotionEvent.obtain(t + 500, t + 550, MotionEvent.ACTION_UP, 50, 50, 0));
		assertEquals(ImageScanActivity.class.getName(), shadowOf(sale).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void messageBoardListsAPostedMessage() throws Exception {
		JSONObject user = signUpWith(0);
		Auctions.seed(ApiServer.get(), "0", "Clock", "A wall clock.", -60, 3600, 10, Color.CYAN);
		SaleActivity sale = openAuctions();
		item(sale, "Clock").findViewById(R.id.hh_saleMsgIv).performClick();
		SaleItemMessageActivity board = AppDriver.openNext(sale);
		ContentInputView input = board.findViewById(R.id.hh_sale_message_inputView);
		input.getEditText().setText("Does it tick loudly?");
		input.findViewById(R.id.hh_content_inputSend).performClick();
		ListView list = ((PullToRefreshListView) board.findViewById(R.id.hh_sale_message_refreshLv)).getRefreshableView();
		AppDriver.until("the message listed", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Does it tick loudly?", text(row, R.id.hh_salemessageItem_contentTv));
		assertEquals(user.getString("nickname"), text(row, R.id.hh_salemessageItem_nameTv));
		assertEquals("", input.getInputText());
	}

	/** Reads a page the stand-in server serves, as the WebView would. */
	static String fetch(String url) throws Exception {
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	@Test
	public void rulesPageIsServed() throws Exception {
		signUpWith(0);
		SaleActivity sale = openAuctions();
		sale.findViewById(R.id.hh_saleRule).performClick();
		SaleRuleActivity rules = AppDriver.openNext(sale);
		WebView web = rules.findViewById(R.id.hh_saleRule_webView);
		assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("拍卖规则"));
		AppDriver.pageFinished(web);
		rules.findViewById(R.id.btnLeftRl).performClick();
		assertTrue(rules.isFinishing());
	}

	/**
	 * Waits until the server's clock has passed the item's end (the host's looper clock, moved on faster, would end
	 * the app's countdowns first), then runs the app until its countdown's end has reloaded the list without the item.
	 */
	static void untilTheEnd(SaleActivity sale, JSONObject item) throws Exception {
		while (Auctions.now() <= item.getLong("endtime")) {
			Thread.sleep(100);
		}
		AppDriver.until("the end of " + item.getString("title"), () -> item(sale, item.optString("title")) == null);
	}

	@Test
	public void ownItemsCanBeUsedStoppedAndDeleted() throws Exception {
		JSONObject user = signUpWith(100);
		JSONObject halo = Auctions.seed(ApiServer.get(), "1", "Halo", "Won.", -60, 10, 24, Color.ORANGE);
		JSONObject vase = Auctions.seed(ApiServer.get(), "0", "Vase", "Won.", -60, 10, 39, Color.ORANGE);
		SaleActivity sale = openAuctions();
		returnTo(sale, AuctionRulesTest.bid(sale, "Vase", 0));
		sale.findViewById(R.id.hh_sale_rightRl).performClick();
		AppDriver.until("the virtual goods", () -> item(sale, "Halo") != null);
		returnTo(sale, AuctionRulesTest.bid(sale, "Halo", 0));
		untilTheEnd(sale, halo);
		assertEquals(View.VISIBLE, sale.findViewById(R.id.btnRight_have).getVisibility());
		sale.findViewById(R.id.btnRightRl).performClick();
		SelfItemActivity items = AppDriver.openNext(sale);
		View screen = items.getWindow().getDecorView();
		AppDriver.until("the items", () -> text(screen, R.id.hh_selfitem_describe).startsWith("Halo"));
		Button use = items.findViewById(R.id.hh_selfitem_use);
		assertEquals("使用", use.getText().toString());
		use.performClick();
		AppDriver.until("using the halo", () -> "使用中".equals(use.getText().toString()));
		assertTrue(text(screen, R.id.hh_selfitem_leavetime).startsWith("剩余"));
		use.performClick();
		AppDriver.until("stopping the halo", () -> "使用".equals(use.getText().toString()));
		((ViewPager) items.findViewById(R.id.hh_self_image_viewpager)).setCurrentItem(1);
		assertEquals("Vase：Won.", text(screen, R.id.hh_selfitem_describe));
		items.findViewById(R.id.btnRightRl).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_rightRl).performClick();
		AppDriver.until("the vase deleted", () -> text(screen, R.id.hh_selfitem_describe).startsWith("Halo"));
		assertEquals(0, ApiServer.get().select("self_item", "auction_id", vase.getString("id")).length());
		assertEquals("3", ApiServer.get().select("self_item", "hhpid", user.getString("hhpid")).getJSONObject(0).getString("state"));
	}

	/** The text of the wheel's row that it draws inside its highlight band at 480x800; "" when none fills the band. */
	static String inBand(WheelView wheel) {
		AppDriver.shown(wheel);
		float[] shift = { Float.NaN };
		wheel.draw(new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void translate(float dx, float dy) {
				if (Float.isNaN(shift[0])) {
					shift[0] = dy; // the first is the wheel's own shift of its rows
				}
				super.translate(dx, dy);
			}
		});
		Rect band = ReflectionHelpers.<Drawable>getField(wheel, "centerDrawable").getBounds();
		LinearLayout rows = ReflectionHelpers.getField(wheel, "itemsLayout");
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			if (shift[0] + row.getTop() == band.top && shift[0] + row.getBottom() == band.bottom && row instanceof TextView) {
				return ((TextView) row).getText().toString();
			}
		}
		return "";
	}

	/** Drags a pull-to-refresh list up from its end, as a finger would. */
	static void pullUp(View view) {
		long t = android.os.SystemClock.uptimeMillis();
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 400 }, { MotionEvent.ACTION_MOVE, 300 }, { MotionEvent.ACTION_MOVE, 100 },
				{ MotionEvent.ACTION_UP, 100 } }) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 50, step[1], 0));
		}
	}

	@Test
	public void dealRecordsListSoldItemsByPage() throws Exception {
		signUpWith(1400);
		JSONObject last = null;
		for (int i = 0; i < 11; i++) {
			last = Auctions.seed(ApiServer.get(), "0", "Lot" + i, "Sold.", -60, 18, 119 + i, Color.ORANGE);
		}
		SaleActivity sale = openAuctions();
		for (int i = 0; i < 11; i++) {
			returnTo(sale, AuctionRulesTest.bid(sale, "Lot" + i, 0));
		}
		untilTheEnd(sale, last);
		sale.findViewById(R.id.hh_saleRecord).performClick();
		DealRecordActivity records = AppDriver.openNext(sale);
		PullToRefreshExpandableListView refresh = records.findViewById(R.id.hh_dealRecord_refreshExpLv);
		ExpandableListView list = refresh.getRefreshableView();
		AppDriver.until("the records", () -> children(list) == 10);
		View newest = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
		assertEquals("13", text(newest, R.id.hh_saleRecord_childItem_dealCoin));
		assertEquals("0", text(newest, R.id.hh_saleRecord_childItem_guessCoin));
		list.setSelection(list.getCount() - 1);
		AppDriver.until("the list's end", () -> !list.canScrollVertically(1));
		pullUp(refresh);
		AppDriver.until("the next page", () -> children(list) > 10);
	}

	static int children(ExpandableListView list) {
		int count = 0;
		for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
			count += list.getExpandableListAdapter().getChildrenCount(g);
		}
		return count;
	}

	/** The text of the coin ledger's first entry, as the list shows it: "info coins". */
	static String firstEntry(IndexActivity index) {
		PullToRefreshExpandableListView refresh = index.findViewById(R.id.hh_coinDetail_expLv);
		ExpandableListView list = refresh == null ? null : refresh.getRefreshableView();
		if (list == null || list.getExpandableListAdapter() == null || children(list) == 0) {
			return "";
		}
		View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
		return text(row, R.id.hh_coinDetail_content) + " " + text(row, R.id.hh_coinDetail_coinNum);
	}

	@Test
	public void coinLedgerIsListedCachedAndExplained() throws Exception {
		signUpWith(50);
		Auctions.seed(ApiServer.get(), "0", "Torch", "A pocket torch.", -60, 3600, 30, Color.BLUE);
		AuctionRulesTest.bid(openAuctions(), "Torch", 0);
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		index.findViewById(R.id.hh_coinRl).performClick();
		AppDriver.until("the ledger", () -> firstEntry(index).equals("竞拍出价：Torch -31"));
		index.findViewById(R.id.hh_coinRule_rb).performClick();
		AppDriver.until("the rules page", () -> index.findViewById(R.id.hh_coinRule_webView) != null);
		WebView web = index.findViewById(R.id.hh_coinRule_webView);
		assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("乐助币规则"));

		ConnectivityManager connectivity = (ConnectivityManager) index.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		IndexActivity offline = Robolectric.buildActivity(IndexActivity.class).setup().get();
		offline.findViewById(R.id.hh_coinRl).performClick();
		AppDriver.until("the cached ledger", () -> firstEntry(offline).equals("竞拍出价：Torch -31"));
	}
}
