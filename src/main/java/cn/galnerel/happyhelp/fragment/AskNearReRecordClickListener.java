/*
 * Click handler that discards the current recording so the user can write or record again. It
 * pauses playback if needed, deletes the recorded file, swaps the recording layout back for the
 * text box and relabels the input button. Commit is then enabled only if the title already has
 * enough text.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.R;

class AskNearReRecordClickListener implements View.OnClickListener {

    final AskNearFragment fragment;

    AskNearReRecordClickListener(AskNearFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no recording there is nothing to discard, so the tap is ignored.
        if (null == this.fragment.audioBean) {
            return;
        } else {
            if (this.fragment.dataManager.isPlaying()) {
                // 暂停播放
                this.fragment.dataManager.pausePlay();
            }

            this.fragment.dataManager.deleteRecord(this.fragment.audioBean
                    .getRecordUri());
            this.fragment.audioBean = null;

            this.fragment.contentEdit.setVisibility(View.VISIBLE);
            this.fragment.recordLayout.setVisibility(View.GONE);
            this.fragment.titleEdit.setHint("请填写主题（必填）");
            this.fragment.inputView.setText(R.string.hh_reRecord);
            this.fragment.audioBean = null;

            // length() > 1 means at least two characters; a one-letter title leaves commit
            // disabled.
            if (this.fragment.titleEdit.getText().length() > 1) {
                this.fragment.commitButton.setEnabled(true);
            } else {
                this.fragment.commitButton.setEnabled(false);
            }

            this.fragment.titleEdit.setHint(R.string.hh_questionInput_theme);
        }
    }

}
