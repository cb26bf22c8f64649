/*
 * Dismisses AskFreeFragment's overlays when the AMap map is tapped: the share list is set to GONE
 * if its visibility is 0, and the selected marker's open info window is closed.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

class AskFreeMapClickListener implements AMap.OnMapClickListener {
  final AskFreeFragment fragment;

  AskFreeMapClickListener(AskFreeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onMapClick(LatLng latLng) {
    if(fragment.shareListView.getVisibility() == 0) {
      fragment.shareListView.setVisibility(View.GONE);
    }
    if(this.fragment.selectedMarker != null && this.fragment.selectedMarker.isInfoWindowShown()) {
      this.fragment.selectedMarker.hideInfoWindow();
    }

  }
}
