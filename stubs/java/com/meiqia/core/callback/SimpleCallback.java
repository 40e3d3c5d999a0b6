// Stand-in for MeiQia's SimpleCallback (the customer-service chat SDK is not served).
package com.meiqia.core.callback;

public interface SimpleCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
