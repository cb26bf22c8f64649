/*
 * Records the selected gender radio button in the activity's sex field: "1" for the man button and
 * "0" for the woman button. SaveInfoCallback stores this value after a save. Any other id leaves
 * the field unchanged.
 */
package cn.galnerel.happyhelp.activity;

import android.widget.RadioGroup;

import cn.galnerel.happyhelp.R;

class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final ImproveInfoActivity activity;

	SexCheckedListener(ImproveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.hh_improve_info_sexMan:
			activity.sex = "1";
			break;

		case R.id.hh_improve_info_sexWoman:
			activity.sex = "0";
			break;
		}
	}

}
