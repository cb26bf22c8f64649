package cn.galnerel.happyhelp.bean;

import java.io.Serializable;

/**
 * The voice attached to a suggestion.
 */
public class VoiceBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String voiceUrl;

	public String getVoiceUrl() {
		return voiceUrl;
	}

	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}
}
