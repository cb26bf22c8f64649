/*
 * Turns a reverse-geocoding result for ShowLocationActivity's point into a map marker. It picks a
 * readable name for the place, moves the camera to the point, adds a titled pink marker there and
 * opens its info window. Only onRegeocodeSearched does any work; forward geocoding results are
 * ignored.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

import cn.galnerel.happyhelp.R;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;

class RegeocodeSearchListener implements GeocodeSearch.OnGeocodeSearchListener {
    final ShowLocationActivity locationActivity;

    RegeocodeSearchListener(ShowLocationActivity locationActivity) {
        this.locationActivity = locationActivity;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only rCode 0 is handled; any other code returns silently, without a toast.
        if (rCode == 0) {
            // A null result, a null address or a null formatted address all fall through to the
            // no-result toast below.
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                String addressName;
                // The name prefers the building, then the neighborhood, then the full formatted
                // address; e.g. an empty building with neighborhood "X" titles the marker "X".
                if (!TextUtils.isEmpty(result.getRegeocodeAddress().getBuilding())) {
                    addressName = result.getRegeocodeAddress().getBuilding();
                } else if (!TextUtils.isEmpty(result.getRegeocodeAddress().getNeighborhood())) {
                    addressName = result.getRegeocodeAddress().getNeighborhood();
                } else {
                    addressName = result.getRegeocodeAddress().getFormatAddress();
                }
                // addressName是经纬度转换成文字描述的地址

                LatLng latLng = ShowLocationActivity.toLatLng(locationActivity.point);
                // Zooms to level 16 around the point over 500 ms, with no completion callback.
                locationActivity.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f), 500L, null);

                MarkerOptions markerOption = new MarkerOptions();
                // Anchor (0.5, 1.0) centres the icon's bottom edge on the point, so the icon sits
                // above the location.
                markerOption.anchor(0.5f, 1.0f);
                markerOption.position(latLng);
                markerOption.title(addressName);
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.hh_locate_pink));

                Marker locMarker = locationActivity.aMap.addMarker(markerOption);
                // Opening the window right away shows the title without waiting for a tap.
                locMarker.showInfoWindow();

                // Debug log only: it lists every address component, including those not used for
                // the title.
                Logger.debug(
                        "反编码地址：",
                        "反编码地址：" + "\n 县编码" + result.getRegeocodeAddress().getAdCode() + "\n建筑物名称:"
                                + result.getRegeocodeAddress().getBuilding() + "\n城市名称:"
                                + result.getRegeocodeAddress().getCity() + "\n城市编码:"
                                + result.getRegeocodeAddress().getCityCode() + "\n（县）名称:"
                                + result.getRegeocodeAddress().getDistrict() + "\n社区名称:"
                                + result.getRegeocodeAddress().getNeighborhood() + "\n省名称、直辖市的名称:"
                                + result.getRegeocodeAddress().getProvince() + "\n门牌信息:"
                                + result.getRegeocodeAddress().getStreetNumber() + "\n乡镇名称:"
                                + result.getRegeocodeAddress().getTownship());
            } else {
                // Reached when rCode is 0 but the result lacks a formatted address.
                ToastHelper.show(locationActivity.context, "无搜索结果");
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }
}
