/*
 * Handles the result of an image upload. It parses the server JSON, copies the first returned
 * picture's urls and paths into the message, and may rebuild the message's affiliate JSON. It then
 * posts code 14 to the adapter's handler for a resend, or code 15 or 17 when the upload failed.
 * onFinish posts code 13 to dismiss the loading dialog.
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

class UploadCallback implements TaskCallback {
    final MajorRoomChatAdapter adapter;
    private final ChatMessage message;

    UploadCallback(MajorRoomChatAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onSuccess(String result) {
        Logger.log(adapter.TAG, result);
        if (!TextUtils.isEmpty(result)) {
            BaseDataBean<BaseDataListBean<ImageInfoBean>> uploadVo = null;
            try {
                Gson gson = new Gson();
                // A JsonSyntaxException is only printed and leaves uploadVo null, which leads to
                // code 15 below.
                uploadVo = gson.fromJson(result, new ImageListTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Only status "1" counts as success. Just the first picture is used, so an empty
            // picture list makes get(0) throw.
            if (uploadVo != null && uploadVo.getStatus().equals("1")) {
                adapter.imageInfos = uploadVo.getInfo().getPicture();
                message.setLagerUrl(adapter.imageInfos.get(0).getLargeUrl());
                message.setCutImgUrl(adapter.imageInfos.get(0).getImageUrl());
                message.setLocalPath(adapter.imageInfos.get(0).getPath());
                // msgContent becomes the returned cut path, which getView later loads as a local
                // file.
                message.setMsgContent(adapter.imageInfos.get(0).getLocalcutpath());
                ChatStrToJsonBean strToJson = new ChatStrToJsonBean();
                try {
                    // The affiliate is rewritten only when it has isRoomOwner. A JSONException,
                    // for example from malformed JSON or a missing roomType, leaves the affiliate
                    // unchanged.
                    JSONObject json = new JSONObject(message.getAffiliate());
                    if (json.has("isRoomOwner")) {
                        strToJson.setIsRoomOwner(json.getString("isRoomOwner"));
                        strToJson.setNickName(adapter.prefs.getNickName());
                        strToJson.setRoomType(json.getString("roomType"));
                        strToJson.setAvatarHeadImg(adapter.prefs.getAvatarHeadImg());
                        strToJson.setAvatarCircle(adapter.prefs.getAvatarCircle());
                        strToJson.setUserLevel(adapter.prefs.getUserLevel()+"");
                        strToJson.setUserSLevel(adapter.prefs.getUserSLevel()+"");
                        strToJson.setLagerUrl(adapter.imageInfos.get(0).getLargeUrl());
                        strToJson.setCutImgUrl(adapter.imageInfos.get(0).getImageUrl());
                        Gson gson = new Gson();
                        String strJson = gson.toJson(strToJson);
                        message.setAffiliate(strJson);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Code 14 makes ChatHandler reset upload state and counters, then resend the
                // updated message through resendMessage.
                Message message2 = new Message();
                message2.what = 14;
                message2.obj = message;
                adapter.handler.sendMessage(message2);
            } else {
                adapter.handler.sendEmptyMessage(15);

            }
        } else {
            // An empty response posts code 17, which shows the generic error toast.
            adapter.handler.sendEmptyMessage(17);
        }
    }

    @Override
    public void onStart() {
    }

    /**
     * onStart posts nothing, so this class only dismisses the dialog and never shows it.
     */
    @Override
    public void onFinish() {
        adapter.handler.sendEmptyMessage(13);
    }
}
