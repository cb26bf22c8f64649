/*
 * Handles a finished recording from a RecordFinishListener source by swapping
 * InputQuestionActivity's form from text entry to a playback view of the clip and enabling submit.
 * It writes straight into the activity's package-visible fields and views.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.util.RecordFinishListener;

class AudioSelectCallback implements RecordFinishListener {
    final InputQuestionActivity activity;

    AudioSelectCallback(InputQuestionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRecordFinished(AudioBean recorded) {
        // The field is set even when the result is null, so a null result clears any earlier clip
        // and leaves every view as it was.
        activity.audioBean = recorded;
        if (activity.audioBean != null) {
            // The duration arrives as a string: it is parsed for setup, e.g. "12" becomes 12,
            // while the raw string goes to setDuration.
            int i = Integer.parseInt(activity.audioBean.getRecordDuration());
            activity.recordOuter.setVisibility(android.view.View.VISIBLE);
            activity.contentEdit.setVisibility(android.view.View.GONE);
            activity.recordView.setAvatar(activity.settings
                    .getUserAvatar());
            activity.recordView
                    .setDuration(activity.audioBean.getRecordDuration());
            activity.recordView.setup(activity.context,
                    i, false);
            activity.recordView.setRecordUri(activity.audioBean
                    .getRecordUri());
            activity.commitButton.setEnabled(true);
            activity.titleEdit.setHint(R.string.hh_questionInput_themeNot);
            activity.inputView
                    .setLabel(R.string.hh_reRecord);
        }
    }
}
