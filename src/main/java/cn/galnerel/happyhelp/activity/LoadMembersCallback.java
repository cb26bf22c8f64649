/*
 * Handles the member-list reply for ControlGroupActivity. The body is parsed with Gson through
 * MemberInfoTypeToken. On status "1" the list is stored on the activity, handed to the member
 * adapter, and the delete button is shown or hidden. Other statuses show the server message. Empty
 * or unparsable bodies show the data-error notice, and failures pick a notice by connectivity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.GroupMemberInfoBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.RequestToast;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class LoadMembersCallback extends BaseResponseHandler {
	final ControlGroupActivity activity;
	LoadMembersCallback(ControlGroupActivity activity, Context ctx, boolean switchLogin) {
		super(ctx, switchLogin);
		this.activity = activity;
	}
	
	@Override
	public void success(String content) {
		Logger.debug("ControlGroupActivity",content);
		if(!TextUtils.isEmpty(content)){
			BaseDataBean<BaseDataListBean<GroupMemberInfoBean>> memberBean = null;
			try{
				memberBean = new Gson().fromJson(content, 
						new MemberInfoTypeToken(this).getType());
			}catch(JsonSyntaxException e){
				e.printStackTrace();
			}
			if(memberBean==null){
				RequestToast.showDataError(activity.context);
			}else{
				if("1".equals(memberBean.getStatus())){
					activity.members = memberBean.getInfo().getList();
					activity.memberAdapter.setItems(activity.members);
					// 群主且群里有成员时才显示删除按钮
					if(!activity.members.isEmpty() && activity.isOwner == 1){
						activity.deleteButton.setVisibility(View.VISIBLE);
					}else{
						activity.deleteButton.setVisibility(View.GONE);
					}
				}else{
					ToastUtil.showToast(activity.context, memberBean.getMessage(), false);
				}
			}
		}else{
			RequestToast.showDataError(activity.context);
		}
		
	}
	
	@Override
	public void failure(Throwable error, String content) {
		Logger.error("ControlGroupActivity",error.getMessage());
		// Connectivity is checked only when the failure arrives, so the notice matches the network
		// state at that moment.
		if(!NetworkUtil.isNetworkAvailable(activity.context)){
			//未联网
			RequestToast.showNoNetwork(activity.context);
		}else{
			//已联网
			RequestToast.showRequestFailed(activity.context);
		}
	}
}
