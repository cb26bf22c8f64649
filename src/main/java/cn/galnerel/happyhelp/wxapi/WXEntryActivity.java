package cn.galnerel.happyhelp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import cn.galnerel.happyhelp.HHApplication;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调页面: the WeChat SDK opens it with the answer to a request. A granted sign-in goes to
 * LoginActivity as the local "weixinLogin" broadcast (the code as weixinToken, for the server to
 * check, and the openid as weixinOpenID).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((HHApplication) getApplicationContext()).getWxApi().handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
			Intent intent = new Intent("weixinLogin");
			intent.putExtra("weixinToken", ((SendAuth.Resp) resp).code);
			intent.putExtra("weixinOpenID", resp.openId);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}
	}
}
