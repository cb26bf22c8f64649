/*
 * Task callback that turns a picture-list response into UI messages for MajorRoomActivity. A body
 * with status "1" stores its picture list in the activity's imageList and then sends message 14 to
 * uiHandler; a parse failure or any other status sends 15, and an empty body sends 17. onFinish
 * sends 13 each time it is called, while onStart does nothing.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.callback.TaskCallback;

import com.fct.android.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 获取图片列表回调
 */
class PictureListCallback implements TaskCallback {
    final MajorRoomActivity activity;

    PictureListCallback(MajorRoomActivity activityVar)
    {
        this.activity = activityVar;
    }

    public void onStart()
    {
    }

    public void onSuccess(String response)
    {
        BaseDataBean type;

        Logger.info("MajorRoomActivity", response);

        if (!TextUtils.isEmpty(response))
        {
            type = null;

            try
            {
                type = new Gson().fromJson(response, new PictureListTypeToken2(this).getType());
            }
            catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }

            if ((type != null) && (type.getStatus().equals("1")))
            {
                // imageList is assigned before message 14 is sent, so the handler finds the new
                // list when it processes that message.
                this.activity.imageList = ((BaseDataListBean)type.getInfo()).getPicture();
                this.activity.uiHandler.sendEmptyMessage(14);
            }
            else
            {
                this.activity.uiHandler.sendEmptyMessage(15);
            }
        }
        else
        {
            this.activity.uiHandler.sendEmptyMessage(17);
        }
    }

    public void onFinish()
    {
        this.activity.uiHandler.sendEmptyMessage(13);
    }
}
