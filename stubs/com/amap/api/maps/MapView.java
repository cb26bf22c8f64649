// Stand-in for AMap maps' MapView (no map tiles here): draws the circles and markers that the code adds on a plain ground,
// shows a marker's info window, and turns taps, long presses and drags into the map's listener calls.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<Bitmap> icons = new SparseArray<Bitmap>();
    private final GestureDetector gestures;
    private Marker infoMarker;
    private View infoView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (map.mapLongClickListener != null) {
                    map.mapLongClickListener.onMapLongClick(pointAt(e.getX(), e.getY()));
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                LatLng target = pointAt(getWidth() / 2f + dx, getHeight() / 2f + dy);
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, map.getCameraPosition().zoom));
                return true;
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    // The view keeps its state while it lives: the lifecycle calls have nothing to start, stop or save.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    private LatLng pointAt(float x, float y) {
        return map.getProjection().fromScreenLocation(new Point((int) x, (int) y));
    }

    private void tap(float x, float y) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            float[] box = iconBox(marker);
            if (x >= box[0] && x <= box[2] && y >= box[1] && y <= box[3]) {
                if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(pointAt(x, y));
        }
    }

    private Bitmap icon(Marker marker) {
        if (marker.getOptions().getIcon() == null) {
            return null;
        }
        int resId = marker.getOptions().getIcon().getResId();
        Bitmap bitmap = icons.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), resId);
            icons.put(resId, bitmap);
        }
        return bitmap;
    }

    /** left, top, right, bottom of a marker's icon (a 32 px square where it has none). */
    private float[] iconBox(Marker marker) {
        MarkerOptions options = marker.getOptions();
        Point p = map.getProjection().toScreenLocation(options.getPosition());
        Bitmap bitmap = icon(marker);
        int w = bitmap != null ? bitmap.getWidth() : 32;
        int h = bitmap != null ? bitmap.getHeight() : 32;
        float left = p.x - options.getAnchorU() * w;
        float top = p.y - options.getAnchorV() * h;
        return new float[] {left, top, left + w, top + h};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Marker shown = map.infoWindow.get();
        if (shown != infoMarker) {
            if (infoView != null) {
                removeViewInLayout(infoView);
            }
            infoMarker = shown;
            infoView = shown == null ? null : buildInfoWindow(shown);
            if (infoView != null) {
                addViewInLayout(infoView, -1, new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT), true);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private View buildInfoWindow(final Marker marker) {
        View window = null;
        if (map.infoWindowAdapter != null) {
            window = map.infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = map.infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null) {
            TextView title = new TextView(getContext());
            title.setText(marker.getTitle());
            title.setBackgroundColor(Color.WHITE);
            title.setTextColor(Color.BLACK);
            window = title;
        }
        window.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map.infoWindowClickListener != null) {
                    map.infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        return window;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoView != null && infoMarker != null) {
            // The window stands centred above the marker's icon.
            float[] box = iconBox(infoMarker);
            int w = infoView.getMeasuredWidth();
            int h = infoView.getMeasuredHeight();
            int x = (int) ((box[0] + box[2]) / 2) - w / 2;
            int y = (int) box[1] - h;
            infoView.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(236, 232, 222));
        Projection projection = map.getProjection();
        for (CircleOptions circle : map.circles) {
            Point c = projection.toScreenLocation(circle.getCenter());
            LatLng north = new LatLng(circle.getCenter().latitude + circle.getRadius() / 111320.0,
                    circle.getCenter().longitude);
            float radius = Math.abs(c.y - projection.toScreenLocation(north).y);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(c.x, c.y, radius, paint);
            if (circle.getStrokeWidth() > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(circle.getStrokeWidth());
                paint.setColor(circle.getStrokeColor());
                canvas.drawCircle(c.x, c.y, radius, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            float[] box = iconBox(marker);
            Bitmap bitmap = icon(marker);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, box[0], box[1], paint);
            } else {
                paint.setColor(Color.rgb(220, 60, 90));
                canvas.drawCircle((box[0] + box[2]) / 2, (box[1] + box[3]) / 2, 12, paint);
            }
        }
    }
}
