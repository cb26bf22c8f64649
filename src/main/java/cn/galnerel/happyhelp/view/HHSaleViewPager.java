package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager that animates page changes in a TransitionStyle and keeps each page's view by
 * position for its adapter.
 */
public class HHSaleViewPager extends ViewPager {
	private final Map<Integer, View> pageViews = new HashMap<Integer, View>();
	private TransitionStyle transitionStyle = TransitionStyle.Standard;

	public HHSaleViewPager(Context context) {
		super(context);
	}

	public HHSaleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionStyle(TransitionStyle style) {
		transitionStyle = style;
		setPageTransformer(false, style == TransitionStyle.Standard ? null : new StyleTransformer());
	}

	public void setViewForPosition(View view, int position) {
		pageViews.put(position, view);
	}

	public View findViewForPosition(int position) {
		return pageViews.get(position);
	}

	/** position runs from -1 (page left of centre) over 0 to 1 (page right of centre). */
	private class StyleTransformer implements PageTransformer {
		@Override
		public void transformPage(View page, float position) {
			float width = page.getWidth();
			float height = page.getHeight();
			float abs = Math.min(1f, Math.abs(position));
			switch (transitionStyle) {
			case Tablet:
				page.setPivotX(position < 0 ? width : 0);
				page.setPivotY(height / 2);
				page.setRotationY(30f * position);
				break;
			case CubeIn:
			case CubeOut:
				page.setPivotX(position < 0 ? width : 0);
				page.setPivotY(height / 2);
				page.setRotationY((transitionStyle == TransitionStyle.CubeIn ? -90f : 90f) * position);
				break;
			case FlipVertical:
			case FlipHorizontal:
				page.setTranslationX(-width * position);
				page.setAlpha(abs < 0.5f ? 1f : 0f);
				if (transitionStyle == TransitionStyle.FlipVertical) {
					page.setRotationX(180f * position);
				} else {
					page.setRotationY(180f * position);
				}
				break;
			case Stack:
				page.setTranslationX(position < 0 ? 0 : -width * position);
				break;
			case ZoomIn:
			case ZoomOut:
				float scale = transitionStyle == TransitionStyle.ZoomIn ? 1f - 0.5f * abs : 1f + 0.5f * abs;
				page.setScaleX(scale);
				page.setScaleY(scale);
				page.setAlpha(1f - abs);
				break;
			case RotateUp:
			case RotateDown:
				page.setPivotX(width / 2);
				page.setPivotY(transitionStyle == TransitionStyle.RotateUp ? 0 : height);
				page.setRotation((transitionStyle == TransitionStyle.RotateUp ? -15f : 15f) * position);
				break;
			case Accordion:
				page.setPivotX(position < 0 ? 0 : width);
				page.setScaleX(1f - abs);
				break;
			default:
				break;
			}
		}
	}
}
