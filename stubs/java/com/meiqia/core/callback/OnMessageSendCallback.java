// Stand-in for MeiQia's message-send callback (the customer-service chat SDK is not served).
package com.meiqia.core.callback;

import com.meiqia.core.bean.MQMessage;

public interface OnMessageSendCallback {
    void onSuccess(MQMessage message, int state);

    void onFailure(MQMessage message, int code, String reason);
}
