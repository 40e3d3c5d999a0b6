package com.loopeer.android.apps.bangtuike4android.api;

import com.google.gson.Gson;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Builds the Retrofit adapters. The base url comes from the system property "bangtuike.api_url"
 * and has no trailing slash.
 */
public class ApiService {

    public static final String API_URL = System.getProperty("bangtuike.api_url", "http://localhost:8080");

    private final GsonConverter mConverter = new GsonConverter(new Gson());

    /**
     * The signed-in account's token goes with every request as the "token" header.
     */
    private final RequestInterceptor mRequestInterceptor = new RequestInterceptor() {
        @Override
        public void intercept(RequestFacade request) {
            if (AccountUtils.isLoggedIn()) {
                request.addHeader("token", AccountUtils.getAccountToken());
            }
        }
    };

    private RestAdapter mRestAdapter;

    public synchronized RestAdapter getRestAdapter() {
        if (mRestAdapter == null) {
            mRestAdapter = getNoEndPointRestAdapter(API_URL);
        }
        return mRestAdapter;
    }

    public RestAdapter getNoEndPointRestAdapter(String url) {
        return new RestAdapter.Builder()
                .setEndpoint(url)
                .setConverter(mConverter)
                .setRequestInterceptor(mRequestInterceptor)
                .build();
    }
}
