/*
 * Serializable holder for a voice message's local recording path and its duration, both kept as
 * strings and moved only through plain getters and setters.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;

/**
 * 语音聊天消息
 * 
 */
public class AudioBean implements Serializable {
	/**
	 * Fixed version id keeps serialized instances readable while the field layout stays the same.
	 */
	private static final long serialVersionUID = 7905611149787172311L;

	private String recordUri; // 如果是发的语音消息，本地存储路径
	private String recordDuration;  // 本地音频时长

	public String getRecordUri() {
		return recordUri;
	}

	public void setRecordUri(String recordUri) {
		this.recordUri = recordUri;
	}

	public String getRecordDuration() {
		return recordDuration;
	}

	public void setRecordDuration(String recordDuration) {
		this.recordDuration = recordDuration;
	}

}
