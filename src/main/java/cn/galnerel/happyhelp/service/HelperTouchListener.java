/*
 * Makes the floating helper draggable and tappable by writing touch points into HelperService
 * fields. A press sets both the press point and the current point. Each move updates only the
 * current point and then calls updatePosition. A release within 10 pixels of the press point on
 * both axes opens the dialog.
 */
package cn.galnerel.happyhelp.service;

import android.view.MotionEvent;
import android.view.View;

class HelperTouchListener implements View.OnTouchListener {
	
	final HelperService service;
	
	HelperTouchListener(HelperService service) {
		this.service = service;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			service.viewOffsetX = event.getX();
			service.viewOffsetY = event.getY();
			
			service.touchDownX = event.getRawX();
			// Raw Y is measured from the screen top; subtracting the status bar height puts these
			// coordinates in the same frame the service uses below the status bar.
			service.touchDownY = event.getRawY() - service.getStatusBarHeight();  
			service.touchStartX = event.getRawX();
			service.touchStartY = event.getRawY() - service.getStatusBarHeight();
			
			break;
		case MotionEvent.ACTION_MOVE:
			service.touchStartX = event.getRawX();
			service.touchStartY = event.getRawY() - service.getStatusBarHeight(); 
			
			service.updatePosition();
			break;
		case MotionEvent.ACTION_UP:
			// a release close to the press point counts as a tap
			if (Math.abs(service.touchDownX - service.touchStartX) < 10
					&& Math.abs(service.touchDownY - service.touchStartY) < 10) {
				service.showDialog();
			}
			
			break;
		default:
			break;
		}
		return true;
	}
	
}
