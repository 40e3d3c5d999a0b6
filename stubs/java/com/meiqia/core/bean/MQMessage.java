// Stand-in for MeiQia's MQMessage (the customer-service chat SDK is not served): one chat message.
package com.meiqia.core.bean;

public class MQMessage {

    public final String content;

    public MQMessage(String content) {
        this.content = content;
    }
}
