/*
 * Handles the server reply to a group-changing request made from ControlGroupActivity. success
 * parses the body with Gson through GroupMemberListTypeToken. Status "1" logs an analytics event,
 * shows the server message as a success toast, broadcasts "refreshMyGroupPage" locally, sets
 * RESULT_OK and finishes the activity. Any other status shows the message as a failure toast.
 * Empty bodies and unparsable JSON both end in the data-error notice.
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
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.RequestToast;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

class DismissGroupCallback extends BaseResponseHandler{
	final ControlGroupActivity activity;
	DismissGroupCallback(ControlGroupActivity activity, Context ctx, boolean switchLogin) {
		super(ctx, switchLogin);
		this.activity = activity;
	}
	
	@Override
	public void success(String content) {
		Logger.debug("ControlGroupActivity", content);
		if(!TextUtils.isEmpty(content)){
			// Stays null when Gson throws or the body parses to JSON null; both cases take the
			// data-error branch below.
			BaseDataBean<BaseDataListBean<GroupMemberInfoBean>> dissolve = null;
			try{
				dissolve = new Gson()
					.fromJson(content, new GroupMemberListTypeToken(this).getType());
			}catch(JsonSyntaxException e){
				e.printStackTrace();
			}
			if(dissolve==null){
				RequestToast.showDataError(activity.context);
			}else{
				if("1".equals(dissolve.getStatus())){
					//统计解散群组
					MobclickAgent.onEvent(activity.context, "P_DISMISS_GROUP");
					EventTimer.startEvent(activity.context, "P_DISMISS_GROUP");
					ToastUtil.showToast(activity.context, dissolve.getMessage(), true);
					//通知我的群组页面刷新
					Intent intent = new Intent("refreshMyGroupPage");
					LocalBroadcastManager.getInstance(activity.context).sendBroadcast(intent);
					
					// RESULT_OK is set before finish so a caller waiting for a result sees
					// success.
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				}else{
					ToastUtil.showToast(activity.context, dissolve.getMessage(), false);
				}
			}
		}else{
			RequestToast.showDataError(activity.context);
		}
	}
	
	@Override
	public void failure(Throwable error, String content) {
		// The notice depends on connectivity: with no network the no-network toast is shown,
		// otherwise the generic request-failed toast.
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
