/*
 * Pages through the user's own auction items in a ViewPager, showing the text, the remaining time,
 * a use button and page dots for the current item, and lets the user use or delete an item.
 * initData starts loadSelfRecords, whose SelfItemsLoadCallback receives this activity. showItems
 * then sets up the pager for page 0, and onPageSelected repeats that setup for each later page.
 * The fields state, goodId, auctionId, type and isDel hold values from the page last shown, and
 * the use and delete listeners are built with this activity. The page-change callbacks reuse isDel
 * to toggle the delete action and the used seal.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.SelfItemBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.view.HHSaleViewPager;
import cn.galnerel.happyhelp.view.TitleLayout;
import cn.galnerel.happyhelp.view.TransitionStyle;

import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 我的物品
 * 
 */
public class SelfItemActivity extends HHBaseActivity implements
		ViewPager.OnPageChangeListener {

	private FrameLayout backgroundLayout;
	TitleLayout titleLayout;
	HHSaleViewPager viewPager;
	ItemImagePagerAdapter pagerAdapter;
	ArrayList<SelfItemBean> items;
	ArrayList<SelfItemBean> filteredItems;
	TextView describeView;
	TextView leaveTimeView;
	RelativeLayout showLayout;
	Button useButton;
	ImageView noDataImage;
	ImageView staleImage;
	
	String state;
	String goodId;
	String isDel;
	String type;
	String auctionId;

	/**
	 * A third of the screen width in pixels, e.g. a width of 1080 gives 360; integer division
	 * drops any remainder.
	 */
	int itemWidth = 0;
	int currentPage = 0;
	/**
	 * Stays false until the user lands on a page, so until then the scroll callbacks leave the
	 * title and the seal alone.
	 */
	private boolean hasSelectedPage = false;

	private LinearLayout dotLayout;
	/**
	 * One dot per item, indexed like items; it is reallocated in showItems and filled by
	 * createDots.
	 */
	private ImageView[] dots;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_selfitem_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		backgroundLayout = (FrameLayout) this.findViewById(R.id.selfitem_bg);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		itemWidth = dm.widthPixels / 3;
		items = new ArrayList<SelfItemBean>();
		filteredItems = new ArrayList<SelfItemBean>();
		viewPager = (HHSaleViewPager) findViewById(R.id.hh_self_image_viewpager);
		describeView = (TextView) findViewById(R.id.hh_selfitem_describe);
		leaveTimeView = (TextView) findViewById(R.id.hh_selfitem_leavetime);
		showLayout = (RelativeLayout) findViewById(R.id.hh_selfitem_relative_show);
		useButton = (Button) findViewById(R.id.hh_selfitem_use);
		viewPager.setOnPageChangeListener(this);
		noDataImage = (ImageView) findViewById(R.id.selfitem_no_dataIv);
		dotLayout = (LinearLayout) findViewById(R.id.hh_selfitem_dotLl);
		staleImage=(ImageView) findViewById(R.id.hh_selfImg_stale);
		pagerAdapter = new ItemImagePagerAdapter(this);
		
	
	}

	/**
	 * Must run only after items holds at least one element, since it reads items.get(0) without a
	 * check. It attaches the adapter, moves to page 0 and applies that item's fields the way
	 * onPageSelected does for later pages.
	 */
	void showItems(TransitionStyle transitionStyle) {
		
		viewPager.setTransitionStyle(transitionStyle);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOffscreenPageLimit(1);
		viewPager.setPageMargin(30);
		viewPager.setCurrentItem(0);
	
		// With an empty type, the button, the texts and the dots are not set up, yet the fields
		// below are still copied from item 0.
		if (!TextUtils.isEmpty(items.get(0).getType())) {
			if (items.get(0).getType().equals("1")) {
				useButton.setVisibility(View.VISIBLE);
				state = items.get(0).getState();
				if (!TextUtils.isEmpty(state)) {
					// State mapping: 1 or 3 shows a red Use, 2 a red In use, 4 a gray Expired; any
					// other value leaves the button as it was.
					if ("1".equals(state)
							|| "3".equals(state)) {
						useButton.setBackgroundDrawable(context
								.getResources().getDrawable(
										R.drawable.hh_btnred_selector));
						useButton.setText("使用");
					} else if ("2".equals(state)) {
						useButton.setBackgroundDrawable(context
								.getResources().getDrawable(
										R.drawable.hh_btnred_selector));
						useButton.setText("使用中");
					} else if ("4".equals(state)) {
						useButton.setBackgroundDrawable(context
								.getResources().getDrawable(
										R.drawable.hh_btngray_selector));
						useButton.setText("已过期");
					}
				}

				// goodId is set only for items of type 1, the only ones shown with a use button.
				goodId = items.get(0).getGood_id();
			} else {
				useButton.setVisibility(View.GONE);
			}

			describeView.setVisibility(View.VISIBLE);
			describeView.setText(items.get(0).getContent());
			leaveTimeView.setVisibility(View.VISIBLE);
			leaveTimeView.setText(items.get(0).getLeavetime());
            // A fresh array sized to the list, so createDots fills it instead of reusing an older
            // one.
            dots=new ImageView[items.size()];
			createDots(0);
		}
		auctionId = items.get(0).getAuction_id();
		type = items.get(0).getType();
		isDel = items.get(0).getIsDel();// 是否删除
        // An isDel of 1 reveals the delete action and the used seal; other values leave them as
        // they were.
        if("1".equals(isDel)){
        	titleLayout.setRightVisible(true);
        	staleImage.setVisibility(View.VISIBLE);
        }
	}


	@Override
	protected void initData() {
		staleImage.setImageDrawable(StringUtil.readDrawable(context, R.drawable.hh_myarticle_used_seal));
		// Any exception thrown while building or posting the request is dropped, so the screen
		// stays without items.
		try {
			loadSelfRecords();
		} catch (Exception e) {
		}
	}

	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new SelfItemBackListener(this));
		titleLayout.setRightClickListener(new DeleteItemClickListener(this));
		useButton.setOnClickListener(new UseItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		
	}

	/**
	 * Only the token is sent, and the reply is handled by SelfItemsLoadCallback.
	 */
	private void loadSelfRecords() {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", settings.getToken());
		httpClient.post(context, "http://server.example/index.php?m=app&c=auction&a=auction_self_record", params.getParams(),
				new SelfItemsLoadCallback(this, context, true));
	}

	/**
	 * The type argument goes out as the state parameter, next to the good id of the item.
	 */
	void useItem(String type, String good_id) {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", settings.getToken());
		params.addParam("state", type);
		params.addParam("good_id", good_id);
		Logger.info("SelfItemActivity",
				"http://server.example/index.php?m=app&c=auction&a=use_thing");
		httpClient.post(context, "http://server.example/index.php?m=app&c=auction&a=use_thing", params.getParams(),
				new SelfItemStateCallback(this, context, true));
	}

	/**
	 * goodId is passed both in the request and to DeleteItemCallback.
	 */
	final void deleteItem(String type, String goodId) {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", settings.getToken());
		params.addParam("type", type);
		params.addParam("good_id", goodId);
		Logger.info("SelfItemActivity",
				"http://server.example/index.php?m=app&c=auction&a=del_thing");
		httpClient.post(context, "http://server.example/index.php?m=app&c=auction&a=del_thing", params.getParams(),
				new DeleteItemCallback(this, context, true, goodId));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

		// Applies isDel of the last selected page: 1 shows delete and the seal, 2 hides both, and
		// any other value changes nothing.
		if (hasSelectedPage) {//已经有页面选择过了，就根据选中的页面设置状态
			if("1".equals(isDel)){
				titleLayout.setRightVisible(true);
				staleImage.setVisibility(View.VISIBLE);
			}else if("2".equals(isDel)){
				titleLayout.setRightVisible(false);
				staleImage.setVisibility(View.GONE);
			}
		}
		Logger.debug("SelfItemActivity", "onPageScrollStateChanged:" + arg0);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		if (hasSelectedPage) {//已经有页面选择过了，就根据选中的页面设置状态
			if("1".equals(isDel)){
				titleLayout.setRightVisible(true);
				staleImage.setVisibility(View.VISIBLE);
			}else if("2".equals(isDel)){
				titleLayout.setRightVisible(false);
				staleImage.setVisibility(View.GONE);
			}
		}
		// With a single item, currentPage is reset to 0 whenever the pager scrolls.
		if (items.size() == 1) {// 只有一页时，当滑动时知道了，就需要使用第一页的
			currentPage = 0;
		}
		Logger.debug("SelfItemActivity", "onPageScrolled:" + arg0);
	}

	@Override
	public void onPageSelected(int arg0) {
		// Records the new page and copies that item's data into the fields that the use and delete
		// actions read. arg0 indexes items directly, so the pager and the list must stay the same
		// size.
		currentPage = arg0;
		Logger.debug("SelfItemActivity", "onPageSelected:" + arg0);
		hasSelectedPage = true;

		if (!TextUtils.isEmpty(items.get(arg0).getType())) {
			if (items.get(arg0).getType().equals("1")) {
				useButton.setVisibility(View.VISIBLE);
				state = items.get(arg0).getState();
				if (!TextUtils.isEmpty(state)) {
					if ("1".equals(state)
							|| "3".equals(state)) {
						useButton.setBackgroundDrawable(context
								.getResources().getDrawable(
										R.drawable.hh_btnred_selector));
						useButton.setText("使用");
					} else if ("2".equals(state)) {
						useButton.setBackgroundDrawable(context
								.getResources().getDrawable(
										R.drawable.hh_btnred_selector));
						useButton.setText("使用中");
					} else if ("4".equals(state)) {
						useButton.setBackgroundDrawable(context
								.getResources().getDrawable(
										R.drawable.hh_btngray_selector));
						useButton.setText("已过期");
					}
				}
				goodId = items.get(arg0).getGood_id();
			} else {
				useButton.setVisibility(View.GONE);
			}

			describeView.setVisibility(View.VISIBLE);
			leaveTimeView.setVisibility(View.VISIBLE);

			// Both branches show the text of item arg0; page 0 simply reads it by a constant
			// index.
			if (arg0 != 0) {
				describeView.setText(items.get(arg0).getContent());
				leaveTimeView.setText(items.get(arg0).getLeavetime());
			} else {
				describeView.setText(items.get(0).getContent());
				leaveTimeView.setText(items.get(0).getLeavetime());
			}
			// Marks dot arg0 green and every other dot red, e.g. with 3 dots and arg0 of 1, dots 0
			// and 2 turn red; if dots is still null, nothing is drawn.
			int count=dots==null?0:dots.length;
			for(int i=0;i<count;i++){
				dots[arg0].setImageResource(R.drawable.hh_green_dot);
				if(arg0!=i){
					dots[i].setImageResource(R.drawable.hh_red_dot);
				}
				
			}
			
		}
		// These three are updated even when type is empty, so delete and the scroll callbacks
		// follow the new page.
		auctionId = items.get(arg0).getAuction_id();
		isDel=items.get(arg0).getIsDel();
		type=items.get(arg0).getType();
	}
	
	/**
	 * Clears dotLayout and adds one dot per item with 10 px side margins, green at
	 * selectedPosition and red elsewhere. It allocates dots only when dots is null, so an existing
	 * array must be at least items.size() long.
	 */
	void createDots(int selectedPosition) {
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);
        dotLayout.removeAllViews();
        int count=items.size();
        if(dots==null)dots=new ImageView[count];
        for(int i=0;i<count;i++){
        	ImageView imageView=new ImageView(context);
        	imageView.setLayoutParams(params);
        	imageView.setScaleType(ScaleType.CENTER_INSIDE);
        	if(i==selectedPosition){
        		imageView.setImageResource(R.drawable.hh_green_dot);
        	}else{
        		imageView.setImageResource(R.drawable.hh_red_dot);
        	}
        	dots[i]=imageView;
        	dotLayout.addView(dots[i]);
        }
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SelfItemActivity");
		// Backgrounds are set again on every resume; alpha 60 out of 255 leaves the info panel's
		// background about a quarter opaque.
		backgroundLayout.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.hh_sale_bg));
		showLayout.setBackgroundDrawable(StringUtil.readDrawable(context, R.drawable.hh_content_more));
		showLayout.getBackground().setAlpha(60);
	}

	@Override
	protected void onPause() {
		super.onPause();
		 MobclickAgent.onPageEnd("SelfItemActivity"); 
	}

	@Override
	protected void onDestroy() {
		// Frees the background view tree before the base class finishes destruction.
		recycleView(backgroundLayout);
		super.onDestroy();
	}
}
