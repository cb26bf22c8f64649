/*
 * Bid dialog for an auction. Its two cyclic wheels pick a coin count, from 1 up to the smaller of
 * the user's balance and 20, and a single digit from 0 to 9. Submitting posts the auction id, the
 * chosen count and the digit with the user token, and BetCallback gets the reply along with this
 * activity. A SoundPool with one coin sound is built at setup, and playSound is package-visible so
 * other classes can trigger it. Tapping the root view closes the dialog. onDestroy releases the
 * pool.
 */
package cn.galnerel.happyhelp.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.view.WheelView;

import com.fct.android.util.Logger;
import com.fct.android.wheelview.ItemsWheelAdapter;
import com.umeng.analytics.MobclickAgent;

public class BetActivity extends HHBaseActivity {
	
	private RelativeLayout rootView;
	// 竞拍币数量滚轮
	private WheelView integerWheel;
	// 点数滚轮
	private WheelView mantissaWheel;
	// 竞拍币数量适配器
	private ItemsWheelAdapter<Integer> integerAdapter;
	// 点数适配器
	private ItemsWheelAdapter<Integer> mantissaAdapter;
	// 竞拍Id
	private String auctionId;
	// 声音资源池
	private SoundPool soundPool;
	// 音效资源的索引
	private SparseIntArray soundIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hh_bet_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.betRootView);
		mantissaWheel = (WheelView) findViewById(R.id.hh_bet_wsWV);
		integerWheel = (WheelView) findViewById(R.id.hh_bet_jeWV);
	}

	@Override
	protected void initData() {
		watchKeyboard(rootView);
		setBackgroundRes(rootView, R.drawable.hh_content_more);
		auctionId = getIntent().getStringExtra("auction_id");
		// 点数，固定
		mantissaAdapter = new ItemsWheelAdapter<Integer>(getApplicationContext(), new Integer[]{0,1,2,3,4,5,6,7,8,9});
		mantissaAdapter.setTextColor(Color.rgb(0xff, 0xe7, 0x94));
		// 份数，动态的
		String balance = settings.getUserHhpb();
		if(!TextUtils.isEmpty(balance)) {
			int min=20;
			// The wheel length is min(balance, 20): a balance of 35 gives 20 entries, a balance of
			// 7 gives 7. A non-numeric balance makes parseInt throw.
			if(Integer.parseInt(balance) > 20) {
				min=20;
			} else {
				min=Integer.parseInt(balance);
			}
			Integer[] nums = new Integer[min];
			for (int i = 0; i < min; i++) {
				// Index i shows the number i + 1, which is why submitBet sends the index plus one.
				nums[i] = i + 1;
			}
			integerAdapter = new ItemsWheelAdapter<Integer>(getApplicationContext(), nums);
		} else {
			integerAdapter = new ItemsWheelAdapter<Integer>(getApplicationContext(), new Integer[0]);
		}
		integerAdapter.setTextColor(Color.rgb(0xff, 0xe7, 0x94));
		/**
		 * 设置份数和点数滚轮的内外圈背景
		 */
		mantissaWheel.setCyclic(true);
		mantissaWheel.setVisibleItems(5);
		// Index 1 preselects digit 1 on this wheel and a count of 2 on the count wheel.
		mantissaWheel.setCurrentItem(1);
 		// The two gradients mirror each other, dark at the outer edge and lighter toward the
 		// centre, shading the top and bottom of the wheel.
 		mantissaWheel.setTheme(14, getResources().getDrawable(
					R.drawable.hh_wheelview_val), getResources().getDrawable(
					R.drawable.hh_wheelview_gold_bg), new GradientDrawable(
					Orientation.TOP_BOTTOM, new int[] {
							Color.rgb(0x24, 0x14, 0x14),
							Color.rgb(0x32, 0x20, 0x1e) }), new GradientDrawable(
					Orientation.BOTTOM_TOP, new int[] {
							Color.rgb(0x32, 0x20, 0x1e),
							Color.rgb(0x24, 0x14, 0x14) }));
		mantissaWheel.setViewAdapter(mantissaAdapter);
		
		integerWheel.setCyclic(true);
		integerWheel.setVisibleItems(5);
		integerWheel.setCurrentItem(1);
		integerWheel.setTheme(14, getResources().getDrawable(
				R.drawable.hh_wheelview_val), getResources().getDrawable(
				R.drawable.hh_wheelview_gold_bg), new GradientDrawable(
						Orientation.TOP_BOTTOM, new int[] {
				Color.rgb(0x24, 0x14, 0x14),
						Color.rgb(0x32, 0x20, 0x1e) }), new GradientDrawable(
								Orientation.BOTTOM_TOP, new int[] {
						Color.rgb(0x32, 0x20, 0x1e),
								Color.rgb(0x24, 0x14, 0x14) }));
		integerWheel.setViewAdapter(integerAdapter);
		// Sounds are loaded only once both wheels are set up.
		initSounds();
	}

	@Override
	protected void initListeners() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the background closes the dialog without sending a bid.
		case R.id.rootView:
			finish();
			break;
		case R.id.hh_bet_submitBtn:
			submitBet();
			break;
		}
	}
	
	/**
	 * 提交竞拍出价数据<br>
	 * 
	 */
	private void submitBet() {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", settings.getUserToken());
		params.addParam("auction_id", auctionId);
		// The count sent is the index plus one: index 4 sends 5, matching the number shown.
		params.addParam("hhpb", String.valueOf(integerWheel.getCurrentItem()+1));
		// The digit is sent as the raw index, since index and digit are equal.
		params.addParam("mantissa", String.valueOf(mantissaWheel.getCurrentItem()));
		Logger.info("BetActivity", "http://api.example/index.php?m=app&c=auction&a=bet");
		// BetCallback receives this activity, so it can reach playSound and the dialog.
		httpClient.post(context,"http://api.example/index.php?m=app&c=auction&a=bet", params.getParams(), new BetCallback(this,context,true));
		
	}
	
	/**
	 * 初始化声音资源<br>
	 * 
	 */
	private void initSounds() {
		// The pool allows at most 2 streams at once and plays on the music stream.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		soundIds = new SparseIntArray();
		// Key 1 maps to the id that load returns; playSound looks keys up here, so a key other
		// than 1 yields 0.
		soundIds.put(1, soundPool.load(context, R.raw.coin_voice, 1));
	}
	
	/**
	 * 播放声音资源<br>
	 * param: soundKey -- 声音资源池里对应的key
	 *              loop -- 循环次数，0：不循环
	 */
	void playSound(int soundKey, int loop) {
		try {
			// Both left and right volume come from the application's getScale value; priority 1
			// and rate 1f play at normal speed.
			soundPool.play(soundIds.get(soundKey), ((HHApplication) getApplicationContext()).getScale(),
					((HHApplication) getApplicationContext()).getScale(), 1, loop, 1f);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure to play is logged and swallowed, so a missing sound never stops the bid
			// flow.
			Logger.error("BetActivity","播放音效"+e.getMessage());
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BetActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BetActivity");
	}

	@Override
	protected void onDestroy() {
		recycleView(rootView);
		try {
			// Cleanup sits in a try block, so a failure while unloading is logged and
			// super.onDestroy still runs.
			soundPool.unload(R.raw.coin_voice);
			soundPool.release();
			soundPool = null;
			soundIds.clear();
			soundIds = null;
		} catch (Exception e2) {
			e2.printStackTrace();
			Logger.error("BetActivity","卸载声音资源失败："+e2.getMessage().toString());
		}
		super.onDestroy();
	}

}
