// Stand-in for the AMap 3D map SDK's AMap controller (see MapView): it keeps the camera, the markers, the
// UI settings and the listeners, reports camera moves to the OnCameraChangeListener, and gets my-location
// fixes from Android's LocationManager. Written from the app's calls.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    /** The SDK's default view: Beijing at zoom 10. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean located;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMarkerClickListener onMarkerClickListener;
    private Runnable animation;
    private CancelableCallback animationCallback;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            located = true;
            int type = myLocationStyle.getMyLocationType();
            if (type <= MyLocationStyle.LOCATION_TYPE_LOCATE) {
                setLocating(false);
            }
            if (type != MyLocationStyle.LOCATION_TYPE_SHOW) {
                moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom, camera.tilt, camera.bearing)));
            }
            if (onMyLocationChangeListener != null) {
                onMyLocationChangeListener.onMyLocationChange(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    AMap(Context context) {
        this.context = context;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        located = false;
        setLocating(enabled);
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.onMyLocationChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        // The stub stores this listener but never calls it, because it draws no markers that could
        // be tapped; the SDK calls it when the user taps a marker.
        this.onMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    /** Moves the camera at once (cancelling a running animation); the listener hears of it on the main thread. */
    public final void moveCamera(CameraUpdate update) {
        cancelAnimation();
        camera = update.apply(camera);
        CameraPosition p = camera;
        main.post(() -> {
            if (onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChange(p);
                onCameraChangeListener.onCameraChangeFinish(p);
            }
        });
    }

    /** Moves the camera when the animation time is over, unless moveCamera cancels it first. */
    public final void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        // The camera does not move in steps here: it jumps once when durationMs has passed, and
        // the listener gets one onCameraChange and one onCameraChangeFinish. The SDK instead moves
        // the camera gradually over the duration.
        cancelAnimation();
        animationCallback = callback;
        animation = () -> {
            animation = null;
            animationCallback = null;
            camera = update.apply(camera);
            if (onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChange(camera);
                onCameraChangeListener.onCameraChangeFinish(camera);
            }
            if (callback != null) {
                callback.onFinish();
            }
        };
        main.postDelayed(animation, durationMs);
    }

    private void cancelAnimation() {
        if (animation != null) {
            main.removeCallbacks(animation);
            animation = null;
            if (animationCallback != null) {
                animationCallback.onCancel();
            }
            animationCallback = null;
        }
    }

    /** A drag of (dx, dy) pixels: the target moves by that distance at the current zoom (256-dp world tiles). */
    void pan(float dx, float dy, float density) {
        cancelAnimation();
        double degreesPerPixel = 360.0 / (256 * density * Math.pow(2, camera.zoom));
        double lat = camera.target.latitude - dy * degreesPerPixel * Math.cos(Math.toRadians(camera.target.latitude));
        double lng = camera.target.longitude + dx * degreesPerPixel;
        camera = new CameraPosition(new LatLng(lat, lng), camera.zoom, camera.tilt, camera.bearing);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
        }
    }

    void panEnded() {
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    /** Starts or stops the location updates while my-location is on (and until a one-shot style got its fix). */
    void setLocating(boolean on) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        lm.removeUpdates(locationListener);
        if (!on || !myLocationEnabled || (located && myLocationStyle.getMyLocationType() <= MyLocationStyle.LOCATION_TYPE_LOCATE)) {
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (lm.isProviderEnabled(provider)) {
                    lm.requestLocationUpdates(provider, myLocationStyle.getInterval(), 0, locationListener, Looper.getMainLooper());
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no location permission or no such provider: no fix
            }
        }
    }
}
