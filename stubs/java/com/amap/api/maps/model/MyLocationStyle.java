// Stand-in for the AMap 3D map SDK's MyLocationStyle (see com.amap.api.maps.MapView): how my-location
// is found (interval; once or continuously) and drawn (nothing is drawn here). Written from the app's calls.
package com.amap.api.maps.model;

public class MyLocationStyle {
    /** Locate once, do not move the camera. */
    public static final int LOCATION_TYPE_SHOW = 0;
    /** Locate once and move the camera to the fix. */
    public static final int LOCATION_TYPE_LOCATE = 1;
    /** Locate continuously and keep the camera on the fix. */
    public static final int LOCATION_TYPE_FOLLOW = 2;

    private long interval = 1000;
    private int myLocationType = LOCATION_TYPE_FOLLOW;
    private int strokeColor;
    private int radiusFillColor;
    private float strokeWidth;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
