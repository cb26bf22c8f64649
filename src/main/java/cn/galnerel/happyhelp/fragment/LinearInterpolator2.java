/*
 * Identity interpolator: the output equals the input, so MarkerAnimator moves its marker at a
 * constant speed.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.animation.Interpolator;

public class LinearInterpolator2 implements Interpolator {
	public LinearInterpolator2(AskFreeFragment fragment) {
		
	}

	@Override
	public float getInterpolation(float input) {
		return input;
	}
}
