/*
 * Saves a bitmap as a timestamp-named .jpg in the image cache and recycles it, so callers must not
 * draw it afterwards. It records the saved path in suggustType and MediaCache.paths, then sends
 * the suggestion and reloads the adapter's images.
 */
package cn.galnerel.happyhelp.fragment;

import android.graphics.Bitmap;

import cn.galnerel.happyhelp.util.MediaCache;

class SaveBitmapTask2 implements Runnable {
	final SuggustFragment f;

	 SaveBitmapTask2(SuggustFragment suggustFragment,
			Bitmap bitmap) {
		f=suggustFragment;
		this.bitmap=bitmap;
	}
	private final Bitmap bitmap;
	@Override
	public void run() {
		f.suggustType = MediaCache.saveBitmap(MediaCache.imagesCacheDir, new StringBuilder(String.valueOf(System.currentTimeMillis())).append(".jpg").toString(), bitmap);
		if(!bitmap.isRecycled() ) {
			bitmap.recycle();
		}
		MediaCache.paths.add(f.suggustType);
		f.sendSuggestion();
		f.adapter.reloadImages();
	}
}
