/*
 * Returns a location from the network provider, preferring the newest fix received by its own
 * listener and falling back to the provider's last known location. Each getLocation call removes
 * the previous listener, registers a fresh one for continuous updates and returns immediately. The
 * first call therefore usually gives the last known fix, and later calls pick up updates stored in
 * mLocation. unRegister stops the updates.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class LocationUtils {
    private LocationManager locationManager;
    private LocationListener listener;
    private Location mLocation;
    private static LocationUtils singleton;

    /**
     * The public constructor also replaces the shared instance, so getInstance returns whichever
     * object was built last.
     */
    public LocationUtils() {
        singleton = this;
    }

    public static LocationUtils getInstance() {
        if (singleton == null) {
            singleton = new LocationUtils();
        }
        return singleton;
    }

    public Location getLocation(Context context) {
        // Removes the listener from the earlier call, so this instance keeps only one registration
        // at a time.
        if (locationManager != null && listener != null) {
            locationManager.removeUpdates(listener);
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        listener = new LocationListener() {
            // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            // Provider被enable时触发此函数，比如GPS被打开
            @Override
            public void onProviderEnabled(String provider) {

            }

            // Provider被disable时触发此函数，比如GPS被关闭
            @Override
            public void onProviderDisabled(String provider) {

            }

            // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
            @Override
            public void onLocationChanged(Location location) {
                // Null fixes are ignored, so mLocation keeps the last real one.
                if (location != null) {
                    mLocation = location;
                }
            }
        };
        Location lastKnownLocation = null;
        try {
            lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener);
        } catch (Exception e) {
            return mLocation;
        }
        // Updates reach the new listener later, so at this point mLocation holds only fixes
        // delivered to listeners from earlier calls.
        if (mLocation == null) {
            return lastKnownLocation;
        } else {
            return mLocation;
        }

    }

    /**
     * Needs an earlier getLocation call, because locationManager is null until then. mLocation is
     * kept and is still returned by later calls until a new fix replaces it.
     */
    public void unRegister() {
        locationManager.removeUpdates(listener);
        listener = null;
    }

}
