// Stand-in for the AMap 3D map SDK's MapView (its map engine is native code and its location source the
// vendor's location SDK, neither of which runs here): a view that draws no map but keeps its AMap's
// camera, markers and listeners; a finger drag pans the camera. Written from the app's calls.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private final AMap map;
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(context);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap_camera")) {
            double[] c = savedInstanceState.getDoubleArray("amap_camera");
            map.moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4])));
        }
    }

    public void onResume() {
        map.setLocating(true);
    }

    public void onPause() {
        map.setLocating(false);
    }

    public void onDestroy() {
        map.setLocating(false);
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition p = map.getCameraPosition();
        outState.putDoubleArray("amap_camera", new double[]{p.target.latitude, p.target.longitude, p.zoom, p.tilt, p.bearing});
    }

    /** Dragging moves the map under the finger: the camera target moves the other way. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                map.pan(lastX - event.getX(), lastY - event.getY(), getResources().getDisplayMetrics().density);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.panEnded();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
