/*
 * Starts Weibo single sign-on. It builds a WeiboAuth from the app key, redirect address and
 * requested scopes, wraps it in an SsoHandler, and authorizes with SinaAuthListener receiving the
 * result.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

class SinaLoginClickListener implements View.OnClickListener {

	final ImproveInfoActivity activity;

	SinaLoginClickListener(ImproveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.weiboAuth = new WeiboAuth(activity.context,
				"YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		// 为这个SsoHandler事先初始化WeiboAuth实例
		activity.ssoHandler = new SsoHandler(activity, activity.weiboAuth);
		// Both the WeiboAuth and the SsoHandler are stored on the activity, so they outlive this
		// click while authorization is under way.
		activity.ssoHandler.authorize(new SinaAuthListener(activity));
	}
}
