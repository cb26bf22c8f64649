/*
 * Receives the AudioBean when a recording is stopped at its time cap.
 */
package cn.galnerel.happyhelp.util;

import cn.galnerel.happyhelp.bean.AudioBean;

public interface RecordFinishListener {
	void   onRecordFinished(AudioBean recordObj);
}
