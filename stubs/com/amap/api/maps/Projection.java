// Stand-in for AMap maps' Projection: screen pixels to points and back, in Web Mercator around the camera.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    /** The size of the whole world in pixels at the camera's zoom. */
    private double worldSize() {
        return 256 * Math.pow(2, camera.zoom);
    }

    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng point) {
        double size = worldSize();
        return new Point((int) Math.round(width / 2.0 + (x(point) - x(camera.target)) * size),
                (int) Math.round(height / 2.0 + (y(point) - y(camera.target)) * size));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        double x = x(camera.target) + (point.x - width / 2.0) / size;
        double y = y(camera.target) + (point.y - height / 2.0) / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360 - 180);
    }
}
