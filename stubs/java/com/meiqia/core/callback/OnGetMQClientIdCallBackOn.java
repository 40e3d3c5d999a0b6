// Stand-in for MeiQia's client-id callback (the customer-service chat SDK is not served).
package com.meiqia.core.callback;

public interface OnGetMQClientIdCallBackOn {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
