/*
 * Image-loading listener that fills the activity's headBgImage view according to a mode string. In
 * mode "1" the loaded bitmap or the bundled hh_personal_bg drawable is used as is; for any other
 * mode, null included, each image first goes through StringUtil.processBitmap. Start, failure and
 * cancellation all show that fallback drawable as the view's background, while a completed load
 * sets the bitmap as the image content.
 */
package cn.galnerel.happyhelp.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import cn.galnerel.happyhelp.R;

import com.fct.android.util.StringUtil;

/**
 * 背景图片加载监听器
 */
class BackgroundImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{
    final MajorRoomActivity activity;
    /**
     * Compared with "1".equals, so a null mode selects the processed branch instead of throwing.
     */
    private final String mode;

    BackgroundImageListener(MajorRoomActivity majorRoomActivity, String imageMode)
    {
        this.activity = majorRoomActivity;
        this.mode = imageMode;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
        // The placeholder is set as the background, not the image, so the bitmap set on completion
        // is drawn over it rather than replacing it.
        if ("1".equals(mode))
            this.activity.headBgImage.setBackgroundDrawable(StringUtil.getDrawable(this.activity.context, R.drawable.hh_personal_bg));
        else
            this.activity.headBgImage.setBackgroundDrawable(new BitmapDrawable(StringUtil.processBitmap(StringUtil.getBitmap(this.activity.context, R.drawable.hh_personal_bg))));
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason)
    {
        if ("1".equals(mode))
            this.activity.headBgImage.setBackgroundDrawable(StringUtil.getDrawable(this.activity.context, R.drawable.hh_personal_bg));
        else
            this.activity.headBgImage.setBackgroundDrawable(new BitmapDrawable(StringUtil.processBitmap(StringUtil.getBitmap(this.activity.context, R.drawable.hh_personal_bg))));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
        if ("1".equals(mode))
            this.activity.headBgImage.setImageBitmap(bitmap);
        else
            this.activity.headBgImage.setImageBitmap(StringUtil.processBitmap(bitmap));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view)
    {
        if ("1".equals(mode))
            this.activity.headBgImage.setBackgroundDrawable(StringUtil.getDrawable(this.activity.context, R.drawable.hh_personal_bg));
        else
            this.activity.headBgImage.setBackgroundDrawable(new BitmapDrawable(StringUtil.processBitmap(StringUtil.getBitmap(this.activity.context, R.drawable.hh_personal_bg))));
    }
}
