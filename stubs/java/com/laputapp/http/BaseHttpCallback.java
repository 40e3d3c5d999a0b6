// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.http;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Sorts Retrofit's outcome: code 0 goes to onRequestComplete, any other code (and an HTTP 401)
 * to onRequestFailure(Response), a network error to onRequestNetworkError, every other failure to
 * onRequestFailure(RetrofitError); onFinish runs after each outcome.
 */
public class BaseHttpCallback<T> implements Callback<Response<T>> {

    @Override
    public void success(Response<T> response, retrofit.client.Response rawResponse) {
        if (response.isSuccessed()) {
            onRequestComplete(response);
        } else {
            onRequestFailure(response);
        }
        onFinish();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void failure(RetrofitError error) {
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            onRequestNetworkError();
        } else if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
            Response<T> response = null;
            try {
                response = (Response<T>) error.getBodyAs(Response.class);
            } catch (RuntimeException ignored) {
                // A body that is not the JSON envelope still counts as a 401.
            }
            if (response == null) {
                response = new Response<>();
            }
            response.mCode = 401;
            onRequestFailure(response);
        } else {
            onRequestFailure(error);
        }
        onFinish();
    }

    public void onRequestComplete(Response<T> response) {
    }

    public void onRequestFailure(Response<T> response) {
    }

    public void onRequestFailure(RetrofitError error) {
    }

    public void onRequestNetworkError() {
    }

    public void onFinish() {
    }
}
