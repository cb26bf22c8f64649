/*
 * Task callback that loads a picture list for CommonRoomActivity and reports the outcome to the
 * activity's handler by message code. It sends 14 after storing the pictures on status "1" and 15
 * for other statuses. It sends 17 for an empty or unparsable body, and onFinish sends 13.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.callback.TaskCallback;

import com.fct.android.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class PictureLoadCallback implements TaskCallback {
	final CommonRoomActivity activity;
	PictureLoadCallback(CommonRoomActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(String result) {
		Logger.debug("CommonRoomActivity",result);
		if(!TextUtils.isEmpty(result)){
			BaseDataBean<BaseDataListBean<ImageInfoBean>> picInfoBean = null;
			try{
				picInfoBean = new Gson().fromJson(result, 
						new PictureListTypeToken(this).getType());
			}catch(JsonSyntaxException e){
				e.printStackTrace();
			}
			if(picInfoBean!=null){
				if("1".equals(picInfoBean.getStatus())){
					// selectedImages is assigned before message 14 is sent, so the handler sees
					// the new list when it handles that message.
					activity.selectedImages = picInfoBean.getInfo().getPicture();
					activity.handler.sendEmptyMessage(14);
				}else{
					activity.handler.sendEmptyMessage(15);
				}
			}else {
				activity.handler.sendEmptyMessage(17);
			}
		}else{
			activity.handler.sendEmptyMessage(17);
		}
	}

	@Override
	public void onFinish() {
		activity.handler.sendEmptyMessage(13);
	}
}
