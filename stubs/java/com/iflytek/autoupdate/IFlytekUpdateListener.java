// Stand-in for iFlytek's update listener (the update SDK is not served): errorCode 0 and a null info
// mean that no update is offered.
package com.iflytek.autoupdate;

public interface IFlytekUpdateListener {
    void onResult(int errorCode, Object updateInfo);
}
