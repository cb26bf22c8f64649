/*
 * Builds the second guide page: a question mark and four windows over a background.
 * onActivityCreated binds the views, and applyImages loads each drawable and hides all five
 * images. Nothing in the class calls playAnimations, so outside code starts the sequence once the
 * views are bound. The mark drops from 1000 px above over 500 ms. The windows then grow to 110%
 * about their bottom centre in back-to-back 300 ms slots at 500, 800, 1100 and 1400 ms, finishing
 * at 1700 ms.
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

public class GuideTwoFragment extends Fragment {

	private RelativeLayout rootLayout;//背景
	private ImageView askMarker, windowOne, windowTwo,windowThree,windowFour;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hh_guide_animtwo_layout, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews();
		// This only loads and hides the images; playing waits for playAnimations.
		applyImages();
	}
	
	private void bindViews(){
		rootLayout = (RelativeLayout) getView().findViewById(R.id.guideRlTwobg);
		askMarker = (ImageView) getView().findViewById(R.id.guideIvone_ask_mark);
		windowOne = (ImageView) getView().findViewById(R.id.guide_IvoneWindow);
		windowTwo = (ImageView) getView().findViewById(R.id.guide_IvphotoWindow);
		windowThree = (ImageView) getView().findViewById(R.id.guide_IvmoreWindow);
		windowFour = (ImageView) getView().findViewById(R.id.guide_IvhelpWindow);
	}
	
	/**
	 * Calling this again reloads the drawables and hides all five images, which undoes a finished
	 * sequence.
	 */
	public void applyImages(){
		rootLayout.setBackgroundDrawable(StringUtil.loadDrawable(getActivity(), R.drawable.guide_two_bg));
		askMarker.setImageDrawable(StringUtil.loadDrawable(getActivity(),R.drawable.guide_one_ask_mark));
		windowOne.setImageDrawable(StringUtil.loadDrawable(getActivity(), R.drawable.hh_guide_two_one_window));
		windowTwo.setImageDrawable(StringUtil.loadDrawable(getActivity(), R.drawable.hh_guide_two_two_window));
		windowThree.setImageDrawable(StringUtil.loadDrawable(getActivity(), R.drawable.hh_guide_two_three_window));
		windowFour.setImageDrawable(StringUtil.loadDrawable(getActivity(), R.drawable.hh_guide_two_four_window));
		askMarker.setVisibility(View.GONE);
		windowOne.setVisibility(View.GONE);
		windowTwo.setVisibility(View.GONE);
		windowThree.setVisibility(View.GONE);
		windowFour.setVisibility(View.GONE);
	}

	/**
	 * Needs bindViews to have run. The five animations start together and are staggered only by
	 * their offsets.
	 */
	public void playAnimations(){
		animateAskMarker();
		animateWindowOne();
		animateWindowTwo();
		animateWindowThree();
		animateWindowFour();
	}
	
	/** The question mark marker. */
	public void animateAskMarker() {
		askMarker.setVisibility(View.VISIBLE);
		// A longer drop than on the other guide pages: y moves from -1000 px to 0.5 px with x
		// fixed, over 500 ms with no offset.
		Animation animation = new TranslateAnimation(0.5f, 0.5f, -1000.0f,
				0.5f);
		animation.setRepeatCount(0);
		animation.setDuration(500);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(animation);
		askMarker.startAnimation(animationSet);
	}
	
	public void animateWindowOne(){
		windowOne.setVisibility(View.VISIBLE);
		// Scales from 0 to 1.1 about the horizontal centre and the bottom edge. Fill-before keeps
		// the view at scale 0 until its offset passes, and it returns to normal size at the end.
		Animation animation = new ScaleAnimation(0, 1.1f, 0, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				1f);
		animation.setRepeatCount(0);
		animation.setDuration(300);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(animation);
		windowOne.startAnimation(animationSet);
		// 500 ms, when the mark's drop ends.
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
		// 800 ms, after window one's 500 to 800 ms slot.
		animationSet.setStartOffset(800);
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
		// 1100 ms, following window two.
		animationSet.setStartOffset(1100);
		animationSet.start();
	}
	
	public void animateWindowFour(){
		windowFour.setVisibility(View.VISIBLE);
		Animation animation = new ScaleAnimation(0, 1.1f, 0, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				1f);
		animation.setRepeatCount(0);
		animation.setDuration(300);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(animation);
		windowFour.startAnimation(animationSet);
		// 1400 ms is the last slot, done at 1700 ms.
		animationSet.setStartOffset(1400);
		animationSet.start();
	}
}
