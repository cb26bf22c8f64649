package cn.galnerel.happyhelp;

import static cn.galnerel.happyhelp.AuctionJobsTest.item;
import static cn.galnerel.happyhelp.AuctionJobsTest.openAuctions;
import static cn.galnerel.happyhelp.AuctionJobsTest.returnTo;
import static cn.galnerel.happyhelp.AuctionJobsTest.signUpWith;
import static cn.galnerel.happyhelp.AuctionJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.galnerel.happyhelp.activity.BetActivity;
import cn.galnerel.happyhelp.activity.BidActivity;
import cn.galnerel.happyhelp.activity.SaleActivity;
import cn.galnerel.happyhelp.activity.SaleItemMessageActivity;
import cn.galnerel.happyhelp.face.ContentInputView;
import cn.galnerel.happyhelp.util.SpUtil;
import cn.galnerel.happyhelp.view.WheelView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.awt.Color;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Accounts;
import standin.ApiServer;
import standin.Auctions;

@RunWith(RobolectricTestRunner.class)
public class AuctionRulesTest {

	@Before
	public void servers() throws Exception {
		AppDriver.startServers();
	}

	@After
	public void end() {
		AppDriver.endProcess();
	}

	/** Another user, with coins, calling the server as their own app would. */
	static JSONObject rival(int coins) throws Exception {
		String n = ApiServer.get().newId();
		return Accounts.addUser("1360015" + n, "rival", "Rival" + n).put("token", "rival-token-" + n).put("hhpb", String.valueOf(coins));
	}

