/*
 * Passes a province change down the chain: the city and district indices reset to 0, then cities
 * are rebuilt before districts, because updateDistricts reads the new cities list.
 */
package cn.galnerel.happyhelp.view;

import com.fct.android.wheelview.OnWheelChangedListener;

class ProvinceChangeListener implements OnWheelChangedListener {
    final AreaPickerDialog dialog;

    ProvinceChangeListener(AreaPickerDialog areaPickerDialog) {
        dialog = areaPickerDialog;
    }

    @Override
    public void onChanged(com.fct.android.wheelview.WheelView wheel, int oldValue, int newValue) {
        if(newValue != oldValue) {
            dialog.provinceIndex = newValue;
            dialog.cityIndex = 0;
            dialog.districtIndex = 0;
            dialog.updateCities();
            dialog.updateDistricts();
        }

    }
}
