/*
 * Touch handler on a sale's image that tells a tap from a drag. A press stores its Y position,
 * each move compares the new Y against it, and a release with autoPlay still true opens
 * ImageScanActivity at the first of the sale's images.
 */
package cn.galnerel.happyhelp.view;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import cn.galnerel.happyhelp.activity.ImageScanActivity;

class ImageTouchListener implements View.OnTouchListener {
	final SaleView saleView;

	ImageTouchListener(SaleView saleView) {
		this.saleView = saleView;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			saleView.touchX = event.getY();
			saleView.autoPlay = true;
			break;
		case MotionEvent.ACTION_MOVE:
			saleView.touchY = event.getY();
			// A vertical movement under 10 pixels still counts as a tap
			if (Math.abs(saleView.touchY - saleView.touchX) < 10) {
				saleView.autoPlay = true;
			} else {
				saleView.autoPlay = false;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (saleView.autoPlay) {
				Intent intent = new Intent(saleView.context, ImageScanActivity.class);
				intent.putExtra("image_data", saleView.sale.getImg());
				intent.putExtra("currentItem", 0);
				saleView.context.startActivity(intent);
			}
			break;
		default:
			break;
		}

		// Returning true consumes every event, including ACTION_DOWN, so this view keeps receiving
		// the MOVE and UP events of the gesture.
		return true;
	}
}
