/*
 * Drives the big circular avatar through an image load. While loading, on failure and on cancel,
 * the circle shows the bronze circle drawable; on success it shows the loaded bitmap and starts
 * the avatar's fade animation for the same URL. It writes straight into CircleAvatarViewBig's
 * package-visible circleImage and loaded fields.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import cn.galnerel.happyhelp.R;

import com.fct.android.util.StringUtil;

class AvatarBigLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final CircleAvatarViewBig view;
	private final Context context;
	private final String imageUrl;

	AvatarBigLoadListener(CircleAvatarViewBig view, Context context,
			String imageUrl) {
		this.view = view;
		this.context = context;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onLoadingStarted(final String args, View view) {
		// Placeholder shown until the bitmap arrives; the failure and cancel callbacks show the
		// same drawable.
		this.view.circleImage.setImageDrawable(StringUtil.getDrawable(
				context, R.drawable.hh_bronze_circle));
	}

	@Override
	public void onLoadingFailed(final String args, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		this.view.circleImage.setImageDrawable(StringUtil.getDrawable(
				context, R.drawable.hh_bronze_circle));
	}

	@Override
	public void onLoadingComplete(final String args, View view, Bitmap bitmap) {
		// Clears the view's loaded flag before the fade starts; the bitmap is set even if the
		// loader passes null.
		this.view.loaded = false;
		this.view.circleImage.setImageBitmap(bitmap);
		this.view.startAlphaAnimation(context, imageUrl);
	}


	@Override
	public void onLoadingCancelled(String argS, View view) {
		this.view.circleImage.setImageDrawable(StringUtil.getDrawable(context,
				R.drawable.hh_bronze_circle));
	}
}
