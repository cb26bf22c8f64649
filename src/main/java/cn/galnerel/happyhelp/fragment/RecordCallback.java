/*
 * Receives the finished recording, stores it on the fragment, and sends the suggestion at once
 * when the recording is non-null.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.util.RecordFinishListener;

class RecordCallback implements RecordFinishListener {
    RecordCallback(SuggustFragment f) {
		this.f = f;
	}

	
	final SuggustFragment f;

	@Override
    public void onRecordFinished(AudioBean recordBean) {
		f.recordBean = recordBean;
        if (f.recordBean != null) {
            // 录音结束自动发送
        	f.sendSuggestion();
        }
    }
}
