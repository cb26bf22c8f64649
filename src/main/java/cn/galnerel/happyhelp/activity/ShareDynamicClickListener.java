/*
 * Click handler for re-sharing a post from ShareActivity. It closes the share screen first. It
 * then either refuses the user's own post (getIsSelf() == 1) with a toast or sends a share request
 * with the post's token and the application's user token through sendCollectRequest.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.view.ToastUtil;

class ShareDynamicClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareDynamicClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
        if (this.activity.shareContent.getIsSelf() == 1) {
            ToastUtil.showToast(this.activity.context, "不能分享自己的动态", false);
        } else {
            this.activity.sendCollectRequest("http://api.example/index.php?m=app&c=user_dynamic&a=share_dynamic", this.activity.shareContent.getHhToken(), ((HHApplication) this.activity.context.getApplicationContext()).getUserToken());
        }
    }
}
