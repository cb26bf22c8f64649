/*
 * Image loading listener that fills the activity's header background image view. While loading, on
 * cancel and on failure, it shows the hh_personal_bg drawable as the background. On completion it
 * sets the loaded bitmap as the image. With styleFlag "1" the drawable or bitmap is used as it is.
 * Any other value, including null, first passes it through StringUtil.transformBitmap.
 */
package cn.galnerel.happyhelp.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import cn.galnerel.happyhelp.R;

import com.fct.android.util.StringUtil;

class ImageLoadCallback implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final MajorQuizRoomActivity activity;
    /**
     * It is compared with "1".equals, so a null flag does not throw and selects the transformed
     * branch.
     */
    private final String styleFlag;

    ImageLoadCallback(MajorQuizRoomActivity majorQuizRoomActivity, String styleFlag2) {
        this.styleFlag = styleFlag2;
        this.activity = majorQuizRoomActivity;
    }

    @Override // com.nostra13.universalimageloader.core.listener.ImageLoadingListener
    public void onLoadingStarted(String imageUri, View view) {
        // The started callback already puts the fallback in place, so it shows until a bitmap
        // arrives. Cancel and failure set it again.
        if ("1".equals(this.styleFlag)) {
            this.activity.setBackgroundRes(this.activity.headerBgImage, R.drawable.hh_personal_bg);
        } else {
            // On this path the resource is decoded, transformed and wrapped in a new
            // BitmapDrawable each time the callback fires.
            this.activity.headerBgImage.setBackgroundDrawable(new BitmapDrawable(StringUtil.transformBitmap(StringUtil.decodeResource(this.activity.context, R.drawable.hh_personal_bg))));
        }
    }

    @Override // com.nostra13.universalimageloader.core.listener.ImageLoadingListener
    public void onLoadingCancelled(String imageUri, View view) {
        if ("1".equals(this.styleFlag)) {
            this.activity.setBackgroundRes(this.activity.headerBgImage, R.drawable.hh_personal_bg);
        } else {
            this.activity.headerBgImage.setBackgroundDrawable(new BitmapDrawable(StringUtil.transformBitmap(StringUtil.decodeResource(this.activity.context, R.drawable.hh_personal_bg))));
        }
    }

    @Override // com.nostra13.universalimageloader.core.listener.ImageLoadingListener
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        if ("1".equals(this.styleFlag)) {
            this.activity.setBackgroundRes(this.activity.headerBgImage, R.drawable.hh_personal_bg);
        } else {
            this.activity.headerBgImage.setBackgroundDrawable(new BitmapDrawable(StringUtil.transformBitmap(StringUtil.decodeResource(this.activity.context, R.drawable.hh_personal_bg))));
        }
    }

    @Override // com.nostra13.universalimageloader.core.listener.ImageLoadingListener
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if ("1".equals(this.styleFlag)) {
            // The loaded bitmap goes into the view's image, while the fallback set earlier stays
            // as the background behind it.
            this.activity.headerBgImage.setImageBitmap(loadedImage);
        } else {
            this.activity.headerBgImage.setImageBitmap(StringUtil.transformBitmap(loadedImage));
        }
    }
}
