/*
 * Flips the room settings note switch on each tap. It updates the button image, the noteOn boolean
 * and the numeric noteFlag (1 on, 0 off) that RoomSettingSaveCallback later returns as is_note.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;

import com.fct.android.util.ResourceUtil;

class RoomNoteToggleListener implements View.OnClickListener {
    final RoomSettingActivity activity;

    RoomNoteToggleListener(RoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // noteOn and noteFlag are changed together on both branches, so they stay in step.
        if (!this.activity.noteOn) {
            this.activity.msgBtn.setImageDrawable(ResourceUtil.getDrawable(this.activity.context, R.drawable.hh_switch_on));
            this.activity.noteOn = true;
            this.activity.noteFlag = 1;
            return;
        }
        this.activity.msgBtn.setImageDrawable(ResourceUtil.getDrawable(this.activity.context, R.drawable.hh_switch_off));
        this.activity.noteOn = false;
        this.activity.noteFlag = 0;
    }
}
