/*
 * Callback that receives the chosen province, city and district, each as a name plus a list index.
 */
package cn.galnerel.happyhelp.view;

import cn.galnerel.happyhelp.bean.WheelInfo;

public interface AreaSelectListener {

    public void onAreaSelected(WheelInfo province, WheelInfo city,
                               WheelInfo district);

}
