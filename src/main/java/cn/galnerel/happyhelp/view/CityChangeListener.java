/*
 * Keeps the district wheel in step with the city wheel: a real change stores the new city index,
 * resets the district index to 0 and rebuilds the districts for that city.
 */
package cn.galnerel.happyhelp.view;

import com.fct.android.wheelview.OnWheelChangedListener;

class CityChangeListener implements OnWheelChangedListener {

    final AreaPickerDialog dialog;

    CityChangeListener(AreaPickerDialog areaPickerDialog) {
        dialog = areaPickerDialog;
    }

    @Override
    public void onChanged(com.fct.android.wheelview.WheelView wheel, int oldValue, int newValue) {
        if(newValue != oldValue) {
            dialog.cityIndex = newValue;
            dialog.districtIndex = 0;
            dialog.updateDistricts();
        }
    }
}
