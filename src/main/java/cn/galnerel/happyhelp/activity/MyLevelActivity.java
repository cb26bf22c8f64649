/*
 * Shows the user's avatar, level and experience. A gallery of 12 avatar entries is selected by
 * level and sub-level, together with a matching explanation string. The remaining experience is
 * computed from two stored numeric strings, and LevelLayoutListener receives both values once the
 * progress bar's layout exists. Two 100 ms slide animations move the level icon:
 * LevelAnimationListener gets the target level when the hide animation is started, and
 * updateAudioIcon swaps the icon's drawable for levels 1 to 3.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.AvatarGalleryAdapter;
import cn.galnerel.happyhelp.view.CircleAvatarViewBig;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 *@description : 我的等级页面
 */
public class MyLevelActivity extends HHBaseActivity {
	
	private RelativeLayout rootLayout;
	private TitleLayout titleLayout;

	private ArrayList<String> avatarList;
	private AvatarGalleryAdapter avatarAdapter;
	
	/**
	 * showAnimation slides in from the right to its resting place; hideAnimation slides from there
	 * off to the left. Both keep their end position.
	 */
	Animation showAnimation;
	private Animation hideAnimation;
	
	private CircleAvatarViewBig avatarView;
	private Gallery avatarGallery;
	RelativeLayout lineBgLayout;
	RelativeLayout lineLayout;
	private TextView experienceText;
	ImageView audioIcon;
	TextView explainText;
	
