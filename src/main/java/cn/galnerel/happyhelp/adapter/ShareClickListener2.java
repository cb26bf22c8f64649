/*
 * Opens ShareActivity for one post. Before building the content it writes three values into
 * HHApplication: user id "0", the post id as user token and a fixed source name. It then fills a
 * ShareContentBean with the user's token, the post id, the isself value and the first picture's
 * URL. Posts with a voice URL share a fixed promotional line, and other posts share their own
 * text.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.activity.ShareActivity;
import cn.galnerel.happyhelp.bean.CommonInfoBean;
import cn.galnerel.happyhelp.bean.ShareContentBean;

class ShareClickListener2 implements OnClickListener {

	final FriDynamicAdapter adapter;
	private final CommonInfoBean data;

	ShareClickListener2(FriDynamicAdapter adapter, CommonInfoBean data) {
		this.adapter = adapter;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		((HHApplication) adapter.context.getApplicationContext()).setUserId("0");
		((HHApplication) adapter.context.getApplicationContext()).setUserToken(data.getId());
		((HHApplication) adapter.context.getApplicationContext()).setPushToken("FriendDynamicFragment");
		ShareContentBean shareContentBean = new ShareContentBean();
		shareContentBean.setShowCollect(true);
		shareContentBean.setTitleName("分享");
		shareContentBean.setIsBgMore("1");
		shareContentBean.setContentMsg("乐助:你助人我买单！好玩！任性！软件下载地址：http://m.example/");
		shareContentBean.setHhToken(adapter.prefs.getHhpToken());
		shareContentBean.setDynamicID(data.getId());
		shareContentBean.setIsSelf(data.getIsself());

		String content = data.getContent();
		// imgUrl stays "" when the post has no pictures; otherwise only the first picture is
		// shared.
		String imgUrl = "";
		if (data.getPictures() != null && data.getPictures().size() > 0) {
			imgUrl = data.getPictures().get(0).getImageUrl();

		}

		// Any non-empty voice URL replaces the post text: all three targets get the same fixed
		// line, even when the post has its own content.
		if (!TextUtils.isEmpty(data.getVoiceUrl())) {
			shareContentBean.setContentSina("乐助:你助人我买单！好玩！任性！");
			shareContentBean.setContentWeixin("乐助:你助人我买单！好玩！任性！");
			shareContentBean.setContentQq("乐助:你助人我买单！好玩！任性！");
		} else {
			shareContentBean.setContentSina(content);
			shareContentBean.setContentWeixin(content);
			shareContentBean.setContentQq(content);
		}
		shareContentBean.setImgUrl(imgUrl);
		Intent intent1 = new Intent(adapter.context, ShareActivity.class);
		intent1.putExtra("SHARE_CONTENT", shareContentBean);
		adapter.context.startActivity(intent1);
	}

}
