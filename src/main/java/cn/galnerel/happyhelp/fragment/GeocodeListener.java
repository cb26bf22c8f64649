/*
 * Handles AMap geocode and reverse-geocode results for AskFreeFragment. On success each callback
 * picks a display name, moves the camera to the point and posts two delayed tasks: a marker at 500
 * ms and a follow-up at 1200 ms. Both callbacks clear the owner's offsetEnabled flag before
 * checking anything, so it is cleared even on failure. They act only when rCode is 0: an empty
 * result shows a toast, and any other code does nothing. The forward search takes its point from
 * the first returned address, while the reverse search takes it from owner.locationPoint.
 */
package cn.galnerel.happyhelp.fragment;

import android.os.Handler;
import android.text.TextUtils;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;

/** 地理编码的响应和回调监听 */
class GeocodeListener implements OnGeocodeSearchListener {
	final AskFreeFragment owner;

	GeocodeListener (AskFreeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		owner.offsetEnabled = false;
		if (rCode == 0) {
			if (result != null
					&& result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress()
							.getFormatAddress() != null) {
				// 如果建筑物名称 为空，则用街道名称，若街道名称也为空，则为格式化的地址
				String address = "";
				// Name precedence is building, then neighborhood, then the full formatted address;
				// for example, an empty building with neighborhood "X" gives "X".
				if (!TextUtils.isEmpty(result.getRegeocodeAddress()
						.getBuilding())) {
					// 建筑物名称
					address = result.getRegeocodeAddress()
							.getBuilding();
				} else if (!TextUtils.isEmpty(result.getRegeocodeAddress()
						.getNeighborhood())) {
					// 街道名
					address = result.getRegeocodeAddress()
							.getNeighborhood();
				} else {
					// 格式化后的详细地址
					address = result.getRegeocodeAddress()
							.getFormatAddress();
				}

				// The camera and marker target comes from owner.locationPoint, not from the result
				// object.
				final LatLng target = AskFreeFragment.toLatLng(owner.locationPoint);

				// The cast truncates zoom: 12.9 becomes 12, so the camera goes to 13, while 13.4
				// is kept. Zoom is therefore never left below 13 here.
				if (13 <= (int) owner.aMap
						.getCameraPosition().zoom) {
					// 以目前地图的缩放级别为准，并且位置迁移至搜索的位置
					owner.aMap.animateCamera(
							CameraUpdateFactory.newLatLngZoom(
									target, owner.aMap
											.getCameraPosition().zoom),
							500, null);
				} else {
					owner.aMap.animateCamera(CameraUpdateFactory
							.newLatLngZoom(target, 13.0F));
				}

				// The 500 ms marker delay matches the 500 ms camera animation above. new Handler()
				// binds to the looper of the thread delivering this callback.
				new Handler().postDelayed(new ReverseMarkerTask(this, target, address), 500);
				
				// LocationRunnable is posted at 1200 ms, so it runs after the marker task.
				new Handler().postDelayed(new LocationRunnable(this, target), 1200);

				// 逆编码地址:省份城市等等
				Logger.debug("反编码地址：",
						"反编码地址：\n 县编码"
								+ result.getRegeocodeAddress()
										.getAdCode()
								+ "\n建筑物名称:"
								+ result.getRegeocodeAddress()
										.getBuilding()
								+ "\n城市名称:"
								+ result.getRegeocodeAddress()
										.getCity()
								+ "\n城市编码:"
								+ result.getRegeocodeAddress()
										.getCityCode()
								+ "\n（县）名称:"
								+ result.getRegeocodeAddress()
										.getDistrict()
								+ "\n社区名称:"
								+ result.getRegeocodeAddress()
										.getNeighborhood()
								+ "\n省名称、直辖市的名称:"
								+ result.getRegeocodeAddress()
										.getProvince()
								+ "\n门牌信息:"
								+ result.getRegeocodeAddress()
										.getStreetNumber()
								+ "\n乡镇名称:"
								+ result.getRegeocodeAddress()
										.getTownship());
			} else {
				ToastUtil.show(owner.context, "无搜索结果");
			}
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		owner.offsetEnabled = false;
		if (rCode == 0) {
			if (result != null
					&& result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				// Only the first address is used when several match.
				GeocodeAddress address = result
						.getGeocodeAddressList().get(0);

				// 如果建筑物名称 为空，则用街道名称，若街道名称也为空，则为格式化的地址
				String addressStr = "";
				if (!TextUtils.isEmpty(address.getBuilding())) {
					// 建筑物名称
					addressStr = address.getBuilding();
				} else if (!TextUtils
						.isEmpty(address.getNeighborhood())) {
					// 街道名
					addressStr = address.getNeighborhood();
				} else {
					// 格式化后的详细地址
					addressStr = address.getFormatAddress();
				}

				final LatLng latLng = AskFreeFragment.toLatLng(address.getLatLonPoint());

				// Same zoom rule as the reverse search: a zoom of 13 or more is kept, otherwise
				// the camera goes to 13.
				if (13 <= (int) owner.aMap
						.getCameraPosition().zoom) {
					owner.aMap.animateCamera(
							CameraUpdateFactory.newLatLngZoom(
									latLng, owner.aMap
											.getCameraPosition().zoom));
				} else {
					// 以多大的缩放级别搜索到的地址，地图则按该缩放级别跳到该位置
					owner.aMap.animateCamera(CameraUpdateFactory
							.newLatLngZoom(latLng,
									13.0F));
				}

				// The marker is posted at 500 ms and the radius circles at 1200 ms, both at
				// latLng.
				new Handler().postDelayed(new AddMarkerTask(this, addressStr, latLng), 500);

				new Handler().postDelayed(new ShowLocationTask2(this, latLng), 1200);
			} else {
				ToastUtil.show(owner.context, "无搜索结果");
			}
		}
	}

}
