/*
 * Starts a Weibo share from ShareActivity. It logs an analytics event chosen by the application's
 * user id, then asks the activity's image loader for the post image. The result goes to
 * ShareImageLoadListener, which passes the bitmap on to shareToWeibo, so the share happens only
 * after the image has loaded.
 */
package cn.galnerel.happyhelp.activity;

import android.graphics.Bitmap;
import android.view.View;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.EventTimer;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

class ShareSinaClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareSinaClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    public void onClick(View view) {
        if ("1".equals(((HHApplication) this.activity.context.getApplicationContext()).getAppUserId())) {
            MobclickAgent.onEvent(this.activity.context, "J_SINA_SHARE");
            EventTimer.startEvent(this.activity.context, "J_SINA_SHARE");
        } else if ("0".equals(((HHApplication) this.activity.context.getApplicationContext()).getAppUserId())) {
            MobclickAgent.onEvent(this.activity.context, "P_SHARE_TO_SINA");
            EventTimer.startEvent(this.activity.context, "P_SHARE_TO_SINA");
        } else if (!("3".equals(((HHApplication) this.activity.context.getApplicationContext()).getAppUserId()) || !"4".equals(((HHApplication) this.activity.context.getApplicationContext()).getAppUserId()))) {
            MobclickAgent.onEvent(this.activity.context, "Q_SHARE_TO_SINA");
            EventTimer.startEvent(this.activity.context, "Q_SHARE_TO_SINA");
        }
        // The Weibo icon is set for the loading, empty-URL and failure states, and RGB_565 uses
        // two bytes per pixel instead of four, with results cached in memory and on disk.
        DisplayImageOptions build = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.hh_share_app_weibo_icon).showImageForEmptyUri(R.drawable.hh_share_app_weibo_icon).showImageOnFail(R.drawable.hh_share_app_weibo_icon).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).build();
        // The loader is asked for a target size of 80 by 80 pixels.
        this.activity.imageLoader.loadImage(this.activity.shareContent.getImgUrl(), new com.nostra13.universalimageloader.core.assist.ImageSize(80, 80), build, new ShareImageLoadListener(this));
    }
}
