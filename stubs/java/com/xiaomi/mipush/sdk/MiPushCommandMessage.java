// Stand-in for Xiaomi push's MiPushCommandMessage (the push SDK is not served): the result of a
// command such as "register" (result code 0 is success; the first argument is the registration id).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements Serializable {

    private final String mCommand;
    private final ArrayList<String> mArguments;
    private final long mResultCode;
    private final String mReason;

    MiPushCommandMessage(String command, List<String> arguments, long resultCode, String reason) {
        mCommand = command;
        mArguments = new ArrayList<>(arguments);
        mResultCode = resultCode;
        mReason = reason;
    }

    public String getCommand() {
        return mCommand;
    }

    public List<String> getCommandArguments() {
        return mArguments;
    }

    public long getResultCode() {
        return mResultCode;
    }

    public String getReason() {
        return mReason;
    }
}
