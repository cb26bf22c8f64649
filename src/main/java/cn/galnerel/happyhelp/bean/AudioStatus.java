package cn.galnerel.happyhelp.bean;

/**
 * @Description 语音播放状态标识<br>
 */
public enum AudioStatus {
	// 播放中
	IS_PLAYING, 
	
	// 未播放
	NOT_PLAY, 
	
	// 未读
	UNREAD
}
