/*
 * Opens InputQuestionActivity when a map marker's info window is tapped, passing the fragment's
 * module type, page type and the marker position.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Intent;

import cn.galnerel.happyhelp.activity.InputQuestionActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

class AskFreeInfoWindowClickListener implements AMap.OnInfoWindowClickListener {

	final AskFreeFragment owner;

	AskFreeInfoWindowClickListener(AskFreeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		Intent intent = new Intent(owner.getActivity(), InputQuestionActivity.class);
		intent.putExtra("moduleType", owner.quizActivity.moduleType);
		intent.putExtra("pageType", owner.quizActivity.pageType);
		// Sent longitude first, e.g. a marker at latitude 39.9, longitude 116.4 gives
		// "116.4,39.9".
		intent.putExtra(
				"lng_lat",
				String.valueOf(marker.getPosition().longitude) + "," + String.valueOf(marker.getPosition().latitude));
		owner.context.startActivity(intent);
	}

}
