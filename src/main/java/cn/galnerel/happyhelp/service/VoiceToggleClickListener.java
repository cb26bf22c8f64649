/*
 * Toggles sound for the helper. Muting sets the music stream volume to 0, swaps the icon, saves
 * muted and disables the application's app flag. Unmuting restores the volume from the
 * application's scale value and reverses the rest. Either way the help light is dimmed and the
 * view animates back to the floating view.
 */
package cn.galnerel.happyhelp.service;

import android.media.AudioManager;
import android.view.View;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

class VoiceToggleClickListener implements View.OnClickListener {

	final HelperService service;
	
	VoiceToggleClickListener(HelperService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		service.showHelpLight(service, false);
		if (!service.settings.isMuted()) {
			service.voiceIcon.setImageDrawable(service.getResources().getDrawable(R.drawable.hh_no_voice));
			service.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
			service.settings.setMuted(true);
			((HHApplication) service.getApplicationContext()).setAppEnabled(false);
		} else {
			service.voiceIcon.setImageDrawable(service.getResources().getDrawable(R.drawable.hh_voice));
			// getScale is truncated to int, and setStreamVolume's flags argument of 0 shows no
			// volume UI and plays no sound.
			service.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) ((HHApplication) service.getApplicationContext()).getScale(), 0);
			service.settings.setMuted(false);
			((HHApplication) service.getApplicationContext()).setAppEnabled(true);
		}
		
		service.animateToFloatView(1, 0);
		MobclickAgent.onEvent(service.getApplicationContext(), "C_HELPER_VOICE");
		EventTimer.startEvent(service.getApplicationContext(),
				"C_HELPER_VOICE");
	}
	
}
