/*
 * Receives point-of-interest search results for the free-ask fragment's map. A hit clears the map,
 * drops a pink pin for each result and zooms to the first one. An empty result starts one repeat
 * search within 5000 metres of the map view's centre. Each outcome hides the loading dialog.
 */
package cn.galnerel.happyhelp.fragment;

import android.graphics.Point;
import android.text.TextUtils;

import cn.galnerel.happyhelp.R;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.amap.api.services.poisearch.PoiSearch.SearchBound;
import com.fct.android.util.ToastUtil;

class PoiSearchListener implements OnPoiSearchListener {
	final AskFreeFragment fragment;
	/**
	 * Set just before a repeat search starts and read on the next callback, so the fallback runs
	 * at most once per chain.
	 */
	private boolean retried;

	PoiSearchListener(AskFreeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {

	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {

		// offsetEnabled on the fragment is cleared on every result, whatever its outcome.
		fragment.offsetEnabled = false;
		// The flag is copied and reset at once, so a later, separate search gets its own fallback
		// again.
		boolean isRetry = retried;
		retried = false;
		// A result code of 0 counts as success; any other code shows a failure toast.
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				fragment.poiItems = result.getPois();
				if (fragment.poiItems != null && fragment.poiItems.size() > 0) {
					fragment.aMap.clear();
					int size = fragment.poiItems.size();
					for (int i = 0; i < size; i++) {
						// 将标记展现到地图上
						final String title;
						// A pin is labelled with the item's title, or with its snippet when the
						// title is empty.
						if (!TextUtils
								.isEmpty(fragment.poiItems.get(i).getTitle())) {
							title = fragment.poiItems.get(i).getTitle();
						} else {
							title = fragment.poiItems.get(i).getSnippet();
						}
						// Anchor (0.5, 1.0) puts the bottom centre of the icon on the coordinate,
						// so the tip of the pin marks the place.
						fragment.aMap.addMarker(new MarkerOptions()
								.anchor(0.5f, 1.0f)
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.hh_locate_pink))
								.title(title)
								.position(new LatLng(fragment.poiItems.get(i)
										.getLatLonPoint().getLatitude(),
										fragment.poiItems.get(i)
												.getLatLonPoint()
												.getLongitude())));
						// Each pass targets item 0 at zoom 16, so the view ends centred on the
						// first result.
						fragment.aMap.animateCamera(CameraUpdateFactory
								.newLatLngZoom(
										new LatLng(fragment.poiItems.get(0)
												.getLatLonPoint()
												.getLatitude(), fragment.poiItems
												.get(0).getLatLonPoint()
												.getLongitude()), 16));
					}
				} else if (!isRetry) {
					// The repeat search is centred on the map point under the middle pixel of the
					// map view, for example (540, 960) for a 1080 by 1920 view.
					Projection projection = fragment.aMap.getProjection();
					int x = fragment.mapView.getWidth() / 2;
					int y = fragment.mapView.getHeight() / 2;
					LatLng latLng = projection.fromScreenLocation(new Point(x,
							y));

					LatLonPoint point = new LatLonPoint(latLng.latitude,
							latLng.longitude);
					fragment.poiSearch.setBound(new SearchBound(point, 5000,
							true));// 设置搜索区域为以(latitude, longitude)点为圆心，其周围5000米范围
					// Marked before the search starts, so the callback for this search skips the
					// fallback.
					retried = true;
					fragment.poiSearch.searchPOIAsyn();
				}

				// The dialog is dismissed even when a repeat search has just been started.
				if (fragment.loadingDialog != null
						&& fragment.loadingDialog.isShowing()) {
					fragment.loadingDialog.dismiss();
				}
			} else {
				// A null result or null query counts as no results.
				ToastUtil.show(fragment.context, "无搜索结果");
				if (fragment.loadingDialog != null
						&& fragment.loadingDialog.isShowing()) {
					fragment.loadingDialog.dismiss();
				}
			}
		} else {
			ToastUtil.show(fragment.context, "搜索失败");
			if (fragment.loadingDialog != null
					&& fragment.loadingDialog.isShowing()) {
				fragment.loadingDialog.dismiss();
			}
		}
	}
}
