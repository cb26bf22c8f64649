package cn.galnerel.happyhelp.bean;

import java.io.Serializable;

/**
 * A reply under one of the user's comments (CommentDataGroupBean.mlist).
 */
public class CommentDataChildBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String content;
	private String createtime;
	private int level;
	private String voiceUrl;
	private String voiceId;
	private String duration;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}

	public String getVoiceId() {
		return voiceId;
	}

	public void setVoiceId(String voiceId) {
		this.voiceId = voiceId;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}
}
