/*
 * Plays the first guide page: a background, three marker images and three window images that
 * appear one after another. Once the activity is created, the views are bound, and resetViews
 * loads every drawable, hides all six images and starts the animations. The question mark drops in
 * from 800 px above over 500 ms. Each other image then grows from zero to 110% about its bottom
 * centre over 300 ms. Start offsets of 500, 800, 1100, 1400 and 1700 ms make each grow begin as
 * the previous one ends, alternating window and marker.
 */
package cn.galnerel.happyhelp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.R;

import com.fct.android.util.StringUtil;

public class GuideOneFragment extends Fragment {

	private RelativeLayout rootLayout;//背景
	private ImageView markerOne,windowOne,markerTwo,windowTwo,markerThree,windowThree;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hh_guide_anim_layout, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// bindViews must run first, because resetViews and every animate method use the bound
		// fields.
		bindViews();
		resetViews();
	}
	
	private void bindViews(){
		rootLayout = (RelativeLayout) getView().findViewById(R.id.rootView);
		windowOne = (ImageView) getView().findViewById(R.id.guide_aniOneWindow);
		markerOne = (ImageView) getView().findViewById(R.id.guide_aniOneMarker);
		windowTwo = (ImageView) getView().findViewById(R.id.guide_aniTwoWindow);
		markerTwo = (ImageView) getView().findViewById(R.id.guideIv_animTwoMarker);
		markerThree = (ImageView) getView().findViewById(R.id.guide_animThreeMarker);
		windowThree = (ImageView) getView().findViewById(R.id.guide_animThreeWindow);
	}
	
	/**
	 * Sets the images, hides all views and then plays the animations.
	 */
	public void resetViews(){
		// Each call reloads every drawable and hides all images before playing, so calling it
		// again replays the sequence from the start.
		rootLayout.setBackgroundDrawable(StringUtil.loadDrawable(getActivity(), R.drawable.guide_one_bg));
		markerOne.setImageDrawable(StringUtil.loadDrawable(getActivity(),R.drawable.guide_one_ask_mark));
		windowOne.setImageDrawable(StringUtil.loadDrawable(getActivity(),R.drawable.hh_guide_one_one_window));
		markerTwo.setImageDrawable(StringUtil.loadDrawable(getActivity(),R.drawable.guide_yellow_mark));	
		windowTwo.setImageDrawable(StringUtil.loadDrawable(getActivity(),R.drawable.hh_guide_one_two_window));
		markerThree.setImageDrawable(StringUtil.loadDrawable(getActivity(),R.drawable.guide_yellow_mark));
		windowThree.setImageDrawable(StringUtil.loadDrawable(getActivity(),R.drawable.hh_guide_one_three_window));
		// Everything is hidden first so nothing shows before the sequence begins. Each animate
		// method makes its own view visible again.
		windowOne.setVisibility(View.GONE);
		windowTwo.setVisibility(View.GONE);
		windowThree.setVisibility(View.GONE);
		markerOne.setVisibility(View.GONE);
		markerTwo.setVisibility(View.GONE);
		markerThree.setVisibility(View.GONE);
		playAnimations();
	}

	/**
	 * All six animations are started in the same call. Their order on screen comes only from their
	 * start offsets, not from the call order.
	 */
	public void playAnimations(){
		animateMarkerOne();
		animateWindowOne();
		animateMarkerTwo();
		animateWindowTwo();
		animateMarkerThree();
		animateWindowThree();
	}
	
	
	/** The first marker, the question mark. */
	public void animateMarkerOne() {
		markerOne.setVisibility(View.VISIBLE);
		// Translation values are absolute pixels: x stays at 0.5 while y moves from -800 to 0.5.
		// The mark falls straight down into place with no start offset.
		Animation animation = new TranslateAnimation(0.5f, 0.5f, -800.0f,
				0.5f);
		animation.setRepeatCount(0);
		animation.setDuration(500);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(animation);
		markerOne.startAnimation(animationSet);
	}
	
	/** The second marker, a yellow mark. */
	public void animateMarkerTwo() {
		markerTwo.setVisibility(View.VISIBLE);
		// Scales both axes from 0 to 1.1 about the horizontal centre and the bottom edge, so the
		// mark grows upward from its base. Fill-after is not set, so it returns to normal size
		// when done.
		Animation animation = new ScaleAnimation(0, 1.1f, 0, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				1f);
		animation.setRepeatCount(0);
		animation.setDuration(300);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(animation);
		markerTwo.startAnimation(animationSet);
		// The offset is set after startAnimation but before the next frame draws, so it still
		// delays the start to 800 ms, the end of window one's 500 to 800 ms slot.
		animationSet.setStartOffset(800);
		animationSet.start();
	}
	
	/** The third marker, a yellow mark. */
	public void animateMarkerThree() {
		markerThree.setVisibility(View.VISIBLE);
		Animation animation = new ScaleAnimation(0, 1.1f, 0, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				1f);
		animation.setRepeatCount(0);
		animation.setDuration(300);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(animation);
		markerThree.startAnimation(animationSet);
		// 1400 ms starts this mark as window two ends, at 1100 plus 300 ms.
		animationSet.setStartOffset(1400);
		animationSet.start();
	}

	public void animateWindowOne(){
		// The view is made visible at once, but during its start offset the default fill-before
		// draws it at scale 0, so it stays unseen until its slot.
		windowOne.setVisibility(View.VISIBLE);
		Animation animation = new ScaleAnimation(0, 1.1f, 0, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				1f);
		animation.setRepeatCount(0);
		animation.setDuration(300);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(animation);
		windowOne.startAnimation(animationSet);
		// Starts at 500 ms, just as marker one's 500 ms drop ends.
		animationSet.setStartOffset(500);
		animationSet.start();
	}
	
	public void animateWindowTwo(){
		windowTwo.setVisibility(View.VISIBLE);
		Animation animation = new ScaleAnimation(0, 1.1f, 0, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				1f);
		animation.setRepeatCount(0);
		animation.setDuration(300);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(animation);
		windowTwo.startAnimation(animationSet);
		// Starts at 1100 ms, right after marker two's 800 to 1100 ms grow.
		animationSet.setStartOffset(1100);
		animationSet.start();
	}
	
	public void animateWindowThree(){
		windowThree.setVisibility(View.VISIBLE);
		Animation animation = new ScaleAnimation(0, 1.1f, 0, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				1f);
		animation.setRepeatCount(0);
		animation.setDuration(300);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(animation);
		windowThree.startAnimation(animationSet);
		// The last slot runs from 1700 to 2000 ms and follows marker three.
		animationSet.setStartOffset(1700);
		animationSet.start();
	}
}
