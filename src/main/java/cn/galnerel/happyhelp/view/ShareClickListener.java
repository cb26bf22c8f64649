/*
 * Share-button handler for a sale: a logged-in user gets ShareActivity with a ShareContentBean
 * built from the sale, while a guest gets the login/register dialog. Before building it, the
 * handler writes a fixed user id, and the sale's id as the token, into the application object.
 */
package cn.galnerel.happyhelp.view;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.activity.ShareActivity;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.bean.ShareContentBean;

class ShareClickListener implements View.OnClickListener {
	final SaleView saleView;

	ShareClickListener(SaleView saleView) {
		this.saleView = saleView;
	}

	public void onClick(View v) {
		if (saleView.userSession.isLogin()) {
			((HHApplication) saleView.context.getApplicationContext()).setUserId("5");
			((HHApplication) saleView.context.getApplicationContext()).setUserToken(saleView.sale.getId());
			ShareContentBean shareContent = new ShareContentBean();
			shareContent.setShowCollect(false);
			shareContent.setIsBgMore("0");
			shareContent.setTitleName("分享");
			shareContent.setContentMsg("乐助:你助人我买单！好玩！任性！软件下载地址：http://m.app.example/");
			// The sale's content text fills all three per-platform content fields; only the
			// general message is a fixed string.
			shareContent.setContentSina(saleView.sale.getContent());
			shareContent.setContentWeixin(saleView.sale.getContent());
			shareContent.setContentQq(saleView.sale.getContent());
			shareContent.setImgUrl(saleView.sale.getImg().get(0).getImageUrl());
			Intent intent = new Intent(saleView.context, ShareActivity.class);
			intent.putExtra("SHARE_CONTENT", shareContent);
			saleView.context.startActivity(intent);
		} else {
			new CustomDialog(saleView.context).showLoginRegisterDialog();
		}
	}
}
