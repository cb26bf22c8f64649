/*
 * Runnable that draws the owner fragment's radius circles around a stored position.
 * GeocodeListener posts it 1200 ms after a geocode hit.
 */
package cn.galnerel.happyhelp.fragment;

import com.amap.api.maps.model.LatLng;

/**
 * 展示定位点
 */
class ShowLocationTask2 implements Runnable {
	final GeocodeListener outer;
	/** 维度信息转换为的定位点 */
	private final LatLng position;

	ShowLocationTask2(GeocodeListener outer, final LatLng position) {
		this.outer = outer;
		this.position = position;
	}

	@Override
	public void run() {
		outer.owner.drawRadiusCircles(position); // 绘制所有的区域
	}
}
