package cn.galnerel.happyhelp.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.fct.android.util.ToastHelper;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * ImageScanFragment 的图片加载监听：缩略图结束后加载大图，大图结束后隐藏进度条。
 */
class ScanImageLoadingListener extends SimpleImageLoadingListener {
	final ImageScanFragment fragment;
	private final boolean large;

	ScanImageLoadingListener(ImageScanFragment fragment, boolean large) {
		this.fragment = fragment;
		this.large = large;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		finish();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if (large) {
			ToastHelper.showLoadFailed(fragment.context);
		}
		finish();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		if (large) {
			fragment.progressBar.setVisibility(View.GONE);
		}
	}

	private void finish() {
		if (large) {
			fragment.progressBar.setVisibility(View.GONE);
		} else {
			fragment.loadLargeImage();
		}
	}
}
