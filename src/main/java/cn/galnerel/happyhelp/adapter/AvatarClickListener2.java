/*
 * Click handler for the share-from row of a post. It compares the post's sharehhpid with the
 * logged-in user's id from the adapter's prefs and opens PersonalCenterActivity when they match;
 * otherwise it asks NetRequests to fetch that user's info.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.activity.PersonalCenterActivity;
import cn.galnerel.happyhelp.bean.CommonInfoBean;
import cn.galnerel.happyhelp.net2.NetRequests;

class AvatarClickListener2 implements OnClickListener {

	final FriDynamicAdapter adapter;
	private final CommonInfoBean data;
	
	AvatarClickListener2(FriDynamicAdapter adapter,CommonInfoBean data){
		this.adapter= adapter;
		this.data = data;
	}
	
	@Override
	public void onClick(View v) {
		String friendHhp = data.getSharehhpid();
		// An empty or null id never matches, so it goes to the fetch branch with that value.
		if(!TextUtils.isEmpty(friendHhp)&&friendHhp.equals(adapter.prefs.getHhpid())){
			Intent intent1 = new Intent(adapter.context, PersonalCenterActivity.class);
			adapter.context.startActivity(intent1);
		}else{
			NetRequests.fetchOtherUserInfo(adapter.context, friendHhp, "");
		}
	}

}
