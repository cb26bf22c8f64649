/*
 * Feeds a wheel with area names. It keeps its own copy of the given list, reports that list's size
 * as the item count and shows each entry's getName() in the station_wheel_textView of the
 * layout_station_wheel_text row.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AreaDetailBean;

import com.fct.android.wheelview.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class AreaWheelAdapter extends AbstractWheelTextAdapter {

    private ArrayList<AreaDetailBean> areaList = new ArrayList<>();

    public AreaWheelAdapter(Context context, List<AreaDetailBean> areaList) {
        super(context, R.layout.layout_station_wheel_text);
        // Because the list is copied, later changes to the caller's list do not reach this
        // adapter.
        this.areaList.addAll(areaList);
        this.setItemTextResource(R.id.station_wheel_textView);
    }

    @Override
    public int getItemsCount() {
        return areaList.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return areaList.get(index).getName();
    }

}
