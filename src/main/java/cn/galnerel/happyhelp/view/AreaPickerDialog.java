/*
 * Shows a full-screen dialog with three linked wheels for picking a province, city and district
 * from one flat list of AreaDetailBean entries. Each entry is tied to its parent because its
 * getFid() matches the parent's getId(). setAreaData must run before the dialog is used: it fills
 * the province list, then calls updateCities and then updateDistricts, and each of these refills
 * its list and gives its wheel a new adapter. ProvinceChangeListener and CityChangeListener write
 * the package-private index fields and call those same update methods when a wheel moves.
 * Confirming reads the three wheel positions and passes names and indices to the
 * AreaSelectListener before the dialog is dismissed.
 */
package cn.galnerel.happyhelp.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AreaDetailBean;
import cn.galnerel.happyhelp.bean.WheelInfo;

import java.util.ArrayList;

public class AreaPickerDialog extends Dialog implements
        View.OnClickListener {

    /**
     * Kept because each AreaWheelAdapter is built with it.
     */
    private Activity activity;
    private AreaSelectListener selectListener;
    private ViewGroup rootLayout;
    private com.fct.android.wheelview.WheelView provinceWheel;
    private com.fct.android.wheelview.WheelView cityWheel;
    private com.fct.android.wheelview.WheelView districtWheel;
    private Button cancelBtn;
    private Button okBtn;

    /**
     * Flat source list set by setAreaData; the three lists below are filtered from it and refilled
     * in place.
     */
    private ArrayList<AreaDetailBean> allAreas;
    private ArrayList<AreaDetailBean> provinces;
    private ArrayList<AreaDetailBean> cities;
    private ArrayList<AreaDetailBean> districts;

    private AreaWheelAdapter provinceAdapter;
    private AreaWheelAdapter cityAdapter;
    private AreaWheelAdapter districtAdapter;

    /**
     * Package-private so the wheel change listeners can update the selection; each is reset to 0
     * when it is out of range for its list.
     */
    int provinceIndex;
    int cityIndex;
    int districtIndex;

    public AreaPickerDialog(Activity context) {
        super(context, R.style.dialog_menu);
        activity = context;

        setContentView(R.layout.dialog_wheelview);

        // 屏幕大小调整
        setWindowSize();

        // 确保可以点击对话框外部取消

        rootLayout = (ViewGroup) findViewById(R.id.layout_root);
        // Clicks on the root layout itself close the dialog through onClick.
        rootLayout.setOnClickListener(this);

        provinceWheel = (com.fct.android.wheelview.WheelView) findViewById(R.id.wheelView_view1);
        // provinceChangeListener is a field initializer, and Java runs field initializers after
        // super() and before this body, so it is already non-null here even though it is declared
        // further down.
        provinceWheel.addChangingListener(provinceChangeListener);

        cityWheel = (com.fct.android.wheelview.WheelView) findViewById(R.id.wheelView_view2);
        cityWheel.addChangingListener(cityChangeListener);

        districtWheel = (com.fct.android.wheelview.WheelView) findViewById(R.id.wheelView_view3);

        cancelBtn = (Button) findViewById(R.id.wheel_button_cancel);
        cancelBtn.setOnClickListener(this);
        okBtn = (Button) findViewById(R.id.wheel_button_ok);
        okBtn.setOnClickListener(this);

        provinces = new ArrayList<AreaDetailBean>();
        cities = new ArrayList<AreaDetailBean>();
        districts = new ArrayList<AreaDetailBean>();

    }

    /**
     * 对话框大小
     */
    private void setWindowSize() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        params.height = (1 * display.getHeight());
        params.width = (1 * display.getWidth());
        window.setAttributes(params);
    }

    /**
     * areaIndex is stored as districtIndex; the three indices are only starting positions and are
     * set to 0 below when too large for their lists.
     */
    public void setAreaData(ArrayList<AreaDetailBean> allAreas, int provinceIndex, int cityIndex, int areaIndex) {
        this.allAreas = allAreas;
        this.provinceIndex = provinceIndex;
        this.cityIndex = cityIndex;
        this.districtIndex = areaIndex;

        // 更新省
        provinces.clear();
        int cnt = this.allAreas.size();
        for (int i = 0; i < cnt; i++) {
            AreaDetailBean area = this.allAreas.get(i);
            // Only entries whose parent id equals the literal "001" go on the province wheel; a
            // list with two such entries and five others yields two provinces.
            if ("001".equals(area.getFid())) {
                provinces.add(area);
            }
        }
        provinceAdapter = new AreaWheelAdapter(activity, this.provinces);
        provinceWheel.setViewAdapter(provinceAdapter);
        // A stale index, for example 4 when only 3 provinces exist, falls back to the first item.
        if (this.provinceIndex < provinces.size()) {
            provinceWheel.setCurrentItem(this.provinceIndex);
        } else {
            this.provinceIndex = 0;
            provinceWheel.setCurrentItem(0);
        }

        // 更新城市
        updateCities();

        // 更新地区
        updateDistricts();
    }

    final void updateCities() {
        // 更新城市
        cities.clear();
        // With no provinces the cities list stays empty and the city wheel is not given a new
        // adapter.
        if (this.provinceIndex < provinces.size()) {
            AreaDetailBean selectedProvince = provinces.get(this.provinceIndex);
            int ccnt = allAreas.size();
            for (int i = 0; i < ccnt; i++) {
                AreaDetailBean city = allAreas.get(i);
                if (selectedProvince.getId().equals(city.getFid())) {
                    cities.add(city);
                }
            }
            // AreaWheelAdapter copies the list it is given, so a fresh adapter is needed after
            // every refill.
            cityAdapter = new AreaWheelAdapter(activity, cities);
            cityWheel.setViewAdapter(cityAdapter);
            if (this.cityIndex < cities.size()) {
                cityWheel.setCurrentItem(this.cityIndex);
            } else {
                this.cityIndex = 0;
                cityWheel.setCurrentItem(0);
            }
        }
    }

    final void updateDistricts() {
        // 更新地区
        districts.clear();
        // Same pattern as updateCities: each district is an entry whose getFid() equals the chosen
        // city's getId(), found by a full scan of allAreas.
        if (this.cityIndex < cities.size()) {
            AreaDetailBean selectedCity = cities.get(this.cityIndex);
            int dcnt = allAreas.size();
            for (int i = 0; i < dcnt; i++) {
                AreaDetailBean district = allAreas.get(i);
                if (selectedCity.getId().equals(district.getFid())) {
                    districts.add(district);
                }
            }
            districtAdapter = new AreaWheelAdapter(activity, districts);
            districtWheel.setViewAdapter(districtAdapter);
            if (this.districtIndex < districts.size()) {
                districtWheel.setCurrentItem(this.districtIndex);
            } else {
                this.districtIndex = 0;
                districtWheel.setCurrentItem(0);
            }
        }
    }

    /**
     * 更新省市区信息
     */
    public void notifyAreaSelected() {
        // Uses the stored indices rather than the wheel positions, and needs all three lists
        // non-empty, since get() on an empty list throws.
        if (selectListener != null) {
            WheelInfo province = new WheelInfo();
            province.setName(provinces.get(this.provinceIndex).getName());
            province.setIndex(this.provinceIndex);
            WheelInfo city = new WheelInfo();
            city.setName(cities.get(this.cityIndex).getName());
            city.setIndex(this.cityIndex);
            WheelInfo district = new WheelInfo();
            district.setName(districts.get(this.districtIndex).getName());
            district.setIndex(this.districtIndex);

            selectListener.onAreaSelected(province, city, district);
        }
    }

    // 省级监听事件
    private ProvinceChangeListener provinceChangeListener = new ProvinceChangeListener(this);

    // 市级监听事件
    private CityChangeListener cityChangeListener = new CityChangeListener(this);

    @Override
    public void onClick(View v) {
        if (okBtn == v) {
            if (selectListener != null) {
                // If any list is empty no callback is made, but the dialog still closes below.
                if (provinces.isEmpty() || cities.isEmpty() || districts.isEmpty()) {
                    // do nothing
                } else {
                    // The wheel positions are read when the user confirms and written back into
                    // the index fields before the names are looked up.
                    this.provinceIndex = provinceWheel.getCurrentItem();
                    this.cityIndex = cityWheel.getCurrentItem();
                    this.districtIndex = districtWheel.getCurrentItem();

                    WheelInfo province = new WheelInfo();
                    province.setName(provinces.get(this.provinceIndex).getName());
                    province.setIndex(this.provinceIndex);
                    WheelInfo city = new WheelInfo();
                    city.setName(cities.get(this.cityIndex).getName());
                    city.setIndex(this.cityIndex);
                    WheelInfo district = new WheelInfo();
                    district.setName(districts.get(this.districtIndex).getName());
                    district.setIndex(this.districtIndex);

                    selectListener.onAreaSelected(province, city, district);
                }
            }
            // cancel the dialog
            this.dismiss();
        } else if (cancelBtn == v || rootLayout == v) {
            this.dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 设置监听事件
     */
    public void setOnAreaSelectListener(AreaSelectListener l) {
        this.selectListener = l;
    }

}
