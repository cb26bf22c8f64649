/*
 * Toggles the helper menu when an animation starts, using the home icon's selected flag as the
 * state. A selected icon sends the four small icons back with the small move animations, clears
 * the flag and hides the three per-type indicators. An unselected one spreads them out with the
 * move animations and sets the flag.
 */
package cn.galnerel.happyhelp.service;

import android.content.Intent;
import android.view.animation.Animation;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.activity.IndexActivity;
import cn.galnerel.happyhelp.util.NetworkUtil;

class MenuAnimationStartListener implements Animation.AnimationListener {
	
	final HelperService service;
	
	MenuAnimationStartListener(HelperService service) {
		this.service = service;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		if (service.homeIcon.isSelected()) {
			service.chatIcon.startAnimation(service.smallMoveDownRightAnim);
			service.helpIcon.startAnimation(service.smallMoveUpRightAnim);
			service.sosIcon.startAnimation(service.smallMoveUpLeftAnim);
			service.voiceIcon.startAnimation(service.smallMoveDownLeftAnim);
			
			service.homeIcon.setSelected(false);
			
			service.hideChatNewMessage();
			service.hideHelpNewMessage();
			service.hideSosNewMessage();
		} else {
			service.chatIcon.startAnimation(service.moveDownLeftAnim);
			service.helpIcon.startAnimation(service.moveUpLeftAnim);
			service.sosIcon.startAnimation(service.moveUpRightAnim);
			service.voiceIcon.startAnimation(service.moveDownRightAnim);
			
			service.homeIcon.setSelected(true);
		}
		
		// This is checked after the toggle, so it runs only when the icon was selected on entry,
		// that is, on the collapsing side.
		if (!service.homeIcon.isSelected()) {
			if (service.homeIcon.isSelected()) {
				return;
			}
			if(service.ready == true){
				// With ready true, IndexActivity is opened unless it is already the top activity
				// and isFlagZ is true; location is marked ready before the start.
				if (!NetworkUtil.getTopActivity(service).contains("IndexActivity") || !((HHApplication) service
						.getApplicationContext()).isFlagZ()) {
				((HHApplication) service.getApplicationContext())
						.setLocationReady(true);
				Intent intent = new Intent(
						service.getApplicationContext(),
						IndexActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				service.startActivity(intent);}
			}
		}
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {}
	@Override
	public void onAnimationRepeat(Animation animation) {}
	
}
