/*
 * Opens ImageScanActivity for a tapped chat picture. It gathers every type-2 message into
 * ImageInfoBean entries, finds the tapped one by content URL, and passes the list and its index as
 * extras. Analytics events are recorded first.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.ImageScanActivity;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

class ChatImageClickListener implements View.OnClickListener {
	final ChatAdapter adapter;
	private final ChatMessage message;
	
	ChatImageClickListener(ChatAdapter adapter, ChatMessage chatMessage) {
		this.adapter = adapter;
		message = chatMessage;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(adapter.context, "J_BROWSE_IMAGE");// 友盟统计
		EventTimer.startEvent(adapter.context, "J_BROWSE_IMAGE");// 自统计
		// Refreshes adapter.messages from the current items, so pictures added since the last tap
		// are included.
		adapter.messages = adapter.getItems();
		adapter.messages = adapter.getItems();
		ArrayList imageData = new ArrayList();
		int length = adapter.messages.size();
		for (int i = 0; i < length; i++) {
			if (2 == adapter.messages.get(i)
					.getMsgType()) {
				ImageInfoBean bean = new ImageInfoBean();
				bean.setLargeUrl(adapter.messages.get(i).getLagerUrl());
				bean.setImageUrl(adapter.messages.get(i).getMsgContent());
				imageData.add(bean);
			}
		}
		Intent intent = new Intent(adapter.context, ImageScanActivity.class);
		// Stays 0 if no entry matches. With duplicate URLs the last match wins, e.g. the same URL
		// at 1 and 4 gives 4.
		int currentItem = 0;
		int datalength = imageData.size();
		for (int i = 0; i < datalength; i++) {
			if (message.getMsgContent().equals(
					((ImageInfoBean) imageData.get(i)).getImageUrl())) {
				currentItem = i;
			}
		}
		intent.putExtra("currentItem", currentItem);
		intent.putExtra("image_data", imageData);
		adapter.context.startActivity(intent);
	}
}
