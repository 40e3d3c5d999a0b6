/*
 * Lazily creates one shared ApiService; synchronized, so concurrent first callers get the same
 * instance.
 */
package com.loopeer.android.apps.bangtuike4android.api;

public class ServiceUtils {

    private static ApiService sApiService;

    public static synchronized ApiService getApiService() {
        if (sApiService == null) {
            sApiService = new ApiService();
        }
        return sApiService;
    }
}
