package cn.galnerel.happyhelp.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws what an activity's window shows into a bitmap.
 */
public class ScreenshotHelper {

	private static final ScreenshotHelper instance = new ScreenshotHelper();

	public static ScreenshotHelper getInstance() {
		return instance;
	}

	/** The window's current content, or null while it has no size yet. */
	public Bitmap captureScreen(Activity activity) {
		View view = activity.getWindow().getDecorView();
		if (view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	public Bitmap takeScreenshot(Activity activity) {
		return captureScreen(activity);
	}
}
