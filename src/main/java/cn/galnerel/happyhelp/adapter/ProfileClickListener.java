/*
 * Handles taps on a row's share-source button. When the sharing user's id equals the logged-in
 * user's id from prefs, it opens the user's own personal center; otherwise it fetches that other
 * user's info by id.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.activity.PersonalCenterActivity;
import cn.galnerel.happyhelp.bean.CommonInfoBean;
import cn.galnerel.happyhelp.net2.NetRequests;

class ProfileClickListener implements View.OnClickListener {

private final CommonInfoBean item;
private final MyLifeDynamicAdapter adapter;
ProfileClickListener(MyLifeDynamicAdapter adapter, CommonInfoBean item) {
	this.adapter = adapter;
	this.item = item;
}

@Override
public void onClick(View v) {
	String pid = item.getSharehhpid() ;
	if (!TextUtils.isEmpty(pid) && pid .equals(adapter.prefs.getHhpid())) {
		Intent intent = new Intent(adapter.context ,
				PersonalCenterActivity.class);
		adapter.context.startActivity(intent);
	}else {
		// An empty or null id also takes this branch.
		NetRequests. fetchOtherUserInfo(adapter.context , pid , "");
	}
}

}
