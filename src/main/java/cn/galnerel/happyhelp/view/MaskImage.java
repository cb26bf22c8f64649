package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its picture through a round mask, as avatars are shown.
 */
public class MaskImage extends ImageView {
	private final Path mask = new Path();

	public MaskImage(Context context) {
		super(context);
	}

	public MaskImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		mask.reset();
		mask.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(mask);
		super.onDraw(canvas);
		canvas.restore();
	}
}
