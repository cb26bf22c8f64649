/*
 * Fills a CircleAvatarView's avatar image from an image load. The bitmap is shown as-is when
 * squareAvatar is true and cropped round through StringUtil.toRoundBitmap otherwise. Failure,
 * cancellation and a null result all fall back to the default small avatar, shaped the same way.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import cn.galnerel.happyhelp.R;

import com.fct.android.util.StringUtil;

class AvatarLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final CircleAvatarView view;
	private final boolean squareAvatar;
	private final Context context;

	AvatarLoadListener(CircleAvatarView view, boolean squareAvatar,
			Context context) {
		this.view = view;
		this.squareAvatar = squareAvatar;
		this.context = context;
	}

	@Override
	public void onLoadingStarted(String imageUri, View loadingView) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View loadingView, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		if (squareAvatar) {
			view.avatarImage.setImageBitmap(StringUtil.getBitmap(
					context,
					R.drawable.hh_small_avatar_default));
		} else {
			view.avatarImage.setImageBitmap(StringUtil
					.toRoundBitmap(StringUtil
							.getBitmap(context,
									R.drawable.hh_small_avatar_default)));
		}
	}

	@Override
	public void onLoadingComplete(String args, View view, Bitmap bitmap) {
		// The loader can report success with no bitmap; that case gets the same default avatar as
		// a failure.
		if (bitmap != null) {
			if (squareAvatar) {
				this.view.avatarImage.setImageBitmap(bitmap);
			} else {
				this.view.avatarImage.setImageBitmap(StringUtil
						.toRoundBitmap(bitmap));
			}
		} else {
			if (squareAvatar) {
				this.view.avatarImage.setImageBitmap(StringUtil
						.getBitmap(context,
								R.drawable.hh_small_avatar_default));
			} else {
				this.view.avatarImage.setImageBitmap(StringUtil
						.toRoundBitmap(StringUtil
								.getBitmap(context,
										R.drawable.hh_small_avatar_default)));
			}
		}
	}

	@Override
	public void onLoadingCancelled(String args, View view) {
		if (squareAvatar) {
			this.view.avatarImage.setImageBitmap(StringUtil.getBitmap(
					context,
					R.drawable.hh_small_avatar_default));
		} else {
			this.view.avatarImage.setImageBitmap(StringUtil
					.toRoundBitmap(StringUtil
							.getBitmap(context,
									R.drawable.hh_small_avatar_default)));
		}
	}
}
