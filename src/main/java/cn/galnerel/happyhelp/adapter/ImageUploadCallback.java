/*
 * Receives the result of uploading a chat picture and reports to the adapter's handler. On status
 * "1" it fills the message from the first returned picture, rebuilds the message's affiliate JSON
 * and posts code 14 carrying the message. A failed parse or any other status posts 15, an empty
 * reply posts 17, and onFinish posts 13.
 */
package cn.galnerel.happyhelp.adapter;

import android.os.Message;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.ChatStrToJsonBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.callback.TaskCallback;

import com.fct.android.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadCallback implements TaskCallback
{
	final CommonRoomChatAdapter adapter;
	private final ChatMessage message;

	ImageUploadCallback(CommonRoomChatAdapter adapter, ChatMessage message)
	{
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onStart()
	{
	}

	@Override
	public void onSuccess(String responseStr)
	{
		Logger.info(adapter.tag, responseStr);
		if (!TextUtils.isEmpty(responseStr))
		{
			BaseDataBean<BaseDataListBean<ImageInfoBean>> base = null;
			try
			{
				Gson gson = new Gson();
				base = gson.fromJson(responseStr, new ImageUploadResultType().getType());
			}
			catch (JsonSyntaxException e)
			{
				e.printStackTrace();
			}

			// Checking base first keeps a Gson failure from throwing here. Index 0 is read below,
			// so an empty picture list throws IndexOutOfBoundsException.
			if (base != null && base.getStatus().equals("1"))
			{
				// Stored on the adapter, replacing whatever an earlier upload left in that field.
				adapter.imageInfos = base.getInfo().getPicture();
				message.setLagerUrl(adapter.imageInfos.get(0).getLargeUrl());
				message.setCutImgUrl(adapter.imageInfos.get(0).getImageUrl());
				message.setLocalPath(adapter.imageInfos.get(0).getPath());
				message.setMsgContent(adapter.imageInfos.get(0).getLocalcutpath());
				//重新格式化affliate
				ChatStrToJsonBean mJsonBean = new ChatStrToJsonBean();
				JSONObject jsons;
				try
				{
					jsons = new JSONObject(message.getAffiliate());
					// Only an affiliate that already holds cutImgUrl is rewritten. The old JSON
					// supplies the owner flag and room type; prefs supply the name, avatar and
					// levels; the upload supplies the new large and cut URLs.
					if (jsons.has("cutImgUrl"))
					{
						mJsonBean.setIsRoomOwner(jsons.getString("isRoomOwner"));
						mJsonBean.setNickName(adapter.prefs.getNickName());
						mJsonBean.setRoomType(jsons.getString("roomType"));
						mJsonBean.setLagerUrl(adapter.imageInfos.get(0).getLargeUrl());
						mJsonBean.setAvatarHeadImg(adapter.prefs.getHeadImg());
						mJsonBean.setAvatarCircle(adapter.prefs.getAvatarCircle());
						mJsonBean.setUserLevel(adapter.prefs.getLevel() + "");
						mJsonBean.setUserSLevel(adapter.prefs.getSLevel() + "");
						mJsonBean.setCutImgUrl(adapter.imageInfos.get(0).getImageUrl());
						Gson gsons = new Gson();
						String ma = gsons.toJson(mJsonBean);
						message.setAffiliate(ma);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				// Code 14 is still sent when the affiliate rewrite fails, because the
				// JSONException is caught above and the message keeps its old affiliate.
				Message m = new Message();
				m.what = 14;
				m.obj = message;
				adapter.handler.sendMessage(m);
			}
			else
			{
				adapter.handler.sendEmptyMessage(15);
			}
		}
		else
		{
			adapter.handler.sendEmptyMessage(17);
		}
	}

	@Override
	public void onFinish()
	{
		adapter.handler.sendEmptyMessage(13);
	}

}
