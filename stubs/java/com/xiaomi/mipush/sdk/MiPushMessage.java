// Stand-in for Xiaomi push's MiPushMessage (the push SDK is not served): a delivered push.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {

    private final HashMap<String, String> mExtra;

    public MiPushMessage(Map<String, String> extra) {
        mExtra = new HashMap<>(extra);
    }

    public Map<String, String> getExtra() {
        return mExtra;
    }
}
