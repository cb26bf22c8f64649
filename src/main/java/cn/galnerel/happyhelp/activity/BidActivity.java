/*
 * Shows a bid screen for one auction: the auction id, bid type and price come from the launching
 * intent, and initData posts a request for gold data with the user token before preparing a sound
 * pool holding a single coin sound. submitBid posts a chosen amount with the same token, type and
 * auction id. Both requests hand their responses to callback objects that receive this activity,
 * and playSound plays the preloaded sound. The sound pool and its id map are created in initData
 * and torn down in onDestroy.
 */
package cn.galnerel.happyhelp.activity;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.PriceBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.view.WheelView;

import com.fct.android.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 竞标页面
 */
public class BidActivity extends HHBaseActivity {
	private Button submitButton;
	WheelView bidWheel;
	private RelativeLayout rootLayout;
	private ImageView iconView;
	ArrayList<Integer> bidValues;
	private SoundPool soundPool;
	private SparseIntArray soundMap;
	private String auctionId;
	private String bidType;
	String price = "";
	com.fct.android.wheelview.WheelAdapter<Integer> wheelAdapter;
	ArrayList<PriceBean> priceBeans;

	@Override
	protected void onCreate(Bundle arg0) {
		// The no-title feature has to be requested before any content is set, and the layout is
		// set before super.onCreate so views exist for whatever the base class does during
		// creation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hh_bid_layout);
		super.onCreate(arg0);
	}

	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.bidRootView);
		bidWheel = (WheelView) findViewById(R.id.hh_bidWL);
		iconView = (ImageView) findViewById(R.id.hh_bidIconIv);
		submitButton = (Button) findViewById(R.id.hh_bid_submitBtn);
	}

	@Override
	protected void initData() {
		priceBeans = new ArrayList<PriceBean>();
		watchKeyboard(rootLayout);
		setBackgroundRes(rootLayout, R.drawable.hh_content_more);
		setImageRes(iconView, R.drawable.hh_coin_icon);
		// getStringExtra returns null for a missing key, so price can lose its "" default here.
		auctionId = getIntent().getStringExtra("auction_id");
		bidType = getIntent().getStringExtra("type");
		price = getIntent().getStringExtra("price");
		bidValues = new ArrayList<Integer>();
		// Runs after bidType is read, because loadGold sends bidType as a request parameter.
		loadGold(auctionId);
		initSound();
	}

	@Override
	protected void initListeners() {
		rootLayout.setOnClickListener(new FinishClickListener3(this));
		submitButton.setOnClickListener(new BidIncreaseClickListener(this));
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 提交出价
	 * 
	 * @param amount
	 */
	void submitBid(int amount) {
		RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
		paramsBuilder.addParam("hhptoken", settings.getUserToken());
		paramsBuilder.addParam("type", bidType);
		paramsBuilder.addParam("auction_id", auctionId);
		// The amount is sent as a plain decimal string; for example, 50 becomes "50".
		paramsBuilder.addParam("price", String.valueOf(amount));
		Logger.debug("BidActivity",
				"http://api.example/index.php?m=app&c=auction&a=bid");
		httpClient.post(context, "http://api.example/index.php?m=app&c=auction&a=bid", paramsBuilder.getParams(),
				new BidCallback(this, context, true));

	}

	private void loadGold(String auction_id) {
		RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
		paramsBuilder.addParam("hhptoken", settings.getUserToken());
		paramsBuilder.addParam("type", bidType);
		paramsBuilder.addParam("auction_id", auction_id);
		Logger.debug("BidActivity",
				"http://api.example/index.php?m=app&c=auction&a=glod");
		httpClient.post(context, "http://api.example/index.php?m=app&c=auction&a=glod", paramsBuilder.getParams(),
				new BidResponseCallback(this, context, true));

	}

	private void initSound() {
		// Allows up to two streams at once on the music stream; the last argument is the unused
		// source-quality value 0.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		soundMap = new SparseIntArray();
		// Key 1 maps to the sound id that load returns, and playSound(1, ...) looks it up here.
		// Loading is asynchronous, so a play before loading finishes produces no sound.
		soundMap.put(1, soundPool.load(context, R.raw.coin_voice, 1));
	}

	void playSound(int soundNum, int loop) {
		try {
			// Both channels use the application's getScale volume, with priority 1 and rate 1.0.
			// With SoundPool, loop 0 plays once and -1 repeats until stopped.
			soundPool.play(soundMap.get(soundNum),
					((HHApplication) this.getApplicationContext()).getScale(),
					((HHApplication) this.getApplicationContext()).getScale(),
					1, loop, (float) 1.0);
		} catch (Exception e) {
			// After onDestroy has nulled the pool, a late call fails here and is logged instead of
			// crashing the screen.
			e.printStackTrace();
			Logger.error("BidActivity", "播放音效" + e.getMessage());
		}
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking is paired: onResume starts it and onPause ends it under the same page
		// name.
		MobclickAgent.onPageStart("BidActivity"); //统计页面
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BidActivity");
	}
	@Override
	protected void onDestroy() {
		recycleView(rootLayout);
		// The try keeps a failure while releasing sound from skipping super.onDestroy below.
		try {
			soundPool.unload(R.raw.coin_voice);
			soundPool.release();
			soundPool = null;
			soundMap.clear();
			soundMap = null;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("BidActivity",
					"卸载声音资源失败：" + e.getMessage().toString());
		}
		super.onDestroy();
	}
}
