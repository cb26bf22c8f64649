/*
 * After the menu animation ends, this listener brings the new-message indicators in line with
 * settings. With the home icon selected, chat, help and SOS each get their own indicator shown or
 * hidden. Otherwise the view animates to the dialog and one combined helper indicator is shown if
 * any of the three has a new message.
 */
package cn.galnerel.happyhelp.service;

import android.view.animation.Animation;

class MenuAnimationEndListener implements Animation.AnimationListener {
	
	final HelperService service;
	
	MenuAnimationEndListener(HelperService service) {
		this.service = service;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {}
	@Override
	public void onAnimationRepeat(Animation animation) {}
	@Override
	public void onAnimationEnd(Animation animation) {
		if (service.homeIcon.isSelected()) {
			if (service.settings.hasChatNewMessage()) {
				service.showChatNewMessage();
			} else {
				service.hideChatNewMessage();
			}
			if (service.settings.hasHelpNewMessage()) {
				service.showHelpNewMessage();
			} else {
				service.hideHelpNewMessage();
			}
			if (service.settings.hasSosNewMessage()) {
				service.showSosNewMessage();
			} else {
				service.hideSosNewMessage();
			}
		} else {
			service.animateToDialog();
			if (service.settings.hasChatNewMessage() || service.settings
					.hasHelpNewMessage() || service.settings.hasSosNewMessage()) {
				service.showHelperNewMessage();
			} else {
				service.hideHelperNewMessage();
			}
		}
	}
}
