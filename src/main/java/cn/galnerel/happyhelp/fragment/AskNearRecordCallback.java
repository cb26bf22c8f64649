/*
 * Receives a finished recording and shows it in place of the text box. It stores the AudioBean on
 * the fragment, binds avatar, duration and uri to the record view, relabels the input button for
 * re-recording and enables commit. A null bean is stored as is and leaves every view unchanged.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.util.RecordFinishListener;

class AskNearRecordCallback implements RecordFinishListener {

    final AskNearFragment fragment;

    AskNearRecordCallback(AskNearFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecordFinished(AudioBean bean) {
        this.fragment.audioBean = bean;
        if (null != this.fragment.audioBean) {
            // getRecordDuration() is a string, and Integer.parseInt throws if it is not a whole
            // number. For example, "3" becomes 3, but "3.5" fails before any view changes.
            int duration = Integer.parseInt(this.fragment.audioBean
                    .getRecordDuration());

            this.fragment.contentEdit.setVisibility(View.GONE);
            this.fragment.recordLayout.setVisibility(View.VISIBLE);
            this.fragment.recordView.bind(this.fragment.settings.getUserAvatar());
            this.fragment.recordView.bind(this.fragment.audioBean
                    .getRecordDuration());
            this.fragment.recordView
                    .bind(this.fragment.context,
                            duration, false);
            this.fragment.recordView
                    .setRecordUri(this.fragment.audioBean
                            .getRecordUri());
            this.fragment.inputView.setText(R.string.hh_reRecord);
            this.fragment.commitButton.setEnabled(true);
            this.fragment.titleEdit
                    .setHint(R.string.hh_questionInput_themeNot);
        }
    }

}
