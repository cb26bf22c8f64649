/*
 * Starts a Weixin share from ShareActivity. It finishes the activity and logs an analytics event
 * chosen by the app user id. When the Weixin app is installed and the API is registered, it loads
 * the share image at 80×80 through the activity's image loader. WeixinShareImageListener then
 * performs the actual share with the bitmap; without the app, only a toast is shown.
 */
package cn.galnerel.happyhelp.activity;

import android.graphics.Bitmap;
import android.view.View;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.EventTimer;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fct.android.util.ToastHelper;
import com.umeng.analytics.MobclickAgent;

class WeixinShareClickListener implements View.OnClickListener {
    final ShareActivity shareActivity;

    WeixinShareClickListener(ShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onClick(View v) {
        // finish only schedules the activity to close, so the code below still runs and the image
        // callback can still read shareActivity's fields.
        shareActivity.finish();
        // Same id-to-event mapping as the QQ button: "1", "0" and "4" log events, while "3" and
        // other values do not.
        if ("1".equals(((HHApplication) shareActivity.context.getApplicationContext()).getAppUserId())) {
            MobclickAgent.onEvent(shareActivity.context, "J_SINA_SHARE");
            EventTimer.startEvent(shareActivity.context, "J_SINA_SHARE");
        } else if ("0".equals(((HHApplication) shareActivity.context.getApplicationContext())
                .getAppUserId())) {
            MobclickAgent.onEvent(shareActivity.context, "P_SHARE_TO_SINA");
            EventTimer.startEvent(shareActivity.context, "P_SHARE_TO_SINA");
        } else if ("3".equals(((HHApplication) shareActivity.context.getApplicationContext()).getAppUserId())) {
            // 类型3不统计
        } else if ("4".equals(((HHApplication) shareActivity.context.getApplicationContext()).getAppUserId())) {
            MobclickAgent.onEvent(shareActivity.context, "Q_SHARE_TO_SINA");
            EventTimer.startEvent(shareActivity.context, "Q_SHARE_TO_SINA");
        }
        // 微信分享

        if (((HHApplication) shareActivity.getApplicationContext()).getWxApi().isWXAppInstalled()
                && ((HHApplication) shareActivity.getApplicationContext()).isWxRegistered()) {
            // The Weixin icon is used while loading, for an empty URI and on failure; RGB_565
            // takes 2 bytes per pixel against 4 for ARGB_8888, and results are cached in memory
            // and on disk.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.hh_share_app_weixin_icon).showImageForEmptyUri(R.drawable.hh_share_app_weixin_icon)
                    .showImageOnFail(R.drawable.hh_share_app_weixin_icon).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                    .cacheOnDisk(true).build();
            // The share itself happens in the listener's onLoadingComplete, not here.
            shareActivity.imageLoader.loadImage(shareActivity.shareContent.getImgUrl(), new com.nostra13.universalimageloader.core.assist.ImageSize(80, 80), options,
                    new WeixinShareImageListener(this));
        } else {
            ToastHelper.show(shareActivity.context, "很抱歉，没有找到微信应用。\n无法分享！");
        }
    }
}