	/**
	 * Starts at -1; showLevelInfo's parameter of the same name shadows it, so that method never
	 * touches this field.
	 */
	int currentLevel = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_mylevel_layout);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.myLevelRootView);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		avatarView = (CircleAvatarViewBig) findViewById(R.id.hh_mylevel_avatar);
		// The avatar is drawn twice: first with empty values at level 1/1, then with the stored
		// circle, level and sub-level.
		avatarView.loadDefaultAvatar(settings.getAvatarUrl());
		avatarView.showAvatar("", "", 1, 1);
		avatarView.showAvatar(settings.getAvatarCircle(), "", settings.getLevel(), settings.getSubLevel());
		avatarGallery = (Gallery) findViewById(R.id.hh_mylevel_avatarGal);
		lineBgLayout = (RelativeLayout) findViewById(R.id.hh_mylevel_lineBgRl);
		lineLayout = (RelativeLayout) findViewById(R.id.hh_mulevel_lineRl);
		experienceText = (TextView) findViewById(R.id.hh_mylevel_experienceTv);
		audioIcon = (ImageView) findViewById(R.id.hh_mylevel_audioIv);
		explainText = (TextView) findViewById(R.id.hh_mylevel_explainTv);
	}
	
	@Override
	protected void initData() {
		watchKeyboard(rootLayout);
		setBackgroundRes(rootLayout, R.drawable.hh_sale_bg);
		initAvatarList();
		avatarAdapter = new AvatarGalleryAdapter(context, avatarList);
		avatarGallery.setAdapter(avatarAdapter);
		String experience = settings.getExperience();
		String nextExperience = settings.getNextExperience();
		// Both stored strings must be non-empty and parse as integers, or parseInt throws. For
		// example, experience "120" and next "300" show 180 more points needed.
		if (!TextUtils.isEmpty(experience) && !TextUtils.isEmpty(nextExperience)) {
			final int currentExperience = Integer.parseInt(settings.getExperience());
			final int totalExperience = Integer.parseInt(settings.getNextExperience());
			experienceText.setText("距下一等级，您还需要再努力" + (totalExperience - currentExperience) + "经验值");
			// A global-layout listener is used because the bar's width is known only after layout;
			// it receives the total first and the current value second.
			lineBgLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LevelLayoutListener(this, totalExperience, currentExperience));
		} else {
			experienceText.setText("距下一等级，您还需要再努力--经验值");
		}
		showLevelInfo(settings.getLevel(), settings.getSubLevel());
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// The travel distance is half the screen width plus 50 dp. On a 1080 px screen at density
		// 3 that is 540 + 150 = 690 px.
		showAnimation = new TranslateAnimation(width/2 + DensityUtil.dip2px(context, 50f), 0f, 0f, 0f);
		showAnimation.setDuration(100);
		showAnimation.setFillAfter(true);
		hideAnimation = new TranslateAnimation(0f, -(width/2 + DensityUtil.dip2px(context, 50f)), 0f, 0f);
		hideAnimation.setDuration(100);
		hideAnimation.setFillAfter(true);
		updateAudioIcon(settings.getLevel());
	}
	
	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new LevelBackClickListener(this));
		avatarGallery.setOnItemClickListener(new LevelItemClickListener(this));
		// With this false, the gallery reports a selection only after a fling settles, not for
		// every item it passes.
		avatarGallery.setCallbackDuringFling(false);
		avatarGallery.setOnItemSelectedListener(new LevelSpinnerListener(this));
	}	

	@Override
	public void onClick(View v) {}
	
	/**
	 * 初始化头像列表数据
	 */
	private void initAvatarList() {
		avatarList = new ArrayList<String>();
		// The gallery always holds 12 entries, all the same avatar URL. showLevelInfo selects only
		// indices 0 to 8.
		for (int i = 0; i < 12; i++) {
			avatarList.add(settings.getAvatarUrl());
		}
	}
	
	/**
	 * 播放隐藏动画
	 */
	void animateAudioIcon(int level) {
		// Slides the icon out. The listener given the new level is attached right after the
		// animation starts.
		audioIcon.startAnimation(hideAnimation);
		hideAnimation.setAnimationListener(new LevelAnimationListener(this, level));	
	}
	
	/**
	 * 更改等级说明
	 */
	private void showLevelInfo(int level, int currentLevel) {
		// Level and sub-level map to gallery index (level - 1) * 3 + (sub-level - 1), each with
		// its own explanation string. For example, level 2, sub-level 3 gives index 5 and
		// hh_mylevel_level6. Values outside 1 to 3 change nothing.
		switch (level) {
		case 1:
				switch (currentLevel) {
				case 1:
					avatarGallery.setSelection(0);
					explainText.setText(R.string.hh_mylevel_level1);
					break;
				case 2:
					avatarGallery.setSelection(1);
					explainText.setText(R.string.hh_mylevel_level2);
					break;
				case 3:
					avatarGallery.setSelection(2);
					explainText.setText(R.string.hh_mylevel_level3);
					break;

				default:
					break;
				}
			break;
		case 2:
				switch (currentLevel) {
				case 1:
					avatarGallery.setSelection(3);
					explainText.setText(R.string.hh_mylevel_level4);
					break;
				case 2:
					avatarGallery.setSelection(4);
					explainText.setText(R.string.hh_mylevel_level5);
					break;
				case 3:
					avatarGallery.setSelection(5);
					explainText.setText(R.string.hh_mylevel_level6);
					break;

				default:
					break;
				}
			break;
		case 3:
				switch (currentLevel) {
				case 1:
					avatarGallery.setSelection(6);
					explainText.setText(R.string.hh_mylevel_level7);
					break;
				case 2:
					avatarGallery.setSelection(7);
					explainText.setText(R.string.hh_mylevel_level8);
					break;
				case 3:
					avatarGallery.setSelection(8);
					explainText.setText(R.string.hh_mylevel_level9);
					break;

				default:
					break;
				}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyLevelActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyLevelActivity");
	}

	@Override
	protected void onDestroy() {
		recycleView(rootLayout);
		avatarGallery.setAdapter(null);
		super.onDestroy();
	}
	
	/**
	 * 更新等级标识
	 */
	void updateAudioIcon(int level) {
	    // Levels other than 1, 2 and 3 keep whatever drawable the icon already shows.
	    if (1 == level) {
	        audioIcon.setImageDrawable(getResources().getDrawable(R.drawable.hh_audio_icon_leve1));
	    } else if (2 == level) {
	        audioIcon.setImageDrawable(getResources().getDrawable(R.drawable.hh_audio_icon_leve2));
	    } else if (3 == level) {
	        audioIcon.setImageDrawable(getResources().getDrawable(R.drawable.hh_audio_icon_leve3));
	    }
	}

}
