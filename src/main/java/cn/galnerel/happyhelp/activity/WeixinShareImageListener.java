/*
 * Receives the share-image load for WeixinShareClickListener and, once loading completes, sends
 * the Weixin text and bitmap through shareToWeixin. The other loading callbacks are empty, so a
 * failed or cancelled load shares nothing.
 */
package cn.galnerel.happyhelp.activity;

import android.graphics.Bitmap;
import android.view.View;

import cn.galnerel.happyhelp.R;

import com.fct.android.util.StringUtil;

class WeixinShareImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final WeixinShareClickListener clickListener;

    WeixinShareImageListener(WeixinShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap is replaced by the decoded Weixin icon drawable, so shareToWeixin always
        // gets an image.
        if (loadedImage == null) {
            loadedImage = StringUtil.decodeBitmap(clickListener.shareActivity.context, R.drawable.hh_share_app_weixin_icon);
        }
        clickListener.shareActivity.shareToWeixin(clickListener.shareActivity.shareContent.getContentWeixin(), loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
