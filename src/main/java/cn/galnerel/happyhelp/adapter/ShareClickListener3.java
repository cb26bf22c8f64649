/*
 * Builds a ShareContentBean from one dynamic entry and opens ShareActivity with it. Before that it
 * writes a fixed user id, the entry id and a fixed source tag into the application object. Because
 * those are application-wide fields, each tap replaces the values left by the previous one.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.activity.ShareActivity;
import cn.galnerel.happyhelp.bean.CommonInfoBean;
import cn.galnerel.happyhelp.bean.ShareContentBean;

class ShareClickListener3 implements View.OnClickListener {

private final CommonInfoBean item;
private final MyLifeDynamicAdapter adapter;
ShareClickListener3(MyLifeDynamicAdapter adapter, CommonInfoBean item) {
	this.adapter = adapter;
	this.item = item;
}

@Override
public void onClick(View v) {
	((HHApplication) adapter.context.getApplicationContext()).setUserId("0");
	((HHApplication) adapter.context.getApplicationContext()).setUserToken(item
			.getId());
	((HHApplication) adapter.context.getApplicationContext())
			.setPushToken("MyLifeActivity");

	ShareContentBean shareBean = new ShareContentBean();
	shareBean.setShowCollect(true);
	shareBean.setTitleName("分享");
	shareBean.setIsBgMore("1");

	shareBean
			.setContentMsg("乐助:你助人我买单！好玩！任性！软件下载地址：http://m.example/");

	shareBean.setHhToken(adapter.prefs.getHhpToken());
	shareBean.setDynamicID(item.getId());
	shareBean.setIsSelf(item.getIsself());

	// Stays empty unless the entry has at least one picture; in that case the first picture's URL
	// is shared.
	String imageUrl = "";
	String contentText = item.getContent();
	
	if (null != item.getPictures() && item.getPictures().size() > 0) {
		imageUrl = item.getPictures().get(0).getImageUrl();
	}

	// Voice entries share a fixed slogan on every platform instead of their text. Other entries
	// share their own content, which may be empty.
	if (!TextUtils.isEmpty(item.getVoiceUrl())) {
		shareBean.setContentSina("乐助:你助人我买单！好玩！任性！");
		shareBean.setContentWeixin("乐助:你助人我买单！好玩！任性！");
		shareBean.setContentQq("乐助:你助人我买单！好玩！任性！");
	} else {
		shareBean.setContentSina(contentText);
		shareBean.setContentWeixin(contentText);
		shareBean.setContentQq(contentText);
	}

	shareBean.setImgUrl(imageUrl);
	Intent it = new Intent(adapter.context , ShareActivity.class);
	it.putExtra("SHARE_CONTENT", shareBean);
	adapter.context.startActivity(it);
}

}
