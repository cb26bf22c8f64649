/*
 * Opens the full-screen image viewer when a chat image is tapped. It walks every message in the
 * adapter, turns each image-type message (type 2) into an ImageInfoBean, and passes that list plus
 * the index of the tapped image to ImageScanActivity. Where each large image comes from depends on
 * the adapter's leftSide flag and on whether the message has a local file path.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.activity.ImageScanActivity;
import cn.galnerel.happyhelp.bean.ChatGroupMessage;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

class ImageClickListener7 implements View.OnClickListener {
    final ChatGroupAdapter adapter;
    private final ChatGroupMessage message;

    ImageClickListener7(ChatGroupAdapter chatGroupAdapter, ChatGroupMessage message2) {
        adapter = chatGroupAdapter;
        message = message2;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(adapter.context, "J_BROWSE_IMAGE");
        EventTimer.startEvent(adapter.context, "J_BROWSE_IMAGE");
        // The adapter's messages field is refreshed from its current items, so later adapter code
        // sees the same list.
        adapter.messages = adapter.getItems();
        ArrayList<ImageInfoBean> imageInfos = new ArrayList<ImageInfoBean>();
        int msgSize = adapter.messages.size();
        for (int i = 0; i < msgSize; i++) {
            if (2 == adapter.messages.get(i).getMsgType()) {
                ImageInfoBean imageInfoBean = new ImageInfoBean();
                // When leftSide is false and the message has a local path, that path is the large
                // image, the server URL goes into chatlargeUrl, and path is set to "Local".
                // Otherwise the server URL is used and path holds the message's index in the full
                // message list, e.g. "5" for the sixth message.
                if (!adapter.leftSide) {
                    if (TextUtils.isEmpty(adapter.messages.get(i)
                            .getLocalPath())) {
                        imageInfoBean.setLargeUrl(adapter.messages.get(i)
                                .getLagerUrl());
                        imageInfoBean.setPath(i + "");
                    } else {
                        imageInfoBean.setLargeUrl(adapter.messages.get(i)
                                .getLocalPath());
                        imageInfoBean.setChatlargeUrl(adapter.messages.get(i)
                                .getLagerUrl());
                        imageInfoBean.setPath("Local");
                    }
                } else {
                    imageInfoBean.setLargeUrl(adapter.messages.get(i).getLagerUrl());
                    imageInfoBean.setPath(i + "");
                }
                // imageUrl holds the message content, which is also the key used below to find the
                // tapped image.
                imageInfoBean.setImageUrl(adapter.messages.get(i).getMsgContent());
                imageInfos.add(imageInfoBean);
            }
        }
        int currentItem = 0;
        Intent intent = new Intent(adapter.context, ImageScanActivity.class);
        intent.putExtra("image_data", imageInfos);
        int size = imageInfos.size();
        // The last image whose imageUrl equals the tapped message's content wins, and the viewer
        // starts at 0 if none match. Example: contents [a, b, a] with a tapped gives currentItem
        // 2.
        for (int i = 0; i < size; i++) {
            currentItem = (message
                    .getMsgContent().equals(imageInfos.get(i)
                    .getImageUrl())) ? i : currentItem;
        }
        intent.putExtra("currentItem", currentItem);
        adapter.context.startActivity(intent);
    }
}
