/*
 * Decodes each MediaCache path that has not been decoded yet, at most 480 by 800, on the calling
 * thread. Bitmaps are appended in path order as bitmapCount advances, and what 1 is posted after
 * each bitmap and again at the end.
 */
package cn.galnerel.happyhelp.adapter;

import android.graphics.Bitmap;

import cn.galnerel.happyhelp.util.MediaCache;

import com.fct.android.util.BitmapUtil;

class ChatBitmapLoadTask implements Runnable {

	final ChatAdapter adapter;

	ChatBitmapLoadTask(ChatAdapter chatAdapter) {
		this.adapter = chatAdapter;
	}

	@Override
	public void run() {
		do {
			if (MediaCache.bitmapCount == MediaCache.paths
					.size())
				break;
			try {
				Bitmap bmp = BitmapUtil.decodeBitmap(MediaCache.paths
						.get(MediaCache.bitmapCount), 480, 800);
				MediaCache.bitmaps.add(bmp);
				MediaCache.bitmapCount++;
				adapter.handler.sendEmptyMessage(1);
			}catch (Exception e) {
				e.printStackTrace();
				// A failed decode stops the loop without advancing bitmapCount, so the next run
				// retries that path.
				break;
			}
		} while (true);
		adapter.handler.sendEmptyMessage(1);
	}
}
