package cn.galnerel.happyhelp.activity;

import android.graphics.Bitmap;
import android.view.View;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.EventTimer;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.umeng.analytics.MobclickAgent;

class ShareSinaClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareSinaClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    public void onClick(View view) {
        // The same getUserId values as the message share choose the Sina analytics event.
        if ("1".equals(((HHApplication) this.activity.context.getApplicationContext()).getUserId())) {
            MobclickAgent.onEvent(this.activity.context, "J_SINA_SHARE");
            EventTimer.startEvent(this.activity.context, "J_SINA_SHARE");
        } else if ("0".equals(((HHApplication) this.activity.context.getApplicationContext()).getUserId())) {
            MobclickAgent.onEvent(this.activity.context, "P_SHARE_TO_SINA");
            EventTimer.startEvent(this.activity.context, "P_SHARE_TO_SINA");
        } else if (!("3".equals(((HHApplication) this.activity.context.getApplicationContext()).getUserId()) || !"4".equals(((HHApplication) this.activity.context.getApplicationContext()).getUserId()))) {
            MobclickAgent.onEvent(this.activity.context, "Q_SHARE_TO_SINA");
            EventTimer.startEvent(this.activity.context, "Q_SHARE_TO_SINA");
        }
        d_2 build = new f_2().a(R.drawable.hh_share_app_weibo_icon).b(R.drawable.hh_share_app_weibo_icon).c(R.drawable.hh_share_app_weibo_icon).a(Bitmap.Config.RGB_565).a(true).b(true).a();
        // Sharing waits for this image load. Only ShareImageLoadListener calls shareToSina, and
        // this screen stays open.
        this.activity.imageLoader.a(this.activity.shareContent.getImgUrl(), new com.b.a.b.a.f(80, 80), build, new ShareImageLoadListener(this));
    }
}
