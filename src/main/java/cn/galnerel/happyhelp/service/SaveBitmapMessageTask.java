/*
 * Writes a received bitmap to the image cache and recycles the bitmap. It then stores what
 * MediaCache.saveBitmap returns as the message content and hands the message to copyChatMessage.
 */
package cn.galnerel.happyhelp.service;

import android.graphics.Bitmap;

import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.util.MediaCache;

class SaveBitmapMessageTask implements Runnable {
	
	final ConnectionService service;

	private final String content;
	private final Bitmap bitmap;
	private final ChatMessage message;

	SaveBitmapMessageTask(ConnectionService service, final String content, final Bitmap bitmap, ChatMessage message) {
		this.service = service;
		this.content = content;
		this.bitmap = bitmap;
		this.message = message;
	}

	@Override
	public void run() {
		String savedContent = MediaCache.saveBitmap(
				MediaCache.imagesCacheDir, content,
				bitmap);
		// The bitmap is recycled here, so nothing may draw or read it once this task has run.
		if (!bitmap.isRecycled()) {
			bitmap.recycle();
		}
		message.setMsgContent(savedContent);
		service.copyChatMessage(message);
	}
	
}
