/*
 * Collapses the helper menu without opening any screen: it dims the help light, animates back to
 * the floating view, clears ready and plays bigHomeAnim on the home icon.
 */
package cn.galnerel.happyhelp.service;

import android.view.View;

class CollapseClickListener implements View.OnClickListener {

	final HelperService service;
	
	CollapseClickListener(HelperService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		service.showHelpLight(service, false);
		service.animateToFloatView(1, 0);
		
		service.ready = false;
		service.homeIcon.startAnimation(service.bigHomeAnim);
	}
	
}
