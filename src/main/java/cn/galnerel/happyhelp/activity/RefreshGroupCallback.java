/*
 * Handles the reply to a group update request from ControlGroupActivity. The body is parsed with
 * Gson through RefreshGroupTypeToken. Status "1" shows the server message as a success toast,
 * broadcasts "refreshMyGroupPage" locally, sets RESULT_OK and finishes the activity; other
 * statuses show the message as a failure toast. Empty bodies show the data-error notice, and
 * failure picks between the no-network and request-failed notices by checking connectivity.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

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

class RefreshGroupCallback extends BaseResponseHandler{
	final ControlGroupActivity activity;
	RefreshGroupCallback(ControlGroupActivity activity, Context ctx, boolean switchLogin) {
		super(ctx, switchLogin);
		this.activity = activity;
	}
	
	@Override
	public void success(String content) {
		Logger.debug("ControlGroupActivity", content);
		if(!TextUtils.isEmpty(content)){
			// If parsing throws, the bean is set to null so the data-error notice is shown below.
			BaseDataBean<BaseDataListBean<GroupMemberInfoBean>> finish = new BaseDataBean<BaseDataListBean<GroupMemberInfoBean>>();
			try{
				finish = new Gson()
					.fromJson(content, 
							new RefreshGroupTypeToken(this).getType());
			}catch(JsonSyntaxException e){
				e.printStackTrace();
				finish = null;
			}
			// Reached when Gson returns null or parsing fails.
			if(finish==null){
				RequestToast.showDataError(activity.context);
			}else{
				// The status is compared as the string "1", so a missing (null) status falls
				// through to the failure toast.
				if("1".equals(finish.getStatus())){
					ToastUtil.showToast(activity.context, finish.getMessage(), true);
					//通知我的群组页面刷新
					Intent intent = new Intent("refreshMyGroupPage");
					// The broadcast reaches only receivers registered with LocalBroadcastManager
					// in this app for the action "refreshMyGroupPage".
					LocalBroadcastManager.getInstance(activity.context).sendBroadcast(intent);
					
					activity.setResult(Activity.RESULT_OK);//设置resultCode
					activity.finish();
				}else{
					ToastUtil.showToast(activity.context, finish.getMessage(), false);
				}
			}
		}else{
			RequestToast.showDataError(activity.context);
		}
	}
	
	@Override
	public void failure(Throwable error, String content) {
		Logger.error("ControlGroupActivity",error.getMessage());
		if(!NetworkUtil.isNetworkAvailable(activity.context)){
			//未联网
			RequestToast.showNoNetwork(activity.context);
		}else{
			//已联网
			RequestToast.showRequestFailed(activity.context);
		}
	}
}
