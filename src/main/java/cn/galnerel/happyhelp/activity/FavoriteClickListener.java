/*
 * Click handler for the favourite action in ShareActivity: a post marked as the user's own
 * (getIsSelf() == 1) is refused with a toast and the screen closes; any other post is passed to
 * collectDynamic().
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.ToastUtil;

class FavoriteClickListener implements View.OnClickListener {
    final ShareActivity activity;

    FavoriteClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    public void onClick(View view) {
        if (1 == this.activity.shareContent.getIsSelf()) {
            ToastUtil.showToast(this.activity.context, "不能收藏自己的动态", false);
            this.activity.finish();
            return;
        }
        this.activity.collectDynamic();
    }
}
