/*
 * Hosts two tabs, NewsBoxFragment and SuggustFragment, in one container and switches between them
 * by hiding and showing, so each fragment is added only once. A "PARENT_PAGE" extra of "indexPage"
 * opens on the SuggustFragment tab; any other value opens on NewsBoxFragment. The screen finishes
 * with RESULT_OK on a back press or when the showEmpty callback of EmptyStateListener fires.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.fragment.EmptyStateListener;
import cn.galnerel.happyhelp.fragment.NewsBoxFragment;
import cn.galnerel.happyhelp.fragment.SuggustFragment;
import cn.galnerel.happyhelp.handler.MessageHandler;
import cn.galnerel.happyhelp.view.TitleLayout;

public class NewsBoxActivity extends HHBaseActivity implements EmptyStateListener {

	private RelativeLayout rootView;
	private ImageView navBgImage;
	private TitleLayout titleLayout;
	private RadioGroup tabGroup;
	private RadioButton newsBoxTab;
	private RadioButton suggustTab;
	FragmentManager fragmentManager = getSupportFragmentManager();
	NewsBoxFragment newsBoxFragment;
	SuggustFragment suggustFragment;
	private Fragment currentFragment;
	/**
	 * Tracks the selected tab; initData sets it together with the first switchFragment call.
	 */
	NewsBoxTab currentTab = NewsBoxTab.NEWS_BOX;

	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.hh_news_box_layout);
		super.onCreate(arg0);
	}

	@Override
	protected void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.newBox_rootView);
		navBgImage = (ImageView) findViewById(R.id.navBG);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		tabGroup = (RadioGroup) findViewById(R.id.hh_news_box_rg);
		newsBoxTab = (RadioButton) findViewById(R.id.hh_news_box_newsBox_rb);
		suggustTab = (RadioButton) findViewById(R.id.hh_news_box_suggust_rb);
	}

	@Override
	protected void initData() {
		watchKeyboard(rootView);
		setBackgroundRes(navBgImage, R.drawable.hh_title_bg);
		newsBoxFragment = new NewsBoxFragment();
		suggustFragment = new SuggustFragment();
		String parentPage = getIntent().getStringExtra("PARENT_PAGE");
		if ("indexPage".equals(parentPage)) {
			newsBoxTab.setChecked(false);
			suggustTab.setChecked(true);
			switchFragment(suggustFragment);
			currentTab = NewsBoxTab.SUGGUST;
		} else {
			newsBoxTab.setChecked(true);
			suggustTab.setChecked(false);
			switchFragment(newsBoxFragment);
			currentTab = NewsBoxTab.NEWS_BOX;
		}
		// Static queue, created after the first fragment switch and set back to null in onDestroy.
		requestQueue = new MessageHandler();
	}

	@Override
	protected void initListeners() {
		titleLayout
				.setLeftClickListener(new NewsBoxBackListener(this));
		tabGroup
				.setOnCheckedChangeListener(new NewsBoxTabChangeListener(this));
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * A fragment is added on first use only, and the previous one is hidden rather than removed.
	 * Switching to the fragment already shown hides it and then shows it, so it stays visible.
	 * commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws after
	 * the state is saved.
	 */
	void switchFragment(Fragment fragment) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (!fragment.isAdded()) {
			transaction.add(R.id.hh_news_box_fl, fragment);
		}
		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}
		transaction.show(fragment);
		transaction.commitAllowingStateLoss();
		currentFragment = fragment;
	}

	public static MessageHandler requestQueue;

	@Override
	protected void onDestroy() {
		requestQueue = null;
		recycleView(rootView);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Any playing audio is stopped before the screen closes.
		if (dataManager.isPlaying()) {
			dataManager.stopPlaying();
		}
		this.setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	public void showEmpty() {
		this.setResult(RESULT_OK);
		this.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