	static JSONObject call(JSONObject user, String c, String a, String... pairs) throws Exception {
		ApiServer.Request request = new ApiServer.Request();
		request.params.put("hhptoken", user.getString("token"));
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			request.params.put(pairs[i], pairs[i + 1]);
		}
		return (JSONObject) ApiServer.get().handler(c, a).handle(request);
	}

	/** Opens the bid screen of an item, picks the raise at the given place and bids. */
	static BidActivity bid(SaleActivity sale, String title, int raise) throws Exception {
		item(sale, title).findViewById(R.id.hh_saleChujiaIv).performClick();
		BidActivity bid = AppDriver.openNext(sale);
		WheelView wheel = bid.findViewById(R.id.hh_bidWL);
		AppDriver.until("the raises", () -> wheel.getViewAdapter() != null || bid.isFinishing());
		if (!bid.isFinishing()) {
			wheel.setCurrentItem(raise);
			bid.findViewById(R.id.hh_bid_submitBtn).performClick();
		}
		AppDriver.until("the bid", bid::isFinishing);
		return bid;
	}

	@Test
	public void aStaleBidIsRefusedAndOutbiddingGivesTheCoinsBack() throws Exception {
		JSONObject user = signUpWith(100);
		JSONObject rival = rival(60);
		Auctions.seed(ApiServer.get(), "0", "Teapot", "A clay teapot.", -60, 3600, 30, Color.DARK_GRAY);
		SaleActivity sale = openAuctions();
		item(sale, "Teapot").findViewById(R.id.hh_saleChujiaIv).performClick();
		BidActivity stale = AppDriver.openNext(sale);
		WheelView wheel = stale.findViewById(R.id.hh_bidWL);
		AppDriver.until("the raises", () -> wheel.getViewAdapter() != null);
		String id = stale.getIntent().getStringExtra("auction_id");
		assertEquals("1", call(rival, "auction", "bid", "auction_id", id, "price", "40").getString("status"));
		stale.findViewById(R.id.hh_bid_submitBtn).performClick();
		AppDriver.until("the refusal", stale::isFinishing);
		assertEquals("出价须高于当前价40", AppDriver.lastToast());
		returnTo(sale, stale);
		AppDriver.until("the rival's price", () -> text(item(sale, "Teapot"), R.id.hh_sale_coinNum).equals("40"));
		assertEquals("20", rival.getString("hhpb"));

		returnTo(sale, bid(sale, "Teapot", 2));
		assertEquals("出价成功", AppDriver.lastToast());
		AppDriver.until("the new price", () -> text(item(sale, "Teapot"), R.id.hh_sale_coinNum).equals("45"));
		assertEquals("55", user.getString("hhpb"));
		assertEquals("60", rival.getString("hhpb"));
		assertEquals("竞拍被超出，退还：Teapot",
				ApiServer.get().select("gold_log", "hhpid", rival.getString("hhpid")).getJSONObject(0).getString("info"));
	}

	@Test
	public void withoutCoinsNoRaiseIsOfferedAndNoGuessOpens() throws Exception {
		signUpWith(0);
		Auctions.seed(ApiServer.get(), "0", "Poster", "A film poster.", -60, 3600, 8, Color.PINK);
		Auctions.seed(ApiServer.get(), "0", "Mug", "A tea mug.", 3600, 7200, 8, Color.PINK);
		SaleActivity sale = openAuctions();
		bid(sale, "Poster", 0);
		assertEquals("乐助币不足", AppDriver.lastToast());
		item(sale, "Mug").findViewById(R.id.hh_saleBeforeGuess).performClick();
		assertEquals("乐助币不足", AppDriver.lastToast());
		Intent next = shadowOf(sale).getNextStartedActivity();
		assertFalse(next != null && BetActivity.class.getName().equals(next.getComponent().getClassName()));
	}

	@Test
	public void aSecondGuessOnTheSameItemIsRefused() throws Exception {
		JSONObject user = signUpWith(30);
		JSONObject item = Auctions.seed(ApiServer.get(), "0", "Scarf", "A wool scarf.", 3600, 7200, 8, Color.MAGENTA);
		call(user, "auction", "bet", "auction_id", item.getString("id"), "hhpb", "2", "mantissa", "3");
		SaleActivity sale = openAuctions();
		assertEquals("已投:3", text(item(sale, "Scarf"), R.id.hh_saleGiveNum));
		item(sale, "Scarf").findViewById(R.id.hh_saleBeforeGuess).performClick();
		BetActivity bet = AppDriver.openNext(sale);
		bet.findViewById(R.id.hh_bet_submitBtn).performClick();
		AppDriver.until("the refusal", () -> "您已经竞猜过了".equals(AppDriver.lastToast()));
		assertFalse(bet.isFinishing());
		assertEquals("28", user.getString("hhpb"));
	}

	@Test
	public void atItsEndAnItemGoesToTheTopBidderAndGuessesArePaid() throws Exception {
		JSONObject user = signUpWith(40);
		JSONObject buyer = rival(100);
		JSONObject sold = Auctions.seed(ApiServer.get(), "0", "Radio", "An old radio.", 1, 3, 10, Color.GREEN);
		JSONObject unsold = Auctions.seed(ApiServer.get(), "0", "Stool", "A bar stool.", 1, 3, 10, Color.GREEN);
		call(user, "auction", "bet", "auction_id", sold.getString("id"), "hhpb", "3", "mantissa", "5");
		call(user, "auction", "bet", "auction_id", unsold.getString("id"), "hhpb", "2", "mantissa", "5");
		AppDriver.until("the sales to begin", () -> Auctions.now() > sold.optLong("begintime"));
		assertEquals("1", call(buyer, "auction", "bid", "auction_id", sold.getString("id"), "price", "45").getString("status"));
		AppDriver.until("the sales to end", () -> Auctions.now() >= sold.optLong("endtime"));
		SaleActivity sale = openAuctions();
		assertEquals(String.valueOf(40 - 5 + 30 + 2), text(sale.getWindow().getDecorView(), R.id.hh_sale_hhpb));
		assertEquals(sold.getString("id"), ApiServer.get().select("self_item", "hhpid", buyer.getString("hhpid"))
				.getJSONObject(0).getString("auction_id"));
		assertEquals("55", buyer.getString("hhpb"));
	}

	@Test
	public void guestsCannotPostAndEmptyOrOwnMessagesAreHandled() throws Exception {
		JSONObject item = Auctions.seed(ApiServer.get(), "0", "Rug", "A wool rug.", -60, 3600, 8, Color.YELLOW);
		Intent intent = new Intent().putExtra("auction_id", item.getString("id"));
		SpUtil.getInstance(RuntimeEnvironment.getApplication()).setLoggedIn(false);
		SaleItemMessageActivity guest = Robolectric.buildActivity(SaleItemMessageActivity.class, intent).setup().get();
		assertEquals(View.GONE, guest.findViewById(R.id.hh_sale_message_inputView).getVisibility());

		signUpWith(0);
		SaleItemMessageActivity board = Robolectric.buildActivity(SaleItemMessageActivity.class, intent).setup().get();
		ContentInputView input = board.findViewById(R.id.hh_sale_message_inputView);
		input.findViewById(R.id.hh_content_inputSend).performClick();
		assertEquals("请输入内容！", AppDriver.lastToast());
		input.getEditText().setText("Is it handmade?");
		input.findViewById(R.id.hh_content_inputSend).performClick();
		ListView list = ((PullToRefreshListView) board.findViewById(R.id.hh_sale_message_refreshLv)).getRefreshableView();
		AppDriver.until("the message listed", () -> list.getAdapter().getCount() > 1);
		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.hh_salemessageItem_deleteTv).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_rightRl).performClick();
		AppDriver.until("the message deleted", () -> list.getAdapter().getCount() == 1);
		assertEquals(0, ApiServer.get().select("auction_message", "auction_id", item.getString("id")).length());
	}
}
