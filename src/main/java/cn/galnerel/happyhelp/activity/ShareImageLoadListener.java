/*
 * Passes the image loader's result back to ShareActivity for Weibo sharing: once the post image
 * has loaded, the bitmap goes to shareToWeibo. The start, failure and cancel callbacks do nothing,
 * so this listener never calls shareToWeibo when the image fails to load.
 */
package cn.galnerel.happyhelp.activity;

import android.graphics.Bitmap;
import android.view.View;

class ShareImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ShareSinaClickListener shareSina;

    ShareImageLoadListener(ShareSinaClickListener shareSinaClickListener) {
        this.shareSina = shareSinaClickListener;
    }

    @Override
    public void onLoadingStarted(String str, View view) {
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        this.shareSina.activity.shareToWeibo(bitmap);
    }

    @Override
    public void onLoadingFailed(String str, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String str, View view) {
    }
}
