/*
 * Shows a map for a latitude and longitude passed as string extras and starts a reverse geocode of
 * that point. The MapView is created in onCreate and receives every lifecycle call the AMap SDK
 * needs: create, pause, resume, destroy and save state. initData sets up the map and the geocoder
 * with its listener before the query is sent, and the geocode result, marker clicks and info
 * windows are handled by listener classes that receive this activity. renderInfoWindow and
 * toLatLng are the helpers the info window needs.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.umeng.analytics.MobclickAgent;

/**
 * 显示地址
 *
 */
public class ShowLocationActivity extends HHBaseActivity {
    private TitleLayout titleLayout;
    private RelativeLayout rootLayout;
    /**
     * Set once by initMap, and initListeners then uses it to attach the marker and info-window
     * handlers.
     */
    AMap aMap;
    private MapView mapView;
    private GeocodeSearch geocodeSearch;
    private UiSettings uiSettings;
    /**
     * The point parsed from the intent extras; it is kept so other code working with this activity
     * can read it after the geocode.
     */
    LatLonPoint point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.hh_show_location_layout);
        mapView = (MapView) findViewById(R.id.aMapView);
        // The MapView must get the saved state in onCreate, before super.onCreate and before
        // initMap asks it for the map.
        mapView.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.show_location_rootView);//主容器
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);//标题栏
    }

    @Override
    protected void initData() {
        watchKeyboard(rootLayout);
        initMap();//初始化地图
        String lat = getIntent().getStringExtra("LAT");
        String lng = getIntent().getStringExtra("LNG");
        // Both extras must be decimal strings; Double.valueOf throws when one is null or cannot be
        // parsed.
        point = new LatLonPoint(Double.valueOf(lat), Double.valueOf(lng));
        geocodeSearch = new GeocodeSearch(context);
        // The listener must be set before reverseGeocode runs, because the query result is
        // delivered only to this listener.
        geocodeSearch.setOnGeocodeSearchListener(new RegeocodeSearchListener(this));
        reverseGeocode(point);
    }

    @Override
    protected void initListeners() {
        titleLayout.setOnBackClickListener(new LocationBackClickListener(this));
        aMap.setOnMarkerClickListener(new LocationMarkerClickListener(this));// 设置Marker点击事件监听
        aMap.setInfoWindowAdapter(new LocationInfoWindowAdapter(this));// 设置自定义InfoWindow样式
    }

    @Override
    public void onClick(View v) {
    }

    //初始化地图
    private void initMap() {
        // The guard keeps a second call from resetting the camera, while the UI settings below are
        // applied on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(5));
        }
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
    }

    /**
     * 给带地址的弹窗设置内容
     *
     * @param marker 覆盖物
     * @param view   默认的带地址的弹窗
     */
    public void renderInfoWindow(Marker marker, View view) {
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.title_name));
        // A null title shows empty text in the title view.
        if (title != null) {
            titleUi.setText(title);
        } else {
            titleUi.setText("");
        }
    }

    /**
     * 经纬度变换：LatLonPoint转成LatLng
     */
    public static LatLng toLatLng(LatLonPoint latonPiont) {
        // Copies latitude and longitude in the same order, turning the search-service point type
        // into the map's LatLng.
        return new LatLng(latonPiont.getLatitude(), latonPiont.getLongitude());
    }

    /**
     * 通过地理编码划LatLonPoint划成地址
     *
     */
    private void reverseGeocode(LatLonPoint latonPoint) {
        // Searches within 200 meters of the point; the result arrives later on
        // RegeocodeSearchListener, not as a return value.
        RegeocodeQuery query = new RegeocodeQuery(latonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
        // Paired with onPageStart in onResume so that Umeng records the time this page is visible.
        MobclickAgent.onPageEnd("ShowLocationActivity");
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
        MobclickAgent.onPageStart("ShowLocationActivity");
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        recycleView(rootLayout);//回收
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

}
